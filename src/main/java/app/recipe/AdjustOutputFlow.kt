package app.recipe

import belderia.BelderiaViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The recipe sheet's share step (OutputFlowCollectLambda into RecipeDescriptionCollector case 3)
 * collects the adjust result under this name: the pair BelderiaViewModel.updateRecipe publishes,
 * which case 3 clears with resetState() (ResetStateCoroutine nulls [BelderiaViewModel.adjustResultFlow])
 * once it has handled it.
 * Open point: case 3 reads the pair's second half as the share's documentId, while updateRecipe
 * names its halves (id, pictureUrl); which half carries the document id is not settled here.
 */
val BelderiaViewModel.outputFlow: MutableStateFlow<Pair<String?, String?>?>
    get() = adjustResultFlow

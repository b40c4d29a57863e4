package recipeui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.database.coroutines.DatabaseViewModel
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import components.RoundIconButton

/**
 * The recipe sheet's close button over the top end of the recipe list (RecipeDescriptionContent).
 * Guess: it closes [host] (dismissed when it is a dialog, else a back press), and its round background
 * shows once [lazyListState] has scrolled; the view models and [uiState] are not read here.
 */
@Composable
fun RecipeDescriptionTopBar(
    host: Fragment,
    modifier: Modifier,
    lazyListState: LazyListState,
    @Suppress("UNUSED_PARAMETER") viewModel: RecipeDescriptionViewModel,
    @Suppress("UNUSED_PARAMETER") uiState: RecipeUiState,
    @Suppress("UNUSED_PARAMETER") databaseViewModel: DatabaseViewModel,
) {
    val isScrolled by remember(lazyListState) {
        derivedStateOf { lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0 }
    }
    Row(modifier = modifier.padding(top = 16.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        RoundIconButton(
            painter = rememberVectorPainter(Icons.Filled.Close),
            contentDescription = null,
            size = 36.dp,
            backgroundColor = if (isScrolled) colorResource(2131102751) else colorResource(2131102751).copy(alpha = 0.6f),
            tint = colorResource(2131099869),
            iconSize = 20.dp,
            onClick = {
                if (host is DialogFragment) host.dismiss() else host.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )
    }
}

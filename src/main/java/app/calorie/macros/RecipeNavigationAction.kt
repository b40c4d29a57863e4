/*
 * Renders one recipe section as composable content: caseIndex 0 draws RecipeNameEditor, 1 draws
 * FeedbackSection, and any other value draws AddIngredientSection, each with the captured uiState
 * and viewModel. The three-argument constructor always selects case 1, and neither constructor
 * keeps its flags argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class RecipeNavigationAction private constructor(
    private val caseIndex: Int,
    private val uiState: RecipeUiState,
    private val viewModel: RecipeDescriptionViewModel,
) : Function2<Composer?, Int, Unit> {

    constructor(
        uiState: RecipeUiState,
        viewModel: RecipeDescriptionViewModel,
        flags: Int,
    ) : this(1, uiState, viewModel)

    constructor(
        viewModel: RecipeDescriptionViewModel,
        uiState: RecipeUiState,
        flags: Int,
        caseIndex: Int,
    ) : this(caseIndex, uiState, viewModel)

    /**
     * p2 is not read; the changed flags come from fixed values given to updateChangedFlags, 9 for
     * the editor and ingredient cases and 65 for feedback.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ): Unit = when (caseIndex) {
        0 -> RecipeNameEditor(
            updateChangedFlags(9), p1, uiState, viewModel
        )

        1 -> FeedbackSection(
            updateChangedFlags(65), p1, uiState, viewModel
        )

        else -> AddIngredientSection(
            updateChangedFlags(9), p1, uiState, viewModel
        )
    }
}

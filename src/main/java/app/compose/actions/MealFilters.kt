package app.compose.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.meal.RecipeFilter
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * The meal filter composables of MealFiltersKt.kt as the filter list (UiLambda case 0) calls them in compiled form:
 * through a class name, with the composer and its change word. Each one hands on to the file's function, composed
 * afresh (change word 0).
 */
object MealFilters {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun calorieRangeSlider(composeParams: ComposeParams?, composer: Composer, changed: Int) =
        (@Composable { calorieRangeSlider(composeParams!!) } as (Composer, Int) -> Unit)(composer, 0)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun mealSummaryHeader(composeParams: ComposeParams?, composer: Composer, changed: Int) =
        (@Composable { mealSummaryHeader(composeParams!!) } as (Composer, Int) -> Unit)(composer, 0)

    /** The diet section ([dietFilterSection]); a null selection is an empty one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun dietFilter(
        expanded: Boolean,
        composeParams: ComposeParams?,
        selected: Set<*>?,
        onChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        dietFilterSection(expanded, composeParams!!, (selected ?: emptySet<RecipeFilter>()) as Set<RecipeFilter>, onChange as (Boolean) -> Unit)
    } as (Composer, Int) -> Unit)(composer, 0)
}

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

    /*
     * The other four sections of the filter list, in the order MealFiltersKt's filter list composes
     * them (cuisine, diet, allergen, meal type, recipe type) and UiLambda case 0 calls them
     * (categoryFilter, dietFilter, goalFilter, flavorFilter, brandFilter); a null selection is an
     * empty one.
     */

    /** The cuisine section ([cuisineFilterSection]), the list's first. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun categoryFilter(
        expanded: Boolean,
        composeParams: ComposeParams?,
        selected: Set<*>?,
        onChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        cuisineFilterSection(expanded, composeParams!!, (selected ?: emptySet<RecipeFilter>()) as Set<RecipeFilter>, onChange as (Boolean) -> Unit)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** The allergen section ([allergenFilterSection]), the list's third. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun goalFilter(
        expanded: Boolean,
        composeParams: ComposeParams?,
        selected: Set<*>?,
        onChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        allergenFilterSection(expanded, composeParams!!, (selected ?: emptySet<RecipeFilter>()) as Set<RecipeFilter>, onChange as (Boolean) -> Unit)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** The meal type section ([mealTypeFilterSection]), the list's fourth. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun flavorFilter(
        expanded: Boolean,
        composeParams: ComposeParams?,
        selected: Set<*>?,
        onChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        mealTypeFilterSection(expanded, composeParams!!, (selected ?: emptySet<RecipeFilter>()) as Set<RecipeFilter>, onChange as (Boolean) -> Unit)
    } as (Composer, Int) -> Unit)(composer, 0)

    /** The recipe type section ([recipeTypeFilterSection]), the list's last. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun brandFilter(
        expanded: Boolean,
        composeParams: ComposeParams?,
        selected: Set<*>?,
        onChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        recipeTypeFilterSection(expanded, composeParams!!, (selected ?: emptySet<RecipeFilter>()) as Set<RecipeFilter>, onChange as (Boolean) -> Unit)
    } as (Composer, Int) -> Unit)(composer, 0)
}

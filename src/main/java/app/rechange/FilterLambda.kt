/*
 * Gathers many single-argument operations into one class, each bound to the same string value and
 * selected by kind: bookmark and item id matching, Compose semantics setters, query and model
 * factories, and trimmed case-insensitive string equality. Kinds 0 and 1 are the filters
 * ReloadBookmarksLambda uses to drop bookmarks that match a deleted query. Each branch casts its
 * argument to the type it expects, so passing the wrong type throws ClassCastException.
 */
package app.rechange

import bookmarks.BookmarkItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.applyFlag
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.MacroPosition
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RegularItemBookmark
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark
import androidx.compose.ui.text.AnnotatedString as StyledText
import search.QueryState
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties as BookmarkKeys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as FieldEditor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import mathutil.StringUtils
import java.time.LocalDate
import java.util.Locale
import app.meal.ui.resolve

// Each kind selects one of the single-argument lambdas that share this class.
class FilterLambda(val value: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? = when (kind) {
        // Yields false for any bookmark that is not a RecipesBookmark, so only recipe bookmarks
        // whose firestoreId equals the value match.
        0 -> (o1 as RegularItemBookmark).let { it is RecipesBookmark && it.recipe.firestoreId == value }
        // Follows the same pattern as kind 0 but matches SimpleFoodsBookmark entries by uniqueId.
        1 -> (o1 as RegularItemBookmark).let { it is SimpleFoodsBookmark && it.uniqueId == value }
        // Setter kinds like this one change the semantics receiver in place and return Unit rather
        // than a result.
        2 -> { (o1 as FieldEditor).contentDescription = value; Unit }
        3 -> {
            val editor = o1 as FieldEditor
            editor.liveRegion = LiveRegionMode.Polite
            editor.contentDescription = value
            Unit
        }
        4 -> {
            val editor = o1 as FieldEditor
            val text = StyledText(value)
            // The text is stored as a single-element list, which is the form the Text semantics
            // property holds.
            editor.set(BookmarkKeys.Text, listOf(text))
            editor.role = Role.Button
            Unit
        }
        5 -> {
            val editor = o1 as FieldEditor
            val text = StyledText(value)
            editor.set(BookmarkKeys.Text, listOf(text))
            editor.role = Role.Button
            Unit
        }
        6 -> { (o1 as FieldEditor).stateDescription = value; Unit }
        7 -> {
            val editor = o1 as FieldEditor
            editor.liveRegion = LiveRegionMode.Polite
            editor.contentDescription = value
            Unit
        }
        8 -> { (o1 as FieldEditor).stateDescription = value; Unit }
        9 -> {
            val editor = o1 as FieldEditor
            editor.contentDescription = value
            editor.role = Role.Image
            Unit
        }
        10 -> {
            val editor = o1 as FieldEditor
            editor.stateDescription = value
            val fractionKey = BookmarkKeys.TraversalIndex
            editor.set(fractionKey, 0.0f)
            Unit
        }
        11 -> { (o1 as FieldEditor).contentDescription = value; Unit }
        12 -> { (o1 as FieldEditor).contentDescription = value; Unit }
        13 -> {
            val editor = o1 as FieldEditor
            // Assertive, unlike the Polite regions of kinds 3 and 7, asks accessibility services
            // to announce the change right away and interrupt current speech.
            editor.liveRegion = LiveRegionMode.Assertive
            editor.stateDescription = value
            Unit
        }
        14 -> { (o1 as FieldEditor).set(BookmarkKeys.TestTag, value); Unit }
        15 -> (o1 as BookmarkItem).id == value
        // copy leaves every other field of the QueryState unchanged and returns a new instance.
        16 -> (o1 as QueryState).copy(query = value)
        17 -> MacroPosition.resolve(value, o1 as MacroPosition)
        18 -> applyFlag(value, o1 as Boolean)
        19 -> Meal.fromFood(o1 as Food, value)
        20 -> Meal.fromRecipe(value, o1 as Recipe)
        21 -> Meal.fromQuickItem(value, o1 as QuickItem)
        22 -> Meal.fromPlannerFood(value, o1 as PlannerFood)
        23 -> WeightModel.fromDate(value, o1 as LocalDate)
        24 -> {
            val editor = o1 as FieldEditor
            editor.contentDescription = value
            editor.role = Role.Image
            Unit
        }
        25 -> {
            val text = o1 as String
            val normalized = StringUtils.trimmed(text).toString().lowercase(Locale.ROOT)
            normalized == StringUtils.trimmed(value).toString().lowercase(Locale.ROOT)
        }
        26 -> {
            val text = o1 as String
            val normalized = StringUtils.trimmed(text).toString().lowercase(Locale.ROOT)
            normalized == StringUtils.trimmed(value).toString().lowercase(Locale.ROOT)
        }
        27 -> {
            val text = o1 as String
            val normalized = StringUtils.trimmed(text).toString().lowercase(Locale.ROOT)
            normalized == StringUtils.trimmed(value).toString().lowercase(Locale.ROOT)
        }
        else -> {
            // The Int cast only checks the argument's type, and the number itself is ignored while
            // the bound value is returned.
            o1 as Int
            value
        }
    }
}

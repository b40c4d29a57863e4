/*
 * Packs many small, unrelated callbacks into one two-argument function that picks its behaviour
 * from the kind given at construction. Both arguments arrive untyped, and each branch casts them
 * as it needs, so a caller must pass the types its kind expects or the cast throws. Composable
 * branches take the Composer as the first argument and key branches read the item from the second.
 * Transition branches ignore both arguments and build a new ContentTransform on each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.swipe

import android.view.View
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import app.goal.EditGoalScreen
import app.groups.ui.HorizontalDivider
import app.navigation.Lambda
import app.placeholder.ContentPlaceholder
import app.planner.ExerciseButtonRow
import app.planner.ExerciseHeaderRow
import app.planner.ExerciseItemRow
import app.planner.ExerciseRowItem
import app.planner.FooterRow
import app.planner.HeaderRow
import app.planner.ItemRow
import app.planner.MealRow
import app.planner.PlanRow
import app.planner.PlannerEntry
import app.progress.widgets.EmptyWidgetsMessage
import app.progress.widgets.SectionSpacer
import app.progress.widgets.ShimmerPlaceholder
import app.coach2.CoachLambda as ComposeLambda
import app.ui3.LoadingIndicator
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.scaleIn

class MultiLambdaDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is not used
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Render branches return Unit; the other branches return a key, a flag, a number or a context.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                (@Composable { EmptyStateMessage() } as (Composer, Int) -> Unit)(first as Composer, 0)
            }
            // Scales in from 92% size with a fade while the old content slides out vertically. The
            // scale and the slide run over 650 ms, and the fade uses its default spec.
            1 -> {
                ContentTransform(
                    scaleIn(tween(650), initialScale = 0.92f).plus(fadeIn()),
                    slideOutVertically(tween(650), targetOffsetY = ComposeLambda(20) as (Int) -> Int),
                )
            }
            2 -> {
                ContentPlaceholder(); Unit
            }
            3 -> first as Boolean
            // Kinds 4 and 5 give the same result: the first context with the second element added,
            // which replaces any element with the same key.
            4 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            5 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            6 -> (second as ScrollState).value
            7 -> {
                // The key joins four fields with underscores, e.g. uniqueID 3, objectID 8,
                // category a and name b give 3_8_a_b.
                val menu = second as ExerciseSearchMenu
                "${menu.uniqueID}_${menu.objectID}_${menu.category}_${menu.name}"
            }
            8 -> {
                (@Composable { LoadingIndicator() } as (Composer, Int) -> Unit)(first as Composer, 0)
            }
            9 -> {
                EditGoalScreen(first as Composer, updateChangedFlags(1)); Unit
            }
            10 -> {
                EditGoalScreen(first as Composer, updateChangedFlags(1)); Unit
            }
            11 -> {
                // Same shape as kind 1 but with no tween, so both halves use their default
                // animation specs.
                ContentTransform(
                    slideInVertically(initialOffsetY = Lambda(1) as (Int) -> Int),
                    slideOutVertically(targetOffsetY = ComposeLambda(20) as (Int) -> Int)
                )
            }
            12 -> first == second
            13 -> {
                val entry = second as PlannerEntry<*>
                entry.key
            }
            14 -> {
                val row = second as PlanRow
                // Keys differ by row type. Meal ids are joined with no separator, e.g. id 5 and
                // dailyRecordID 12 give 512 for a MealRow and 5_button12 for its HeaderRow. As an
                // expression, this when must cover every PlanRow type to compile.
                when (row) {
                    is MealRow -> "${row.meal.id}${row.meal.dailyRecordID}"
                    is ItemRow -> row.item.model.uniqueID
                    is HeaderRow -> "${row.meal.id}_button${row.meal.dailyRecordID}"
                    is FooterRow -> {
                        "copy_yesterday_" + row.meal.mealTypeModel.id + "_" + row.meal.dailyRecordID
                    }
                }
            }
            15 -> {
                val row = second as ExerciseRowItem
                when (row) {
                    is ExerciseButtonRow -> "exercise_button_" + row.id
                    is ExerciseHeaderRow -> "exercise_header_" + row.id
                    is ExerciseItemRow -> row.exercise.uniqueID
                }
            }
            16 -> {
                // The key is the registration date followed directly by the index passed in first,
                // with no separator.
                val weight = second as WeightImmutable
                "" + weight.registrationDateUTC + (first as Int)
            }
            17 -> first as Int
            18 -> {
                ContentTransform(
                    slideInHorizontally(tween(325), initialOffsetX = Lambda(27) as (Int) -> Int),
                    slideOutHorizontally(tween(325), targetOffsetX = ComposeLambda(20) as (Int) -> Int),
                )
            }
            // Returns the next integer, e.g. 4 gives 5.
            19 -> (first as Int).plus(1)
            20 -> (second as RecipeIngredientUiState).id
            21 -> (second as ProgressTrackerWidgetUi).widgetId
            22 -> {
                SectionSpacer(); Unit
            }
            23 -> {
                (@Composable { ShimmerPlaceholder() } as (Composer, Int) -> Unit)(first as Composer, 0)
            }
            24 -> {
                (@Composable { EmptyWidgetsMessage() } as (Composer, Int) -> Unit)(first as Composer, 0)
            }
            25 -> RecipeUiState.getObjectPhoto(second as View, first as String)
            26 -> {
                (@Composable { HorizontalDivider() } as (Composer, Int) -> Unit)(first as Composer, 0)
            }
            // Counts thread context elements while folding a context. A first that is not an Int
            // counts as 1 and gives 2, first 3 gives 4, and first 0 returns the element itself.
            // Entries that are not elements pass first through unchanged.
            27 -> if (second is ThreadContextElement<*>) {
                val count = first as? Int ?: 1
                if (count == 0) second else count + 1
            } else first
            // Keeps the first element found: first when it is non-null, otherwise second if it is
            // a ThreadContextElement, otherwise null.
            28 -> (first as ThreadContextElement<*>?) ?: (second as? ThreadContextElement<*>)
            else -> first as pm.y_2
        }
    }
}

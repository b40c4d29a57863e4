/*
 * Maps an integer index, fixed at construction, to one of many unrelated two-argument behaviours
 * behind a single Function2 type, and invoke casts both arguments to the types the chosen branch
 * expects. Most nutrient branches come in sets per nutrient: a title, the current intake from the
 * tracker, a recommended intake for the user's gender, and a range status built from an intake and
 * a target. The remaining branches restart composable content, read an animated value, run skip
 * checks or build list item keys. The only outside state read is the current user session, for
 * gender.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.chart

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import animation.AnimatedValue
import app.dailyrecord2.AppHelpers
import app.meal.Gender
import app.meal.ui.NutrientListItem
import app.permission.UserSession
import camera.ViewFinder
import com.dalrivo.technologies.Draleto.refactor.ui.dailyRecord.record.components.RecordSectionContent
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecordImmutableProgressTracker
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import importer.ImportErrorsDialog
import nutrition.model.MineralType
import nutrition.model.NutrientUnit2 as NutrientUnit
import nutrition.model.VitaminType
import nutrition.nutrients.NutrientRange
import state.FloatStateHolder
import tasks.TaskAwaitBody
import tasks.TaskAwaitHeader

// Two-argument callbacks for the progress charts and screens, chosen by index.
class NutrientLambda(val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The marker argument is ignored; only index selects the branch in invoke.
     */
    constructor(marker: Int, index: Int) : this(index)

    /**
     * Branches also cast the arguments they do not use, so a wrong or null argument throws a cast
     * exception even where the result ignores it.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        // Returns only the folate title; the state and context arguments serve only as type
        // checks.
        0 -> {
            first as ProgressTrackerExtraUiState
            second as Context
            VitaminType.FOLATE.title
        }
        1 -> {
            val r = first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            // Null, not zero, when the tracker has no nutrient progress.
            r.mealProgress.nutrientsProgress?.folate
        }
        2 -> {
            first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            // With no signed-in user or no gender set, the male recommended intake is used.
            VitaminType.FOLATE.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
        }
        3 -> {
            // Builds the status from intake and target through NutrientRange, unlike branch 7,
            // which divides them into a ratio first.
            val intake = first as Double?
            val target = second as Double?
            NutrientRange.fromIntake(intake, target)?.let(AppHelpers::toRangeStatus)
        }
        4 -> {
            first as ProgressTrackerExtraUiState
            second as Context
            MineralType.CALCIUM.title
        }
        5 -> {
            val r = first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            r.mealProgress.nutrientsProgress?.calcium
        }
        6 -> {
            first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            MineralType.CALCIUM.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
        }
        7 -> {
            // The ratio is intake divided by target, e.g. 600.0 over 1000.0 gives 0.6; a null
            // target divides by 1.0, so the raw intake becomes the ratio, and a null intake leaves
            // the ratio null.
            val intake = first as Double?
            val target = second as Double?
            NutrientUnit.fromRatio(intake?.div(target ?: 1.0))?.let(NutrientUnit::toRangeStatus)
        }
        8 -> {
            first as ProgressTrackerExtraUiState
            second as Context
            MineralType.IRON.title
        }
        9 -> {
            val r = first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            r.mealProgress.nutrientsProgress?.iron
        }
        10 -> {
            first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            MineralType.IRON.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
        }
        11 -> {
            val intake = first as Double?
            val target = second as Double?
            NutrientRange.fromIntake(intake, target)?.let(AppHelpers::toRangeStatus)
        }
        12 -> {
            val r = first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            // Returns the meal's carb target, not an intake value.
            r.mealProgress.targetCarbs
        }
        13 -> {
            val intake = first as Double?
            val target = second as Double?
            NutrientUnit.fromRatio(intake?.div(target ?: 1.0))?.let(NutrientUnit::toRangeStatus)
        }
        14 -> {
            first as ProgressTrackerExtraUiState
            second as Context
            MineralType.MAGNESIUM.title
        }
        15 -> {
            val r = first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            r.mealProgress.nutrientsProgress?.magnesium
        }
        16 -> {
            first as DailyRecordImmutableProgressTracker
            second as ProgressTrackerExtraUiState
            MineralType.MAGNESIUM.recommendedIntake(UserSession.currentUser?.genderEnum ?: Gender.MALE)
        }
        17 -> {
            first as ProgressTrackerExtraUiState
            second as Context
            VitaminType.VITAMIN_B3.title
        }
        18 -> {
            // The holder argument is unused; the result is the current value of the animatable
            // inside the AnimatedValue.
            first as FloatStateHolder
            (second as AnimatedValue).animatable.value
        }
        19 -> {
            val composer = first as Composer
            second as Int
            // updateChangedFlags(1) passes only the force bit, so the dialog recomposes rather
            // than skipping; the changed flags passed in second are not forwarded.
            ImportErrorsDialog(composer, updateChangedFlags(1))
            Unit
        }
        20 -> {
            val composer = first as Composer
            second as Int
            // Same call as branch 19.
            ImportErrorsDialog(composer, updateChangedFlags(1))
            Unit
        }
        21 -> {
            val composer = first as Composer
            second as Int
            RecordSectionContent(composer, updateChangedFlags(1))
            Unit
        }
        22 -> {
            val composer = first as Composer
            second as Int
            TaskAwaitHeader(composer, updateChangedFlags(1))
            Unit
        }
        23 -> {
            val composer = first as Composer
            second as Int
            TaskAwaitBody(composer, updateChangedFlags(1))
            Unit
        }
        24 -> {
            val composer = first as Composer
            val changed = second as Int
            // Empty content: only skips when nothing changed.
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Mask 3 keeps the two low bits and 2 means nothing changed, e.g. changed 2 with
                // force bit 0 skips the group, while changed 0 or 1 runs the empty body.
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> {
            val composer = first as Composer
            val changed = second as Int
            // Same skip check as branch 24, also with nothing to run.
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        26 -> {
            // Does nothing with either argument and returns Unit.
            first as Boolean
            second as Int
            Unit
        }
        27 -> {
            val composer = first as Composer
            second as Int
            // Forces the view finder to recompose, the same way branch 19 does for the dialog.
            ViewFinder(composer, updateChangedFlags(1))
            Unit
        }
        28 -> {
            first as Int
            // The prefix keeps these keys distinct from the bare keys of the else branch, e.g. key
            // k becomes "search_k".
            val item = second as NutrientListItem
            "search_" + item.key
        }
        else -> {
            // Any index not matched above, including negative ones or those above 28, returns the
            // bare item key.
            first as Int
            val item = second as NutrientListItem
            item.key
        }
    }
}

/*
 * Each instance wraps one composable entry point, chosen by kind, so a screen can be passed around
 * as a plain composable lambda. That lambda renders the ComposeParams the instance was built with.
 * Because the kind is fixed in the constructor, every recomposition re-evaluates the same branch,
 * and a given instance always draws the same composable. Several kinds lead to the same
 * composable, and any kind outside 0 to 21 falls through to ExportDataSection.
 */
package app.compose.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.dailyrecord2.ActionButton
import app.lambdas.showPlanContent
import app.meal.ui.renderExportScreen
import app.meal.ui.renderExportStatus
import app.progress.actions.shareLoadingOverlay
import app.swipe.SwipeDeleteScreen
import app.ui.buttons.ExportScreens
import app.ui.callbacks2.MealPlanScreen
import app.ui.callbacks2.menuScreen
import app.ui.callbacks3.ExerciseComposables
import com.bumptech.glide.d_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * Dispatch index map → composables:
 * - 0: calorieRangeSlider
 * - 1: recipeTypeCountsSection
 * - 2: sliderMarksSection
 * - 3: mealSummaryHeader
 * - 4: ActionButton.Content
 * - 5: MealPlanScreen.render
 * - 6: MealPlanScreen.render
 * - 7: menuScreen
 * - 8: menuScreen
 * - 9: shareLoadingOverlay
 * - 10: renderExportStatus
 * - 11: renderExportScreen
 * - 12: renderExportStatus
 * - 13: renderExportScreen
 * - 14: ExerciseComposables.Content
 * - 15: ExerciseComposables.Content
 * - 16: SwipeDeleteScreen.SwipeDeleteContent
 * - 17: SwipeDeleteScreen.SwipeDeleteContent
 * - 18: d_2.E
 * - 19: showPlanContent
 * - 20: showPlanContent
 * - 21: ExportScreens.ExportInfoSection
 * - default: ExportScreens.ExportDataSection
 */
internal class ComposeParamsAction2(private val composeParams: ComposeParams, unused: Int, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        when (kind) {
            0 -> calorieRangeSlider(composeParams)
            1 -> recipeTypeCountsSection(composeParams)
            2 -> sliderMarksSection(composeParams)
            3 -> mealSummaryHeader(composeParams)
            4 -> ActionButton.Content(composeParams)
            5 -> MealPlanScreen.render(composeParams)
            6 -> MealPlanScreen.render(composeParams)
            7 -> menuScreen(composeParams)
            8 -> menuScreen(composeParams)
            9 -> shareLoadingOverlay(composeParams)
            10 -> renderExportStatus(composeParams)
            11 -> renderExportScreen(composeParams)
            12 -> renderExportStatus(composeParams)
            13 -> renderExportScreen(composeParams)
            14 -> ExerciseComposables.Content(composeParams)
            15 -> ExerciseComposables.Content(composeParams)
            16 -> SwipeDeleteScreen.SwipeDeleteContent(composeParams)
            17 -> SwipeDeleteScreen.SwipeDeleteContent(composeParams)
            18 -> d_2.E(composeParams)
            // Unlike the other targets, showPlanContent receives the current composer and a
            // literal 0 as explicit arguments instead of being called as a regular composable.
            19 -> showPlanContent(composeParams, currentComposer, 0)
            20 -> showPlanContent(composeParams, currentComposer, 0)
            21 -> ExportScreens.ExportInfoSection(composeParams)
            else -> ExportScreens.ExportDataSection(composeParams)
        }
    }
}

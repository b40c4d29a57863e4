/*
 * Reacts to screenshot share requests by opening a share bottom sheet for either the selected meal
 * or the whole day. For a true value the collector checks the fragment's open sheet tags, builds
 * the share payload from the view model's share selection, logs the opening to analytics and shows
 * a ShareDialogFragment tagged "ShareBottomSheet". Each handled request ends by setting
 * screenshotShareEvent back to null.
 */
package app.plan.coroutines

import android.os.Bundle
import app.model.meal.CaloriesMacroShare
import app.model.meal.MealShare
import app.notifications4.showDialogFragment
import app.taldaria.ShareDialogFragment
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ShareSheetCollector(
    private val planFragment: PlanFragment,
    scope: CoroutineScope
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null and false are ignored and leave screenshotShareEvent as it is.
        if (value != true) {
            return
        }

        // A share sheet that is already open only clears the pending request
        val isSharingSheetOpen = planFragment.bottomSheetStateManager.bottomSheetTagOpened.value.any {
            it == "ShareBottomSheet"
        }
        if (isSharingSheetOpen) {
            planFragment.planViewModel.screenshotShareEvent.value = null
            return
        }

        val shareSelection = planFragment.planViewModel.shareSelectionState.value
        val mealType = shareSelection.mealType
        // A meal share needs both a non-day selection and a meal type; a day share or a missing
        // meal type falls back to a calories and macros share titled by a string resource.
        val caloriesMacroShare = if (!shareSelection.isDayShare && mealType != null) {
            MealShare(
                mealType.toString(),
                planFragment.mUserViewModel?.let {
                    MealType.fetchMealNameWithSelectedLanguage(planFragment.requireContext(), it, mealType)
                } ?: ""
            )
        } else {
            CaloriesMacroShare(
                planFragment.getString(2132083203)
            )
        }

        try {
            planFragment.draletoAnalyticsManager.logShareSheetOpened(caloriesMacroShare)
            val shareBottomSheet = ShareDialogFragment()
            val args = Bundle()
            args.putBoolean("IS_FROM_SCREENSHOT", true)
            args.putSerializable("ARGS_INPUT_SHARE_TYPE", caloriesMacroShare)
            args.putString("SHARE_BOTTOM_SHEET_SOURCE", "screenshot")
            shareBottomSheet.setArguments(args)
            showDialogFragment(shareBottomSheet, planFragment.parentFragmentManager, "ShareBottomSheet")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        planFragment.planViewModel.screenshotShareEvent.value = null
    }
}

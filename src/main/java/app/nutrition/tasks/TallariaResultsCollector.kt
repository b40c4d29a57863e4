/*
 * Handles three sheet events, chosen by kind: 0 processes the typed logs, 1 saves drafts, and any
 * other value shows the inspect-ingredient prompt. A process request checks quota and premium
 * status, rejects empty input, and converts each non-empty bulleted draft to its processed form.
 * It then saves drafts and either reprocesses an edited log behind a loading dialog or opens the
 * results screen. Kind 0 clears tallariaLogEvent on every path, and the last branch sets its flag
 * back to false.
 */
package app.nutrition.tasks

import android.util.Log
import androidx.core.os.bundleOf
import app.coroutines.observeOnce
import app.exercise.search.flowletters.j
import app.notifications4.hasInternetConnection
import app.notifications4.hideKeyboard
import app.notifications4.setLoadingVisible
import app.notifications4.showAlertDialog
import app.notifications4.showMessage
import app.notifications4.startPayWallFromFragment
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import kotlinx.coroutines.flow.FlowCollector

class TallariaResultsCollector(
    private val sheet: TallariaLogItemsBottomSheet,
    private val kind: Int
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        when (kind) {
            0 -> {
                // results trigger
                if (value != null) {
                    // With no logs remaining and a non-premium user, the paywall opens and the
                    // event is cleared before returning.
                    if (sheet.mSharedPreferences.remainingTallariaLogs() <= 0
                        && !sheet.mUserViewModel!!.isPremium
                    ) {
                        sheet.startPayWallFromFragment(null, null, "TALLARIA_TEXT", 7)
                        sheet.mPlanViewmodel.tallariaLogEvent.value = null
                        return
                    }

                    // Outside recipe mode, drafts that are all empty after stripping bullets are
                    // an error. In recipe mode, empty drafts are accepted only when the recipe
                    // already has foods.
                    if (!sheet.isAddFoodToRecipe() && sheet.getMealLogs().all { TallariaLogItemsBottomSheet.stripBullets(it.draftItemWithBulletFormat).isEmpty() } || sheet.isAddFoodToRecipe() && sheet.getMealLogs().all { TallariaLogItemsBottomSheet.stripBullets(it.draftItemWithBulletFormat).isEmpty() } &&  sheet.recipeViewModel().recipeFoods.isEmpty()) {
                        sheet.showMessage(sheet.getString(R.string.tallaria_log_error_empty_log_description))
                        sheet.mPlanViewmodel.tallariaLogEvent.value = null
                        return
                    }

                    sheet.getMealLogs().forEach { mealLog ->
                        Log.d("bulletContentBefore", mealLog.draftItemWithBulletFormat)
                        if(mealLog.draftItemWithBulletFormat.isNotEmpty()) {
                            mealLog.convertBulletFormatToProcessedFormat()
                        }
                    }

                    sheet.setLoadingVisible(true)
                    sheet.setLoadingVisible(false)
                    // Drafts are saved to the daily record only for a plain new log, meaning not
                    // recipe mode, not editing, and saving not disabled. dailyRecord must be
                    // non-null here.
                    if (!sheet.isAddFoodToRecipe() && !sheet.isEditingLog() && !sheet.disableDraftSaving) {
                        TallariaLogItemsBottomSheet.saveDraftsToDailyRecord(
                            sheet.getMealLogs(),
                            sheet.tallariaViewModel.dailyRecord!!
                        )
                    }

                    // When editing with a connection, the logs are reprocessed and the first
                    // result dismisses both the dialog and the sheet. Without a connection the
                    // dialog closes and a message is shown.
                    if (sheet.isEditingLog()) {
                        val loadingDialog = LoadingDialog.newInstance()
                        loadingDialog.show(sheet.parentFragmentManager, "")
                        if (sheet.hasInternetConnection()) {
                            val results = sheet.tallariaViewModel.processMealLogs(
                                recipe = sheet.recipeViewModel().recipe,
                                sharePlanViewModel = sheet.sharePlanViewModel
                            )
                            results.observeOnce(sheet.viewLifecycleOwner) {
                                loadingDialog.dismiss()
                                sheet.dismiss()
                            }
                            sheet.mPlanViewmodel.tallariaLogEvent.value = null
                            return
                        }
                        loadingDialog.dismiss()
                        sheet.showMessage(sheet.getString(2132083361))
                        sheet.mPlanViewmodel.tallariaLogEvent.value = null
                        return
                    }

                    sheet.hideKeyboard()
                    // isFragment's result is passed as IS_FRAGMENT along with the entry flags, and
                    // the built results fragment is handed to openFragment's j call.
                    sheet.isFragment().let { modoEditingFood ->
                        val isTutorialPlanner = sheet.isTutorialPlanner
                        val isFromPlanFragment = sheet.isFromPlanFragment
                        val addFoodToRecipe = sheet.isAddFoodToRecipe()
                        val bundle =
                            bundleOf(
                                "ARGS_IS_TUTORIAL_PLANNER" to isTutorialPlanner,
                                "ARGS_IS_FROM_PLAN_FRAGMENT" to isFromPlanFragment,
                                "ADD_FOOD_TO_RECIPE" to addFoodToRecipe,
                                "ARGS_IS_FROM_TALLARIA_VOICE" to false,
                                "IS_FRAGMENT" to modoEditingFood
                            )
                        val tallariaResultsFragment = TallariaResultsFragment().apply {
                            arguments = bundle
                        }
                        sheet.tallariaViewModel.openFragment.j(tallariaResultsFragment)
                    }
                }
                // This clear also runs for a null value and after the results screen is handed
                // off.
                sheet.mPlanViewmodel.tallariaLogEvent.value = null
            }
            1 -> {
                // save drafts trigger
                if (value != null) {
                    // The save rule matches the process path, except that a missing daily record
                    // skips the save instead of being dereferenced.
                    if (!sheet.isAddFoodToRecipe() && !sheet.isEditingLog() && sheet.tallariaViewModel.dailyRecord != null) {
                        TallariaLogItemsBottomSheet.saveDraftsToDailyRecord(
                            sheet.getMealLogs(),
                            sheet.tallariaViewModel.dailyRecord!!
                        )
                    }
                    sheet.tallariaViewModel.saveDraftsEvent.j(null)
                }
            }
            else -> {
                // bottomInspectIngredient trigger
                if (value!!) {
                    // A true value turns inspect mode off, shows a cancellable one-button
                    // explanation dialog, and sets the flag back to false.
                    sheet.tallariaViewModel.updateInspectIngredient(false)
                    val dialogInspect = AlertDialobOject(
                        title = sheet.getString(R.string.tallaria_inspect_ingredient_popup_title),
                        message = sheet.getString(R.string.tallaria_inspect_ingredient_popup_description),
                        indeximage = -1,
                        textButtonOk = sheet.getString(R.string.accept),
                        cancel = true
                    )
                    sheet.showAlertDialog(dialogInspect)
                    sheet.tallariaViewModel.bottomInspectIngredient.value = false
                }
            }
        }
    }
}

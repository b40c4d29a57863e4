/*
 * Turns values from the log item bottom sheet's event streams into changes on that sheet. One
 * collector is built per stream, and the integer mode fixed at construction selects the branch of
 * emit that reads each value. Each branch casts the untyped value to the type its stream carries,
 * then acts on the sheet's views, child fragments or view models. After handling a non-null value,
 * many branches write null back to the event they read from, and each of those branches ignores
 * null, so a cleared event triggers nothing. All state lives on the sheet and its view models; the
 * collector keeps only the sheet reference and the mode.
 */
package app.onboarding.tutorial

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.meal.MealFilterType
import app.meal.NavigationTab
import app.notifications4.setVisibleOrGone
import app.notifications4.showAnchoredBanner
import app.tallaria.TallariaInputMode
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFragmentActions
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the UI events observed by [LogItemBottomSheet]; [mode] selects which event stream
 * this collector handles.
 */
class LogItemEventCollector(
    private val sheet: LogItemBottomSheet,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Runs once for each value the collected flow emits. A value whose class differs from what the
     * branch expects throws ClassCastException at the cast. Generic arguments, such as the Pair
     * and List element types, are not checked at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Modes 0 to 14 each have a branch. Any other mode, negatives included, falls to the else
        // branch, which treats values as hint visibility.
        when (mode) {
            // Ingredient picked from the database for this sheet
            0 -> {
                val pair = value as Pair<String, DatabaseFragmentActions>
                val sender = pair.first
                val action = pair.second
                // An action whose sender differs from this sheet's sheetTag is dropped, and
                // nothing is cleared for it.
                if (sender == sheet.sheetTag) {
                    when (action) {
                        is DatabaseFragmentActions.AddIngredientToList -> {
                            val food: Food = action.food
                            // The uid is the list size before insertion, so foods added in
                            // sequence get 0, 1, 2 and so on. In Tallaria mode the food goes to the
                            // pending list, so the ingredient list size does not grow and several
                            // pending foods can share one uid.
                            food.uid = sheet.databaseViewModel.getIngredientList().size
                            // A random UUID gives each added food a distinct uniqueID even when
                            // uid values repeat.
                            food.uniqueID = UUID.randomUUID().toString()
                            if (sheet.isTallariaMode()) {
                                sheet.pendingIngredients.add(food)
                            } else {
                                sheet.databaseViewModel.getIngredientList().add(food)
                            }
                            // The refresh runs whichever list received the food.
                            sheet.refreshIngredients()
                        }
                        is DatabaseFragmentActions.Close -> Unit
                    }
                }
            }
            // Tallaria recipe results: show a banner for the first recipe
            1 -> {
                // A null list changes nothing. An empty list shows no banner but still clears the
                // result event.
                val list = value as List<RecipeTallaria>?
                if (list != null) {
                    // Only the first recipe's name is shown, even when the list holds several.
                    list.firstOrNull()?.let { recipe ->
                        showAnchoredBanner(sheet, sheet.binding.root, sheet.getString(R.string.tallaria_recipe_saved, recipe.name))
                    }
                    sheet.uiState.tallariaResultEvent.set(null)
                }
            }
            // Forced dismissal of the sheet while in Tallaria or log item mode
            2 -> {
                // This branch writes nothing back to its source, so the same true value collected
                // again reaches the mode check again.
                val show = value as Boolean?
                println("forceLogItemsTallariaDismissss ")
                // A forced dismissal is ignored unless the sheet is in Tallaria or log item mode, and
                // false or null never dismisses.
                if (show == true && (sheet.isTallariaMode() || sheet.isFromLogItem())) {
                    // Tallaria visibility is cleared before dismissal and the log-item flag after it,
                    // so both flags are false once the sheet has gone.
                    sheet.databaseViewModel.setTallariaVisible(false)
                    sheet.dismiss()
                    sheet.databaseViewModel.setLogItemOpen(false)
                }
            }
            // Barcode banner visibility
            3 -> {
                val show = value as Boolean?
                if (show != null) {
                    if (show) {
                        // With true, the banner is shown only if barcode is enabled and is hidden
                        // otherwise. False leaves the banner unchanged but still clears the event.
                        sheet.binding.barcodeBanner.setVisibleOrGone(sheet.isBarcodeEnabled())
                    }
                    sheet.databaseViewModel.barcodeVisibleEvent.value = null
                }
            }
            // Confirmation
            4 -> {
                val srcHorario = value as Boolean?
                if (srcHorario != null) {
                    if (srcHorario) {
                        // Only true confirms. False is just cleared.
                        sheet.onConfirmed()
                    }
                    sheet.databaseViewModel.confirmEvent.value = null
                }
            }
            // Search category selection
            5 -> {
                val category = value as MealFilterType?
                if (category != null) {
                    // Only the key search_database opens the search view. Any other non-null
                    // category is reset below with no other effect.
                    if (category.getKey().equals("search_database")) {
                        sheet.showDatabaseSearch()
                        sheet.refreshDatabase()
                    }
                    sheet.databaseViewModel.setSearchCategory(null)
                }
            }
            // Save button visibility
            6 -> {
                val visible = value as Boolean?
                if (visible != null) {
                    // True shows the save button and false hides it.
                    sheet.binding.saveButton.setVisibleOrGone(visible)
                    sheet.uiState.set(null)
                }
            }
            // Save button enabled state
            7 -> {
                val editable = value as Boolean?
                if (editable != null) {
                    // The enabled state follows the value directly, separately from the visibility
                    // set by mode 6.
                    sheet.binding.saveButton.isEnabled = editable
                    sheet.uiState.consume(null)
                }
            }
            // Log item update result
            8 -> {
                // Both true and false clear the log item. Only true also refreshes the ingredients
                // and may click the Tallaria button.
                val logItemUpdated = value as Boolean?
                Log.d("CreateRecipe", "logItemId = " + sheet.logItemId + ". databaseViewModel.logItemCurrentId " + sheet.databaseViewModel.getLogItemCurrentId())
                if (logItemUpdated != null) {
                    val finalUpdated = logItemUpdated
                    println("FRAGMENT TAG ${sheet.tag}")
                    Log.d("CreateRecipe", "enter")
                    if (finalUpdated) {
                        Log.d("CreateRecipe", "enter 2")
                        sheet.databaseViewModel.clearLogItem(null)
                        sheet.refreshIngredients()
                        // The check uses the child fragment recorded as active, which mode 13 sets
                        // when it adds a fragment.
                        if (sheet.activeFragment is TallariaResultsFragment) {
                            Log.d("CreateRecipe", "enter 3")
                            // On success while Tallaria results are showing, the Tallaria button is
                            // clicked programmatically to run its normal handler.
                            sheet.binding.tallariaButton.performClick()
                        }
                    } else {
                        Log.d("CreateRecipe", "enter 4")
                        sheet.databaseViewModel.clearLogItem(null)
                    }
                }
            }
            // Request to open a specific input view
            9 -> {
                val mode = value as String?
                if (mode != null) {
                    // The plan selection is cleared for every non-null request. A string that
                    // matches none of the three known values does nothing beyond that.
                    sheet.planViewModel.clearSelection(null)
                    val navPlanTab = NavigationTab.PLAN_TAB
                    if (mode.equals("openTallariaVoice")) {
                        Log.d("LogItemOpenView", "setting view tallaria voice")
                        // This is an identity comparison. The voice UI is built only when the
                        // active child is not that exact instance, so a repeat request while it is
                        // shown does nothing.
                        if (sheet.activeFragment !== sheet.tallariaVoiceFragment) {
                            Log.d("LogItemOpenView", "setting view tallaria voice 2")
                            sheet.setTallariaVoiceUi()
                            sheet.showTallariaVoice()
                        }
                    } else if (mode.equals("openBelderia")) {
                        Log.d("LogItemOpenView", "setting view belderia")
                        if (sheet.activeFragment !== sheet.belderiaFragment) {
                            Log.d("LogItemOpenView", "setting view belderia 2")
                            // A missing preference counts as true, so by default the scan starts.
                            // setBarcodeSelected(false) is called before start in both paths.
                            val isBarcode = sheet.sharedPreferences.getPreferences().getBoolean("ARGS_IS_BARCODE_SELECTED", true)
                            if (isBarcode) {
                                sheet.sharedPreferences.setBarcodeSelected(false)
                                sheet.scanRepository.value.start(false, false, true)
                            }
                            sheet.showBelderiaUi()
                            sheet.showBelderiaOptions()
                        } else {
                            // When belderia is already active, only the pending barcode scan is
                            // started, without rebuilding its UI.
                            val isBarcode = sheet.sharedPreferences.getPreferences().getBoolean("ARGS_IS_BARCODE_SELECTED", true)
                            if (isBarcode) {
                                sheet.sharedPreferences.setBarcodeSelected(false)
                                sheet.scanRepository.value.start(false, false, true)
                            }
                        }
                    } else if (mode.equals("dataBaseFavorites")) {
                        // dataBaseFavorites opens the same database search that the
                        // search_database category opens in mode 5.
                        sheet.showDatabaseSearch()
                        sheet.refreshDatabase()
                    }
                }
            }
            // Separator visibility depending on whether the content can scroll
            10 -> {
                val canScroll = value as Boolean?
                if (canScroll != null) {
                    val finalCanScroll = canScroll
                    println("CANSCROLLVERTICALLY ${finalCanScroll}")
                    // The separator is visible while the content can scroll and gone when it
                    // cannot. This stream is not cleared here, so every emission updates it.
                    sheet.binding.viewSeperatorTallaria.setVisibleOrGone(finalCanScroll)
                }
            }
            // Completed tutorial step: hide the matching "new" card
            11 -> {
                val stepCompleted = value as Int?
                if (stepCompleted != null) {
                    val finalStepCompleted = stepCompleted.toInt()
                    // The card changes are launched in the sheet's lifecycleScope, which is
                    // cancelled when the sheet's lifecycle is destroyed. The step event is cleared
                    // below without waiting for that coroutine.
                    sheet.lifecycleScope.launch {
                        // Step 0 hides the scan card and step 1 hides the voice card. Any other
                        // step number only clears the event.
                        if (finalStepCompleted == 0) {
                            sheet.binding.cvNewScan.setVisibleOrGone(false)
                        }
                        if (finalStepCompleted == 1) {
                            sheet.binding.cvNewVoice.setVisibleOrGone(false)
                        }
                    }
                    sheet.databaseViewModel.stepEvent.value = null
                }
            }
            // Remove the active child fragment
            12 -> {
                val reset = value as Boolean?
                if (reset != null) {
                    // A transaction is attempted only while the sheet is added, its state is not
                    // yet saved and a child is active. If any check fails, the value is still
                    // consumed when the fragment event is cleared below.
                    if (sheet.isAdded && !sheet.isStateSaved && sheet.activeFragment != null) {
                        val fragmentManager = sheet.childFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        fragmentTransaction.remove(sheet.activeFragment!!)
                        // commitAllowingStateLoss schedules the removal rather than running it at
                        // once, so the sheet's own bookkeeping below is updated before the
                        // fragment is actually removed.
                        fragmentTransaction.commitAllowingStateLoss()
                        sheet.removeChildFragment()
                        sheet.tallariaResultsShown = false
                        sheet.uiState.set(false)
                    }
                    sheet.uiState.fragmentEvent.set(null)
                }
            }
            // Show a new child fragment
            13 -> {
                val newFragment = value as Fragment?
                if (newFragment != null) {
                    if (sheet.isAdded && !sheet.isStateSaved) {
                        val fragmentManager = sheet.childFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        // The fragment goes into the fcvLogMealContent container without a tag.
                        // This transaction removes nothing, so a previous child stays unless mode
                        // 12 removed it.
                        fragmentTransaction.add(R.id.fcvLogMealContent, newFragment, null)
                        fragmentTransaction.commitAllowingStateLoss()
                        // activeFragment is set at once, before the scheduled transaction runs, so
                        // the checks in modes 8, 9 and 12 see the new fragment immediately.
                        sheet.activeFragment = newFragment
                        // Only TallariaResultsFragment marks results as shown; any other fragment
                        // resets the UI state to false.
                        if (newFragment is TallariaResultsFragment) {
                            sheet.tallariaResultsShown = true
                        } else {
                            sheet.uiState.set(false)
                        }
                        sheet.refreshLogItemState()
                    }
                    sheet.uiState.fragmentSetEvent.set(null)
                }
            }
            // Tallaria input mode selection
            14 -> {
                val inputMode = value as TallariaInputMode?
                if (inputMode != null) {
                    // Any input mode other than TALLARIA_VOICE falls back to the default input
                    // view.
                    if (inputMode === TallariaInputMode.TALLARIA_VOICE) {
                        sheet.showTallariaVoice()
                    } else {
                        sheet.showDefaultInput()
                    }
                    sheet.uiState.voiceModeEvent.set(null)
                    // Whichever view is chosen, results are marked not shown and the UI state is
                    // reset.
                    sheet.tallariaResultsShown = false
                    sheet.uiState.set(false)
                    sheet.uiState.reset(null)
                }
            }
            // Hint visibility, always hidden when opened from the planner
            else -> {
                val showHint = value as Boolean?
                if (showHint != null) {
                    // Outside the planner, true shows the hint and false hides it. In either case
                    // the visibility event is cleared afterwards.
                    if (!sheet.isFromPlanner()) {
                        sheet.binding.hint.setVisibleOrGone(showHint)
                    } else {
                        sheet.binding.hint.setVisibleOrGone(false)
                    }
                    sheet.databaseViewModel.clearVisibilityEvent(null)
                }
            }
        }
    }
}

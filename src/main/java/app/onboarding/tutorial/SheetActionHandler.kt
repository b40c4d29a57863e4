/*
 * Reacts to values observed on behalf of a LogItemBottomSheet, running one of several UI responses
 * picked by a fixed integer action code. The handler is a plain function object, so one sheet can
 * create many instances, each wired to a different source and code. Every branch works only
 * through the sheet's view models, binding and shared preferences. Several branches first check
 * that the menu's currentId equals the sheet's fragmentId, so a sheet that is not current ignores
 * the event. The pane-switching branches (7, 8, 9, 11) share one sequence: prepare the pane,
 * record the last action, set tabState, pause any recorder, then show the pane.
 */
package app.onboarding.tutorial

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as e_2
import androidx.constraintlayout.widget.ConstraintSet as n_2
import androidx.transition.TransitionManager
import app.tallaria.TallariaInputMode
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.util.Log
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.coroutines.UiHelpers
import app.notifications4.dpToPx
import app.notifications4.hideKeyboard
import app.notifications4.setVisibleOrGone
import app.ui.plan.DispatchingObserver
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet

/**
 * Each instance is bound to one sheet and one action code for its whole life, so a given handler
 * only ever runs one branch of invoke.
 */
class SheetActionHandler(
    val sheet: LogItemBottomSheet,
    val action: Int
) : (Any?) -> Unit {
    /**
     * The argument is cast separately in each branch. A value of the wrong type throws, and so
     * does null wherever the cast is to a non-null Boolean or Double.
     */
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                // The argument is ignored, so any emission sets loading to true, and nothing in
                // this class ever sets it back to false.
                sheet.tallariaViewModel().loadingState.value = true
            }
            1 -> {
                // The argument must be a Double. The cast runs before the store, so a wrong type
                // fails before navigatorState is touched.
                println("navigator ${arg as Double}")
                sheet.rechangeViewModel.navigatorState.value = arg
            }
            2 -> {
                // Only true registers the DispatchingObserver with code 19 on navigationEvent,
                // passing the sheet. False does nothing.
                if (arg as Boolean) {
                    UiHelpers.observe(sheet.mMenuSharedViewModels.navigationEvent, sheet, DispatchingObserver(sheet, 19))
                }
            }
            3 -> {
                val isTransformed = arg as Boolean
                // The cast on the line above runs before this guard, so a non-Boolean still throws
                // even when this sheet is not current.
                if (sheet.menuViewModel().currentId != sheet.fragmentId) return
                // The two states use inverted colours: a green_eva_to icon on a white circle when
                // transformed, and a white_beta icon on a green_to_circle otherwise.
                if (isTransformed) {
                    println("flaotingbutton activated")
                    val drawable1 = ContextCompat.getDrawable(sheet.requireContext(), R.drawable.ic_parross)
                    // getDrawable can return null, so the tint goes through a safe call, and the
                    // possibly null drawable is still passed to setImageDrawable.
                    drawable1?.colorFilter = BlendModeColorFilter(
                        ContextCompat.getColor(sheet.requireContext(), R.color.green_eva_to),
                        BlendMode.SRC_IN
                    )
                    sheet.binding.floatingIcon.setImageDrawable(drawable1)
                    val drawable = ContextCompat.getDrawable(sheet.requireContext(), R.drawable.white_circle)
                    sheet.binding.floatingActionButton.background = drawable
                } else {
                    println("flaotingbutton diactivated")
                    val drawable = ContextCompat.getDrawable(sheet.requireContext(), R.drawable.ic_parross)
                    // Uses the same SRC_IN tint as the transformed state, but set through
                    // setColorFilter with a PorterDuff mode instead of a BlendModeColorFilter.
                    drawable?.setColorFilter(ContextCompat.getColor(sheet.requireContext(), R.color.white_beta), PorterDuff.Mode.SRC_IN)
                    sheet.binding.floatingIcon.setImageDrawable(drawable)
                    val drawable1 = ContextCompat.getDrawable(sheet.requireContext(), R.drawable.green_to_circle)
                    sheet.binding.floatingActionButton.background = drawable1
                }
            }
            4 -> {
                // The nullable cast lets null through, and null leaves the button unchanged. A
                // non-Boolean value still throws.
                val b = arg as Boolean?
                if (sheet.menuViewModel().currentId != sheet.fragmentId) return
                if (b != null) {
                    sheet.binding.floatingActionButton.setVisibleOrGone(b)
                }
            }
            5 -> {
                val b = arg as Boolean?
                if (sheet.menuViewModel().currentId != sheet.fragmentId) return
                if (b != null) {
                    Log.d("isNavigatorVisible", "--------------------------")
                    Log.d("isNavigatorVisible", "currentId in database " + sheet.menuViewModel()
                        .currentId)
                    Log.d("isNavigatorVisible", "currentId in fragemnt " + sheet.fragmentId)
                    Log.d("isNavigatorVisible", (sheet.menuViewModel().currentId == sheet.fragmentId).toString())
                    // The selector row simply follows b. Only false also calls hideSelector, after
                    // the row has been set to gone.
                    sheet.binding.clSelector.setVisibleOrGone(b)
                    if (b != true) {
                        sheet.hideSelector()
                    }
                }
            }
            6 -> {
                val isVisible = arg as Boolean?
                if (sheet.menuViewModel().currentId != sheet.fragmentId) return
                // Only true does anything here. Null and false are both ignored.
                if (isVisible != null && isVisible == true) {
                    // In planner mode the sheet stays open and the Tallaria input switches to
                    // voice or log text depending on isVoiceInput. Outside planner mode the sheet
                    // is dismissed.
                    if (sheet.isPlannerMode()) {
                        if (sheet.isVoiceInput) sheet.tallariaViewModel()
                            .setTallariaInput(TallariaInputMode.TALLARIA_VOICE) else sheet.tallariaViewModel()
                            .setTallariaInput(TallariaInputMode.TALLARIA_LOG_TEXT)
                    } else {
                        sheet.dismiss()
                    }
                    // In both modes, navigator visibility is set back to false once the branch has
                    // acted.
                    sheet.menuViewModel().setNavigatorVisible(false)
                }
            }
            7 -> {
                val it = arg as Boolean
                if (!it) return
                // The null check matters because null === null is true. If both currentFragment
                // and rechangeSheet are null, the sheet has not been shown yet and the switch goes
                // ahead.
                if (sheet.currentFragment === sheet.rechangeSheet && sheet.rechangeSheet != null) return
                sheet.hideKeyboard()
                sheet.prepareRechange()
                // The same action string goes to a different preference setter depending on
                // planner mode.
                if (sheet.isPlannerMode()) sheet.sharedPreferences.setLastActionDatabaseNavbar("build_meal") else sheet.sharedPreferences.setLastActionDatabase(
                    "build_meal"
                )
                // Tab 0 is shared with the log foods branch. The database branch uses 1 and the
                // scanner branch uses 2.
                sheet.mPlanViewmodel.tabState.value = 0
                // Any active recorder is paused and flagged as released before the pane changes.
                // With no recorder or no value, this step is skipped.
                sheet.tallariaViewModel().audioRecorder?.value?.also {
                    it.pauseRecording()
                    it.isReleased = true
                }
                sheet.showRechange()
            }
            8 -> {
                val it = arg as Boolean
                if (!it) return
                // Unlike the rechange and scanner branches, this one does not hide the keyboard
                // before switching.
                if (sheet.currentFragment === sheet.databaseFragment && sheet.databaseFragment != null) return
                sheet.prepareDatabase()
                if (sheet.isPlannerMode()) sheet.sharedPreferences.setLastActionDatabaseNavbar("search_database") else sheet.sharedPreferences.setLastActionDatabase(
                    "search_database"
                )
                sheet.mPlanViewmodel.tabState.value = 1
                sheet.tallariaViewModel()?.audioRecorder?.value?.also {
                    it.pauseRecording()
                    it.isReleased = true
                }
                sheet.showDatabase()
            }
            9 -> {
                val it = arg as Boolean
                if (!it) return
                // As in branch 7, the null check keeps an unset barcodeFragment and a null
                // currentFragment from counting as already shown.
                if (sheet.currentFragment === sheet.barcodeFragment && sheet.barcodeFragment != null) return
                sheet.hideKeyboard()
                sheet.prepareScanner()
                if (sheet.isPlannerMode()) sheet.sharedPreferences.setLastActionDatabaseNavbar("scanner") else sheet.sharedPreferences.setLastActionDatabase(
                    "scanner"
                )
                sheet.mPlanViewmodel.tabState.value = 2
                sheet.tallariaViewModel()?.audioRecorder?.value?.also {
                    it.pauseRecording()
                    it.isReleased = true
                }
                sheet.showScanner()
            }
            10 -> {
                // The Double goes to the shared menu view model's navigatorValue. Branch 1, by
                // contrast, writes to the rechange view model's navigatorState.
                sheet.mMenuSharedViewModels.navigatorValue.value = arg as Double
            }
            11 -> {
                val it = arg as Boolean
                if (!it) return
                // Like the database branch, this switch leaves the keyboard as it is.
                if (sheet.currentFragment === sheet.logItemsSheet && sheet.logItemsSheet != null) return
                sheet.prepareLogFoods()
                if (sheet.isPlannerMode()) sheet.sharedPreferences.setLastActionDatabaseNavbar("log_foods") else sheet.sharedPreferences.setLastActionDatabase(
                    "log_foods"
                )
                sheet.mPlanViewmodel.tabState.value = 0
                sheet.tallariaViewModel()?.audioRecorder?.value?.also {
                    it.pauseRecording()
                    it.isReleased = true
                }
                sheet.showLogFoods()
            }
            else -> {
                // Every action code other than 0 to 11 lands here. The Boolean chooses the narrow
                // 52 dp selector with labels hidden (true) or the 60 dp selector with labels shown
                // (false).
                val it = arg as Boolean
                // There is no fragment check here. The only guard is isNavigatorVisible being
                // exactly false, so a null value still proceeds.
                if (sheet.menuViewModel().isNavigatorVisible.value == false) return
                println("respositioning")
                Log.d("REPOSITION", "BADGE POSITION")
                if (it) {
                    sheet.binding.apply {
                        // In compact mode the rows, labels and height are left as they are, and
                        // only the isDobby check below still decides whether setLayoutParams runs.
                        if (!sheet.isCompact()) {
                            // Each of the five rows gets its own ConstraintSet, which is given
                            // that row, then 0.5f with the row's item id, then the row again. The
                            // false branch repeats this pattern with 0.2f.
                            val set = n_2()
                            set.c(rowOne)
                            set.l(0.5f, itemOne.id)
                            set.a(rowOne)
                            val set2 = n_2()
                            set2.c(rowTwo)
                            set2.l(0.5f, itemTwo.id)
                            set2.a(rowTwo)
                            val set3 = n_2()
                            set3.c(rowThree)
                            set3.l(0.5f, itemThree.id)
                            set3.a(rowThree)
                            val set4 = n_2()
                            set4.c(rowFour)
                            set4.l(0.5f, itemFour.id)
                            set4.a(rowFour)
                            val set5 = n_2()
                            set5.c(rowFive)
                            set5.l(0.5f, itemFive.id)
                            set5.a(rowFive)
                            labelOne.setVisibleOrGone(false)
                            labelTwo.setVisibleOrGone(false)
                            labelThree.setVisibleOrGone(false)
                            labelFour.setVisibleOrGone(false)
                            labelFive.setVisibleOrGone(false)
                        }
                        // 52 dp is the narrow height, against 60 dp in the false branch.
                        val newHeightInPixels = dpToPx(52.toFloat())
                        val layoutParams = clSelector.getLayoutParams()
                        // ConstraintLayout and FrameLayout params get identical handling. Any
                        // other params type is left untouched.
                        if (layoutParams is e_2) {
                            if (!sheet.isCompact())
                                layoutParams.height = newHeightInPixels
                            // When isDobby is true, setLayoutParams is skipped, even though the
                            // height has already been written to the object returned by
                            // getLayoutParams.
                            if (!sheet.sharedPreferences.isDobby())
                                clSelector.setLayoutParams(layoutParams)
                        } else if (layoutParams is FrameLayout.LayoutParams) {
                            if (!sheet.isCompact())
                                layoutParams.height = newHeightInPixels
                            if (!sheet.sharedPreferences.isDobby())
                                clSelector.setLayoutParams(layoutParams)
                        }
                    }
                } else {
                    sheet.binding.apply {
                        // One transitionSpec is shared by all five rows. beginDelayedTransition is
                        // called on each row before its set is applied, so the change on that row
                        // is animated.
                        val originalTransition = sheet.transitionSpec
                        val set = n_2()
                        set.c(rowOne)
                        set.l(0.2f, itemOne.id)
                        TransitionManager.beginDelayedTransition(rowOne, originalTransition)
                        set.a(rowOne)
                        val set2 = n_2()
                        set2.c(rowTwo)
                        set2.l(0.2f, itemTwo.id)
                        TransitionManager.beginDelayedTransition(rowTwo, originalTransition)
                        set2.a(rowTwo)
                        val set3 = n_2()
                        set3.c(rowThree)
                        set3.l(0.2f, itemThree.id)
                        TransitionManager.beginDelayedTransition(rowThree, originalTransition)
                        set3.a(rowThree)
                        val set4 = n_2()
                        set4.c(rowFour)
                        set4.l(0.2f, itemFour.id)
                        TransitionManager.beginDelayedTransition(rowFour, originalTransition)
                        set4.a(rowFour)
                        val set5 = n_2()
                        set5.c(rowFive)
                        set5.l(0.2f, itemFive.id)
                        TransitionManager.beginDelayedTransition(rowFive, originalTransition)
                        set5.a(rowFive)
                        // Unlike the true branch, isCompact and isDobby are not checked here. The
                        // 60 dp height and the 20 dp start and end margins are applied whenever
                        // the params type matches.
                        val newHeightInPixels = dpToPx(60.toFloat())
                        val layoutParams = clSelector.getLayoutParams()
                        if (layoutParams is e_2) {
                            layoutParams.height = newHeightInPixels
                            layoutParams.marginStart = dpToPx(20.toFloat())
                            layoutParams.marginEnd = dpToPx(20.toFloat())
                            clSelector.setLayoutParams(layoutParams)
                        } else if (layoutParams is FrameLayout.LayoutParams) {
                            layoutParams.height = newHeightInPixels
                            layoutParams.marginStart = dpToPx(20.toFloat())
                            layoutParams.marginEnd = dpToPx(20.toFloat())
                            clSelector.setLayoutParams(layoutParams)
                        }
                        // Labels are always shown again here, whereas the true branch hides them
                        // only when the sheet is not compact.
                        labelOne.setVisibleOrGone(true)
                        labelTwo.setVisibleOrGone(true)
                        labelThree.setVisibleOrGone(true)
                        labelFour.setVisibleOrGone(true)
                        labelFive.setVisibleOrGone(true)
                    }
                }
            }
        }
    }
}

/*
 * Bottom sheet callbacks that watch how far a sheet is dragged below its collapsed position and
 * react at fixed offsets. Each callback reads and writes flags on its fragment. Where edits are
 * pending, it pins the sheet expanded and shows a confirm dialog. A flag set before the dialog
 * keeps later slide events from opening another one, and the dialog buttons clear that flag and
 * restore dragging. The exercise search and log item callbacks also hide the keyboard and reset
 * the window color as the sheet goes down.
 */
package app.database.coroutines

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.setWindowColor
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import app.recipe.RecipeNameSheet
import app.exercise.search.ExerciseSearchBottomSheet
import app.notifications4.hideKeyboard
import app.notifications4.showAlertDialog
import kotlinx.coroutines.launch

/**
 * slideOffset runs from -1 at hidden to 0 at collapsed. An offset of -0.7 means the sheet has
 * moved 70% of the way toward hidden, which passes the threshold check below.
 */
internal class DatabaseSheetCallback (
    private val fragment : DatabaseFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        println("SLIDE... -> $slideOffset")
        // Items pending from the belderia or plan sync flows are checked when either flag is set,
        // pending recipes otherwise. The hasPendingUpdate guard keeps repeated slide events past
        // -0.6 from opening more than one dialog.
        if (fragment.hasPendingRequest && (if(fragment.isFromBelderia || fragment.isFromObvaBex) fragment.pendingItems.isNotEmpty() else fragment.databaseViewModel.pendingRecipes.isNotEmpty()) && slideOffset < -0.6 && !fragment.hasPendingUpdate) {
            // Turning off dragging and hiding, then forcing STATE_EXPANDED, snaps the sheet back
            // so it cannot be dismissed while the dialog is open.
            fragment.mBottomSheetBehavior.apply {
                isDraggable = false

                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // This is set before the dialog is shown, so the onSlide calls fired while the sheet
            // snaps back fail the guard.
            fragment.hasPendingUpdate=true
            fragment.showAlertDialog(
                AlertDialobOject(
                    title = fragment.getString(R.string.are_you_sure),
                    message = fragment.getString(R.string.there_is_a_change_pending_do_you_want_to_save_the_changes),
                    confirmButtonText = fragment.getString(R.string.yes),
                    dismissButtonText = fragment.getString(R.string.no),
                    onConfirm = {
                        fragment.lifecycleScope.launch {
                            // Mirrors the check in the slide condition: recipes are saved only
                            // outside the belderia and plan sync flows.
                            if (!fragment.isFromBelderia && !fragment.isFromObvaBex && !fragment.databaseViewModel.pendingRecipes.isEmpty()) {
                                Log.d("updateRecipe", "${fragment.databaseViewModel.pendingRecipes}")
                                fragment.databaseViewModel.updateRecipe(
                                    fragment,
                                    fragment.databaseViewModel.pendingRecipes
                                )
                            } else if (fragment.pendingItems.isNotEmpty()) {
                                // Only the first pending item's eatingTimeName chooses which meal
                                // is updated. A name that matches none of the four meal names
                                // updates nothing.
                                when(fragment.pendingItems
                                    .first().eatingTimeName){
                                    fragment.viewModel.breakfastName -> {

                                        fragment.viewModel.updateBreakfast()
                                    }
                                    fragment.viewModel.lunchName -> {
                                        fragment.viewModel.updateLunch()
                                    }
                                    fragment.viewModel.dinnerName -> {
                                        fragment.viewModel.updateDinner()
                                    }
                                    fragment.viewModel.snacksName -> {
                                        fragment.viewModel.updateSnacks()
                                    }
                                }
                            }
                        }
                        fragment.hasPendingUpdate =false
                        fragment.isFromBelderia = false
                        fragment.isFromObvaBex = false
                        fragment.mBottomSheetBehavior.apply {
                            // These resets and the collapse run right away, without waiting for
                            // the save coroutine launched above.
                            isDraggable = true
                            isHideable = true
                        }
                        fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    },
                    onDismiss = {
                        if (!fragment.isFromBelderia && !fragment.isFromObvaBex) fragment.databaseViewModel.pendingRecipes.clear()
                        fragment.hasPendingUpdate =false
                        fragment.isFromBelderia = false
                        fragment.isFromObvaBex = false
                        fragment.mBottomSheetBehavior.apply {
                            // As on confirm, the sheet is unlocked and collapsed. Declining also
                            // empties pendingItems every time, while pendingRecipes above is
                            // cleared only outside the belderia and ObvaBex flows.
                            isDraggable = true
                            isHideable = true
                        }
                        fragment.pendingItems= arrayListOf()
                        fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    },

                    )
            )

        }
    }

    /**
     * Only logs the new state; every reaction in this class is driven by slide offsets.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        println("STATE_CHANGE -> $newState")
    }
}

/**
 * The three thresholds are checked independently. An offset of -0.6 hides the keyboard (if
 * isHideEnabled), resets the window color, and prompts to discard when hasUnsavedChanges.
 */
internal class LogItemSheetCallback (
    private val fragment : LogItemBottomSheet,
    private val dialog : BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        println("stateChanged $newState")
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

        println("onSlide $slideOffset")
        if (slideOffset < -0.1f && fragment.isHideEnabled) {
            fragment.hideKeyboard()

        }
        if (slideOffset < -0.35f) {
            // Reset the status bar color once the sheet is dragged down
            val window = dialog.window
            if (window != null) {
                // dialog.window is nullable, so the color reset is skipped when there is no
                // window.
                setWindowColor(0, window)
            }
        }
        if(fragment.hasUnsavedChanges && slideOffset < -0.5f && !fragment.discardShown){
            // discardShown blocks repeated prompts from later slide events until either dialog
            // button clears it.
            fragment.discardShown = true
            fragment.mBottomSheetBehavior.apply{
                isDraggable = false
                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            fragment.showAlertDialog(
                AlertDialobOject(
                    fragment.getString(R.string.are_you_sure),
                    "",
                    -1,
                    fragment.getString(R.string.yes),
                    fragment.getString(R.string.no),
                    onConfirm = {

                        fragment.discardShown = false
                        fragment.logItemBottomSheetViewModel.resetData()
                        fragment.resetBottomSheetState()
                    },
                    onDismiss = {
                        fragment.discardShown = false
                        fragment.mBottomSheetBehavior.apply {
                            // Declining keeps the sheet expanded and unhideable, where the other
                            // sheets collapse. Dragging is turned back on so a later drag can
                            // prompt again.
                            isDraggable = true
                            isHideable = false
                        }
                        fragment.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    },


                )
            )
        }

    }
}

/**
 * Prompts once to cancel the creation when the sheet passes -0.6, using isInitialized as the
 * shown-once guard.
 */
internal class RecipeNameSheetCallback (
    private val fragment : RecipeNameSheet,
    private val dialog : BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        println("STATE_CHANGE -> $newState")
    }
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        println("SLIDE... -> $slideOffset")
        if (slideOffset < -0.6) {
            // isInitialized is cleared only when the user declines. Confirming dismisses the whole
            // dialog, so it is not reset on that path.
            if(!fragment.isInitialized){
                fragment.isInitialized = true
                fragment.mBottomSheetBehavior.apply {
                    isDraggable = false

                    isHideable = false
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                fragment.showAlertDialog(AlertDialobOject(fragment.getString(R.string.are_you_sure),
                    fragment.getString(R.string.do_you_want_to_cancel_this_creation),
                    confirmButtonText = fragment.getString(R.string.yes),
                    dismissButtonText = fragment.getString(R.string.no),
                    onConfirm = {
                        dialog .dismiss()
                    },
                    onDismiss = {
                        fragment.mBottomSheetBehavior.apply{
                            // Declining unlocks and collapses the sheet, and clearing
                            // isInitialized lets a later drag prompt again.
                            isDraggable=true
                            isHideable=true
                        }
                        fragment.mBottomSheetBehavior.state= BottomSheetBehavior.STATE_COLLAPSED
                        fragment.isInitialized=false
                    }
                ))
            }
        }
    }
}

/**
 * Uses the same keyboard and window color thresholds as the log item sheet, with no pending-change
 * prompt. The keyboard is hidden on any drag past -0.1 without checking a flag.
 */
internal class ExerciseSearchSheetCallback (
    private val fragment : ExerciseSearchBottomSheet,
    private val dialog : BottomSheetDialog
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        println("stateChanged $newState")
    }
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        println("onSlide $slideOffset")
        if (slideOffset < -0.1f) {
            fragment.hideKeyboard()
        }

        if (slideOffset < -0.35f) {
            // Reset the status bar color once the sheet is dragged down
            val window = dialog.window
            if (window != null) {
                setWindowColor(0, window)
            }
        }
    }
}

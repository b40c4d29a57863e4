/*
 * One BottomSheetCallback serves several sheets. variant names the owner type, and each branch
 * casts owner to that type, so a mismatched pair throws ClassCastException on the first event.
 * State changes are only logged, except in variants 2 and 3, which close a plain dialog or a
 * dialog fragment once the sheet is hidden. Negative slide offsets, which lie between the
 * collapsed and hidden positions, drive the owner-specific work: a discard confirmation for the
 * plan sheet, stopping a recording for the log sheet, and re-expanding plus paging for the two
 * plan-configuration fragments.
 */
package app.taldaria

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import app.notifications4.showAlertDialog
import audiorecorder.AudioRecorderImpl

class SheetCallback(
    val owner: Any,
    val variant: Int
) : BottomSheetBehavior.BottomSheetCallback() {

    private fun onDragStart(bottomSheet: View, newState: Float) {}

    private fun onDragEnd(bottomSheet: View, newState: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (variant) {

            // ================================
            // PlanBottomSheetFragment
            // ================================
            0 -> println("stateChanged $newState")

            // ================================
            // LogItemBottomSheet
            // ================================
            1 -> println("stateChanged $newState")

            // ================================
            // BottomSheetDialog
            // ================================
            2 -> {
                // Only STATE_HIDDEN is acted on. cancel() runs the dialog's cancel listener as
                // well as dismissing it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (owner as BottomSheetDialog).cancel()
                }
            }

            // ================================
            // BottomSheetDialogFragment
            // ================================
            3 -> {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    (owner as BottomSheetDialogFragment).dismiss()
                }
            }

            // ================================
            // FoodsFragment
            // ================================
            4 -> println("STATE_CHANGE -> $newState")

            // ================================
            // NumberOfMealsFragment
            // ================================
            else -> println("STATE_CHANGE -> $newState")
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        when (variant) {

            // ================================
            // PlanBottomSheetFragment
            // ================================
            0 -> {
                val system = owner as PlanBottomSheetFragment

                println("onSlide $slideOffset")

                // All three conditions must hold: the sheet is past a tenth of the way toward
                // hidden (-0.15 passes, -0.05 does not), no confirmation is already up, and an
                // item has changed.
                if (slideOffset < -0.1 &&
                    !system.confirmShown &&
                    system.getSheetViewModel().itemUpdatedState.value == true
                ) {
                    // With hiding turned off, the sheet cannot finish closing while the user
                    // decides; the deny button turns hiding back on and re-expands the sheet.
                    system.sheetBehavior?.isHideable = false
                    system.confirmShown = true

                    val title = system.getString(2132088668)
                    val message = system.getString(2132082895)
                    val confirmButtonText = system.getString(2132084832)
                    val denyButtonText = system.getString(2132083256)

                    // isCancelable false forces a choice: confirm closes the sheet, and deny
                    // resets confirmShown.
                    val alertDialogObject = AlertDialobOject(
                        title = title,
                        body = message,
                        positiveButtonText = confirmButtonText,
                        negativeButtonText = denyButtonText,
                        onClickListenerPossitiveButton = { system.dismiss() },
                        onClickListenerNegativeButton = {
                            system.confirmShown = false
                            system.sheetBehavior?.isHideable = true
                            system.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        },
                        isCancelable = false
                    )

                    showAlertDialog(system, alertDialogObject)
                }
            }

            // ================================
            // LogItemBottomSheet
            // ================================
            1 -> {
                println("onSlide $slideOffset")

                // Past halfway toward hidden (for example -0.6), the recording is stopped, but
                // only if a recorder exists or a transcription is running.
                if (slideOffset < -0.5f) {
                    val system = owner as LogItemBottomSheet
                    // Casting to the nullable type lets null through but throws if the value is
                    // some other recorder type.
                    val audioValue = system.getItemViewModel().audioRecorder.value as AudioRecorderImpl?
                    val isTranscribing = system.getItemViewModel().isTranscribing.value == true

                    if (audioValue?.recorder != null || isTranscribing) {
                        system.stopRecording()
                    }
                }
            }

            // ================================
            // BottomSheetDialog (no action)
            // ================================
            2 -> {}

            // ================================
            // BottomSheetDialogFragment (no action)
            // ================================
            3 -> {}

            // ================================
            // FoodsFragment
            // ================================
            4 -> {
                val system = owner as FoodsFragment
                println("SLIDE... -> $slideOffset")

                // Past -0.6 (for example -0.7), the sheet is made unhideable and undraggable and
                // forced back to expanded, so the drag does not close it.
                if (slideOffset < -0.6 && !system.isSlideHandled) {
                    system.mBottomSheetBehavior.isHideable = false
                    system.mBottomSheetBehavior.isDraggable = false
                    system.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    println("isCustomFood ${system.isCustomFood()}")

                    // The selection is saved only if something is chosen: selected foods, custom
                    // foods, or a selected food with a non-empty selection.
                    if (system.hasSelectedFoods() ||
                        system.hasCustomFoods() ||
                        (system.getSelectedFood() != null && !system.isSelectionEmpty())
                    ) {
                        system.saveSelection()
                        // pager() runs one second later on the main thread, and the posted lambda
                        // keeps a reference to the fragment until then.
                        Handler(Looper.getMainLooper()).postDelayed({
                            system.pager()
                        }, 1000)
                    }
                }
            }

            // ================================
            // NumberOfMealsFragment
            // ================================
            else -> {
                println("SLIDE... -> $slideOffset")

                // There is no guard flag here, so this check runs on every slide event below -0.6.
                if (slideOffset < -0.6) {
                    val system = owner as NumberOfMealsFragment
                    system.mBottomSheetBehavior.isHideable = false
                    system.mBottomSheetBehavior.isDraggable = false
                    system.mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    // On the last step nothing is posted, and the sheet simply returns to
                    // expanded.
                    if (!system.isLastStep()) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            system.updatePager()
                        }, 1000)
                    }
                }
            }
        }
    }
}

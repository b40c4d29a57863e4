/*
 * Handles key events for three bottom sheet fragments, and variant decides how owner is cast and
 * treated. The return value tells the dialog whether the key was consumed: true stops its default
 * handling, which for back closes the dialog, and false lets the key through. On a back release,
 * the plan sheet asks for discard confirmation if an item changed. The log sheet passes the key
 * code to its fragment. The recipe sheet shows one of two warnings, depending on the kind of
 * recipe.
 */
package app.taldaria

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import app.notifications4.showAlertDialog
import app.recipe.RecipeBottomSheetFragment

class SheetKeyListener(
    val owner: BottomSheetDialogFragment,
    val variant: Int
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (variant) {

            // ================================
            // PlanBottomSheetFragment
            // ================================
            0 -> {
                val system = owner as PlanBottomSheetFragment

                println("EVENT ${event?.action}")

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the release is consumed, and only when an item changed. The press and
                    // every back event with no change return false, so back then closes the sheet
                    // as usual.
                    if (event?.action == KeyEvent.ACTION_UP &&
                        system.getSheetViewModel().itemUpdatedState.value == true
                    ) {
                        // Unlike the slide path in SheetCallback, this also locks dragging, and
                        // the deny button unlocks it again.
                        system.sheetBehavior?.isHideable = false
                        system.confirmShown = true
                        system.sheetBehavior?.isDraggable = false

                        val title = system.getString(2132087525)
                        val message = system.getString(2132082895)
                        val confirmButtonText = system.getString(2132084181)
                        val denyButtonText = system.getString(2132083256)

                        val alertDialogObject = AlertDialobOject(
                            title = title,
                            body = message,
                            positiveButtonText = confirmButtonText,
                            negativeButtonText = denyButtonText,
                            onClickListenerPossitiveButton = { system.dismiss() },
                            onClickListenerNegativeButton = {
                                system.confirmShown = false
                                system.sheetBehavior?.isHideable = true
                                system.sheetBehavior?.isDraggable = true
                                system.sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            },
                            isCancelable = false
                        )

                        showAlertDialog(system, alertDialogObject)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            // ================================
            // LogItemBottomSheet
            // ================================
            1 -> {
                val system = owner as LogItemBottomSheet
                // handleKey's result is returned unchanged, so the fragment decides whether the
                // key is consumed.
                system.handleKey(keyCode)
            }

            // ================================
            // RecipeBottomSheetFragment
            // ================================
            else -> {
                val system = owner as RecipeBottomSheetFragment

                when {
                    // The two back-key cases split on isFoodRecipe. A non-food recipe warns only
                    // when insights are to be shown, and a food recipe warns only when its food
                    // list has changed. Any other key, or back in any other case, is not consumed.
                    keyCode == KeyEvent.KEYCODE_BACK &&
                            !system.isFoodRecipe() &&
                            system.shouldShowInsights.value == true -> {

                        system.showExitWarning()
                        true
                    }

                    keyCode == KeyEvent.KEYCODE_BACK &&
                            system.isFoodRecipe() &&
                            system.isFoodListModified() -> {

                        system.showDiscardWarning()
                        true
                    }

                    else -> false
                }
            }
        }
    }
}

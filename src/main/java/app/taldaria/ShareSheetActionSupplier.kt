/*
 * Runs one of several actions on a PlanBottomSheetFragment when invoked, chosen by the integer
 * code it was built with. Code 0 returns ComposeParams built from the fragment's view models and
 * helpers, and every other code returns Unit. Codes 1 and 3 make the sheet draggable again and
 * clear confirmShown. Codes 2 and 4 and any unmatched code dismiss the sheet. Code 5 asks before
 * closing when there are unsaved changes.
 */
package app.taldaria

import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Actions run for a [PlanBottomSheetFragment]; [action] selects which one.
 */
class ShareSheetActionSupplier(
    val fragment: PlanBottomSheetFragment,
    val action: Int
) : () -> Any {

    /**
     * Returns Any because code 0 yields ComposeParams and the rest yield Unit, so a caller must
     * cast the result for code 0.
     */
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                val planViewModel = fragment.planViewModel
                val userDataViewModel = fragment.userDataViewModel
                val sharePlanViewModel = fragment.sharePlanViewModel
                val databaseViewModel = fragment.databaseViewModel
                val draletoAnalyticManager = fragment.draletoAnalyticManager
                val sharedPreferences = fragment.sharedPreferences
                // sharePlanViewModel is passed in as shareAsTemplateViewModel.
                ComposeParams(
                    fragment,
                    userDataViewModel,
                    planViewModel,
                    databaseViewModel,
                    sharedPreferencesDraleto = sharedPreferences,
                    draletoAnalyticsmanager = draletoAnalyticManager,
                    shareAsTemplateViewModel = sharePlanViewModel
                )
            }

            1 -> {
                // Sets hideable before expanding so the expanded sheet can later be swiped away.
                fragment.sheetBehavior?.isHideable = true
                val behavior = fragment.sheetBehavior
                if (behavior != null) {
                    behavior.isDraggable = true
                }
                fragment.confirmShown = false
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                Unit
            }

            2 -> {
                fragment.dismiss()
                Unit
            }

            // Like code 1, but leaves hideable and the sheet state unchanged.
            3 -> {
                fragment.confirmShown = false
                val behavior = fragment.sheetBehavior
                if (behavior != null) {
                    behavior.isDraggable = true
                }
                Unit
            }

            4 -> {
                // Makes the sheet hideable before dismissing it.
                fragment.sheetBehavior?.isHideable = true
                fragment.dismiss()
                Unit
            }

            5 -> {
                // Ask for confirmation before closing when the view model reports it
                if (fragment.sharePlanViewModel.hasChangesFlow.value == true) {
                    val title = fragment.getString(2132088668)
                    val message = fragment.getString(2132082895)
                    val positiveText = fragment.getString(2132084832)
                    val negativeText = fragment.getString(2132083256)
                    // The dialog can't be cancelled. The positive button does nothing and leaves
                    // the sheet open. The negative button runs a new supplier with code 6, which
                    // falls to the else branch and dismisses.
                    showAlertDialog(
                        fragment, AlertDialobOject(
                            title = title,
                            body = message,
                            positiveButtonText = positiveText,
                            negativeButtonText = negativeText,
                            onClickListenerPossitiveButton = {},
                            onClickListenerNegativeButton = { ShareSheetActionSupplier(fragment, 6)() },
                            isCancelable = false
                        )
                    )
                } else {
                    fragment.dismiss()
                }
                Unit
            }

            else -> {
                // Any code outside 0 to 5, including the 6 used by the code 5 dialog, dismisses
                // the sheet.
                fragment.dismiss()
                Unit
            }
        }
    }
}

/*
 * Handles clicks for the results fragment, choosing its behaviour from the kind passed in. For
 * kind 0 it either shows a confirmation dialog or stops processing and restores the previous input
 * mode with results visible. Any other kind forwards the click to the fragment's action-button
 * handler.
 */
package app.nutrition.tasks

import android.view.View
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import app.notifications4.showAlertDialog
import app.tallaria.TallariaInputMode

/**
 * Only kind 0 runs the back-tap logic; every other value reaches onActionButtonClick().
 */
class TallariaBackClickListener(private val fragment: TallariaResultsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                println("backbutton tap")
                if (fragment.confirmDialogEnabled) {
                    val alertDialobOject = AlertDialobOject(
                        fragment.getString(R.string.you_will_be_missing),
                        fragment.getString(R.string.do_you_want_to_leave_the_results_without_logging),
                        possitiveButtonText = fragment.getString(R.string.leave_anyway),
                        negativeButtonText = fragment.getString(R.string.cancel),
                        onClickListenerNegativeButton = TallariaResultsAction(fragment, 2)
                    )
                    fragment.showAlertDialog(alertDialobOject)
                    // Returning here leaves the view model state untouched while the dialog is
                    // shown.
                    return
                }
                else {
                    fragment.viewModel.setProcessing(false)
                    // Both branches show results and pair an input mode with its matching active
                    // flag; only the chosen mode and the order of steps differ.
                    if (fragment.isVoiceMode()) {
                        fragment.viewModel.setResultsVisible(true)
                        fragment.viewModel.inputMode = TallariaInputMode.TALLARIA_VOICE
                        fragment.viewModel.voiceActive = true
                    } else {
                        fragment.viewModel.inputMode = TallariaInputMode.TALLARIA_LOG_TEXT
                        fragment.viewModel.logTextActive = true
                        fragment.viewModel.setResultsVisible(true)
                    }
                }
            }
            else -> fragment.onActionButtonClick()
        }
    }
}

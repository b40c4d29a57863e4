/*
 * Click listener for the report-bug dialog's buttons whose kind selects closing the dialog, adding
 * media or sending the feedback. Sending checks the text length, locks the whole form, passes the
 * filled media slots and the text to the view model, and then closes the dialog on a fixed timer.
 */
package app.reportbug

import android.os.Handler
import android.os.Looper
import android.view.View
import app.analytics3.AnalyticsBridge
import app.sync3.AnalyticsLogger.Companion.logEvent
import app.database.coroutines.FunctionDispatcher
import app.navigation.NavigationHelper
import app.notifications4.setVisibleOrGone
import app.notifications4.showToast
import app.paywall.FunctionObserver
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

class ReportBugSubmitListener(val dialog: ReportBugDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                dialog.dismiss()
            }
            0 -> {
                // If the permission is already held, the picker opens at once. Otherwise the
                // request result goes to the callback registered on contentLauncher.
                if (dialog.permissionChecker.hasStoragePermission()) {
                    dialog.openMediaPicker()
                } else {
                    val permission = dialog.permissionChecker.getStoragePermission()
                    dialog.contentLauncher.launch(permission, null)
                }
            }
            else -> {
                // Null text counts as length 0. For example, 29 characters only shows a toast,
                // while 30 or more sends.
                if ((dialog.binding.feedbackInput.text?.length ?: 0) < 30) {
                    dialog.showToast(dialog.getString(R.string.text_minimum_feedback))
                } else {
                    logEvent(dialog.draletoAnalyticManager.getAnalytics(), "feedbackDatabaseSent")
                    dialog.binding.loadingView.groupAnimation.setVisibleOrGone(true)
                    dialog.binding.btnSubmit.isEnabled = false
                    dialog.binding.btnSend.isEnabled = false
                    dialog.binding.btnSubmit.alpha = 0.5f

                    dialog.binding.mediaList.isEnabled = false
                    dialog.binding.mediaSection.isEnabled = false
                    dialog.binding.feedbackInput.isEnabled = false

                    (dialog.mediaAdapter).enabled = false
                    // Rebinds the rows already shown after the adapter's enabled flag changes.
                    dialog.mediaAdapter.notifyDataSetChanged()

                    // An empty uri marks an unfilled slot, so only slots with a picked file are
                    // sent.
                    val validMedia = dialog.mediaFiles.filterTo(ArrayList()) { it.uri.isNotEmpty() }
                    val text = dialog.binding.feedbackInput.text.toString()

                   // The fourth argument passes optionTwo's selected state, which kinds 0 and 1 of
                   // ReportBugClickHandler set.
                   dialog.viewModel.sendFeedbackDatabase(
                        files = validMedia,
                        text = text,
                        type = dialog.reportType,
                        dialog.binding.optionTwo.isSelected
                    ).observe(dialog.viewLifecycleOwner, FunctionObserver(FunctionDispatcher(4), 11))

                    // The dialog closes 5000 ms after a valid send, whether or not the observed
                    // request has produced a result.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (dialog.isCompact) {
                            dialog.dismiss()
                        } else {
                            NavigationHelper.from(dialog).popBack()
                        }
                    }, 5000)
                }
            }
        }
    }
}

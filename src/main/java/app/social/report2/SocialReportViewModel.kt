package app.social.report2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.menu.coroutines.UserDataViewModel
import app.onboarding2.ReportReason
import app.onboarding2.SocialReportSubmission
import app.onboarding2.SocialReportTarget
import app.social.report.SocialReportSubmitter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sends the user's report of a post, comment, group or profile ([SocialReportHandler]). */
@HiltViewModel
class SocialReportViewModel @Inject constructor(
    val reportSubmitter: SocialReportSubmitter,
    val analytics: AnalyticsBridge,
) : ViewModel() {

    /** Whether a report is on its way, and the error of the last one. */
    val state = MutableStateFlow(SocialReportUiState())

    fun onEvent(submission: SocialReportSubmission) {
        state.update { it.copy(isSubmitting = true, errorMessageRes = null) }
        viewModelScope.launch(Dispatchers.IO) {
            SocialReportHandler(this@SocialReportViewModel, submission).submit()
        }
    }

    /** The report sheet opens for a new target: the last report's error is cleared. */
    @Suppress("UNUSED_PARAMETER")
    fun resetState(userDataViewModel: UserDataViewModel) {
        state.value = SocialReportUiState()
    }

    /** Sends the report of [target] for [reason]; [onReported] runs once it was sent. */
    fun report(target: SocialReportTarget, reason: ReportReason, details: String?, onReported: () -> Unit) {
        state.update { it.copy(isSubmitting = true, errorMessageRes = null) }
        viewModelScope.launch(Dispatchers.IO) {
            SocialReportHandler(this@SocialReportViewModel, SocialReportSubmission(target, reason, details)).submit()
            if (!state.value.isError) {
                withContext(Dispatchers.Main) { onReported() }
            }
        }
    }

    /** Sends [submission] (a report sheet's submit, app.report.ReportSubmitter): [onEvent]. */
    fun submit(submission: SocialReportSubmission) = onEvent(submission)
}

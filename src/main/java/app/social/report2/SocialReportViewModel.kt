package app.social.report2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.onboarding2.SocialReportSubmission
import app.social.report.SocialReportSubmitter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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
}

package reportbug

import app.reportbug.reportBugTypeCheck
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The report-bug sheet's start coroutine (launched in its lifecycleScope after the listeners and
 * views are set up): a bug report opens with its first option selected.
 */
class ReportBugLoader(private val dialog: ReportBugDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.reportBugTypeCheck()
    }
}

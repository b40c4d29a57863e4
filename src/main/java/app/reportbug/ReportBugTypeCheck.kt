/*
 * Looks up the current report type and, when it equals REPORT_BUG, clicks optionOne so its click
 * handling runs.
 */
package app.reportbug

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

suspend fun ReportBugDialog.reportBugTypeCheck() {
    val type = currentType()
    when (type) {
        ReportBugEnum.REPORT_BUG.type -> binding.optionOne.performClick()
    }
}

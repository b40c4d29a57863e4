package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme

/**
 * The report sheet's header (ReportBugDialog.setupViews), in the app theme: the bug report shows its
 * title row with the close icon, the database report the same row below a 15dp spacer, and the food
 * report ([isAddFood]) no header. Guess: the same bodies as [app.reportbug.ReportBugComposeLambda],
 * whose title row is [app.report.ReportForm]'s (the close icon runs [onCloseClicked]; no loading state disables it).
 */
@Composable
fun ComposeMainContent(reportType: Int, isAddFood: Boolean, isReportDB: Boolean, onCloseClicked: () -> Unit) {
    DraletoTheme(false) {
        if (reportType == ReportBugEnum.REPORT_BUG.type) {
            Column {
                PlanActionRow(icon = ButtonIcon.CLOSE, style = ButtonStyle.EMPTY, onClick = onCloseClicked, text = stringResource(2132087506))
            }
        } else if (isReportDB) {
            Column {
                Spacer(Modifier.height(15.dp))
                PlanActionRow(icon = ButtonIcon.CLOSE, style = ButtonStyle.EMPTY, onClick = onCloseClicked, text = stringResource(2132084960))
            }
        }
    }
}

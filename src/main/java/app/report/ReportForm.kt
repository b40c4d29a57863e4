package app.report

import androidx.compose.runtime.Composable
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * The report sheet's top row (ReportBugComposeLambda): [title] with the close icon, which runs
 * [onClose] (dismiss the compact sheet, else pop back) unless a report is being sent ([enabled]
 * false). Guess: the screens' header row [PlanActionRow] with the close icon and no end action.
 */
@Composable
fun ReportForm(params: ComposeParams, title: String, enabled: Boolean, onClose: () -> Any?) {
    PlanActionRow(
        icon = ButtonIcon.CLOSE,
        style = ButtonStyle.EMPTY,
        onClick = { if (enabled) onClose() },
        text = title,
    )
}

package app.ui.callbacks2

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * The account screen's header row (PlanActionRow): a back arrow that calls [onBack], or an empty
 * start slot when [showBack] is false, and the centred [title]. Guess: [params] is not needed to
 * draw the row.
 */
@Composable
fun AccountTopBar(params: ComposeParams, title: String, showBack: Boolean, onBack: () -> Unit) =
    PlanActionRow(
        icon = if (showBack) ButtonIcon.ARROW else ButtonIcon.EMPTY,
        style = ButtonStyle.EMPTY,
        onClick = { if (showBack) onBack() },
        text = title,
    )

package app.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.jalvazo.MelbeTroUIState
import com.dalrivo.technologies.Draleto.R

/**
 * The chat header's actions (ChatTopBar's actions slot): an info button that opens the contact's
 * profile through [onNavigate] with the contact's id, as the title does. Guess: the info icon is the
 * only action.
 */
@Composable
fun ChatTopBarActions(state: MelbeTroUIState, onNavigate: (Long) -> Unit) {
    val contactId = state.contactProfile.id.toLongOrNull()
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickable(enabled = contactId != null) { contactId?.let(onNavigate) },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_more_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(colorResource(2131099869)),
        )
    }
}

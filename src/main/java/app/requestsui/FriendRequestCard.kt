package app.requestsui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.social.FriendRequest
import com.dalrivo.technologies.Draleto.R

/** Guess: a friend request's row: the sender's name, an accept button ([onAccept]) and a decline one ([onDecline]). */
@Composable
fun FriendRequestCard(request: FriendRequest, onAccept: () -> Unit, onDecline: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(request.name, Modifier.weight(1f))
        TextButton(onClick = onAccept) { Text(stringResource(R.string.accept)) }
        TextButton(onClick = onDecline) { Text(stringResource(R.string.cancel)) }
    }
}

/** Compiled-form call of [FriendRequestCard] (ScreenActionLambda). */
@Suppress("UNUSED_PARAMETER")
@JvmName("FriendRequestCardCompiled")
fun FriendRequestCard(request: FriendRequest, onAccept: () -> Unit, onDecline: () -> Unit, composer: Composer, changed: Int) =
    (@Composable { FriendRequestCard(request, onAccept, onDecline) } as (Composer, Int) -> Unit)(composer, 0)

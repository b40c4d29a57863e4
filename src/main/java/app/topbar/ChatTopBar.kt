package app.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The chat screen's header (ChatScreen.ChatContent): the back arrow running [onBack], then [title] (the
 * contact) filling the row and [actions] at the end. Guess: the arrow is PlanActionRow's.
 */
@Composable
fun ChatTopBar(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(48.dp).clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(2131232345),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(2131099869)),
            )
        }
        Box(modifier = Modifier.weight(1f)) {
            title()
        }
        actions()
    }
}

package groupheader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import group.model.Group
import theme.buttonTextStyle

/**
 * The group detail screen's top bar (GroupDetailContent, over the collapsing header): the back arrow running
 * [onBack]; at the end, for a member of [post], the members, share and settings icons ([onOpenMembers],
 * [onShare], [onOpenSettings]), and for anyone else the share icon and the join button ([onJoin]) whose width
 * GroupDetailContent measures from the same label. Its background fades in with [titleAlpha] as the header
 * collapses ([isCollapsed] once it is shut). Guess: the icons are material ones; no profile shows in the bar,
 * so [onOpenProfile] is not reached from it.
 */
@Composable
fun GroupTopBar(
    post: Group?,
    isCollapsed: Boolean,
    titleAlpha: Float,
    onBack: () -> Unit,
    onOpenMembers: () -> Unit,
    onOpenProfile: (Long) -> Unit,
    onOpenSettings: () -> Unit,
    onShare: () -> Unit,
    onJoin: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues,
) {
    val background = colorResource(2131102460)
    val iconColor = colorResource(2131099869)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background.copy(alpha = if (isCollapsed) 1f else titleAlpha))
            .statusBarsPadding()
            .padding(top = 8.dp)
            .height(44.dp)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
            Image(
                painter = painterResource(2131232345),
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconColor),
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        if (post == null) return@Row
        IconButton(onClick = onShare, modifier = Modifier.size(44.dp)) {
            Icon(Icons.Default.Share, contentDescription = null, tint = iconColor)
        }
        if (post.membership?.isMember != false) {
            IconButton(onClick = onOpenMembers, modifier = Modifier.size(44.dp)) {
                Icon(Icons.Default.Person, contentDescription = null, tint = iconColor)
            }
            IconButton(onClick = onOpenSettings, modifier = Modifier.size(44.dp)) {
                Icon(Icons.Default.Settings, contentDescription = null, tint = iconColor)
            }
        } else {
            Button(
                onClick = onJoin,
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131100724)),
                contentPadding = PaddingValues(horizontal = 20.dp),
            ) {
                Text(text = stringResource(2132085146), style = buttonTextStyle())
            }
        }
    }
}

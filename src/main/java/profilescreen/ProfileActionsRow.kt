package profilescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.buttons.SocialButton
import app.theme.captionSemiBold

/**
 * Another member's profile actions (RecipeSectionContent kind 4), with the labels and colours the
 * profile header's button uses. Guess: [isFollowing] picks Message ([onMessageClick]) over Follow
 * ([onFollowClick]).
 */
@Composable
fun ProfileActionsRow(
    modifier: Modifier?,
    isFollowing: Boolean,
    onFollowClick: () -> Unit,
    onMessageClick: () -> Unit,
) {
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SocialButton(
            text = stringResource(if (isFollowing) 2132087791 else 2132084529),
            onClick = { if (isFollowing) onMessageClick() else onFollowClick() },
            modifier = Modifier.height(32.dp),
            textStyle = TextStyle.captionSemiBold,
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
            containerColor = if (isFollowing) colorResource(2131102484) else colorResource(2131102447),
            contentColor = if (isFollowing) colorResource(2131102470) else colorResource(2131099868),
        )
    }
}

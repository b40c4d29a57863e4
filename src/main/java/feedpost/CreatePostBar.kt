package feedpost

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** The height of the feed's create-post bar, which SocialFeedContent lifts its toast above (guess: 48 dp). */
val CreatePostBarHeight: Dp = 48.dp

/**
 * The social feed's floating create-post bar (SocialFeedContent, while the feed has posts): a rounded bar with
 * the write-new-post icon and prompt, [bottomOffset] above the bottom, slid down by [offset] px while the bottom
 * bar hides on scroll; shown while [isVisible], a tap calls [onClick]. Guess: [name] (the member's name) labels
 * the bar for accessibility only.
 */
@Composable
fun CreatePostBar(
    modifier: Modifier,
    isVisible: Boolean,
    offset: Float,
    bottomOffset: Dp,
    name: String,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier.graphicsLayer { translationY = offset },
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Row(
            modifier = Modifier
                .padding(start = 18.dp, end = 18.dp, bottom = bottomOffset)
                .fillMaxWidth()
                .height(CreatePostBarHeight)
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(R.color.card_background))
                .clickable(onClickLabel = name, onClick = onClick)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_write_new_post),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(
                text = stringResource(R.string.write_new_post),
                color = colorResource(2131099869),
            )
        }
    }
}

package postactions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import feedpost.CreatePostBar

/**
 * The group screen's create-post button, shown to members only at the bottom of the screen,
 * [navigationBarHeight] above the bottom edge; a tap calls [onClick]. Guess: the social feed's
 * write-new-post bar ([CreatePostBar]), always visible and not moved on scroll.
 */
@Composable
fun CreatePostButton(modifier: Modifier, navigationBarHeight: Dp, onClick: () -> Unit) {
    CreatePostBar(
        modifier = modifier,
        isVisible = true,
        offset = 0f,
        bottomOffset = navigationBarHeight,
        name = "",
        onClick = onClick,
    )
}

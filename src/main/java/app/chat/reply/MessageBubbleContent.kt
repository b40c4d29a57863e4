/*
 * Stores every argument of LinkifiedChatText so the call can be passed around as a composable
 * lambda and run later.
 */
package app.chat.reply

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui3.LinkifiedChatText
import s0.HorizontalAlignmentSpec
import androidx.compose.foundation.shape.RoundedCornerShape

class MessageBubbleContent(
    val modifier: Modifier,
    val text: String,
    val subtext: String,
    val enabled: Boolean,
    val color: Long,
    val shape: HorizontalAlignmentSpec,
    val background: Long,
    val typography: RoundedCornerShape,
    val onClick: () -> Unit,
    val iconRes: Int?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each run emits LinkifiedChatText with the values captured at construction, forwarded in
        // declaration order.
        LinkifiedChatText(modifier, text, subtext, enabled, color, shape, background, typography, onClick, iconRes)
    }
}

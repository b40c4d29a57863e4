/*
 * Holds a swipe's progress and the modifier for the swiped content.
 */
package app.chat.reply

import androidx.compose.ui.Modifier

data class ReplySwipeState(
    val progress: Float,
    val contentModifier: Modifier,
)

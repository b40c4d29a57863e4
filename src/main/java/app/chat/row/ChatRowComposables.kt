package app.chat.row

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.social.chat.ChatMessage

/** The chat list's row wrappers in the compiled (..., composer, changed) form ProgressWidgetLambda calls. */
object ChatRowComposables {
    /**
     * Guess: shows [content] (a compiled composable) and hands [item] to [onSwipe] once a horizontal drag
     * passes 64 dp (the chat's swipe-to-reply).
     */
    @JvmStatic
    fun SwipeableRow(
        item: ChatMessage,
        onSwipe: Any,
        content: Any,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val onSwipeItem = onSwipe as (ChatMessage) -> Any?
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        (@Composable {
            Box(
                modifier = Modifier.fillMaxWidth().pointerInput(item) {
                    val threshold = 64.dp.toPx()
                    var dragged = 0f
                    detectHorizontalDragGestures(
                        onDragStart = { dragged = 0f },
                        onDragEnd = { if (kotlin.math.abs(dragged) >= threshold) onSwipeItem(item) },
                    ) { _, amount -> dragged += amount }
                }
            ) {
                body(androidx.compose.runtime.currentComposer, 0)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}

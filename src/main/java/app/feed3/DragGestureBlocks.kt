package app.feed3

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * The per-gesture block that [DragGestureHandler] hands to awaitEachGesture: one
 * [DragGestureCoroutine.run] for each gesture, from first touch until all pointers lift.
 */
fun DragGestureCoroutine.asGestureBlock(): suspend AwaitPointerEventScope.() -> Unit = { run() }

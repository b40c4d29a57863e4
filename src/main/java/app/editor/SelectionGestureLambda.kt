/*
 * Waits for a press, updates the shared ClicksCounter's click count and previous click, then
 * routes the press to mouse or touch selection. A precise pointer goes to mouseSelection only when
 * the primary button is pressed and no change is consumed. An imprecise pointer goes to the
 * first-press or subsequent-press touch handler, depending on the click count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.editor

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.foundation.text.selection.ClicksCounter
import gestures.pointerSlop
import input.isPrecisePointer
import textinput.TouchSelectionObserver

internal fun selectionGestureLambda(
    clicksCounter: ClicksCounter,
    mouseSelectionObserver: MouseSelectionObserver,
    touchSelectionObserver: TouchSelectionObserver,
): suspend AwaitPointerEventScope.() -> Unit = {
    val downEvent = awaitDown()
    val previousClick = clicksCounter.prevClick
    val currentClick = downEvent.changes[0]
    // A press counts as a repeated click when it comes soon enough and close enough to the previous one
    if (previousClick != null) {
        // Example: with a 300 ms double-tap timeout, presses 200 ms apart and within slop raise
        // clicks from 1 to 2, and a third such press gives 3. A press that is late or far away
        // resets the count to 1.
        val timeDiff = currentClick.uptimeMillis - previousClick.uptimeMillis
        val viewConfiguration = clicksCounter.viewConfiguration
        if (timeDiff < viewConfiguration.doubleTapTimeoutMillis) {
            // Slop is taken from the previous click's pointer type, so the distance tolerance
            // follows the device that made the earlier press.
            val slop = viewConfiguration.pointerSlop(previousClick.type)
            if ((previousClick.position - currentClick.position).getDistance() < slop) {
                clicksCounter.clicks++
            } else {
                clicksCounter.clicks = 1
            }
        } else {
            clicksCounter.clicks = 1
        }
    } else {
        clicksCounter.clicks = 1
    }
    clicksCounter.prevClick = currentClick

    val isPrecise = downEvent.isPrecisePointer
    if (isPrecise && downEvent.buttons.isPrimaryPressed && downEvent.changes.all { !it.isConsumed }) {
        mouseSelection(mouseSelectionObserver, clicksCounter, downEvent)
    } else if (!isPrecise) {
        val clicks = clicksCounter.clicks
        if (clicks == 1) {
            touchSelectionFirstPress(touchSelectionObserver, downEvent)
        } else {
            touchSelectionSubsequentPress(touchSelectionObserver, downEvent, clicks)
        }
    }
}

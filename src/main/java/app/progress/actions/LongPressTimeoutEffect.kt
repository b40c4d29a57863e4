/*
 * When isPressed is true, this sets the long-press timeout and pressing flags and disables
 * dragging; otherwise it does nothing.
 */
package app.progress.actions

suspend fun LongPressTimeoutEffect(
    isPressed: Boolean,
    setLongPressTimeout: (Boolean) -> Unit,
    setIsDraggable: (Boolean) -> Unit,
    setIsPressing: (Boolean) -> Unit
) {
    if (isPressed) {
        println("Pressed for more than 1000 seconds!")
        setLongPressTimeout(true)
        setIsDraggable(false)
        setIsPressing(true)
    }
}

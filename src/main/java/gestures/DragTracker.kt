package gestures

/**
 * The velocity tracker a drag feeds its pointer changes to (ComposeLambda kind 4 adds each change
 * with a zero offset through VelocityTracker.addPointerInputChange).
 */
typealias DragTracker = androidx.compose.ui.input.pointer.util.VelocityTracker

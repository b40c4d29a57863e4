package app.swipe

/**
 * A swipe-to-delete that waits for the answer of the delete dialog: the onConfirm/onCancel pair a
 * swipe row hands to its onActionRequest. [onConfirm] completes the delete, [onCancel] puts the
 * row back.
 */
data class SwipeDeleteAction(
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit,
) {
    /** [onCancel], under the name the dialog's dismiss (StateUpdateAction) calls it by. */
    val cancelAction: () -> Unit get() = onCancel
}

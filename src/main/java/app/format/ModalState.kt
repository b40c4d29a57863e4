package app.format

/**
 * Estado interno do diálogo
 */
data class ModalState(
    val isVisible: Boolean,
    val title: String?,
    val message: String?,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
    val onPrimaryAction: (() -> Unit)?,
    val onSecondaryAction: (() -> Unit)?,
    val onDismissAction: (() -> Unit)?,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean
)

/*
 * Immutable snapshot of one toast: text, style, optional action and visibility.
 */
package app.format

data class ToastState(
    val message: String = "",
    val type: SnackbarType = SnackbarType.INFORMATION,
    val actionText: String? = null,
    val onAction: () -> Unit = {},
    val isVisible: Boolean = false
)

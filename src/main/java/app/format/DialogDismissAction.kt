/*
 * Runs the optional callback first, then dismisses the owning DialogController.
 */
package app.format

internal class DialogDismissAction(
    private val onAction: (() -> Unit)?,
    private val owner: DialogController
) : () -> Unit {
    override fun invoke() {
        onAction?.invoke()
        owner.dismiss()
    }
}

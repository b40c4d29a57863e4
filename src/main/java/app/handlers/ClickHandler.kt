package app.handlers

/**
 * The remembered click of the paywall support and report sections' button
 * (ScreenComposables: `ClickHandler(18, onClick)`): it runs the section's [onClick].
 */
class ClickHandler(
    private val kind: Int,
    private val onClick: Function0<*>?,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}

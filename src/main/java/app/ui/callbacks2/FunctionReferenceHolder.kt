package app.ui.callbacks2

/**
 * The remembered `{ callback() }` wrapper that a composable keeps per callback and rebuilds only
 * when the callback changes; [kind] names the call site (2 ScreenContentLambda, 7 the location
 * screen's content, 8 ImportConfirmDialog's dismiss, 18 ImportScreen's back, 19 IntroContent's
 * start, 20 importCsvCard's picker, 29 ContactItem's click). Every site casts it back to a
 * Function0 and holds a no-argument callback, so each kind calls its callback with no arguments.
 */
class FunctionReferenceHolder(
    @JvmField val kind: Int,
    @JvmField val callback: Function0<*>,
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}

package app.customtabs

/**
 * The caller's own click hook of the body-fat dialog (DeferredProgressAction's customOnClick):
 * runs when the dialog's save closes it.
 */
fun interface ClickAction {
    fun onClick()
}

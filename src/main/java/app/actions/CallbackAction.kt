package app.actions

/**
 * A click handler that runs [callback] (MenuContentLambda kind 3: the perfect-week screen's main
 * button, remembered per onSelect). [kind] names the call site.
 */
class CallbackAction(val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}

package app.widgets

/**
 * A remembered click handler of a compiled composable: invoking it calls the captured [action].
 * [kind] only tells which call site built it (AppComposablesKt.FeatureRequestScreen builds 23 for
 * the back button and 24 for the request-feature button); every kind does the same.
 */
class ClickAction(val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

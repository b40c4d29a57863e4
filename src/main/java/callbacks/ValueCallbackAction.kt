package callbacks

/**
 * The remembered click of a search field's clear button (AccountComposableLambda's searchFieldDecorationBox, kind 2):
 * hands the empty query to [onValueChange]. Guess: clearing empties the query, which shows the placeholder again.
 */
class ValueCallbackAction(private val onValueChange: (String) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onValueChange("")
    }
}

package app.ui.placeholders

/**
 * The contentType of the new-message list's loading placeholder rows (LazyListBuilder): one shared
 * type for every placeholder, so they reuse each other's layouts. Guess: a fixed tag. [mode] is the
 * lambda kind the compiled caller passes.
 */
class PlaceholderTypeLambda(private val mode: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = "placeholder"
}

package screenstate

/**
 * What the items section draws (FragmentCollector kind 11 hands [entries] to Sections.ItemsSection).
 * Guess: the entries' type; nothing in the tree builds one yet.
 */
data class ScreenState(
    val entries: List<Any?>,
)

package app.nav

import app.navigation.DiffItem

/**
 * Predicate over back-stack entries, chosen by kind. Kind 3 (the only kind the tree builds, from
 * ImageViewerFunction) matches an entry whose contentKey equals the given entry's contentKey.
 */
class EntryPredicate(
    val entry: Any?,
    val kind: Int,
) : (Any?) -> Boolean {
    override fun invoke(other: Any?): Boolean = when (kind) {
        3 -> (other as DiffItem<*>).contentKey == (entry as DiffItem<*>).contentKey
        else -> throw IllegalStateException("EntryPredicate kind $kind")
    }
}

/*
 * Supplies the comparison functions that trie equality checks run on stored values, with the
 * behaviour chosen by a kind number; each companion instance fixes one kind, and an argument of
 * the wrong type fails at the cast.
 */
package app.collections.persistent

class EntryEqualityFunction(
    private val kind: Int,
) : Function2<Any?, Any?, Boolean> {
    // Kinds 0, 1, 4 and 5 compare two linked values; the others compare a linked value with a plain value.
    override fun invoke(p1: Any?, p2: Any?): Boolean = when (kind) {
        // Values are compared with ==, so their equals decides, not object identity.
        0, 1, 4, 5 -> (p1 as BannerHelper).value == (p2 as BannerHelper).value
        else -> (p1 as BannerHelper).value == p2
    }

    companion object {
        val PAIR_KEY_EQUAL = EntryEqualityFunction(0)
        val PAIR_KEY_EQUAL_ALT = EntryEqualityFunction(1)
        val VALUE_EQUAL = EntryEqualityFunction(2)
        val VALUE_EQUAL_ALT = EntryEqualityFunction(3)
        val PAIR_ENTRY_EQUAL = EntryEqualityFunction(4)
        val PAIR_ENTRY_EQUAL_ALT = EntryEqualityFunction(5)
        val KEY_ENTRY_EQUAL = EntryEqualityFunction(6)
        val KEY_ENTRY_EQUAL_ALT = EntryEqualityFunction(7)
    }
}

package support

import androidx.compose.runtime.Composer

/** Steps of a compiled layout node that the compiled callers keep outlined in one place. */
object CompositionHelpers {
    /**
     * Remembers the node's composite key [hash] in [composer] and applies [value] to the node
     * through [setKeyHash] (ComposeUiNode.SetCompositeKeyHash); callers check first that the node
     * is new or the stored hash differs.
     */
    @JvmStatic
    fun <N> applyKeyHash(hash: Int, composer: Composer, value: Int, setKeyHash: N.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setKeyHash)
    }
}

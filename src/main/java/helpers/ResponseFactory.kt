package helpers

import androidx.compose.runtime.Composer

/**
 * The shared tail of a compiled layout's key-hash write (app.compose.actions.ActionContent kind 1): the
 * caller checks that the node is new or its hash changed, then this stores [hash] in the slot table and
 * applies [value] to the node through [setKeyHash] ([N] is the node type, ComposeUiNode there).
 */
object ResponseFactory {
    @JvmStatic
    fun <N> setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setKeyHash: N.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setKeyHash)
    }
}

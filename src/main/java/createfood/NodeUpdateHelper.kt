package createfood

import androidx.compose.runtime.Composer

/** The compiled layout-node update step under the name BelraVoScreens' estimating sheet calls it by. */
object NodeUpdateHelper {
    /** [AnalyticsLogger2.setCompositeKeyHash]: stores the node's composite key [hash], then runs [afterKeyHash]. */
    @JvmStatic
    fun <N> updateKeyHashAndApply(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        AnalyticsLogger2.setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)
}

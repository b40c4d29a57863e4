package outline

import androidx.compose.runtime.Composer
import createfood.AnalyticsLogger2

/** The compiled layout-node update step under the name CoachBottomSheetLambda's header, body and footer call it by. */
object NodeOutlines {
    /** [AnalyticsLogger2.setCompositeKeyHash]: stores the node's composite key [hash], then runs [afterKeyHash]. */
    @JvmStatic
    fun <N> setHashAndApply(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        AnalyticsLogger2.setCompositeKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)
}

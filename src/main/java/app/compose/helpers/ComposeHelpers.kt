package app.compose.helpers

import androidx.compose.runtime.Composer
import createfood.AnalyticsLogger2

/**
 * The repeated composition steps Java composables call under these names; each hands on to the
 * shared [AnalyticsLogger2] sequence of the same meaning.
 */
object ComposeHelpers {

    /** [AnalyticsLogger2.applyKeyHash]: stores the node's key hash, then runs [afterKeyHash] on it. */
    @JvmStatic
    fun <N> applyKeyHash(hash: Int, composer: Composer, setKeyHash: N.(Int) -> Unit, nodeComposer: Composer, afterKeyHash: N.() -> Unit) =
        AnalyticsLogger2.applyKeyHash(hash, composer, setKeyHash, nodeComposer, afterKeyHash)

    /** [AnalyticsLogger2.stringInGroup]: the string [resId] read inside a replace group keyed [key]. */
    @JvmStatic
    fun groupedStringResource(composer: Composer, key: Int, resId: Int, groupComposer: Composer, isNode: Boolean): String =
        AnalyticsLogger2.stringInGroup(composer, key, resId, groupComposer, isNode)

    /** [AnalyticsLogger2.noBranchMatched]: the error of a composable `when` no case matched. */
    @JvmStatic
    fun unexpectedBranch(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException =
        AnalyticsLogger2.noBranchMatched(key, composer, isNode)
}

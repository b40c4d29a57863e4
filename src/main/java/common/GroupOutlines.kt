package common

import androidx.compose.runtime.Composer

/** Group helpers of the compiled composable content (FragmentCollector's range text). */
object GroupOutlines {

    /**
     * A `when` of a compiled composable that no branch matched: opens and closes the replace group [key] on
     * [composer], so that the groups stay balanced, and returns the exception the caller throws. Guess: [flag] is a
     * compiled marker that nothing here needs.
     */
    fun endGroupsAndFail(key: Int, composer: Composer, flag: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}

/*
 * Collects thirdOptionFlow with ShareStateCollector mode 1, which shares each non-null
 * ShareDataParam directly to Instagram or through a chooser.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class CollectThirdOptionFlowLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().thirdOptionFlow
        val collector = ShareStateCollector(fragment, 1)
        flow.collect(collector)
    }
}

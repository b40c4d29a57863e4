/*
 * Collects secondOptionFlow with ShareStateCollector mode 2, which shares each non-null
 * ShareDataParam to Instagram stories and then resets that flow.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class CollectSecondOptionFlowLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().secondOptionFlow
        val collector = ShareStateCollector(fragment, 2)
        flow.collect(collector)
    }
}

/*
 * Collects linkFlow with ShareStateCollector mode 5, which prompts the user to save the image for
 * Instagram stories and then resets linkFlow.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class CollectLinkFlowLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().linkFlow
        val collector = ShareStateCollector(fragment, 5)
        flow.collect(collector)
    }
}

/*
 * Collects firstOptionFlow with ShareStateCollector mode 3, which prepares the template for each
 * non-null ShareDataParam and then shares it to WhatsApp.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class CollectFirstOptionFlowLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().firstOptionFlow
        val collector = ShareStateCollector(fragment, 3)
        flow.collect(collector)
    }
}

/*
 * Collects firstOptionState with ShareStateCollector mode 0, which prepares the template for each
 * non-null ShareDataParam and then opens the system chooser.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class CollectFirstOptionStateLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().firstOptionState
        val collector = ShareStateCollector(fragment, 0)
        flow.collect(collector)
    }
}

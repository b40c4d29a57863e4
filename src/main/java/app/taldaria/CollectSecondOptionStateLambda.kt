/*
 * Collects secondOptionState with ShareStateCollector mode 4, which prepares the template and then
 * shares the image and text through ShareHelper.shareImage.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

class CollectSecondOptionStateLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().secondOptionState
        val collector = ShareStateCollector(fragment, 4)
        flow.collect(collector)
    }
}

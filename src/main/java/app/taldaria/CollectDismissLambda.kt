/*
 * Collects eventFlow with ShareStateCollector mode 6, which copies each ShareTouchLink to the
 * clipboard or sends each ShareWhatsAppTouchLink to WhatsApp.
 */
package app.taldaria

import kotlinx.coroutines.CoroutineScope

// Lambdas para colectar flows
class CollectDismissLambda(private val fragment: ShareDialogFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flow = fragment.getShareViewModel().eventFlow
        val collector = ShareStateCollector(fragment, 6)
        flow.collect(collector)
    }
}

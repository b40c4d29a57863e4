/*
 * Opens the paywall state's strike link through the given URI handler; nothing happens when the
 * state, its value's link, or the state holder itself is null.
 */
package app.paywall2

import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState

class OpenStrikeLinkCoroutine(
    private val paywallState: State<PaywallUIState>?,
    private val uriHandler: UriHandler,
) {
    fun run() {
        if (paywallState?.value?.openStrikeLink != null) {
            val link = paywallState.value.openStrikeLink ?: return
            uriHandler.openUri(link)
        }
    }
}

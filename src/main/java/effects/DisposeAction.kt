package effects

import androidx.compose.runtime.DisposableEffectResult
import app.social.messages.MessagesViewModel
import app.permission.NotificationPermissionController
import permissions.PermissionController

/**
 * What a disposable effect undoes when it leaves the composition; [kind] picks how [owner] is read.
 * Kind 5: the messages screen's effect (app.list.ActionLambda kind 0) marks its view model active on
 * entry, and the view model is marked inactive again here, which stops its collector.
 */
class DisposeAction(val owner: Any?, val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            5 -> (owner as MessagesViewModel).setActive(false)
            // Guess (FallbackState kinds 1 and 3): a permission controller's effect leaves the
            // composition as Compose's own launcher effect does, by unregistering its launcher /
            // its lifecycle observer.
            11 -> (owner as PermissionController).launcher.unregister()
            12 -> (owner as NotificationPermissionController).release()
        }
    }
}

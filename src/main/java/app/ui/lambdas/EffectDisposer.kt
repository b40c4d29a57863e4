package app.ui.lambdas

import androidx.compose.runtime.DisposableEffectResult
import app.location.permission.LocationPermissionManager

/**
 * What a DisposableEffect built by ActionDispatcher runs when it leaves the composition, by kind:
 * 3 (ActionDispatcher kind 21, rememberLocationPermissionManager's effect) releases the permission
 * manager, which registered itself as an observer of the activity's lifecycle when it was made.
 * Kind 4 (ActionDispatcher kind 28, a StateHolder; nothing in the tree builds it) is not described
 * by any caller and does nothing.
 */
class EffectDisposer(
    private val target: Any,
    private val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            3 -> (target as LocationPermissionManager).release()
            else -> Unit
        }
    }
}

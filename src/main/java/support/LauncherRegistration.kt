@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package support

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

/**
 * The registration effect of UiHelpersKt's rememberActivityResultLauncher (kind 23), as activity-compose's
 * rememberLauncherForActivityResult runs it: registers [contract] under [key] in [registry], hands each result to the
 * latest callback in [currentOnResult], stores the launcher in [holder], and unregisters it when the effect leaves.
 */
internal class LauncherRegistration(
    val holder: ActivityResultLauncherHolder<Any?>,
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ActivityResultContract<Any?, Any?>,
    val currentOnResult: State<Any?>,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.launcher = registry.register(key, contract) { result -> (currentOnResult.value as (Any?) -> Unit)(result) }
        return scope.onDispose { holder.unregister() }
    }
}

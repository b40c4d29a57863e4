package app.notifications4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The closable banner's fade (ComposedBackgroundModifier, keyed on [isEnabled]): fades [fade] in
 * while the banner is enabled. Guess: once disabled it fades out and, if it was showing, calls [onClose].
 * [completion] is the compiled lambda's continuation slot; the caller passes null.
 */
class LaunchedEffectBody(
    private val isEnabled: Boolean,
    private val fade: Animatable<Float, AnimationVector1D>,
    private val onClose: () -> Unit,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isEnabled) {
            fade.animateTo(1f)
        } else {
            val wasShown = fade.value > 0f
            fade.animateTo(0f)
            if (wasShown) onClose()
        }
    }
}

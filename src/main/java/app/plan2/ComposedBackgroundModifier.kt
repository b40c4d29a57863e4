/*
 * One Function3 with two roles chosen by switchIndex. A nonzero index treats the argument as a
 * Modifier and adds a graphics layer driven by a remembered fade Animatable. Zero treats the
 * argument as a close callback and draws EmptyPlanBanner under its ClosableBanner alias. The same
 * fade instance goes to both the isEnabled-keyed launched effect and the layer transform, so both
 * read one animation state.
 */
package app.plan2

import app.onboarding.LayerTransformLambda
import app.plan2.EmptyPlanBanner as ClosableBanner
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.notifications4.LaunchedEffectBody
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

class ComposedBackgroundModifier(
    private val isEnabled: Boolean,
    private val onClose: () -> Unit,
    private val switchIndex: Int
) : Function3<Any, Composer, Int, Any> {
    override fun invoke(arg: Any, composer: Composer, intValue: Int): Any {
        if (switchIndex != 0) {
            val modifier = arg as Modifier
            composer.startReplaceableGroup(1543532174)
            composer.startReplaceableGroup(-1480483444)
            var remembered = composer.rememberedValue()
            // Empty means the slot was never written, so the Animatable starting at 0f is built
            // once and then survives recompositions, including changes to isEnabled.
            if (remembered === Composer.Empty) {
                remembered = Animatable(0.0f)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val fade = remembered as Animatable<Float, AnimationVector1D>
            composer.endReplaceableGroup()
            (@Composable { LaunchedEffect(isEnabled, LaunchedEffectBody(isEnabled, fade, onClose, null) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
            val result = modifier.graphicsLayer(LayerTransformLambda(fade, 9))
            composer.endReplaceableGroup()
            return result
        } else {
            @Suppress("UNCHECKED_CAST")
            val onCloseWithAnimation = arg as () -> Unit
            var value = intValue
            if (value and 0xe == 0) {
                value = value or if (composer.changed(onCloseWithAnimation)) 4 else 2
            }
            // Skips only when the callback is known unchanged and nothing forces a rerun; the same
            // masks are traced with numbers in DialogWithAnimation.
            if (value and 0x5b == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ClosableBanner(null, isEnabled, onClose, onCloseWithAnimation, composer, value shl 9 and 0x1c00)
            }
            return Unit
        }

    }
}

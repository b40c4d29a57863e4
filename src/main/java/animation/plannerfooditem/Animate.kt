package animation.plannerfooditem

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.facades.SingleValueAnimationKt

/** animateColorAsState in compiled form under the name ChipRowContent calls it. */
fun SingleValueAnimationKt.animate(
    targetValue: Any,
    animationSpec: AnimationSpec<*>?,
    label: String?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): State<Color> = animateColorAsState(targetValue, animationSpec, label, composer, changed, defaults)

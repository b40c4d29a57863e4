package app.facades

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** androidx.compose.animation's SingleValueAnimation.kt; the compiled calls leave the finished listener out. */
object SingleValueAnimationKt {
    /** animateColorAsState in compiled form; [targetValue] is a Color or its packed Long value. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun animateColorAsState(
        targetValue: Any,
        animationSpec: AnimationSpec<*>?,
        label: String?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ): State<Color> {
        val target = if (targetValue is Color) targetValue else Color((targetValue as Number).toLong().toULong())
        return (@Composable {
            if (defaults and (1 shl 1) != 0 || animationSpec == null) androidx.compose.animation.animateColorAsState(target, label = label ?: "ColorAnimation")
            else androidx.compose.animation.animateColorAsState(target, animationSpec as AnimationSpec<Color>, label ?: "ColorAnimation")
        } as (Composer, Int) -> State<Color>)(composer, 0)
    }
}

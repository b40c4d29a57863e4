package app.painter

import X0.Q0
import androidx.compose.runtime.MutableState
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import app.reflect.lambdas.DispatchLambda
import ui.density.m_2
import androidx.compose.ui.geometry.Size as e_2
import u1.t_2
import kotlin.math.roundToInt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter

/**
 * A painter which draws an Android [Drawable].
 */
class DrawablePainter(
    val drawable: Drawable,
) : Painter(), Q0 {
    val drawInvalidateTick: MutableState<Int> = mutableStateOf(0)

    // Packed intrinsic size, or the packed unspecified size when the drawable has none
    val intrinsicSize: MutableState<*> = mutableStateOf(e_2(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                U8.f_2.n(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                9205357640488583168L
            }
        ))

    init {
        // A negative intrinsic dimension means there is none; the bounds then come only from the
        // draw size in j.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // Update the drawable's bounds to match the intrinsic size
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // We use a callback on the shared drawable while we're visible.
    // If we're not visible, we remove the callback.
    val callback by lazy(DispatchLambda(this, 20))

    /**
     * a and b share the same teardown.
     */
    override fun a() {
        b()
    }

    /**
     * Stops the animation and detaches the callback so the drawable no longer calls back into this
     * painter while hidden.
     */
    override fun b() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * The callback is attached before the drawable is made visible and started, so any
     * invalidation those steps trigger reaches it.
     */
    override fun c() {
        drawable.callback = callback as Drawable.Callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    /**
     * Example: alpha 0.5 gives 127.5, rounded to 128; values outside 0..1 are clamped to 0..255.
     */
    override fun d(alpha: Float) {
        // Updates the drawable's alpha
        drawable.setAlpha((alpha * 255).roundToInt().coerceIn(0, 255))
    }

    override fun e(colorFilter: t_2?) {
        // A null filter clears any filter on the drawable.
        drawable.setColorFilter(colorFilter?.a)
    }

    /**
     * Only ordinals 0 and 1 are mapped; any other ordinal throws.
     */
    override fun f(layoutDirection: m_2) {
        // Update the drawable's layout direction
        drawable.setLayoutDirection(
            when (layoutDirection.ordinal) {
                0 -> android.util.LayoutDirection.LTR
                1 -> android.util.LayoutDirection.RTL
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

    override fun i(): Long {
        // return intrinsic size here
        return (intrinsicSize.value as e_2).a
    }

    override fun w1.e_2.j() {
        val canvas = s0().b()
        // Read the invalidate tick so that this draw depends on it.
        (drawInvalidateTick.value as Number).toInt()
        // Bounds follow the current draw size on every draw, rounded to whole pixels, replacing
        // the intrinsic bounds set in init.
        val width = e_2.d(e()).roundToInt()
        val height = e_2.b(e()).roundToInt()
        drawable.setBounds(0, 0, width, height)

        // restore runs in finally, pairing with canvas.i() even when draw throws.
        try {
            canvas.i()
            drawable.draw(u1.b.b(canvas))
        } finally {
            canvas.restore()
        }
    }
}

package app.ui

import androidx.compose.animation.core.Animatable

/**
 * The per-frame block of the header's fling animation ([AnimateToCoroutine], kind 2): it writes the
 * Animatable's value into [entry]'s offset, as [SpringOffsetLambda] does. Guess: kind 2 is the only
 * kind its callers use.
 */
class BarEntryUpdateLambda(val entry: BarEntry2, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(anim: Any?) {
        val a = anim as Animatable<*, *>
        entry.setValue((a.value as Number).toFloat())
    }
}

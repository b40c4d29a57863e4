package app.ui.anim

import X0.q_2
import Y1.Z_2
import counter.AnimatedCounter

/** Re-invokes the animated counter for a single character. */
class CharStyleComposable(
    private val character: Char,
    private val style: Z_2,
    private val value: Int,
    private val changed: Int
) : (q_2, Int) -> Unit {
    override fun invoke(composer: q_2, changedFlags: Int) {
        // ORing in 1 marks the flags as forced, so the character recomposes even when its
        // arguments are unchanged.
        AnimatedCounter.character(character, style, value, composer, X0.j_2.x(changed or 1))
    }
}

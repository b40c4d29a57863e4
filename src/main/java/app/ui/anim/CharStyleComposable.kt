/*
 * Stores one character's arguments so the animated counter's per-character composable can be
 * replayed as a restart lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.anim

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import counter.AnimatedCounter
import androidx.compose.runtime.updateChangedFlags

/** Re-invokes the animated counter for a single character. */
class CharStyleComposable(
    private val character: Char,
    private val style: TextStyle,
    private val value: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The flags given to invoke are ignored. The captured changed value, with bit 0 set, is
        // passed instead.
        AnimatedCounter.character(character, style, value, composer, updateChangedFlags(changed or 1))
    }
}

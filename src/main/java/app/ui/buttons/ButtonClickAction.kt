@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.buttons

import androidx.compose.runtime.Composer
import com.bumptech.glide.c_2
import androidx.compose.ui.graphics.BlendModeColorFilter as ColorFilterHolder
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposes one of two button variants with the same arguments; [kind] 0 selects the first,
 * any other value the second.
 */
class ButtonClickAction(
    val btnText: String,
    val code: Int,
    val style: ColorFilterHolder,
    val onClickProvider: () -> Unit,
    changed: Int,
    val flags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming id is ignored; changed flags are always recomputed from 1 so both variants see
     * the same forced-update state.
     */
    override operator fun invoke(composer: Composer, id: Int) {
        when (kind) {
            // Both branches pass identical arguments, so only kind decides which variant is
            // composed.
            0 -> c_2.m(btnText, code, style, onClickProvider, composer, updateChangedFlags(1), flags)
            else -> c_2.n(btnText, code, style, onClickProvider, composer, updateChangedFlags(1), flags)
        }
    }
}

package modifiers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes of the compiled-form composables, read from the caller's composer. */
object TextSizes {

    /**
     * [size] sp that ignores the system font scale, as [utils.nonScaledSp] gives it (the add-food buttons keep their
     * designed size). Guess: the compiled form of that non-scaled size, read through [composer]'s density.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun fontSize(composer: Composer, size: Int): TextUnit = (size / composer.consume(LocalDensity).fontScale).sp

    /**
     * [size] sp (the compiled form of `size.sp`), under the name the compiled TextFieldSlot sizes its
     * 16 sp label and placeholder with.
     */
    @JvmStatic
    fun of(size: Int): TextUnit = size.sp
}

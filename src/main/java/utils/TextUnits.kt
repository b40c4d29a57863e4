package utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes in the compiled call form (ScreenLambda's emoji tabs): the composer first. */
object TextUnits {
    /** [size] sp that ignores the system font scale, as [nonScaledSp] gives it. */
    @OptIn(InternalComposeApi::class)
    fun fixedSp(composer: Composer, size: Int): TextUnit = (size / composer.consume(LocalDensity).fontScale).sp
}

/*
 * Defers a call to a styled text label until a Composer is supplied, carrying every other argument
 * the call needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import labels.LabelTexts
import androidx.compose.runtime.Composer
import textlayout.TextStyling
import kotlin.Unit
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Calls [LabelTexts.StyledLabel] with the captured arguments and the composer it is given.
 */
class TextCompositionAction(
    val style: Modifier,
    val text: String,
    val paragraphStyle: TextStyling,
    val firstColor: Long,
    val secondColor: Long,
    val maxLines: Int,
    val flags: Int,
    val changedBits: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // flags with its lowest bit set becomes the changed word after updateChangedFlags, while
        // changedBits is forwarded unchanged; the second argument is ignored.
        LabelTexts.StyledLabel(
            style, text, paragraphStyle, firstColor, secondColor, maxLines,
            p1 as Composer, updateChangedFlags(flags or 1), changedBits,
        )
        return Unit
    }
}

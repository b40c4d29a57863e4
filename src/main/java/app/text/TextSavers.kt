@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.text

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.ParagraphStyleSaver
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.TextLinkStylesSaver
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Compose text's savers (androidx.compose.ui.text Savers.kt) under the names SaverFunction calls:
 * each member hands on to the library's own saver or save function.
 */
object TextSavers {
    /** Saves [value] through [saver] (the library's save: a null value is saved as false). */
    fun <T : Saver<Original, Saveable>, Original : Any, Saveable : Any> save(value: Original?, saver: T, scope: SaverScope): Any =
        androidx.compose.ui.text.save(value, saver, scope)

    val colorSaver get() = Color.Saver
    val offsetSaver get() = Offset.Saver
    val dimensionSaver get() = TextUnit.Saver
    val unitTypeSaver get() = TextUnitType.Saver
    val localeSaver get() = Locale.Saver
    val paragraphStyleSaver get() = ParagraphStyleSaver
    val spanStyleSaver get() = SpanStyleSaver
    val linkStylesSaver get() = TextLinkStylesSaver
}

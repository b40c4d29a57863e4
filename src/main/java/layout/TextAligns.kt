// Java-callable TextAlign from its int value: TextAlign is a value class whose constructor is internal, so the
// compiled Java callers that pass a boxed TextAlign (textAlign of TextComposables.text) get it here.
package layout

import androidx.compose.ui.text.style.TextAlign

object TextAligns {
    /** The TextAlign of [value] (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End), boxed; other values: null. */
    @JvmStatic @JvmName("of") fun of(value: Int): TextAlign? = TextAlign.values().getOrNull(value - 1)
}

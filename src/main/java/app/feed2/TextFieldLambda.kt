/*
 * Composable function object that stores a text, a style, the Modifier companion and three colors.
 * When invoked, it passes them with the composer and a fixed changed value, run through
 * updateChangedFlags, to v_2.i.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.google.common.reflect.v_2

/**
 * Composable content that renders [text] with [textStyle] and the three given colors.
 */
class TextFieldLambda(
    val text: String,
    val textStyle: TextStyle,
    val modifier: Modifier.Companion,
    val focusedColor: Long,
    val placeholderColor: Long,
    val unfocusedColor: Long,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The three colors are all Long, so their order here alone decides which color reaches
        // each parameter.
        v_2.i(
            text,
            textStyle,
            modifier,
            focusedColor,
            placeholderColor,
            unfocusedColor,
            composer,
            updateChangedFlags(3073)
        )
    }
}

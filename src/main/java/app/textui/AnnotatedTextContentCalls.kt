package app.textui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/**
 * [AnnotatedTextContent] in the compiled form that app.segmented.ComposeLambda restarts it with:
 * the composer, its changed bits and the default bits come last.
 */
fun AnnotatedTextContent(
    text: AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    animated: Boolean,
    extraHeight: Float,
    referenceHeight: Float,
    onHeightChanged: (Int) -> Unit,
    onFinished: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = (@Composable {
    AnnotatedTextContent(text, modifier, style, animated, extraHeight, referenceHeight, onHeightChanged, onFinished)
} as (Composer, Int) -> Unit)(composer, 0)

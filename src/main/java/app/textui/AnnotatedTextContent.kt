package app.textui

import android.content.Context
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import app.segmented.AnimatedContentCoroutine
import kotlin.math.roundToInt

/**
 * [text] in [style]. When [animated], the text is uncovered from the top: its shown height grows
 * to the measured height plus [extraHeight], taking 850 ms per [referenceHeight], with vibration,
 * and [onFinished] runs at the end (AnimatedContentCoroutine, this composable's effect).
 * [onHeightChanged] gets every measured height in pixels. Guess: the text is a plain Text clipped
 * to the animated height.
 */
@Composable
fun AnnotatedTextContent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle,
    animated: Boolean,
    extraHeight: Float,
    referenceHeight: Float,
    onHeightChanged: (Int) -> Unit,
    onFinished: () -> Unit,
) {
    val context = LocalContext.current
    val sizeState = remember { mutableStateOf<IntSize?>(null) }
    val animatable = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val vibrator = remember(context) { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    if (animated) {
        LaunchedEffect(sizeState.value) {
            AnimatedContentCoroutine(onFinished, extraHeight, referenceHeight, scope, animatable, sizeState, vibrator).invoke(this)
        }
    }
    val shown = if (animated) {
        modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                val height = minOf(placeable.height, animatable.value.roundToInt().coerceAtLeast(0))
                layout(placeable.width, height) { placeable.place(0, 0) }
            }
            .clipToBounds()
    } else {
        modifier
    }
    Text(
        text = text,
        modifier = shown.onSizeChanged {
            sizeState.value = it
            onHeightChanged(it.height)
        },
        style = style,
    )
}

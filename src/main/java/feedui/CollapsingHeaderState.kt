package feedui

import androidx.compose.animation.core.animate
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

/**
 * The social feed's collapsing header: how far the header of [heightPx] pixels is pushed up by
 * the list below it, kept across configuration changes by [Saver].
 */
@Stable
class CollapsingHeaderState(val heightPx: Float, initialOffsetPx: Float = 0f) {

    /** How far the header is pushed up: 0 shows it in full, -[heightPx] hides it. */
    var offsetPx by mutableFloatStateOf(initialOffsetPx.coerceIn(-heightPx, 0f))

    /** How much of the header is hidden, from 0 (shown in full) to 1 (hidden). */
    val progress: Float
        get() = if (heightPx > 0f) -offsetPx / heightPx else 0f

    /** The header is shown in full. */
    val isExpanded: Boolean
        get() = offsetPx == 0f

    /** Brings the header back in full. Guess: it slides back rather than jumping. */
    suspend fun expand() {
        animate(offsetPx, 0f) { value, _ -> offsetPx = value }
    }

    companion object {
        /** Saves the height and the offset. */
        val Saver: Saver<CollapsingHeaderState, *> = listSaver(
            save = { listOf(it.heightPx, it.offsetPx) },
            restore = { CollapsingHeaderState(it[0], it[1]) },
        )
    }
}

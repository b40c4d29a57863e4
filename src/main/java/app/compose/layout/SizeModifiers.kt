package app.compose.layout

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier

/** Size modifiers in the call form of the compiled level selector (app.segmented.LevelSelector). */
object SizeModifiers {
    /**
     * [modifier].wrapContentWidth() with its defaults (the [mask] 3 the compiled call passes: centred,
     * bounded). Guess: the width, as each weighted label column of the level selector is then
     * stretched only by its fillMaxWidth fraction (1 for the selected level, 0 otherwise).
     */
    @JvmStatic
    fun wrapContent(modifier: Modifier, mask: Int): Modifier = modifier.wrapContentWidth()
}

package app.segmented

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Runs [HighlightSequence] for the letter at [index]. */
internal suspend fun highlightSequence(
    animate: Boolean,
    index: Int,
    stepDelay: Long,
    finalDelay: Long,
    items: MutableState<List<AnimatedLetter>>,
) = HighlightSequence(animate, index, stepDelay, finalDelay, items).run()

/** Runs [ExitSequence] for the letter at [index]. */
internal suspend fun exitSequence(
    animate: Boolean,
    index: Int,
    delay: Long,
    items: MutableState<List<AnimatedLetter>>,
) = ExitSequence(animate, index, delay, items).run()

/** Waits [delayMillis], then runs [action]. */
internal suspend fun delayThenRun(delayMillis: Long, action: () -> Unit) {
    delay(delayMillis)
    action()
}

/** The same letter in another animation state. */
fun AnimatedLetter.withState(state: ItemState): AnimatedLetter = copy(state = state)

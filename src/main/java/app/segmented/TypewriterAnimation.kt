/*
 * Runs one step of a cycling typewriter text animation. If letters are already shown, it launches
 * highlight and then exit coroutines for each of them, waiting between phases. It then shows the
 * current text letter by letter. A skip flag short-circuits the step to onSkip, and a shared index
 * picks the text and advances each step.
 */
package app.segmented

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.typewriterAnimation(
    onSkip: () -> Unit,
    texts: List<String>,
    intervalDelay: Long,
    initialDelay: Long,
    onFinished: () -> Unit,
    postClearDelay: Long,
    finalWaitDelay: Long,
    loopCount: Int?,
    skipState: MutableState<Boolean>,
    textIndexState: MutableIntState,
    letterList: MutableState<List<AnimatedLetter>>,
    animateLetters: Boolean,
) {
    if (skipState.value) {
        onSkip()
        return
    }
    val text = texts[textIndexState.intValue]
    val previousTextLength = letterList.value.size

    if (letterList.value.isNotEmpty()) {
        for (i in letterList.value.indices) {
            launch { highlightSequence(animateLetters, i,intervalDelay, initialDelay, letterList) }
        }
        // 4 old letters, a 100 ms initial delay and a 50 ms interval give 250 ms, plus a 200 ms
        // margin.
        val highlightDuration = initialDelay + (previousTextLength - 1) * intervalDelay
        delay(highlightDuration + 200)
        for (i in letterList.value.indices) {
            launch { exitSequence(animateLetters, i,intervalDelay, letterList) }
        }
        val postDuration = postClearDelay + previousTextLength * intervalDelay
        // onFinished is launched with the same span this step waits below.
        launch { delayThenRun(postDuration, onFinished) }
        delay(postDuration)
    }

// —— Show new text ——
    letterList.value = text.map {
        AnimatedLetter(it, ItemState.Entering, UUID.randomUUID())
    }
    // Wait one frame so the entering letters are composed before they start showing
    withFrameMillis{}
    for (i in letterList.value.indices) {
        launch { showLetter(animateLetters, i, intervalDelay, letterList) }
    }
    delay(finalWaitDelay + text.length * intervalDelay)

    // With loopCount 2, showing index 1 sets the flag, so the next call only runs onSkip.
    if (loopCount != null && textIndexState.intValue + 1 >= loopCount) {
        skipState.value = true
    }
    textIndexState.intValue = (textIndexState.intValue + 1) % texts.size
}

/*
 * Holds the arguments of one i_2.d call and replays it with the composer handed to invoke. The
 * call can then be repeated with the same modifier, progress provider, colours and animate flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.facebook.appevents.i_2

class ExerciseProgressContent(
    private val modifier: Modifier,
    private val progress: () -> Float,
    private val trackColor: Long,
    private val progressColor: Long,
    private val animate: Boolean,
    private val changedFlags: Int,
    private val defaultMask: Int
):Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedFlags get their lowest bit set before updateChangedFlags, and
        // defaultMask is passed unchanged.
        i_2.d(
            modifier,
            progress,
            trackColor,
            progressColor,
            animate,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultMask
        )
    }
}

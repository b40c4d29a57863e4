/*
 * Function object with two modes, fixed by the secondary constructor that built it. Kind 0 renders
 * FastingStepsSection and any other kind renders PainterResources.threeDotsMenu; both pass
 * onThreeDotsClick along with the composer. The suppressions allow the calls to
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.runtime.Composer
import components.PainterResources
import fasting.FastingStepsSection
import androidx.compose.runtime.updateChangedFlags

class OverflowMenuInvoker private constructor(
    val kind: Int,
    val onThreeDotsClick: Function1<Any?, Unit>,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    // The second argument is accepted but not used.
    constructor(
        changedFlags: Int,
        ignored: Int,
        onThreeDotsClick: Function1<Any?, Unit>,
    ) : this(0, onThreeDotsClick, changedFlags)

    constructor(
        onThreeDotsClick: Function1<Any?, Unit>,
        changedFlags: Int,
    ) : this(1, onThreeDotsClick, changedFlags)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Kind 0 always passes a literal 1 to updateChangedFlags. It ignores the incoming
                // flags and gives changedFlags to FastingStepsSection as its first argument.
                val updatedFlags = updateChangedFlags(1)
                FastingStepsSection(changedFlags, onThreeDotsClick, composer, updatedFlags)
            }

            else -> PainterResources.threeDotsMenu(onThreeDotsClick, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}

/*
 * A two-argument function object whose kind, fixed by the constructor used, selects one of three
 * behaviors, and p2 is ignored throughout. Kind 0 rebuilds Colors from startPacked and endPacked
 * and passes them with the text payload to a composable call. Kind 1 passes the packed Longs and
 * text to ScreenComposables.label. Kind 2 reads them as packed offsets and writes an arched point
 * between them into a MutableState. The file-level suppressions let the code reach members that
 * Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coroutines

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.prefs.keys.ScreenComposables
import com.facebook.appevents.g_2
import kotlin.math.pow
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

class SwitchLambda private constructor(
    private val kind: Int,
    private val startPacked: Long,
    private val endPacked: Long,
    private val payload: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * The public constructors differ only in parameter types and order: an Offset state gives kind
     * 2, (Long, Long, String, Int) gives kind 1, and (String, Long, Long, Int) gives kind 0.
     */
    constructor(startPacked: Long, endPacked: Long, state: MutableState<Offset>) : this(2, startPacked, endPacked, state)

    constructor(startPacked: Long, endPacked: Long, text: String, variant: Int) : this(1, startPacked, endPacked, text)

    constructor(text: String, startPacked: Long, endPacked: Long, variant: Int) : this(0, startPacked, endPacked, text)

    /**
     * For kinds 0 and 1, p1 must be a Composer; for kind 2, p1 must be a Float fraction, usually 0 to
     * 1.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The block is annotated @Composable and called directly with this composer and a
                // changed mask of 0.
                val composer = p1 as Composer
                (@Composable {
                val text = payload as String
                g_2.t(Color(startPacked.toULong()), Color(endPacked.toULong()), text)
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            1 -> {
                val composer = p1 as Composer
                val text = payload as String
                // updateChangedFlags(1) goes in as the changed-flags argument, and the packed
                // Longs pass through unchanged.
                ScreenComposables.label(updateChangedFlags(1), startPacked, endPacked, composer, text)
            }
            else -> {
                val fraction = p1 as Float
                val start = startPacked
                // Unpacking mirrors packOffset: the high 32 bits hold X's float bits and the low
                // 32 bits hold Y's.
                val startX = Float.fromBits((start shr 32).toInt())
                val startY = Float.fromBits((start and 0xFFFFFFFFL).toInt())
                val end = endPacked
                val endX = Float.fromBits((end shr 32).toInt())
                val endY = Float.fromBits((end and 0xFFFFFFFFL).toInt())

                // X moves linearly, and Y is the linear value plus an arch.
                val x = startX + (endX - startX) * fraction
                val baseY = startY + (endY - startY) * fraction
                val jumpHeight = -120f
                // (2f-1)^2 is 1 at fractions 0 and 1 and 0 at 0.5, so jumpOffset goes from 0 to
                // -120 and back. At 0.25 it is -120 × 0.75 = -90, which makes y = baseY + 90.
                val jumpOffset = jumpHeight * (1f - (2 * fraction - 1f).pow(2))
                val y = baseY - jumpOffset

                // Repacks with the same layout and writes the result into the state, so each call
                // replaces the previous position.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
                val interpolatedOffset = Offset(packed)
                (payload as MutableState<Offset>).value = interpolatedOffset
            }
        }
    }

    /**
     * The jump-path lambda (kind 2) from the start and end offsets themselves, as the streak
     * notification's path animation (NotificationAnimator) passes them.
     */
    constructor(start: Offset, end: Offset, state: MutableState<Offset>) : this(packOffset(start), packOffset(end), state)
}

/** X float bits in the high 32 bits and Y float bits in the low 32, as the kind-2 branch unpacks them. */
private fun packOffset(offset: Offset): Long =
    (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)

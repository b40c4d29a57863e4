/*
 * Turns measurement callbacks into sizes stored in a shared MutableState, with caseId choosing how
 * each measurement is applied. Most cases unpack an IntSize height, convert it to dp at the
 * captured density and pass it to CommonUtils.setDpValue. Depending on the case, the new height
 * replaces the stored value, has 20 dp added, grows the stored value, or is used only while the
 * stored value is zero. Cases 10 and 22 read a TextLayoutResult, and case 2 builds a magnifier
 * Modifier whose size reports come back through case 1. The file-level Suppress allows references
 * to members that are not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.foundation.magnifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import unnamed.CommonUtils

/** [px] pixels as a dp value at this density. */
private fun Density.toDp(px: Int): Float = px.toDp().value

// The lower 32 bits of a packed size hold the height, the upper 32 bits the width.
public class HeightUpdateAction(@JvmField public val density: Density, @JvmField public val heightState: MutableState<Any?>, @JvmField public val caseId: Int) : (Any?) -> Any? {
    /**
     * Returns Unit except in case 2, which returns a Modifier. Each case casts p1 to the type it
     * expects, and the growing and zero-checking cases also cast the current state to Dp, so a
     * mismatch throws ClassCastException.
     */
    public override fun invoke(p1: Any?): Any? {
        val heightState = heightState
        val density = density
        when (caseId) {
            0 -> {
                // Example: an IntSize of width 300 and height 120 px masks to 120; at density 2
                // that is 60 dp, and this case passes 80 dp.
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()) + 20f, heightState)
                return Unit
            }
            3 -> {
                // Grow-only rule: with 50 dp stored, a 30 dp measurement leaves 50 and a 70 dp one
                // gives 70. Cases 4 to 6, 17 to 19, 27, 28 and the else branch do the same.
                CommonUtils.setDpValue(Math.max(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), (heightState.value as Dp).value), heightState)
                return Unit
            }
            5 -> {
                CommonUtils.setDpValue(Math.max(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), (heightState.value as Dp).value), heightState)
                return Unit
            }
            4 -> {
                CommonUtils.setDpValue(Math.max(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), (heightState.value as Dp).value), heightState)
                return Unit
            }
            2 -> {
                // p1 must be a function that gives the magnifier's source center. Each reported
                // size goes to a case-1 action on the same state, so that state then holds an
                // IntSize and must not be shared with the cases that cast it to Dp.
                val center = p1 as () -> Offset
                val sizeUpdate = HeightUpdateAction(density, heightState, 1)
                return Modifier.magnifier(sourceCenter = { center() }, onSizeChanged = { sizeUpdate(it) }, useTextDefault = true)
            }
            1 -> {
                // Converts the DpSize to pixels and stores it as a packed IntSize.
                val size: Long = (p1 as DpSize).packedValue
                // roundToPx rounds to the nearest pixel, so 10.3 dp by 20 dp at density 2 becomes
                // 21 by 40 px.
                heightState.value = IntSize(with(density) { (p1 as DpSize).width.roundToPx() }, with(density) { (p1 as DpSize).height.roundToPx() })
                return Unit
            }
            7 -> {
                // Replace rule: the latest height overwrites the stored value, whether larger or
                // smaller. Cases 8, 9, 11, 12, 16, 20, 21 and 23 to 26 behave identically.
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            11 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            9 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            21 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            20 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            18 -> {
                CommonUtils.setDpValue(Math.max((heightState.value as Dp).value, density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())), heightState)
                return Unit
            }
            26 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            24 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            27 -> {
                val height: Float = density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())
                CommonUtils.setDpValue(Math.max((heightState.value as Dp).value, height), heightState)
                return Unit
            }
            16 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            6 -> {
                CommonUtils.setDpValue(Math.max(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), (heightState.value as Dp).value), heightState)
                return Unit
            }
            8 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            10 -> {
                // TextLayoutResult.size is already an IntSize, so its height is read directly and
                // no masking is needed.
                CommonUtils.setDpValue(density.toDp((p1 as TextLayoutResult).size.height), heightState)
                return Unit
            }
            12 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            23 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            25 -> {
                CommonUtils.setDpValue(density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt()), heightState)
                return Unit
            }
            22 -> {
                // Stores the text width.
                CommonUtils.setDpValue(density.toDp((p1 as TextLayoutResult).size.width), heightState)
                return Unit
            }
            14 -> {
                val height_: Float = density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())
                // As in case 13, the first non-zero height stays: with 0 dp stored, heights of 40
                // dp then 60 dp leave 40 dp. Case 15 follows the same rule.
                if ((heightState.value as Dp).value == 0f) {
                    CommonUtils.setDpValue(height_, heightState)
                }
                return Unit
            }
            28 -> {
                val height: Float = density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())
                CommonUtils.setDpValue(Math.max((heightState.value as Dp).value, height), heightState)
                return Unit
            }
            17 -> {
                CommonUtils.setDpValue(Math.max((heightState.value as Dp).value, density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())), heightState)
                return Unit
            }
            19 -> {
                CommonUtils.setDpValue(Math.max((heightState.value as Dp).value, density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())), heightState)
                return Unit
            }
            15 -> {
                val height_: Float = density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())
                if ((heightState.value as Dp).value == 0f) {
                    CommonUtils.setDpValue(height_, heightState)
                }
                return Unit
            }
            13 -> {
                // Only sets the height while it is still zero.
                val height: Float = density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())
                // The comparison is exact, so a stored value that is only near zero still blocks
                // the update.
                if ((heightState.value as Dp).value == 0f) {
                    CommonUtils.setDpValue(height, heightState)
                }
                return Unit
            }
            else -> {
                // Any caseId not listed above uses the grow-only rule.
                CommonUtils.setDpValue(Math.max((heightState.value as Dp).value, density.toDp(((p1 as IntSize).packedValue and 0xffffffffL).toInt())), heightState)
                return Unit
            }
        }
    }
}

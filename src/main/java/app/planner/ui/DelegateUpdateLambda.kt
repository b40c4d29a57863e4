/*
 * Turns one value into a float in a shared MutableFloatState, or in one case reads that float back
 * out. The integer kind, fixed at construction, picks the rule. Kinds 0 and 4 store an image's
 * width-to-height ratio. Kinds 1, 2 and 7 take the y or height half of a packed Compose value.
 * Kind 3 turns the stored float into a vertical IntOffset. Every other kind stores a Float
 * argument unchanged. Every kind except 3 returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.planner.ui
import com.dalrivo.technologies.Draleto.R

import androidx.compose.runtime.MutableFloatState
import coil.compose.AsyncImagePainter.State.Success
import kotlin.math.roundToInt
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class DelegateUpdateLambda(
    private val delegate: MutableFloatState,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Any kind outside 0 to 7, including a negative one, falls into the else branch. Every
        // branch casts its argument, so an argument of the wrong type throws ClassCastException.
        when (kind) {
            0 -> {
                // aspect ratio from the painter's intrinsic size
                val state = value as Success
                val size = state.painter.intrinsicSize.packedValue
                val width = Float.fromBits((size shr 32).toInt())
                // A packed Size keeps width in its high 32 bits and height in its low 32 bits.
                // Shifting or masking takes out one half as float bits.
                val height = Float.fromBits((size and 4294967295L).toInt())
                // An unspecified size (NaN) or a zero dimension fails this check. The previous
                // ratio then stays, and no division by zero happens. For example, 640 by 400
                // stores 1.6.
                if (width > 0.0F && height > 0.0F) {
                    delegate.floatValue = width / height
                }
                return Unit
            }
            1 -> {
                // y position of the field
                val coordinates = value as LayoutCoordinates
                // localToRoot(Offset.Zero) gives the node's top-left corner in root coordinates.
                // The low half of the packed Offset is its y.
                delegate.floatValue = Float.fromBits((coordinates.localToRoot(androidx.compose.ui.geometry.Offset.Zero).packedValue and 4294967295L).toInt())
                return Unit
            }
            2 -> {
                // viewport height in pixels
                val coordinates = value as LayoutCoordinates
                // IntSize packs the height as an Int in its low 32 bits.
                delegate.floatValue = (coordinates.size.packedValue and 4294967295L).toInt().toFloat()
                return Unit
            }
            3 -> {
                // vertical offset of the sheet, x stays 0
                val y = delegate.floatValue.roundToInt().toLong() and 4294967295L
                // The x half is 0, so this offset only moves things vertically.
                return IntOffset((0L shl 32) or y)
            }
            4 -> {
                // aspect ratio from the painter's intrinsic size
                val state = value as Success
                val size = state.painter.intrinsicSize.packedValue
                val width = Float.fromBits((size shr 32).toInt())
                val height = Float.fromBits((size and 4294967295L).toInt())
                if (width > 0.0F && height > 0.0F) {
                    delegate.floatValue = width / height
                }
                return Unit
            }
            5 -> {
                // scroll offset in pixels
                delegate.floatValue = value as Float
                return Unit
            }
            6 -> {
                // measured calendar height in pixels
                delegate.floatValue = value as Float
                return Unit
            }
            7 -> {
                // measured height
                delegate.floatValue = ((value as IntSize).packedValue and 4294967295L).toInt().toFloat()
                return Unit
            }
            else -> {
                // progress
                delegate.floatValue = value as Float
                return Unit
            }
        }
    }
}

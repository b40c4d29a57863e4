/*
 * Reports where the selection end of a focused text field sits in root coordinates, as a rectangle
 * handed to a session object. The character box comes from the text layout; it is then moved into
 * root space and packed together with its width and height.
 */
package app.ui.lambdas
import com.dalrivo.technologies.Draleto.R

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.OffsetMapping

object TextSelectionHelper {

    /**
     * When focused, sends the root-relative box of the character at the mapped field offset
     * to [session], provided it is still the current one.
     */
    @JvmStatic
    fun applySelectionRange(
        value: TextFieldValue,
        layoutSource: B0.X0_2,
        layoutResult: TextLayoutResult,
        coordinates: LayoutCoordinates,
        session: d2.C_2,
        focused: Boolean,
        offsetMapping: OffsetMapping
    ) {
        if (focused) {
            // selection.max is the later end of the selection, mapped into the transformed text
            // that the layout measured.
            val offset = offsetMapping.originalToTransformed(value.selection.max)
            val defaultText = B0.e1_2.a

            // Past the last character, the previous one is used: text "abc" with offset 3 takes
            // the box at index 2. Empty text gives a box 1 wide at the origin, whose height comes
            // from the low 32 bits of the computed size.
            val box = if (offset < layoutResult.layoutInput.text.length) {
                layoutResult.getBoundingBox(offset)
            } else if (offset != 0) {
                layoutResult.getBoundingBox(offset - 1)
            } else {
                val size = B0.e1_2.b(layoutSource.b, layoutSource.g, layoutSource.h)
                Rect(0f, 0f, 1f, (size and 0xFFFFFFFFL).toInt().toFloat())
            }

            val left = box.left
            val top = box.top
            val root = coordinates.localToRoot(Offset(left, top)).packedValue
            val rootX = Float.fromBits((root shr 32).toInt())
            val rootY = Float.fromBits((root and 0xFFFFFFFFL).toInt())
            // Repacks the root point with x in the high half and y in the low half; width and
            // height are packed the same way.
            val origin = (rootY.toRawBits().toLong() and 0xFFFFFFFFL) or (rootX.toRawBits().toLong() shl 32)
            val width = box.right - left
            val height = box.bottom - top
            val rect = L7.f_2.u(origin, (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL))

            if (session.a.b.get() == session) {
                session.b.e(rect)
            }
        }
    }
}

// Java-callable form of the Dp-taking Compose size functions (their JVM names are mangled).
package layout

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeModifiers {
    @JvmField val FillMaxSize: Modifier = Modifier.fillMaxSize()

    @JvmField val FILL_MAX_SIZE: Modifier = FillMaxSize

    @JvmField val fillSizeElement: Modifier = FillMaxSize

    @JvmField val fillWidthElement: Modifier = Modifier.fillMaxWidth()

    @JvmStatic fun fillWidth(fraction: Float, modifier: Modifier): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic fun fillMaxWidth(fraction: Float, modifier: Modifier): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic fun size(size: Float, modifier: Modifier): Modifier = modifier.size(size.dp)

    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    @JvmStatic fun withSize(size: Float, modifier: Modifier): Modifier = modifier.size(size.dp)

    /** Padding on all sides (an icon's inset inside its touch area). */
    @JvmStatic fun withPadding(padding: Float, modifier: Modifier): Modifier = modifier.padding(padding.dp)

    @JvmStatic fun height(height: Float, modifier: Modifier): Modifier = modifier.height(height.dp)

    @JvmStatic fun width(width: Float, modifier: Modifier): Modifier = modifier.width(width.dp)

    /** heightIn with the compiled default mask: bit 1 leaves min, bit 2 leaves max unspecified. */
    @JvmStatic fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min.dp, if (mask and 2 != 0) Dp.Unspecified else max.dp)

    /** defaultMinSize with the compiled default mask: bit 1 leaves the width, bit 2 the height unspecified. */
    @JvmStatic fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float, mask: Int): Modifier =
        modifier.defaultMinSize(if (mask and 1 != 0) Dp.Unspecified else minWidth.dp, if (mask and 2 != 0) Dp.Unspecified else minHeight.dp)

    /**
     * sizeIn with the compiled default mask (bits 1, 2, 4 and 8 leave the minimum width, minimum height, maximum
     * width and maximum height unspecified), as BinaryActionDispatcher kind 0 sizes its box.
     */
    @JvmStatic fun size(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Modifier =
        modifier.sizeIn(
            if (mask and 1 != 0) Dp.Unspecified else minWidth.dp,
            if (mask and 2 != 0) Dp.Unspecified else minHeight.dp,
            if (mask and 4 != 0) Dp.Unspecified else maxWidth.dp,
            if (mask and 8 != 0) Dp.Unspecified else maxHeight.dp,
        )

    /** [FillMaxSize] under the name the compiled TextFieldSlot's placeholder box reads it by. */
    @JvmField val fillMaxSize: Modifier = FillMaxSize

    /** fillMaxSize([fraction]) under the name PostCommentsContent's share sheet fills its content by. */
    @JvmStatic fun fill(fraction: Float, modifier: Modifier): Modifier = modifier.fillMaxSize(fraction)
}

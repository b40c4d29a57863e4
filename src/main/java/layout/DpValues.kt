// Java-callable form of the Dp-taking Compose shape and padding-value constructors (their JVM names are mangled).
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object DpValues {
    /**
     * CircleShape, under the name the compiled recipe sheet's delete icon (app.calorie.macros.RecipeContentLambda)
     * reads it by: the one shape of its shimmer, background and border (guess: a static shape constant passed
     * explicitly, so not the shimmer's default RectangleShape; the round icon button's CircleShape).
     */
    @JvmField val defaultValue: Shape = CircleShape

    /** Boxed (nullable) so that Java receives a Dp object. */
    @JvmStatic @JvmName("dp") fun dp(value: Float): Dp? = value.dp

    @JvmStatic fun of(all: Float): PaddingValues = PaddingValues(all.dp)

    @JvmStatic fun all(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    @JvmStatic fun roundedShape(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** Arrangement.spacedBy([space] dp), whose JVM name is mangled. */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    /** PaddingValues(horizontal, vertical) with the compiled default mask (bit 1 horizontal, bit 2 vertical = 0). */
    @JvmStatic fun paddingValues(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    /**
     * RoundedCornerShape(percent), the Int overload the compiled modal sheet of createfood.BelraVoScreens calls
     * (with 0: square corners).
     */
    @JvmStatic fun roundedCornerShape(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

    /**
     * CircleShape, under the name the compiled app.compose.lambdas.TextFieldSlot clips
     * its 40 dp profile photo with: a round photo.
     */
    @JvmField val roundShape: Shape = CircleShape
}

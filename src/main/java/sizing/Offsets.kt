package sizing

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Modifier.offset with the offsets given in dp as plain floats. */
object Offsets {

    /** [modifier] shifted by [x] dp and [y] dp. */
    fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    /** [offset] with defaults: bit 1 of [mask] sets x, bit 2 sets y to 0 dp, as Modifier.offset's defaults do. */
    fun offsetDefault(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier =
        offset(modifier, if (mask and 1 != 0) 0f else x, if (mask and 2 != 0) 0f else y)
}

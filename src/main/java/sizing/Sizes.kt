package sizing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers as compiled callers take them (foundation's Size.kt). */
object Sizes {
    /** Modifier.fillMaxSize(), the library's FillWholeMaxSize element. */
    @JvmField
    val FILL: Modifier = Modifier.fillMaxSize()

    /** Modifier.size of [size] dp. */
    @JvmStatic
    fun sizeOf(size: Float): Modifier = Modifier.size(size.dp)
}

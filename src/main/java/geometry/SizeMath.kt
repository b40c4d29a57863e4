package geometry

import androidx.compose.ui.geometry.Size

/**
 * Size helpers as the compiled form calls them on a packed Size (two floats in one long); hands on
 * to the library's Size.
 */
object SizeMath {
    /** The smaller of the packed size's width and height, as Size.minDimension. */
    fun minDimension(size: Long): Float = Size(size).minDimension
}

package app.units

import androidx.compose.ui.unit.DpSize

/**
 * The width and height of a DpSize in its compiled form, the packed Long (BinaryActionDispatcher kind 0 sizes its box
 * from one); each hands on to [DpSize]'s own accessors and gives the Dp's value.
 */
object SizeUnits {
    /** The width, in dp, of the size packed in [packedSize]. */
    @JvmStatic
    fun width(packedSize: Long): Float = unpack(packedSize).width.value

    /** The height, in dp, of the size packed in [packedSize]. */
    @JvmStatic
    fun height(packedSize: Long): Float = unpack(packedSize).height.value

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun unpack(packedSize: Long): DpSize = DpSize(packedSize)
}

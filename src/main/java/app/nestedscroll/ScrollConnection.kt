package app.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * A [NestedScrollConnection] that Java classes can implement. Java cannot override the
 * connection's own methods (their Offset, Velocity and NestedScrollSource value-class parameters
 * give them mangled JVM names), so this interface hands each call on to an overload with plain
 * values, in the shape the Java connections declare: the source first as an int (1 user input,
 * 2 side effect, 3 relocation), offsets and velocities as longs packed the Compose way (x in the
 * high 32 bits, y in the low 32 bits, each a float's bits). The defaults consume nothing.
 */
interface ScrollConnection : NestedScrollConnection {

    fun onPreScroll(source: Int, available: Long): Long = 0L

    fun onPostScroll(source: Int, consumed: Long, available: Long): Long = 0L

    /** Returns the consumed velocity, packed as above. */
    suspend fun onPreFling(available: Long): Long = 0L

    /** Returns the consumed velocity, packed as above. */
    suspend fun onPostFling(consumed: Long, available: Long): Long = 0L

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        offsetOf(onPreScroll(sourceCode(source), packed(available)))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        offsetOf(onPostScroll(sourceCode(source), packed(consumed), packed(available)))

    override suspend fun onPreFling(available: Velocity): Velocity =
        velocityOf(onPreFling(packed(available)))

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        velocityOf(onPostFling(packed(consumed), packed(available)))
}

private fun sourceCode(source: NestedScrollSource): Int = when (source) {
    NestedScrollSource.UserInput -> 1
    NestedScrollSource.SideEffect -> 2
    else -> 3
}

private fun pack(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

private fun highFloat(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

private fun lowFloat(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

private fun packed(offset: Offset): Long = pack(offset.x, offset.y)

private fun packed(velocity: Velocity): Long = pack(velocity.x, velocity.y)

private fun offsetOf(packed: Long): Offset = Offset(highFloat(packed), lowFloat(packed))

private fun velocityOf(packed: Long): Velocity = Velocity(highFloat(packed), lowFloat(packed))

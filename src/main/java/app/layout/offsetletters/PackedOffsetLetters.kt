package app.layout.offsetletters

import androidx.compose.ui.geometry.Offset

/** [Offset.packedValue] under the name the compiled layout lambdas read it. */
val Offset.packed: Long get() = packedValue

/** The y part of an offset packed by [Offset.packedValue]. */
fun Offset.Companion.y(packed: Long): Float = Offset(packed).y

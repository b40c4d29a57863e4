package geometry

import androidx.compose.ui.geometry.Offset

/** The packed value of the offset [packedValue] plus [other] (Offset's plus, on its packed form). */
fun Offset.Companion.add(packedValue: Long, other: Offset): Long = (Offset(packedValue) + other).packedValue

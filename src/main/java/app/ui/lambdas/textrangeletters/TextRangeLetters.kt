@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas.textrangeletters

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping

// The compiled set-selection actions in ComposeBlock (kinds 2 and 3) read a TextRange in its
// compiled form, the Long packing start in the high and end in the low 32 bits, and map offsets
// under a shorter name; each name here hands on to the library member it stands for.
// They live in their own package and are imported by name, so that the other compiled files of
// app.ui.lambdas do not see them.

/** The range's packed value shifted right by [bitCount] (32 gives the start). */
internal infix fun TextRange.shr(bitCount: Int): Long = packedValue shr bitCount

/** The range's packed value masked with [other] (0xFFFFFFFF gives the end). */
internal infix fun TextRange.and(other: Long): Long = packedValue and other

/** The offset in the original text of the transformed [offset]. */
internal fun OffsetMapping.toOriginal(offset: Int): Int = transformedToOriginal(offset)

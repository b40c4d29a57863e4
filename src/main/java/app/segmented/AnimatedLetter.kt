/*
 * Holds one character with its ItemState and a UUID id.
 */
package app.segmented

import java.util.UUID

data class AnimatedLetter(
    val char: Char,
    val state: ItemState,
    val id: UUID,
)

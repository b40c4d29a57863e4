/*
 * Value type pairing two page-position flags with an optional visible meal id.
 */
package app.plan2

data class VisibleShareState(
    val isCurrentPage: Boolean,
    val isAtTop: Boolean,
    val visibleMealId: Int?
)

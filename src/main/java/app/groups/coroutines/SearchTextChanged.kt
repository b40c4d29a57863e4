/*
 * Carries the latest text typed into the search field.
 */
package app.groups.coroutines

data class SearchTextChanged(
    val text: String
) : BadgeType

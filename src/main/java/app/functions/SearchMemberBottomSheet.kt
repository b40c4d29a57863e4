/*
 * Carries the bottom-sheet search text, which onAction puts into bottomSheetQuery.
 */
package app.functions

data class SearchMemberBottomSheet(val query: String) : MemberAction

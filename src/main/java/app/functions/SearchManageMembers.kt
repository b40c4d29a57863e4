/*
 * Carries the manage-list search text, which onAction stores and puts into searchQuery.
 */
package app.functions

data class SearchManageMembers(val query: String) : MemberAction

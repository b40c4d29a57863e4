/*
 * Profile intent naming, by profile id, one visible following row to remove.
 */
package app.feed4

data class RemoveVisibleFollowingRow(val profileId: String) : ProfileIntent

package app.groups.coroutines

import android.util.Log
import group.model.Group2

/**
 * Puts [group] in place of the listed group with the same id (a join request's result replaces the
 * row that showed it loading); the order is kept and a list without that group is returned as it is.
 * [source] names the list and the action for the log ("Suggested | JoinCommunity").
 */
internal fun List<Group2>.replace(source: String, group: Group2): List<Group2> {
    if (none { it.id == group.id }) {
        Log.d("GroupFeedViewModel", "$source: group ${group.id} not listed")
        return this
    }
    return map { if (it.id == group.id) group else it }
}

/** The same for the search results: the [GroupResult] row of that group gets the new group. */
@JvmName("replaceSearchResult")
internal fun List<GroupSearchItem>.replace(source: String, group: Group2): List<GroupSearchItem> {
    if (none { it is GroupResult && it.group.id == group.id }) {
        Log.d("GroupFeedViewModel", "$source: group ${group.id} not in the search results")
        return this
    }
    return map { if (it is GroupResult && it.group.id == group.id) GroupResult(group) else it }
}

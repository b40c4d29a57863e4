/*
 * Holds a page of groups and an integer cursor for the next page.
 */
package app.social.data

import group.model.Group as GroupModelDomine

data class SuggestedGroupsResult(
    val groups: ArrayList<GroupModelDomine>,
    val nextCursor: Int?
)

package app.social.data

import group.model.Group

/** One page of the groups suggested near the user, and the cursor of the next page (0: none). */
data class SuggestedGroupsPage(
    val items: List<Group>,
    val nextCursor: Int?,
)

package app.social.data

/**
 * The cursor here is an Int, unlike the String cursor in SearchResult.
 */
data class SuggestedGroupsResult(
    val groups: ArrayList<GroupModelDomine>,
    val nextCursor: Int?
)

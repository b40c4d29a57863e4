package app.social.data

/**
 * The cursor is an Int, copied unchanged from the repository response.
 */
data class SuggestedProfilesResult(
    val profiles: ArrayList<Profile>,
    val nextCursor: Int?,
)

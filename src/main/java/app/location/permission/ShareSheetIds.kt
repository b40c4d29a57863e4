package app.location.permission

/** A post as the share sheet shares it: its link is built from the post and its group. */
data class ShareSheetIds(
    val postId: Long,
    val groupId: Long
) : ShareTarget

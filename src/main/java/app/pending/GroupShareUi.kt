package app.pending

import android.content.Context
import app.location.permission.GroupShareTarget
import group.model.Group
import group.model.Post
import java.util.Date
import links.shareLink
import shareables.ShareablePost

/**
 * The share sheet's content for the shown group (GroupDetailContent's top bar and header share buttons), built as
 * [Post.toPostUiModel] builds a post's: the group's name, its description when not blank and its link, each
 * separated by a blank line, as both the title and the message. Guess: the share sheet previews a post, so the
 * group is given as a post written by its owner, with its photo and description.
 */
fun Group.toPostUiModel(context: Context): GroupShareData {
    val shareTarget = GroupShareTarget(id, name)
    val link = shareLink(context, shareTarget)

    val headerText = buildString {
        append(name.trim())
        description.trim().takeIf { it.isNotEmpty() }?.let {
            append("\n\n")
            append(it)
        }
        append("\n\n")
        append(link)
    }
    val groupPost = Post(
        id = id,
        profileId = ownerProfileId,
        profileUsername = name,
        profilePhotoUrl = photoUrl,
        groupId = id,
        groupName = name,
        groupPhotoUrl = photoUrl,
        content = description,
        photo = photoUrl.takeIf { it.isNotBlank() },
        numLikes = 0,
        numDislikes = 0,
        numComments = 0,
        createdAt = Date(),
        authorIsPremium = false,
    )
    return GroupShareData(
        ShareablePost(id, ownerProfileId, name, groupPost.imageUrl, groupPost, headerText, groupPost.imageUrl),
        shareTarget,
        headerText,
        headerText,
    )
}

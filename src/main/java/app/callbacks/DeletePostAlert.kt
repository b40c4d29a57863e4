/*
 * Feed action asking to confirm deleting a post, with the deleting profile's id.
 */
package app.callbacks

import group.model.Post

data class DeletePostAlert(
    val post: Post,
    val deletedByProfileId: String?
) : FeedAction

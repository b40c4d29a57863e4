/*
 * When invoked, calls eventBus.createPost with the group's id, the name and the URI.
 */
package app.feed4

import android.net.Uri
import group.model.Group2

class UploadAttachment(
    private val repository: FeedViewModel,
    private val params: Group2,
    private val name: String,
    private val uri: Uri
) {
    suspend operator fun invoke() = repository.eventBus.createPost(params.id, name, uri)
}

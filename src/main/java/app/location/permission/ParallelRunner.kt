package app.location.permission

import app.feed4.RemoveFeedEntry
import app.feed4.UpdateProfileAction
import app.feed4.UploadAttachment
import group.model.Post

/** [runPostCreation] under the name the profile screen's post creation (app.feed4.ProfileUpdateFlow) runs its steps by. */
object ParallelRunner {
    /**
     * One post creation from the profile screen ([runPostCreation]): [addPending] shows the post under a temporary
     * id, [create] sends it; [onCreated] gets that id and the created post, [onFailed] the id and the failure.
     */
    suspend fun runAll(
        addPending: UpdateProfileAction,
        create: UploadAttachment,
        onCreated: suspend (Long, Post) -> Unit,
        onFailed: RemoveFeedEntry,
    ) = runPostCreation({ addPending() }, { create() }, onCreated, { id, error -> onFailed(id, error) })
}

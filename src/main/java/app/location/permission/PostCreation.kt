package app.location.permission

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import group.model.Post

/**
 * One post creation: [addPending] shows the post at once under a temporary id (its result), then
 * [create] sends it; [onCreated] gets the temporary id and the created post, [onFailed] the
 * temporary id and the failure, to roll the post back.
 */
suspend fun runPostCreation(
    addPending: suspend () -> Any?,
    create: suspend () -> Any?,
    onCreated: suspend (Long, Post) -> Unit,
    onFailed: suspend (Long, Response.Error) -> Unit,
) {
    val pendingId = addPending() as Long
    when (val result = create()) {
        is Response.Success<*> -> onCreated(pendingId, result.data as Post)
        is Response.Error -> onFailed(pendingId, result)
    }
}

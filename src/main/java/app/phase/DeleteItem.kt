package app.phase

/**
 * The entry that the delete dialog asks about: a null or empty [id] cancels the delete
 * (app.progress.coroutines.DeferredAction). Only the id is known from the callers (guess).
 */
data class DeleteItem(
    val id: String?,
)

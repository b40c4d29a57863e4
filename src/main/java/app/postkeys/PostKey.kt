package app.postkeys

import group.model.Post

/** The group posts list's row key: the post's id (guess: the id, the one unique field). [mode] is the lambda kind the compiled caller passes. */
class PostKey(private val mode: Int) : (Any?) -> Any {
    override fun invoke(post: Any?): Any = (post as Post).id
}

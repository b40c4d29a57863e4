/*
 * Holds a star-projected list and set, named posts and local ids.
 */
package app.callbacks

data class GroupPostsMergeResult(
    val posts: ArrayList<*>,
    val localIds: Set<*>
)

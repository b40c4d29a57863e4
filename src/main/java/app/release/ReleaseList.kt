/*
 * Holds a batch of releases together with a paging cursor string.
 */
package app.release

data class ReleaseList(
    val releases: ArrayList<Release>,
    val cursor: String
)

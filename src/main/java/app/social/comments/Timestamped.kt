/*
 * Lets pending removals of either kind report their post's id.
 */
package app.social.comments

interface Timestamped {
    val postId: Long
}

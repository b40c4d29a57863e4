/*
 * Built from a group.post.new payload; because type sits in the body, two instances are equal when
 * their three constructor fields match.
 */
package app.notification

data class GroupPostNewEvent(
    val groupId: Long,
    val groupName: String,
    val memberUsername: String
) : NotificationEvent {
    override val type: String = "group.post.new"

    override fun toString(): String =
        "GroupPostNew(type=$type, groupId=$groupId, groupName=$groupName, memberUsername=$memberUsername)"
}

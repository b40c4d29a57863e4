/*
 * Holds a group.member.new payload; it has the same fields as GroupPostNewEvent, and only type and
 * the toString prefix differ.
 */
package app.notification

data class GroupMemberNewEvent(
    val groupId: Long,
    val groupName: String,
    val memberUsername: String
) : NotificationEvent {
    override val type: String = "group.member.new"

    override fun toString(): String =
        "GroupMemberNew(type=$type, groupId=$groupId, groupName=$groupName, memberUsername=$memberUsername)"
}

/*
 * Holds a group.join_request.new payload; its toString replaces the generated one and adds the
 * type string.
 */
package app.notification

data class GroupJoinRequestNewEvent(
    val groupId: Long,
    val groupName: String,
    val memberUsername: String
) : NotificationEvent {
    override val type: String = "group.join_request.new"

    override fun toString(): String =
        "GroupJoinRequestNew(type=$type, groupId=$groupId, groupName=$groupName, memberUsername=$memberUsername)"
}

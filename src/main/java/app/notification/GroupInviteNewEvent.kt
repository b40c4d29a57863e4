/*
 * Holds a group invitation with the group and the inviting actor; NotificationFactory needs all
 * three values to build it.
 */
package app.notification

data class GroupInviteNewEvent(
    val groupId: Long,
    val groupName: String,
    val actorUsername: String
) : NotificationEvent {
    override val type: String = "group.invite.new"

    override fun toString(): String =
        "GroupInviteNew(type=$type, groupId=$groupId, groupName=$groupName, actorUsername=$actorUsername)"
}

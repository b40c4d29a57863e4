/*
 * Names a group as a ShareTarget, and toString prints it under the label Group.
 */
package app.location.permission

data class GroupShareTarget(
    val groupId: Long,
    val groupName: String
) : ShareTarget {
    override fun toString(): String = "Group(groupId=$groupId, groupName=$groupName)"
}

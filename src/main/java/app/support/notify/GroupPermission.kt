package app.support.notify

/**
 * Where the user started a member invite, as the "memberInvite" analytics event names it
 * ([value]). MANAGE_GROUP is the manage-group screen's invite button; the value strings come from
 * the names, as analytics.GroupsTab and analytics.GroupSection do. GROUP_MEMBERS is the members
 * screen's (GroupMembersViewModel) invite source.
 */
enum class GroupPermission(val value: String) {
    MANAGE_GROUP("manage_group"),
    GROUP_MEMBERS("group_members"),
}

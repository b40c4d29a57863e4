package analytics

/** Where the user joined a group, as the "groupJoin" analytics event names it ([value]). */
enum class GroupsTab(val value: String) {
    MY_GROUPS("my_groups"),
    SUGGESTED_GROUPS_COMPONENT("suggested_groups_component"),
    NOTIFICATIONS("notifications"),
}

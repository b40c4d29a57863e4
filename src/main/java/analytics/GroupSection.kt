package analytics

/** Where the user opened a group, as the "groupOpen" analytics event names it ([value]). */
enum class GroupSection(val value: String) {
    SUGGESTED("suggested"),
    /** Guess: the value from the feed's trackGroupOpenFromMyGroupsComponent, as GroupsTab names its components. */
    MY_GROUPS_COMPONENT("my_groups_component"),
    /** Guess: the value from the feed's trackGroupOpenFromPost. */
    POST("post"),
    /** Guess: a group opened from the user's groups list (CallbackDispatch kind 5), named as the entries above. */
    MY_GROUPS_LIST("my_groups_list"),
}

package analytics

/** Where the user followed a profile, as the "profileFollow" analytics event names it ([value]). */
enum class FeedTab(val value: String) {
    FEED("feed"),
    PROFILE_BUTTON("profile_button"),
    FOLLOWERS_LIST("followers_list"),
    MEMBERS_GROUP("members_group"),
    SUGGESTED_PEOPLE_COMPONENT("suggested_people_component"),
    NOTIFICATIONS("notifications"),
}

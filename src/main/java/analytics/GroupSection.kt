package analytics

/** Where the user opened a group, as the "groupOpen" analytics event names it ([value]). */
enum class GroupSection(val value: String) {
    SUGGESTED("suggested"),
}

package app.group.member

/** How a member leaves a group: an owner or admin ([ADMIN]), or any other member ([NORMAL]). */
enum class MemberType {
    NORMAL,
    ADMIN
}

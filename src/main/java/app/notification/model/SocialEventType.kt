package app.notification.model

/** The social events that the activity inbox lists; [value] is the social service's name. */
enum class SocialEventType(val value: String) {
    FOLLOW("follow"),
    FOLLOW_REQUEST("follow_request"),
    ACCEPTED_FOLLOW_REQUEST("accepted_follow_request"),
    GROUP_INVITE_SENT("group_invite_sent"),
    GROUP_INVITE_ACCEPTED("group_invite_accepted"),
    GROUP_INVITE_DELETED("group_invite_deleted"),
    GROUP_INVITE_FOR_ACCEPTED("group_invite_for_accepted"),
    GROUP_REQUEST_ACCEPTED("group_request_accepted"),
    GROUP_REQUEST_APPROVED("group_request_approved");

    companion object {
        /** Null for a null or unknown name. */
        fun fromValue(value: String?): SocialEventType? = entries.firstOrNull { it.value == value }
    }
}

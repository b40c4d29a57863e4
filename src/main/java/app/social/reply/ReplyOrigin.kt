package app.social.reply

/** What a reply in a chat answers: a shared post, profile or group. */
enum class ReplyOrigin {
    POST,
    PROFILE,
    GROUP
}

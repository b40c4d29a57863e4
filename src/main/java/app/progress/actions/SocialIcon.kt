package app.progress.actions

/**
 * The share targets the share row draws an icon for, one per option key of LazyRowItemsBuilder
 * ("link", "messages", "save", "wsp", "storyIg", "messageIg", "more").
 */
enum class SocialIcon {
    LINK,
    MESSAGES,
    SAVE,
    WHATSAPP,
    STORY_IG,
    MESSAGE_IG,
    MORE,
}

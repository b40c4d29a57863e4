package app.feed3

/** The share sheet's pages (Default, Search) and the outside apps it can hand a share to. */
enum class ShareTargetType {
    Default,
    Search,
    Whatsapp,
    IMessage,
    IgStory,
    IgMessage,
    CopyLink,
    More
}

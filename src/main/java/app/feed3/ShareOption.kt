package app.feed3

/** A way to share a post from the share sheet, as the "socialShareOptions" event names it. */
enum class ShareOption(val analyticsName: String) {
    CopyLink("copy_link"),
    More("more"),
    WhatsApp("whatsapp"),
    Instagram("instagram"),
    Facebook("facebook"),
    Messenger("messenger"),
    Telegram("telegram"),
}

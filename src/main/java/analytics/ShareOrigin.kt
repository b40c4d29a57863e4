package analytics

/**
 * Where a shared item was opened from, set on the social tracker before navigating
 * (ComposeCallback: `setShareOrigin(ShareOrigin.MESSAGE_CARD)`). Guess: only the origin used.
 */
enum class ShareOrigin {
    MESSAGE_CARD,
}

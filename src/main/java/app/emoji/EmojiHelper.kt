package app.emoji

/** `app.emoji.EmojiHelper`: emoji2's [androidx.emoji2.viewsintegration.EmojiTextViewHelper], built on a TextView. */
typealias EmojiHelper = androidx.emoji2.viewsintegration.EmojiTextViewHelper

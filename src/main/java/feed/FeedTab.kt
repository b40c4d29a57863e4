package feed

/** What a shared resource points at (POST for a shared post), as createPreviewPost names it: [app.social.shared.MessageOrigin]. */
typealias FeedTab = app.social.shared.MessageOrigin

package onboarding

/** The bookmarked item that feed3's DispatchLambda (kind 16) hands to the bookmark transaction: [app.bookmarks.BookmarkItem]. */
typealias BookmarkItem = app.bookmarks.BookmarkItem

package bookmarks

/** The bookmarked item that FilterLambda and PaywallDispatchLambda import from here: [app.bookmarks.BookmarkItem]. */
typealias BookmarkItem = app.bookmarks.BookmarkItem

package app.bookmarks

/**
 * A bookmarked item as its callers see it: matched by [id] (FilterLambda kind 15) and removed by that
 * id through the progress tracker (ShowResponseSnackbarCoroutine). Guess: the callers name no other
 * member, so it is written as the type they share.
 */
interface BookmarkItem {
    val id: String
}

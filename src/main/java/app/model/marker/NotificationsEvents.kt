package app.model.marker

/**
 * The social notifications screen's view model under the name its page loaders, action helpers
 * and screen callbacks use.
 */
typealias PostCommentsViewModel = NotificationsViewModel

/** Dismisses the error shown above the notifications list. */
data object NotificationsEvent : DataMarker

/** Loads the first notifications page; sent once the screen has hidden the bottom bar. */
data object BottomBarHiddenEvent : DataMarker

/** Loads the page after the last one shown, when the list is scrolled near its end. */
data object LoadMoreMarker : DataMarker

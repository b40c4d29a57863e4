package app.feed.navigation

/**
 * The back action of the profile navigation's NavDisplay (ProfileNavContentLambda builds it with
 * branch 12, the back action and the back stack): [app.feed.PopBackstackAction], the
 * (branch, onBack, backStack) back action that the feed's NavDisplay (NavContentLambda) uses.
 */
typealias NetworkableHeavyMethodSet = app.feed.PopBackstackAction

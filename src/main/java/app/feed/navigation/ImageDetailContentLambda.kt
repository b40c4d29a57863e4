package app.feed.navigation

/**
 * The image detail entry of the profile navigation (ProfileNavContentLambda builds it with the
 * shared transition scope, the back stack, the back action and kind 2 for ImageDetailRoute):
 * [app.feed.EntryContentLambda], whose kind 2 draws an ImageDetailRoute's image sheet.
 */
typealias ImageDetailContentLambda = app.feed.EntryContentLambda

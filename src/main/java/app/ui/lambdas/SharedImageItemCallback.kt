package app.ui.lambdas

/** The shared-image viewer's load callbacks (kind 6 logs a failed load of a [app.ui.SharedImageViewerItem]) are [ActionDispatcher]'s kinds. */
typealias SharedImageItemCallback = ActionDispatcher

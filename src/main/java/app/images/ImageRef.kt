package app.images

/**
 * A reference to one image for the shared-element viewer (its transition key and url), as the post detail's image
 * tap builds it (ScreenActionLambda): the viewer's item, [app.ui.SharedImageViewerItem].
 */
typealias ImageRef = app.ui.SharedImageViewerItem

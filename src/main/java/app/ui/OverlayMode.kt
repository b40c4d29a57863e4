package app.ui

/**
 * How a post's image is shown when it is opened from a list: the group post list
 * (CommentsListContent) passes [InPlaceOverlay], an overlay over the list in place, through the
 * feed item content (app.feed2 ListItemContent, GroupedListContent, ToggleContent) to the image.
 * No file in the tree names another mode, so only this one is declared.
 */
enum class OverlayMode {
    InPlaceOverlay
}

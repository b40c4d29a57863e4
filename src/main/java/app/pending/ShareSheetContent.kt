package app.pending

/**
 * What the post share sheet opens with (the post, what is shared of it, the sheet's texts), as the progress
 * screen's state setter builds it from a post: [app.follow.ui.ShareSheetContent].
 */
typealias ShareSheetContent = app.follow.ui.ShareSheetContent

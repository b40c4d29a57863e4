package photopicker

/**
 * The ranking share sheet's image actions (PlanScreenContentLambda mode 1 builds kinds 0 to 3 with
 * the sheet's toast controller and context, and hands them to the share grid as its uri callbacks):
 * [app.photo.ShareImageHandler], the (messenger, context, mode) uri handler that copies, confirms,
 * shares through the chooser or through ShareHelper, and that nothing else builds.
 */
typealias PhotoPickerAction = app.photo.ShareImageHandler

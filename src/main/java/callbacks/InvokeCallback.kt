package callbacks

/**
 * The remembered wrapper that runs the callback it holds (UiHelpersKt's ImageCropDialog wraps its onDismiss, kind 22,
 * and rebuilds it only when onDismiss changes): the tree's [app.feed2.ClickLambda].
 */
typealias InvokeCallback = app.feed2.ClickLambda

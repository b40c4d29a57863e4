package app.resources

/**
 * The compose colour helpers under the name ShareLambda imports them by
 * (`ResourceUtils.color(composer, id)`): [app.ui.compose2.UiHelpersKt].
 */
typealias ResourceUtils = app.ui.compose2.UiHelpersKt

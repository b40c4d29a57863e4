package nav

/** navigation3's LocalNavAnimatedContentScope (LocalNavAnimatedContentScopeKt) under the name the chat entry reads it. */
typealias NavLocals = app.facades.LocalNavAnimatedContentScopeKt

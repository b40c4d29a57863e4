package app.actions

/** The shared post, group or profile of a chat message, under the name these imports use. */
typealias ActionCallback = app.social.shared.ActionCallback

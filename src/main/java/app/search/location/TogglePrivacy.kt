package app.search.location

/** The create-group form's privacy switch (ActionDispatcher2 kind 18 sends the inverse of the current privacy): [SetPrivate]. */
typealias TogglePrivacy = SetPrivate

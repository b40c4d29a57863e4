package events

/** Takes a screen's [UiEvent]s (ComposerScope kind 24 sends it [RefreshRequested]). Guess: the screen's [EventViewModel]. */
typealias ScreenEventHandler = EventViewModel

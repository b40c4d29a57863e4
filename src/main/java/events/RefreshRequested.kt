package events

/** The screen's ask to reload its content (ComposerScope kind 24 sends it to the screen's [ScreenEventHandler]). */
object RefreshRequested : UiEvent

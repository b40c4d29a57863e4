package events

/** An event a screen's composables send to its view model. */
interface UiEvent

package events

/** A view model that takes the screen's [UiEvent]s. */
interface EventViewModel {
    fun onEvent(event: UiEvent)
}

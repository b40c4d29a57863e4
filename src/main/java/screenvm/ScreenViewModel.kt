package screenvm

import screenevents.ScreenEvent

/** A view model that takes the screen's [ScreenEvent]s. */
interface ScreenViewModel {
    fun onEvent(event: ScreenEvent)
}

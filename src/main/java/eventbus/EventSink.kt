package eventbus

import screenevents.ScreenEvent

/** Guess: where a screen's composables send their [ScreenEvent]s (ui2.MultiActionLambda kinds 6 and 7), e.g. a bound ScreenViewModel::onEvent. */
typealias EventSink = (ScreenEvent) -> Unit

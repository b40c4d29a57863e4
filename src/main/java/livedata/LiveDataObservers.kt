package livedata

/** The name ComposeCallback (the language change's result) calls [LiveDataObserving] by. */
typealias LiveDataObservers = LiveDataObserving

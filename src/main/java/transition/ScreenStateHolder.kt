package transition

/** Guess: the pair of screen states a change goes between (ActionHandler kind 4 builds it from the captured state and the new one). */
data class ScreenStateHolder<S>(val initialState: S, val targetState: S)

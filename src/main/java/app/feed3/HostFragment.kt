package app.feed3

/**
 * The share screen's sheet content state that ResetStateCoroutine puts back when the sheets close.
 * Guess: the callers only ever build it empty, so a fresh instance is the reset state.
 */
class HostFragment

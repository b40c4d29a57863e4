package app.ui

/** Guess: the kinds of enter animation a transition names (TransitionLambda reads FADE_IN). */
enum class AnimationType {
    FADE_IN
}

package components

/**
 * How a collapsing layout's collapsed title comes in as its header scrolls away (the group screen's
 * CollapsingLayout is given FADE_IN). Guess: the title fades in.
 */
enum class CollapsingAnimation {
    FADE_IN,
}

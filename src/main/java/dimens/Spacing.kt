package dimens

/**
 * Spacings of the app's full-width promotional banners, in dp as plain Floats (callers add `.dp`
 * and do arithmetic on them first).
 */
object Spacing {
    /** Guess: 16, the horizontal screen margin the app's cards use (StepsCardDimens). */
    val horizontal = 16f
    /** Guess: 16; the offer banner takes 5 off it. */
    val top = 16f
    /** Guess: 20, a little more than [top]. */
    val topLarge = 20f
}

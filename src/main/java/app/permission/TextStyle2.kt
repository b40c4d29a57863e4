package app.permission

/**
 * The vibration patterns that [HapticVibrator.playEffect] plays. The feedback names the screens use
 * ([Light], [Medium], [Success]) stand for the pattern of the same strength.
 */
enum class TextStyle2 {
    CLICK,
    DOUBLE_CLICK,
    HEAVY_CLICK,
    TICK,
    DOUBLE_TICK,
    REJECTION;

    companion object {
        /** A light tap, as on a reaction that is taken back. */
        val Light = CLICK

        /** A firm tap, as on a reaction that is given. */
        val Medium = DOUBLE_CLICK

        /** Two short pulses when an action has gone through, as a post that is published. */
        val Success = TICK

        /** The buzz when an action is refused, as a group or profile without its photo. Guess: [REJECTION]. */
        val Warning = REJECTION
    }
}

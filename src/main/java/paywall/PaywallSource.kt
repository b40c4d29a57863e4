package paywall

/**
 * Where the paywall was opened from: the paywall screen reads it from its launch intent's
 * "PaywallSource" extra to pick its texts and events; value is the origin's name as the events log it.
 */
enum class PaywallSource {
    FREELOGS, FASTINGS, TALLARIA_VOICE, TALLARIA_TEXT, DRALETO_BELDERIA,

    /** A paywall opened from a screen that names no origin of its own. */
    UNKNOWN;

    val value: String get() = name
}

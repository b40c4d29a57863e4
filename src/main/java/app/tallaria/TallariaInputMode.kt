package app.tallaria

/**
 * How the user describes a meal to Tallaria: typed text or voice. TallariaLogViewModel holds the
 * selected mode; the log sheets switch their input view on it.
 */
enum class TallariaInputMode {
    TALLARIA_LOG_TEXT,
    TALLARIA_VOICE
}

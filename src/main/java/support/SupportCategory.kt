package support

/** Guess: topic a support conversation is opened under; the fasting screen opens GENERAL. */
enum class SupportCategory {
    GENERAL
}

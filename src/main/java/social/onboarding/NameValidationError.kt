package social.onboarding

/**
 * Where the username typed in the social onboarding stands: the local checks that fail it
 * (TOO_SHORT ...), the server's answer (AVAILABLE, UNAVAILABLE, IN_COOLDOWN), or LOADING while
 * that is asked; UNKNOWN before any check.
 */
enum class NameValidationError {
    UNKNOWN,
    LOADING,
    TOO_SHORT,
    TOO_LONG,
    STARTS_WITH_NUMBER,
    HAS_SPACES,
    INVALID_CHARACTERS,
    AVAILABLE,
    UNAVAILABLE,
    IN_COOLDOWN
}

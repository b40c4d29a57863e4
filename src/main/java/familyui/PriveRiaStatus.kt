package familyui

/** The state of the family plan ("PriveRia") on the paywall. */
sealed interface PriveRiaStatus

/** No family-plan action is running. */
data object PriveRiaIdle : PriveRiaStatus

package animation

/**
 * Whether the progress check-in dialog is shown (OPEN) or hidden (CLOSE).
 */
enum class CheckInStatus {
    OPEN,
    CLOSE
}

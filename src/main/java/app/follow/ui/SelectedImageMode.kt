package app.follow.ui

/**
 * How the profile detail screen's image viewer shows a picked image ([ProfileDetailSelectedImage.mode]).
 * Guess: only the full-screen mode is told apart by its callers; no mode means the inline view.
 */
enum class SelectedImageMode {
    FULL_SCREEN
}

package app.models

/**
 * What the recipe sheet's back action does: IDLE closes the sheet, LOADING waits while the recipe
 * is being adjusted.
 */
enum class BackAction {
    IDLE,
    LOADING
}

package app.paywall3

/**
 * Where the family-plan sheet was opened from (its "PriveRiaBottomSheetSource" argument), which
 * decides what happens once the user is done: a reactivation only closes the sheet, a change of
 * subscription restarts the menu.
 */
enum class PriveRiaSource {
    MENU_ACTIVITY,
    PAYWALL,
    CHANGE_SUBSCRIPTION,
    REACTIVATE_SUBSCRIPTION,
}

package app.mealplan4

/**
 * The screen that starts a billing or premium check. Menu, paywall and onboarding may refresh the
 * free-trial state from the store; login, menu and onboarding also sync the purchases.
 */
enum class ActivityDestination {
    ONBOARDING,
    LOGIN,
    MENU_ACTIVITY,
    PAYWALL,
    PROFILE,
    TRACK_CALORIES_TUTORIAL,
    OTHER
}

package app.meal

/**
 * The onboarding steps that the onboarding screens log as they are reached, in the order of the
 * flow. [value] is the event's name, the one kept as the last onboarding event.
 */
enum class OnBoardingEvent(val value: String) {
    FIRST_OPEN("first_open"),
    ONBOARDING_OVERVIEW("onboarding_overview"),
    ONBOARDING_INFO("onboarding_info"),
    ONBOARDING_GOAL("onboarding_goal"),
    ONBOARDING_TARGET_WEIGHT("onboarding_target_weight"),
    ONBOARDING_PHYSICAL_ACTIVITY("onboarding_physical_activity"),
    ONBOARDING_STRENGTH_TRAINING("onboarding_strength_training"),
    ONBOARDING_FOODS("onboarding_foods"),
    ONBOARDING_PAYWALL("onboarding_paywall")
}

package app.ui.callbacks3

/**
 * The user's everyday activity outside exercise (the onboarding lifestyle choice and the activity
 * level settings), from mostly sitting to hard physical work, or [HEALTH_CONNECT]: taken from the
 * calories a health app syncs. [id] is what the preferences store (`defaultLifestyleLevel`,
 * `lifestyleSetting`) and what a lifestyle exercise records as its level; [HEALTH_CONNECT] is
 * stored under the id of the default lifestyle exercise.
 */
enum class LifeStyle(val id: String) {
    MOSTLY_SITTING("MostlySitting"),
    ON_MY_FEET_SOMETIMES("OnMyFeetSometimes"),
    MOSTLY_ON_MY_FEET("MostlyOnMyFeet"),
    MOVING_ALL_DAY("MovingAllDay"),
    HARD_PHYSICAL_WORK("HardPhysicalWork"),
    HEALTH_CONNECT("DefaultLifestyle");

    val key: String get() = id

    val value: String get() = id

    companion object {
        /** The lifestyle that the health app's synced calories stand for. */
        @JvmField val DefaultLifestyle = HEALTH_CONNECT
    }
}

/** The onboarding screens' name for the lifestyle choice. */
typealias LifestyleOption = LifeStyle

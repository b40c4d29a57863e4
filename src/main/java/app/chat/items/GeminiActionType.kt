package app.chat.items

/**
 * The actions that a coach reply can propose, by the type key that the action carries
 * ("copy_day", "copy_meal" ...); UNKNOWN for any other key (CoachChatViewModel.executeGeminiAction).
 */
enum class GeminiActionType(val key: String) {
    ENABLE_NOTIFICATIONS("enable_notifications"),
    NAVIGATE("navigate"),
    OPEN_SCREEN("open_screen"),
    MEAL_REMINDERS("meal_reminders"),
    ENABLE_MEAL_REMINDERS("enable_meal_reminders"),
    DISABLE_MEAL_REMINDERS("disable_meal_reminders"),
    WATER_REMINDERS("water_reminders"),
    WEIGHT_REMINDERS("weight_reminders"),
    BODY_MEASURES_REMINDERS("body_measures_reminders"),
    MEAL_REMINDERS_TIME("meal_reminders_time"),
    WATER_REMINDERS_TIME("water_reminders_time"),
    WEIGHT_REMINDERS_TIME("weight_reminders_time"),
    BODY_MEASURES_REMINDERS_TIME("body_measures_reminders_time"),
    COPY_DAY("copy_day"),
    PASTE_DAY("paste_day"),
    COPY_MEAL("copy_meal"),
    PASTE_MEAL("paste_meal"),
    UNKNOWN("unknown")
}

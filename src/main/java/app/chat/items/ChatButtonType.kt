package app.chat.items

/**
 * What a button under a coach reply does, by the type key that the reply carries
 * (CoachChatViewModel.handleChatButton).
 */
enum class ChatButtonType(val key: String) {
    NAVIGATE("navigate"),
    OPEN_LINK("open_link"),
    SET_TARGET_CALORIES("set_target_calories"),
    GENERATE_MEAL_PLAN("generate_meal_plan"),
    LOG_FOOD("log_food"),
    LOG_EXERCISE("log_exercise"),
    LOG_WATER("log_water"),
    LOG_WEIGHT("log_weight"),
    CONFIRM_CHANGES("confirm_changes"),
    NONE("none");

    companion object {
        /** The type for [key] (case ignored); NONE for a missing or unknown key, so the button does nothing. */
        fun fromKey(key: String?): ChatButtonType =
            entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: NONE
    }
}

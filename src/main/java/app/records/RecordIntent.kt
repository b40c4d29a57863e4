package app.records

/**
 * Where the day record's options were opened from, handed to PlanViewModel.showRecordOptions as its
 * origin. Guess: only the plan screen's three-dots menu (ActionRunner kind 18) opens them this way.
 */
enum class RecordIntent {
    PLAN_THREE_DOTS,
}

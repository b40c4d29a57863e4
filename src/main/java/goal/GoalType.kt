package goal

/** The weight goal that app.time's GoalAdjustmentContent adjusts calories for: its picture, title and option count follow it. */
enum class GoalType {
    LOSE,
    MAINTAIN,
    GAIN
}

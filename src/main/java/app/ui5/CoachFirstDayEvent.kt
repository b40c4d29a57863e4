package app.ui5

/**
 * What the user did with the coach's first-day message (UserDataViewModel.onCoachFirstDayEvent):
 * it was shown, closed, or its call to action was tapped.
 */
enum class CoachFirstDayEvent(val eventName: String) {
    SHOWN("coachFirstDayShown"),
    DISMISSED("coachFirstDayDismissed"),
    CALL_TO_ACTION("coachFirstDayCallToAction"),
}

package app.usecase

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2

/**
 * The exercises of the day's plan over the record's stores, which the graph hands to the exercise
 * editor's view model (ExerciseSearchViewModel, as planRepository); nothing calls its members.
 */
class ExercisePlanRepository(
    val dailyRecordSync: DailyRecordSync,
    val dailyRecordRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
) {

    /** The app's analytics logger (the user store's), through which PlanActivitySaver logs planActivitySaved. */
    val eventTracker: app.sync3.AnalyticsLogger get() = userRepository.logEventRepository
}

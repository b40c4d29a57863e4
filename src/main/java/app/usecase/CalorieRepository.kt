package app.usecase

import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2

/**
 * The calorie side of the day's record over its stores, which the graph hands to the exercise
 * editor's view model (ExerciseSearchViewModel); the view model calls none of its members.
 */
class CalorieRepository(
    val dailyRecordSync: DailyRecordSync,
    val dailyRecordRepository: DailyRecordRepository2,
    val userRepository: UserRepository2,
)

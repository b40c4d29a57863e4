package E3

import androidx.health.connect.client.records.ExerciseSessionRecord

/** Guess: the exercise session record that ResolvedExerciseSession pairs with its aggregate summary and calories. */
typealias P_2 = ExerciseSessionRecord

/*
 * Loads the current user from the repository and writes it back through updateUser; only that
 * repository is kept as a field. Exceptions are reported to Crashlytics and printed rather than
 * rethrown.
 */
package app.backup

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.DailyRecordRepository
import local.MealRepository2
import app.exercise2.RecurrentExerciseRepository
import app.banner.BannerCallback

class UserLoader(private val repository: UserRepository2,
      dailyRecordRepository: DailyRecordRepository2,
      exerciseRepository: ExerciseRepository,
      mealRepository: MealRepository,
      bannerCallback: BannerCallback,
      repository202211: RecurrentExerciseRepository,
      dailyRecordSync: DailyRecordSync,
      localRepository: DailyRecordRepository,
      mealRepository202303: MealRepository2,
      context: Context) {

    suspend fun loadUser() {
        try {
            val user: User? = this.repository.getCurrentUser()
            // With no current user, nothing is written.
            user?.let { repository.updateUser(it) }
        } catch (e: Exception) {
            // Recorded as a non-fatal report, so a failed load does not crash the app.
            FirebaseCrashlytics.getInstance().recordException(e)
            println(e)
        }
    }
}

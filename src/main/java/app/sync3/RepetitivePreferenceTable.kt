package app.sync3

import app.onboarding.weight.AccountRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.models.exercises.RepetitiveExercisePreferenceModel

// The repetitive exercise preferences' table (the AccountRepository that AppComponent passes as
// exercisePreferenceRepository) under the DAO call names the repetitive-exercise code uses:
// DailyRecordRepository2.accountRepository / preferenceDao / repetitiveExercisePreferenceDao.

/** The stored preference [uid], or null (RepetitiveExerciseRepository.getRepetitiveExercisePreference). */
fun AccountRepository.findRepetitiveExercisePreference(uid: String): RepetitiveExercisePreferenceModel? =
    getRepetitiveExercisePreference(uid)

/**
 * Stores [preferences] over the stored ones with their uids (RepetitiveExerciseSync3 after it saved
 * their exercises): the table's insert is INSERT OR REPLACE by uid.
 */
fun AccountRepository.updateRepetitiveExercises(preferences: List<RepetitiveExercisePreferenceModel>) =
    insertRepetitivePreferences(ArrayList(preferences))

/** Removes the stored preference [uid] (RepetitiveExerciseSync2 when a repetition is removed). */
fun AccountRepository.delete(uid: String) = deleteRepetitivePreference(uid)

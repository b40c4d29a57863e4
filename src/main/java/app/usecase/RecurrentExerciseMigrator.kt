package app.usecase

import app.core.ResponseFactory
import app.sync3.DailyRecordRepository2
import app.sync3.DailyRecordSync
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/**
 * Use case responsable de:
 * - Migrar los ejercicios recurrentes de los registros diarios al sistema de ejercicios repetitivos
 * - Desactivar la configuración de ejercicio personalizado
 */
class RecurrentExerciseMigrator(
    private val userRepository: UserRepository2,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val exerciseRepository: RepetitiveExerciseSync3,
    dailyRecordSync: DailyRecordSync
) {

    /**
     * Migra los ejercicios recurrentes desde los registros diarios al sistema de ejercicios repetitivos
     * y desactiva la configuración de ejercicio personalizado.
     *
     * @param todayDate fecha del registro diario que se devuelve
     * @return Resultado con el registro diario actualizado o un error
     */
    suspend fun migrateRecurrentExercises(
        todayDate: Date
    ): Response<DailyRecord?> {
        // Any exception thrown inside, including a null user or preferences hitting !!, becomes an
        // error response through ResponseFactory.
        return try {
            val user: User = userRepository.getCurrentUser()!!

            val setting = user.preferences?.exercisePreferences?.setting

            // Only the "Personalizado" setting migrates; a null or any other value returns
            // Success(null) with nothing changed.
            if (setting != "Personalizado") {
                return Response.Success(null)
            }
            // Reads the record for the current moment from Date(), not todayDate; an error
            // response ends with Success(null) and not an error.
            val dailyRecordResponse = dailyRecordRepository.fetchDailyRecord(Date())

            val dailyRecord = when (dailyRecordResponse) {
                is Response.Success -> {
                    dailyRecordResponse.data!!
                }

                is Response.Error -> {
                    return Response.Success(null)
                }
            }

            val recurrentExercises = dailyRecord.fetchRecurrentExercises()

            val repetitiveExercises = recurrentExercises.map { it.migrateToRepetitiveExercise() }


            // The record is updated before the exercises are synced, so a sync failure leaves this
            // update in place while the setting is still "Personalizado".
            dailyRecordRepository.updateDailyRecord(dailyRecord)

            exerciseRepository.syncRepetitiveExercises(repetitiveExercises, force = true)
            // Setting it to "Apagado" makes a later call return at the setting check, so the
            // migration does not repeat.
            user.preferences?.exercisePreferences?.setting =
                "Apagado"

            userRepository.updatePreferences(user.preferences!!)

            val extrasUser = hashMapOf<String, Any?>(
                "ejercicioConfig" to user.preferences!!.exercisePreferences.setting,
            )

            // The same setting value is also written as the "ejercicioConfig" user field.
            userRepository.updateUserFields(extrasUser)

            // Only this second fetch uses todayDate; if it fails, the result is Success(null) and
            // the migration is not undone.
            val updatedDailyRecordResponse = dailyRecordRepository.fetchDailyRecord(todayDate)

            val updatedDailyRecord = when (updatedDailyRecordResponse) {
                is Response.Success -> updatedDailyRecordResponse.data
                is Response.Error -> null
            }
            Response.Success(updatedDailyRecord)
        } catch (e: Exception) {
            ResponseFactory.fromException(e)
        }
    }
}

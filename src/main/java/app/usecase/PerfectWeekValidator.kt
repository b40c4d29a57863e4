/*
 * Decides whether the user kept the meal plan for the last completed week and records the outcome
 * on the user and the week's daily records. validatePerfectWeek runs a fixed sequence of checks,
 * and each check can end the run early: the date range, the Monday–Tuesday window, fetching the
 * remote user, and premium status. Only then does it load and score the week's records, set their
 * fixedStatus, save them locally and re-sync them, and push the perfectWeeks list to the remote
 * user. A Mutex allows only one run at a time. Progress and outcome are published through a
 * StateFlow of VerificationState, and every step also sends a "perfect_week_dbg" analytics event.
 */
package app.usecase

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.migrations.AppPreferences as SharedPreferencesDraleto
import app.sync3.DailyRecordRepository
import app.sync3.MealRepository
import app.sync3.DailyRecordRepository2 as PerfectWeekApi
import app.sync3.UserRepository
import app.notifications4.DateUtils

/**
 * Processes the daily records of the last completed week to determine whether the user followed the meal plan perfectly.
 * Ensures that daily records are updated accordingly and reflects the result in the user's progress.
 *
 * @param recordRepository Repository for managing daily records.
 * @param perfectWeekApi API for perfect week requests.
 * @param mealRepository Repository for managing meals of day.
 * @param userRepository Repository for managing user data.
 * @param sharedPreferencesDraleto Repository for shared preferences.
 */
class PerfectWeekValidator(
    private val recordRepository: DailyRecordRepository,
    val perfectWeekApi: PerfectWeekApi,
    mealRepository: MealRepository,
    private val userRepository: UserRepository,
    private val sharedPreferencesDraleto: SharedPreferencesDraleto) {

    /**
     * Analytics helper that every step of validatePerfectWeek uses to report where a run went and
     * why it stopped.
     */
    companion object {
        private fun logDebugEvent(
            step: String,
            details: Bundle.() -> Unit
        ) {
            // Any Throwable is swallowed here, whether it comes from getInstance, the Bundle or
            // the details lambda, so logging can never change the validation's outcome.
            try {
                val analytics = FirebaseAnalytics.getInstance(DraletoApplication.appContext)

                val params = Bundle().apply {
                    // The step name is cut to its first 40 characters; shorter names pass through
                    // unchanged.
                    putString("step", step.take(40)) // Corto para evitar límites
                    // details runs after "step" is stored, so a lambda that puts its own "step"
                    // key would overwrite it.
                    details()
                }

                analytics.logEvent("perfect_week_dbg", params)

            } catch (t: Throwable) {
                // Nunca matar la app por un log
            }
        }
    }

    /**
     * Logs an event that carries only the step name.
     */
    private fun logDebugStep(step: String) = logDebugEvent(step) {}

    /**
     * Represents the current state of the validation process.
     */
    sealed class VerificationState {
        object UNKNOWN : VerificationState()
        object START : VerificationState()
        object SUCCESS : VerificationState()
        object NOT_PERFECT : VerificationState()
        /**
         * This is the only state that carries records, and it is emitted only when a run reaches
         * the end without an early return.
         */
        data class ISWEEKLY(
            val isPerfectWeek : Boolean,
            val dailyRecords : List<DailyRecord>,
            val isAlreadyEvaluated : Boolean,
        ) : VerificationState()
        /**
         * Set only by handleException.
         */
        data class ERROR(val throwable: Throwable) : VerificationState()
    }


    // Estado reactivo
    private val _state = MutableStateFlow<VerificationState>(VerificationState.UNKNOWN)
    /**
     * Collectors get a read-only view, and they see UNKNOWN until the first run updates it.
     */
    val state = _state.asStateFlow()

    // Lock para evitar validaciones simultáneas
    private val menuMutex = Mutex()

    /**
     * Verifies if the provided date is within the last completed Monday-Sunday week,
     * retrieves daily records of that week,
     * determines if the user followed the perfect week plan,
     * and updates the records and progress accordingly.
     *
     * @param dayCurrent The current date.
     */
    suspend fun validatePerfectWeek(dayCurrent: Date?, isForzeService: Boolean) {
        // tryLock does not suspend, so a second call made while a run is active returns at once
        // without waiting and without touching state; the lock is released only in the finally
        // block below.
        if (!menuMutex.tryLock()) {
            logDebugStep("skip_in_progress")
            return
        }
        _state.update { VerificationState.START }

        // The bounds come from a date seven days before now, so they always describe the previous
        // week, whatever dayCurrent is.
        val weekBounds = DateUtils.weekBounds(DateUtils.addDays(-7, Date()))
        val firstDayWeek = weekBounds.first
        val lastDayWeek = weekBounds.second

        // Verificar si dayCurrent pertenece al rango de la “última semana completa”
        val isDateInLastWeekRange =
            if (dayCurrent == null) false
            else dayCurrent.time in DateUtils.startOfDay(firstDayWeek).time..DateUtils.endOfDay(lastDayWeek).time

        // The range is inclusive from the start of firstDayWeek to the end of lastDayWeek, and a
        // null dayCurrent always counts as outside it.
        try {
            logDebugEvent("invoke") {
                putString("firstDay", firstDayWeek.toString())
                putString("lastDay", lastDayWeek.toString())
                putBoolean("forced", isForzeService)
                putBoolean("inLastWeek", isDateInLastWeekRange)
            }

            // Solo proceder si nos pasan una fecha específica que pertenezca a la última semana
            if (!isDateInLastWeekRange && !isForzeService) {
                // Reached only when the date is outside the range and the call is not forced; the
                // return still goes through finally, which releases the lock.
                Log.d("PERFECTWEEK", "NO LAST WEEK TO CHANGE or Forcing validation")
                logDebugEvent("skip_out_last_week") {
                    putString("first", firstDayWeek.toString())
                    putString("last", lastDayWeek.toString())
                }

                return
            }

            // isInRangeToUpdate (lunes 5 am - martes 11:59 pm)
            val startOfMonday = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 5)
                set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            }

            // Both calendars start from the current moment and change only the listed fields, so
            // their other fields, such as seconds, keep their current values.
            val endOfTuesday = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
            }
            val currentDate = Date().time
            // The forced flag bypasses only the date check: outside this window the run ends as
            // SUCCESS even when forced, and no records are touched.
            val userResponse = if (currentDate in startOfMonday.time.time..endOfTuesday.time.time) {
                userRepository.fetchRemoteUser()
            } else {
                Log.d("PERFECTWEEK", "NO isInRangeToUpdate")

                logDebugEvent("skip_out_window") {
                    putString("now", Date().toString())
                    putString("start", startOfMonday.time.toString())
                    putString("end", endOfTuesday.time.toString())
                }
                _state.update { VerificationState.SUCCESS }
                return
            }

            val user =
                when (userResponse) {
                    is Response.Success -> {
                        // as? gives null when the field is missing or is not a List; the element
                        // types inside the list are not checked at runtime.
                        val perfectWeeksData = userResponse.data.get("perfectWeeks") as? List<HashMap<String, Any>>
                        val remotePerfectWeeks = PerfectWeek.fetchPerfectWeeksFromHashMap(perfectWeeksData)
                        logDebugEvent("remote_user_ok") { putInt("pwCount", remotePerfectWeeks?.size ?: 0) }

                        // The remote list replaces the local user's perfectWeeks in memory; if
                        // fetchLocalUser returns null, apply does nothing and the elvis below
                        // throws, which ends the run as ERROR.
                        userRepository.fetchLocalUser().apply {
                            this?.perfectWeeks = remotePerfectWeeks
                        }.also { user ->
                            if (user != null) logDebugEvent("local_user_ok") {
                                putInt("pwLocal", user.perfectWeeks?.size ?: 0)
                            }
                        }
                    }
                    is Response.Error -> {
                        logDebugEvent("remote_user_error") { putString("msg", userResponse.failure.toString()) }

                        // This return exits validatePerfectWeek itself, not just the when, and it
                        // leaves the state at START.
                        return
                    }
                } ?: throw IllegalStateException("User not found")

            // Proceed only if user is premium
            if (!user.isPremium) {
                Log.d("PERFECTWEEK", "USER NO PREMIUM")
                logDebugStep("skip_not_premium")
                return
            }

            // The check uses today's date, not firstDayWeek.
            val isAlreadyEvaluated = user.isPerfectWeekAdded(Date())

            Log.d("PERFECTWEEK", "isAlreadyEvaluatedUSECASE $isAlreadyEvaluated")
            Log.d("PERFECTWEEK", "START")
            logDebugEvent("already_eval_check") { putBoolean("value", isAlreadyEvaluated) }

            val dailyRecordsResponse = perfectWeekApi.fetchDailyRecords(
                user.userID,
                DateUtils.startOfDay(firstDayWeek),
                DateUtils.endOfDay(lastDayWeek)
            )
            // A fetch error is rethrown and caught below, so the run ends as ERROR.
            val _dailyRecords = when (dailyRecordsResponse) {
                is Response.Success -> dailyRecordsResponse.data
                is Response.Error -> throw dailyRecordsResponse.failure
            }

            // From here on the run validates and saves the result of fillEmptyDailyRecords, not
            // the raw fetched list.
            val dailyRecords = DailyRecord.fillEmptyDailyRecords(
                dailyRecords = _dailyRecords,
                startDate = firstDayWeek,
                endDate = lastDayWeek,
                user = user,
                context = DraletoApplication.appContext
            )
            Log.d("PERFECTWEEK", dailyRecords.map { dailyRecord ->
                com.facebook.appevents.g_2.h0(dailyRecord.mealProgress.meals)
            }.toString())
            logDebugEvent("records_fetched") { putInt("count", dailyRecords.size) }

            // Consumed calories are recomputed before scoring so that
            // DailyRecord.validatePerfectWeek sees current totals.
            dailyRecords.forEach { dailyRecord ->
                // Solo calcular las calorias consumidas
                dailyRecord.mealProgress.updateConsumedCalories()
            }

            // Compute weekly result
            val validedWeek = DailyRecord.validatePerfectWeek(dailyRecords)
            // The pair's first value is the verdict; the second is the list whose size is logged
            // as daysDesync and checked in the skip test below.
            val isPerfectWeek = validedWeek.first
            val resultDailyRecords = validedWeek.second
            logDebugEvent("validation_result") {
                putBoolean("isPerfect", isPerfectWeek)
                putInt("daysDesync", resultDailyRecords.size)
            }

            // A week already recorded as perfect is rewritten only if at least one returned record
            // lacks fixedStatus 0; for example, three records all at 0 lead to SUCCESS with no
            // writes.
            if (isPerfectWeek && isAlreadyEvaluated && resultDailyRecords.isNotEmpty() &&
                resultDailyRecords.all { it.mealProgress.fixedStatus == 0 }) {
                logDebugEvent("skip_already_applied") { putInt("count", resultDailyRecords.size) }

                _state.update { VerificationState.SUCCESS }
                return
            }

            // 1) Verificar si el usuario fue PERFECTO NO
            // 2) Si NO fue PERFEcto y ya lo havia sido apgar
            if (!isPerfectWeek && !isAlreadyEvaluated) {
                // The four outcomes are: not perfect and not evaluated ends here as NOT_PERFECT;
                // not perfect but evaluated goes on to clear fixedStatus; perfect and new goes on
                // to mark the records; and perfect and evaluated reaches this point only when the
                // skip above did not apply.
                logDebugStep("skip_not_perfect")

                _state.update { VerificationState.NOT_PERFECT }
                return
            } else if (!isPerfectWeek) {
                // Se cambio de perfecto a no perfecto: se limpia el fixedStatus
                logDebugStep("clear_previous_fixed")

            }


            val metadata = FirebaseAuth.getInstance().currentUser?.metadata
            val startFetch = if (metadata == null) {
                DateUtils.addDays(-8, Date())
            } else {
                metadata.creationTimestamp
                Date()
            }


            // Every record in the padded week gets the same value: 0 for a perfect week, null
            // otherwise.
            dailyRecords.forEach { dailyRecord ->
                if (isPerfectWeek) {
                    // Caso en PERFECT WEEK: asignar 0
                    dailyRecord.mealProgress.fixedStatus = 0
                } else {
                    // Caso sin PERFECT WEEK: limpiar fixedStatus
                    dailyRecord.mealProgress.fixedStatus = null

                }
            }

            // (2) Persistir localmente
            recordRepository.updateDailyRecords(dailyRecords)
            logDebugEvent("local_partial_saved") {
                putInt("records", dailyRecords.size)
                putString("rangeStart", startFetch.toString())
            }

            // Actualiza el progreso de cada día en paralelo
            coroutineScope {
                // coroutineScope waits for every launched child, so the second updateDailyRecords
                // below saves the recomputed values; each launch works on its own record.
                dailyRecords.forEach { dailyRecord ->
                    launch { dailyRecord.mealProgress.updateConsumedCalories() }
                }
            }

            // Saves the records again, now with the calories recomputed after fixedStatus changed.
            recordRepository.updateDailyRecords(dailyRecords)

            // Sumar el periodo como “evaluado”
            val updatedDailyRecords = run {
                // distinctBy keeps the first entry for each startDateUTC. Because the new period
                // is added last, an existing entry for the same week wins; for example, [A(w1)]
                // plus B(w1) gives [A].
                val perfectWeeksBefore = user.perfectWeeks?.map { it.startDateUTC }
                Log.d("PERFECTWEEK", "prefectWeeksBefore  : $perfectWeeksBefore")

                logDebugEvent("local_full_saved") { putInt("records", dailyRecords.size) }

                // Asegura lista mutable y evita duplicados por startDateUTC
                val updated = ArrayList(user.perfectWeeks ?: emptyList())

                // Agrega el periodo actual
                updated.add(PerfectWeek.builder(firstDayWeek, lastDayWeek))

                // Quita duplicados
                val uniqueList = updated.distinctBy { pw -> pw.startDateUTC }

                // Aplica y persiste
                user.perfectWeeks = uniqueList

                val newPerfectWeeks = user.perfectWeeks?.map { it.startDateUTC }
                Log.d("PERFECTWEEK", "newPerfectWeeks  : $newPerfectWeeks")

                // The user is saved locally before the sync and remote calls, so if either of
                // those fails afterwards, the local perfectWeeks change stays in place.
                userRepository.updateUser(user, source = "ValidatePerfectWeekUseCase")

                logDebugEvent("local_user_saved") {
                    putInt("perfectWeeksCount", user.perfectWeeks?.size ?: 0)
                }

                // Recarga los registros de la semana evaluada
                val syncResponse = recordRepository.syncDailyRecords(
                    true,
                    DateUtils.startOfDay(firstDayWeek),
                    DateUtils.endOfDay(lastDayWeek)
                )
                // A sync error throws here, after the local user has already been updated, and the
                // run ends as ERROR.
                val syncedRecords = when (syncResponse) {
                    is Response.Success -> syncResponse.data
                    is Response.Error -> throw syncResponse.failure
                }
                val refreshedDailyRecords = DailyRecord.fillEmptyDailyRecords(
                    dailyRecords = syncedRecords,
                    startDate = firstDayWeek,
                    endDate = lastDayWeek,
                    user = user,
                    context = DraletoApplication.appContext
                )

                logDebugEvent("pw_remote_start") {
                    putInt("perfectWeeksCount", user.perfectWeeks?.size ?: 0)
                }

                val perfectWeeksFirebase = user.perfectWeeks?.map { pw -> pw.toPerfectWeekFirebase() } ?: emptyList()

                // A failed remote update is only logged; the run still continues on to success.
                when (val resultPerfectWeek = userRepository.updateRemoteUser(
                    hashMapOf<String, Any>("perfectWeeks" to perfectWeeksFirebase)
                )) {
                    is Response.Success -> {
                        logDebugEvent("pw_remote_ok") {
                            putInt("perfectWeeksCount", user.perfectWeeks?.size ?: 0)
                        }

                    }
                    is Response.Error -> {
                        logDebugEvent("pw_remote_error") {
                            putString("reason", resultPerfectWeek.failure.toString())
                            putInt("perfectWeeksCount", user.perfectWeeks?.size ?: 0)
                        }
                    }
                }

                // The run block yields the freshly synced and padded records, not the objects
                // changed above, and these are the records the final state carries.
                refreshedDailyRecords
            }

            val dailyRecordsUpdated = updatedDailyRecords.map { it.dailyRecordID }
            Log.d("PERFECTWEEK", "dailyRecordsUpdated  : $dailyRecordsUpdated")

            // Persistir si se debe mostrar el mensaje semanal
            val mustShowWeekly = isPerfectWeek && !isAlreadyEvaluated

            // The weekly-message flag is written only for a perfect week that was not already
            // evaluated; it is never reset here.
            if (mustShowWeekly) {
                val editor = sharedPreferencesDraleto.prefs.edit()
                editor.putBoolean("ARGS_MUST_SHOW_WEEKLY", true)
                editor.apply()
            }

            logDebugEvent("success") {
                putInt("daysUpdated", updatedDailyRecords.size)
                putBoolean("isPerfect", isPerfectWeek)
                putBoolean("alreadyEval", isAlreadyEvaluated)
                putBoolean("showWeekly", mustShowWeekly)
            }

            // The terminal state of a full run, published after the preferences write.
            _state.update {
                VerificationState.ISWEEKLY(
                    isPerfectWeek = isPerfectWeek,
                    dailyRecords = updatedDailyRecords,
                    isAlreadyEvaluated = mustShowWeekly
                )
            }
        } catch (exception: Exception) {
            // Only Exception subclasses are caught here; other Throwables propagate, but finally
            // still releases the lock.
            handleException(exception)
        } finally {
            // Every path that passes the tryLock and reaches this try block ends here, including
            // all early returns inside it.
            menuMutex.unlock()
        }
    }




    /**
     * Handles exceptions by printing the stack trace and updating the state to ERROR.
     * @param exception The exception to handle.
     */
    private fun handleException(exception: Exception) {
        // Prints the exception, logs it, and then publishes ERROR so collectors see the failure.
        exception.printStackTrace()
        logDebugEvent("exception") { putString("error", exception.toString()) }

        _state.update { VerificationState.ERROR(exception) }

    }
}

/*
 * Collects the view model's current daily record while the fragment's view is resumed, and
 * refreshes the builder's header title and day styling for it. Equal consecutive records are
 * dropped and bursts are debounced by 150 ms; collectLatest cancels an unfinished pass when a
 * newer record arrives. A null record, or one whose meals list is empty, only asks the view model
 * for the state of the selected date. Otherwise it builds the day title, applies the status,
 * selection and colour updates, and stores the current record id with the plan's start and end
 * dates in shared preferences.
 */
package app.mealplan
import app.mealplan3.MealPlanLastDailyRecordData as LastDailyRecord
import app.compose3.StringFormatter
import app.notifications4.addDays
import app.notifications4.convertToUtc
import app.notifications4.daysBetween
import app.notifications4.isToday
import app.notifications4.subtractDays
import app.notifications4.toDateKey
import app.notifications4.toTitleCase
import com.dalrivo.technologies.Draleto.R

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.Calendar
import java.util.Date

/**
 * Escucha el registro diario actual y actualiza el header y los estilos del builder.
 */
suspend fun MealPlanFlowCollector(b: MealPlanBuilderFragment) {
    b.mealPlanViewModel.currentRecordFlow
        .flowWithLifecycle(b.viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
        .distinctUntilChanged()
        .debounce(150)
        .collectLatest { dailyRecord ->
            StringFormatter.logInfo("current dailyrecord ", dailyRecord?.dailyRecordID, "DAILYRECORD_FLOW")

            // A null mealProgress or null meals does not count as empty here, because only an
            // explicit true passes the check.
            if (dailyRecord == null || dailyRecord.mealProgress?.meals?.isEmpty() == true) {
                if (b.mealPlanViewModel.selectedDate.value != null) {
                    val selectedDate = b.mealPlanViewModel.selectedDate.value
                    // The empty day is handed back to the view model only when a date is selected.
                    b.mealPlanViewModel.getPriveRiaState(selectedDate ?: Date())
                }
                return@collectLatest
            }

            // 1) localizar el índice del día
            val index = b.mealPlanViewModel.planData.value!!.dailyRecordPlanData.indexOfFirst {
                it.dailyRecord.dailyRecordID == dailyRecord.dailyRecordID
            }
            Log.d("BuilderDay","INDEX2 $index")

            // 2) título del día en el header
            b.mealPlanViewModel.currentRecordFlow.value?.let { cr ->
                val selectedDate = Calendar.getInstance().apply {
                    time = dailyRecord.realRegistrationDate
                }

                val context = b.requireContext()
                val currentDate = Calendar.getInstance().apply {
                    // The weekday and title come from currentRecordFlow's value, while the
                    // day-of-month suffix below uses the emitted record's date.
                    timeInMillis = cr.realRegistrationDate.time
                }
                // DAY_OF_WEEK is always one of the seven constants, so the else branch only guards
                // the when.
                val dayInWord = when (currentDate.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.MONDAY -> context.getString(R.string.dia_abreviado_lunes)
                    Calendar.TUESDAY -> context.getString(R.string.dia_abreviado_martes)
                    Calendar.WEDNESDAY -> context.getString(R.string.dia_abreviado_miercoles)
                    Calendar.THURSDAY -> context.getString(R.string.dia_abreviado_jueves)
                    Calendar.FRIDAY -> context.getString(R.string.dia_abreviado_viernes)
                    Calendar.SATURDAY -> context.getString(R.string.dia_abreviado_sabado)
                    Calendar.SUNDAY -> context.getString(R.string.dia_abreviado_domingo)
                    else -> ""
                }


                val todayRange = if (currentDate.time.isToday())
                    context.getString(R.string.d_hoy) else dayInWord

                var day = currentDate.time.toDateKey()
                // Comparing date keys ignores the time of day, so any moment of yesterday matches.
                val yesterdayRange = if (day == subtractDays(1, Date()).toDateKey())
                    context.getString(R.string.word_day_yesterday) else todayRange

               day = currentDate.time.toDateKey()
                // Each check falls back to the previous result. A record dated tomorrow gets the
                // tomorrow word, yesterday's gets the yesterday word, today's gets the today word,
                // and any other date gets its weekday abbreviation.
                val tomorrowTitle = (if (day == addDays(1, Date()).toDateKey())
                    context.getString(R.string.word_day_tomorrow) else yesterdayRange).toTitleCase()


                println("day " + tomorrowTitle)
                // Only when daysBetween between the record's date key and today's returns more
                // than 1 is the day of month added. It is followed by a space and appended
                // directly after the title.
                val totalDaysRange = daysBetween(
                    selectedDate.time.toDateKey(),
                    Date().toDateKey()
                )
                var dateLabel = ""
                if (totalDaysRange > 1) {

                    dateLabel += "${selectedDate.get(Calendar.DAY_OF_MONTH)} "

                }
                // Requires the binding, so this must run while the view exists.
                b.binding!!.tvSelectedDay.text = tomorrowTitle + dateLabel
            }

            // 3) estilos de la UI según el día
            b.updateMealStatusViews()
            // These updates run for every non-empty record, even when the header block was skipped
            // because currentRecordFlow had no value.
            b.applySelectionStyle(dailyRecord)
            b.applyDayStatusColors(dailyRecord)
            b.updateDayCard(dailyRecord)

            // Saves the current record id and the plan's start and end dates, each reduced to a
            // date key and converted to UTC milliseconds, with a fixed 3 as the last argument.
            b.mealPlanViewModel.currentRecordFlow.value?.let { cr ->
                b.mSharedPreferences.saveLastDailyRecord(
                    LastDailyRecord(
                        cr.dailyRecordID,
                        convertToUtc(b.mealPlanViewModel.getStartDate().toDateKey()).time,
                        convertToUtc(b.mealPlanViewModel.getEndDate().toDateKey()).time,
                        3
                    )
                )
            }
        }
}

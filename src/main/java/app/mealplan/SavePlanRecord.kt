package app.mealplan

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Actualiza el estado (selectedMealPair y currentRecord), publica el meal item,
 * carga el registro para la fecha dada y, si tiene éxito, lo guarda y lo envía al tracker.
 *
 * @param mealPair  Par a procesar.
 * @param dailyRecord  Registro diario vigente.
 * @param date  Fecha del registro.
 */
suspend fun MealPlanBuilderViewModel.SavePlanRecord(
    mealPair: Pair<Int, Meal?>,
    dailyRecord: DailyRecord,
    date: Date
) {
    // 2) Actualizar estado principal con el record vigente
    selectedMealPair.value = mealPair.second to dailyRecord
    // The second write of selectedMealPair repeats the first, so observers may see it twice;
    // currentRecord is set between the two writes.
    currentRecord.value = dailyRecord
    selectedMealPair.value = mealPair.second to dailyRecord

    // 3) Publicar meal item en el hilo principal
    withContext(Dispatchers.Main) {
        // Runs on the main thread and finishes before the IO load starts.
        publishMealItem(mealPair)
    }

    // 4) Escribir/leer record para la fecha concreta (IO)
    val planResponse: Response<DailyRecord> = withContext(Dispatchers.IO) {
        // This load runs on the IO dispatcher; the code below only runs after it returns.
        loadRecordFor(mealPair, date)
    }

    // 5) Si todo OK, guardar y enviar analítica
    when (planResponse) {
        is Response.Success -> {
            // Saving runs on the main thread before tracking, and tracking is skipped when the
            // response data is null.
            withContext(Dispatchers.Main) {
                saveRecordAndPair(planResponse, mealPair)
            }
            planResponse.data?.let { record ->
                analyticsTracker.track(record)
            }
            // Pending items are cleared only on success, so on error they stay for a later
            // attempt.
            clearPendingItems()
        }

        is Response.Error -> {
            // Solo se registra el error
            Log.e("PlanAdapter", "fail", planResponse.failure)
        }

    }
}

/** Shows the pair's meal in the builder's header (MealItemPublisher, the step "publicar meal item"). */
private fun MealPlanBuilderViewModel.publishMealItem(mealPair: Pair<*, *>) {
    MealItemPublisher(this, mealPair).publish()
}

/** Saves the loaded record and pairs it with the meal (DelayedRecordSaver, the step "guardar"). */
private suspend fun MealPlanBuilderViewModel.saveRecordAndPair(response: Response.Success<out Any?>, mealPair: Pair<*, *>) {
    DelayedRecordSaver(response, this, mealPair).save()
}

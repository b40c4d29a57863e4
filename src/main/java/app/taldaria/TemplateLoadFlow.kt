/*
 * Loads a shared template's daily record, rewrites its meal items so they belong to the current
 * user's record, then publishes the record and emits true. The success path changes the fetched
 * data in place before posting it. On error, the stack trace is printed and nothing is emitted or
 * posted.
 */
package app.taldaria

import androidx.lifecycle.LiveDataScope
import app.notifications4.toArrayList
import app.permission.UserSession
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.TemplateData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import java.util.UUID

class TemplateLoadFlow(
    private val repository: SharePlanViewModel,
    private val template: TemplateData
) {

    suspend fun load(scope: LiveDataScope<Boolean>) {
        when (val response = repository.templateLoader.fetch(template)) {
            is Response.Success -> {
                // This is an unchecked cast, so any other data type throws ClassCastException
                // here.
                val templateData = response.data as DailyrecordTemplate
                val record = templateData.dailyrecord
                repository.unshareState.value = template
                val meals: ArrayList<Meal> = record.mealProgress.meals
                for (meal in meals) {
                    val mealItems = meal.fetchMealItems()
                    for (item in mealItems) {
                        // Each item gets a fresh random id, so copied items do not keep the ids
                        // they had in the template.
                        item.uniqueID = UUID.randomUUID().toString()
                        // The meal UID is derived from the current user id, the record's
                        // registration date and the meal's type id, which ties each item to this
                        // user's meal.
                        item.mealUID = MealModel.generateMealModelID(
                            UserSession.currentUser?.userID ?: "",
                            record.realRegistrationDate,
                            meal.mealTypeModel.id
                        )
                        item.order = mealItems.maxOfOrNull { it.order } ?: 0
                    }
                    // Items are written back sorted by order; sortedWith is stable, so items with
                    // equal orders keep their fetched sequence.
                    meal.mealItems = mealItems.sortedWith(compareBy<MealItem> { it.order }).toArrayList()
                }

                val mealItems = g_2.h0(templateData.dailyrecord.mealProgress.meals) as ArrayList<MealItem>
                for (item in mealItems) {
                    println("mealitem name ${item.name}  ${item.uniqueID}")
                }
                // Posts response.data, the same object changed above, so observers see the
                // regenerated ids.
                repository.dailyRecordLiveData.postValue(response.data)
                scope.emit(true)
            }

            is Response.Error -> {
                response.failure.printStackTrace()
            }
        }
    }
}

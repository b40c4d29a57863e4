/*
 * Turns a Firestore document into a DailyrecordTemplate. The name, photoURL, variant and dateUTC
 * fields are read with defaults. Each value of the meals map becomes a MealTemplate, whose items
 * are converted to meal items with fresh unique IDs. The resulting meals then replace the meals of
 * a default DailyRecord built for the session user at the template date. A malformed meal or item
 * is logged and skipped rather than failing the whole parse, but a null session user makes the
 * call throw.
 */
package app.model.meal

import app.obrilor.ComparatorFactory
import com.google.firebase.firestore.DocumentSnapshot
import app.notifications4.toArrayList
import app.notifications4.toLocalDateTimeFromJava
import app.permission.UserSession
import com.google.firebase.Timestamp
import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MealItemPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.MealTemplate
import java.util.Date
import java.util.UUID

object DailyRecordTemplateParser {

    fun parseDailyRecordTemplate(
        documentSnapshot: DocumentSnapshot,
        suscription: Int
    ): DailyrecordTemplate {
        // The user is read once and later forced with !!: if it is null, each Recipe item fails
        // and is dropped, and building the DailyRecord then throws NullPointerException.
        val user = UserSession.user
        // This value is only passed on to createDailyRecordDefault below.
        val context = com.facebook.appevents.i_2.y()

        val data = documentSnapshot.data
        // A missing dateUTC field, or one that is not a Timestamp, falls back to the current time.
        val dateUTC = (data?.get("dateUTC") as? Timestamp)?.toDate() ?: Date()
        // toString accepts any non-null value, so a number stored here becomes its text form; a
        // missing field becomes an empty string.
        val name = data?.get("name")?.toString() ?: ""
        val photoURL = data?.get("photoURL")?.toString() ?: ""
        val variant = data?.get("variant")?.toString() ?: ""

        // Only the map's values are parsed and its keys are ignored; a missing or non-map meals
        // field gives an empty meal list.
        val mealsData = data?.get("meals") as? Map<String, Any?>

        val parsedMeals = mealsData?.values?.mapNotNull { mealObj ->
            val mealMap = mealObj as? Map<String, Any?> ?: return@mapNotNull null

            // --- Parse Meal fields ---
            // Using a safer approach to prevent crashes.
            val type = mealMap["type"] as? Number ?: run {
                Log.e("Parser", "Meal 'type' is missing or not a number: $mealMap"); return@mapNotNull null
            }
            val order = mealMap["order"] as? Number ?: run {
                Log.e("Parser", "Meal 'order' is missing or not a number: $mealMap"); return@mapNotNull null
            }
            val mealItemsData = mealMap["mealItems"] as? Map<String, Any?> ?: run {
                Log.e("Parser", "Meal 'mealItems' is missing or not a List: $mealMap"); return@mapNotNull null
            }

            // --- Parse MealItems list ---
            // We use mapNotNull to safely handle any single item that fails to parse,
            // preventing the whole list from failing.
            val mealItems = mealItemsData.entries.mapNotNull { entry ->
                try {
                    // Only the second element of the returned pair is used.
                    val mealItemPlanItem = MealItemPlanItem.fetchMealItemEntryPlanItem(entry).second

                    mealItemPlanItem.toMealItem().apply {
                        // A new random ID is assigned on every parse, so parsing the same document
                        // twice gives items with different uniqueIDs.
                        this.uniqueID = UUID.randomUUID().toString()

                        // Handle servings setting based on item type.
                        when (this) {
                            is Recipe -> {
                                // For recipes, we must explicitly set servingsCustom
                                // to its calculated value for the user's database language.
                                this.servingsCustom =
                                    this.servingsCalculated(user!!.databaseLanguage)
                            }

                        }
                    }

                } catch (e: Exception) {
                    // Any exception here, including a null user for a Recipe, drops just this item
                    // and keeps the rest of the meal.
                    Log.e("Parser", "Failed to parse a meal item: $entry", e)
                    null
                }
            }

            // toInt truncates fractional values, so a stored type of 2.7 becomes 2.
            MealTemplate(type = type.toInt(), order = order.toInt(), mealItems = mealItems)
        } ?: emptyList()

        // Build DailyRecord using default + template
        val dailyRecord = DailyRecord.createDailyRecordDefault(
            user!!,
            dateUTC.toLocalDateTimeFromJava(),
            context,
        )

        val meals = parsedMeals.map { it.toMeal() }
        // The parsed meals replace the default record's meals after sorting with the byId
        // comparator and copying into an ArrayList.
        dailyRecord.mealProgress.meals = meals.sortedWith(ComparatorFactory.byId()).toArrayList()

        // Return final DailyrecordTemplate
        return DailyrecordTemplate(
            name = name,
            dateUTC = dateUTC,
            photoURL = photoURL,
            variant = variant,
            source = "Android",
            dailyrecord = dailyRecord
        )
    }
}

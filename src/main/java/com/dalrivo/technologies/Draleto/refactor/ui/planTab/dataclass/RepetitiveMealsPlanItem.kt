/*
 * Weekly repetition rule for meals, holding a creation date and weekday numbers. It is parsed from
 * a Firestore map and combined with a RepetitivesMealItems set to build a FenroMexModel whose
 * items all start as not eaten.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import com.google.firebase.firestore.ServerTimestamp
import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import app.notifications4.deepCopySerializable
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

@Keep
data class RepetitiveMealsPlanItem(
    @ServerTimestamp val creationDate: Date ,
    val weekdays: List<Int>
) {
    companion object {
        fun fetchRepetitiveMealsPlanItemHashMap(hashMap: HashMap<String, Any?>): RepetitiveMealsPlanItem? {
            // A missing or mistyped field, for example a creationDate that is not a Firestore
            // Timestamp, makes the cast throw, so the result is null.
            return try {
                val creationDate = ( hashMap["creationDate"] as Timestamp).toDate()
                // Weekdays are stored as Long values and narrowed to Int, so [1L, 3L] becomes [1,
                // 3].
                val weekdays = (hashMap["weekdays"] as ArrayList<Long>).map { it.toInt() }
                RepetitiveMealsPlanItem(creationDate, weekdays)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun toFenroMexModel(mealID : String, mealItems : RepetitivesMealItems) : FenroMexModel{
        // The lists from deepCopySerializable get eaten reset to false, and foods also get
        // purchased reset, so the new meal starts unconsumed.
        val foods = mealItems.foods.deepCopySerializable().onEach { it.eaten = false;it.purchased = false }
        val recipes = mealItems.recipes.deepCopySerializable().onEach { it.eaten = false }
        val plannerFoods = mealItems.plannerFoods.deepCopySerializable().onEach { it.eaten = false }
        val quickItems = mealItems.quickItems.deepCopySerializable().onEach { it.eaten = false }
        return FenroMexModel(
            creationDate,
            ArrayList(weekdays),
            mealID,
            foods,
            recipes,
            plannerFoods,
            quickItems
        )
    }
}

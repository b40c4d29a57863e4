/*
 * Models a meal item logged by name with raw calories and optional proteins, carbs and fats, and
 * passes its identity and meal fields on to MealItem. Items come from the create defaults, the
 * secondary constructor or a Firestore daily-item document.
 * generateHashMapToSaveAsDailyItemInFirebaseCollection writes the keys that
 * fetchQuickItemFromDailyItemsCollection reads back, with the meal link stored as the meal type id
 * and meal date rather than as mealUID. The item also converts to a NutritionLabel, a
 * QuickItemImmutable or a QuickItemModel. The mutable properties in the body sit outside the
 * constructor, so copy() and the converters here do not carry them.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems

import com.google.firebase.firestore.DocumentSnapshot
import android.content.Context
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import com.google.firebase.Timestamp
import app.notifications4.DateUtils
import app.core2.QuickItemImmutable

/**
 * Each constructor property overrides its MealItem counterpart and is also passed on to the
 * MealItem constructor.
 */
data class QuickItem(
    override var uid: Int = 0,
    override var uniqueID: String = "",
    override var mealUID: String,
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean,
    override var order: Int = -1,
    var calories: Double,
    var proteins: Double?,
    var carbs: Double?,
    var fats: Double?
) : MealItem(
    uid, uniqueID, mealUID, name, registrationDate, isEaten, order
),Serializable{

    /**
     * A new quick item as the quick-item sheet builds it (SaveItemClickListener: empty uniqueID and
     * serving -1), before it belongs to a meal. Guess: the item keeps no serving, and the meal
     * ([mealUID], empty here) is set when it is saved to one.
     */
    constructor(
        uniqueID: String,
        name: String,
        registrationDate: Date,
        isEaten: Boolean,
        @Suppress("UNUSED_PARAMETER") serving: Int,
        calories: Double,
        proteins: Double?,
        carbs: Double?,
        fats: Double?
    ) : this(0, uniqueID, "", name, registrationDate, isEaten, -1, calories, proteins, carbs, fats)

    companion object {
        // Called with no arguments, it yields an unnamed, uneaten item with order -1, zero
        // calories and null macros, with registrationDate set to the moment of the call.
        fun create(
            uid: Int = 0,
            uniqueID: String = "",
            mealUID: String = "",
            name: String = "",
            registrationDate: Date = Date(),
            isEaten: Boolean = false,
            order: Int = -1,
            calories: Double= 0.0,
            proteins:Double? = null,
            carbs:Double? = null,
            fats:Double? = null
        ) = QuickItem(
            uid,
            uniqueID,
            mealUID,
            name,
            registrationDate,
            isEaten,
            order,
            calories,
            proteins,
            carbs,
            fats
        )

        fun fetchQuickItemFromDailyItemsCollection(
            doc: DocumentSnapshot,
            user: UserModel
        ): QuickItem {

            // A registrationDateMeal of any type other than Timestamp throws ClassCastException; a
            // missing one falls back to the current time.
            val registrationDateMealUTC = DateUtils.toUtc(((doc.get("registrationDateMeal")?: Timestamp(Date())) as Timestamp).toDate())
            val idMeal = (doc.get("idMeal")?: 0.0).toString().toDouble().toInt()


            // uid is always 0 because the saved map never holds it, and mealUID is rebuilt from
            // the user id, the meal date and the meal type id. isEaten is true only when the
            // stored value prints as "true", in any letter case.
            return QuickItem(
                uid = 0,
                uniqueID = (doc.get("uniqueID")?: "").toString(),
                mealUID = MealModel.generateMealModelID(
                    userID = user.id,
                    date = registrationDateMealUTC,
                    mealID = idMeal
                ),
                name = (doc.get("name")?: "").toString(),
                registrationDate = ((doc.get("registrationDate")?: Timestamp(Date())) as Timestamp).toDate(),
                isEaten = (doc.get("isEaten")?: false).toString().toBoolean(),
                order = (doc.get("order")?: 0.0).toString().toDouble().toInt(),
                calories = (doc.get("calories")?: 0.0).toString().toDouble(),
                proteins = (doc.get("proteins")?: 0.0).toString().toDouble(),
                carbs = (doc.get("carbs")?: 0.0).toString().toDouble(),
                fats = (doc.get("fats")?: 0.0).toString().toDouble(),
            )
        }
    }


    /**
     * Null macros count as 0.0 on the label; calories can never be null.
     */
    fun fetchNutritionalLabel(): NutritionLabel {
        return NutritionLabel(
            calories = calories,
            carbs = carbs?: 0.0,
            proteins = proteins?: 0.0,
            fats = fats?: 0.0,
        )
    }

       /**
        * idMeal and registrationDateMeal come from the given meal, not from the item. uid and
        * mealUID are not written, and null macros are stored as null.
        */
       fun generateHashMapToSaveAsDailyItemInFirebaseCollection(meal: Meal): HashMap<String, Any?>{

           return hashMapOf(
               "idMeal" to meal.mealTypeModel.id,
               "dailyItemType" to "2",
               "uniqueID" to uniqueID,
               "name" to name,
               "registrationDate" to registrationDate,
               "registrationDateMeal" to meal.registrationDateUTC,
               "isEaten" to isEaten,
               "order" to order,
               "calories" to calories,
               "proteins" to proteins,
               "carbs" to carbs,
               "fats" to fats,
           )
    }

    fun nameWithValidations(context:Context): String {
        // Only an empty name is replaced by the localized quickItem string; a name made of spaces
        // is kept.
        val qi_name = if(name.isEmpty()) context.getString(R.string.quickItem) else name
        return qi_name
    }

    fun toImmutable(): QuickItemImmutable {
        // Copies every constructor field one to one; body properties such as quantity are dropped.
        return QuickItemImmutable(
            uid = uid,
            uniqueID = uniqueID,
            mealUID = mealUID,
            name = name,
            registrationDate = registrationDate,
            isEaten = isEaten,
            order = order,
            calories = calories,
            proteins = proteins,
            carbs = carbs,
            fats = fats
        )
    }

    /**
     * The numeric uid is dropped; the model is keyed by uniqueID.
     */
    fun toQuickItemModel(): QuickItemModel {
        return QuickItemModel(
            uniqueID = uniqueID,
            mealUID = mealUID,
            name = name,
            registrationDate = registrationDate,
            isEaten = isEaten,
            mOrder = order,
            calories = calories,
            proteins = proteins,
            carbs = carbs,
            fats = fats
        )
    }

    // uniqueID and order are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes are compared, an instance of a subclass never equals a
        // QuickItem.
        if (javaClass != other?.javaClass) return false

        other as QuickItem

        if (uid != other.uid) return false
        if (mealUID != other.mealUID) return false
        if (name != other.name) return false
        if (registrationDate != other.registrationDate) return false
        if (isEaten != other.isEaten) return false
        if (calories != other.calories) return false
        if (proteins != other.proteins) return false
        if (carbs != other.carbs) return false
        if (fats != other.fats) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, multiplying by 31 at each step, so equal
        // items hash alike; a null macro adds 0.
        var result = uid
        result = 31 * result + mealUID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + registrationDate.hashCode()
        result = 31 * result + isEaten.hashCode()
        result = 31 * result + calories.hashCode()
        result = 31 * result + (proteins?.hashCode() ?: 0)
        result = 31 * result + (carbs?.hashCode() ?: 0)
        result = 31 * result + (fats?.hashCode() ?: 0)
        return result
    }


    /** The logged quantity; QuickItemBottomSheet writes 0 on the edited item and 1 on its replacement. */
    var quantity: Int = 0

    /** The unit system of the entered values ("metric", as QuickItemBottomSheet writes it). */
    var system: String = "metric"

    /** The plan date the item was planned for; null for an item logged directly. */
    var mealPlanDate: Date? = null

    /** When the item was last saved, in epoch milliseconds. */
    var updatedAt: Long = 0L

    /** The day of the year of the meal the item belongs to (Meal.dayNumberOfYear). */
    var dayNumberOfYear: Int = 0
}

/*
 * Holds one stored meal record (macro targets, limits, meal type, an optional FenroMexModel and
 * the picture-card layout values) and converts it into the meal view classes. toMeal picks the
 * view class from mealTypeModel.id. realRegistrationDate recovers a calendar day by parsing the
 * tail of dailyRecordID, not by reading registrationDate. The companion builds meal IDs by
 * suffixing the daily record ID made for the same user and date, so each generated meal ID begins
 * with that daily record ID.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealLimitsModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * Most properties are open, so subclasses can override identity, dates, targets and type.
 * dailyRecordID and the draft, picture and card fields are not open and always come from this
 * constructor. Java serialization of an instance also needs the property objects to be
 * serializable; MealTypeModel is.
 */
open class MealModel(
    open val mealID: String,
    val dailyRecordID: String,
    open var registrationDate: Date,
    open val targetCalories: Double,
    open val targetProteins: Double,
    open val targetCarbs: Double,
    open val targetFats: Double,
    open val caloriesAccuracy: Double,
    open val mealLimitsModel: MealLimitsModel,
    open val mealTypeModel: MealTypeModel,
    open var fenroMex: FenroMexModel?,
    var draftItems: List<String>,
    var pictureURL: String?,
    var cardRotation: Float,
    var cardScale: Float,
    var cardOffsetX: Float,
    var cardOffsetY: Float,
    var pictureUri: String?,
    var didDismissCopyView: Boolean?,
    var orderSelected: Int?
): Serializable {
    /**
     * Recomputed on every read from dailyRecordID, so the result follows that ID even after
     * registrationDate has been reassigned.
     */
    val realRegistrationDate: Date
        get() {
            // Drops the first four characters. An ID shorter than four characters throws
            // StringIndexOutOfBoundsException.
            val extracted = dailyRecordID.substring(
                startIndex = 4,
                endIndex = dailyRecordID.length
            )
            // The remainder needs at least three underscore-separated numbers in day, month, year
            // order. Extra parts are ignored, too few throw IndexOutOfBoundsException, and
            // non-digit parts throw NumberFormatException.
            val value = extracted.split("_")
            return value.run {
                // Starts from the current instant in the default time zone, so the hour, minute,
                // second and millisecond of the result are those of the call, not midnight.
                val calendar = Calendar.getInstance()
                // The default Calendar is lenient and rolls out-of-range values over instead of
                // failing; for example, day 32 moves into the following month.
                calendar.set(Calendar.DAY_OF_MONTH, this[0].toInt())
                // Calendar months are zero-based, so a parsed month of 3 becomes Calendar.MONTH 2.
                calendar.set(Calendar.MONTH, this[1].toInt() - 1 )
                // The year is used as written, so a two-digit part such as 24 means year 24.
                calendar.set(Calendar.YEAR, this[2].toInt())
                calendar.time
            }
        }

    companion object{
        /**
         * Appends an underscore and the numeric meal index to the daily record ID; for example,
         * index 2 gives that ID followed by "_2". The callee takes the date first and userID
         * second, the reverse of this method's parameter order.
         */
        fun generateMealModelID(userID: String, date: Date, mealID: Int): String {
            val dailyRecord = DailyRecordModel.generateDailyRecordIDModel(date, userID)
            return "${dailyRecord}_$mealID"
        }
    }

    /**
     * Maps the stored row to a view model by mealTypeModel.id: 0 Breakfast, 1 MidMorning, 2 Lunch,
     * 3 MidAfternoon, 4 Dinner. Any other id returns null rather than a default meal. The food,
     * quick-item, planner-food and recipe lists always start empty, and callers have to fill them
     * separately.
     */
    fun toMeal(): Meal? =
        when(mealTypeModel.id){
            // Every branch passes the same arguments and differs only in the class built. uid
            // receives the meal type id, not mealID. A null didDismissCopyView becomes false,
            // while a null orderSelected stays null. fenroMex is converted only when present.
            0 -> Breakfast(
                uid = mealTypeModel.id,
                dailyRecordID = dailyRecordID,
                targetCalories = targetCalories,
                targetProteins = targetProteins,
                targetCarbs = targetCarbs,
                targetFats = targetFats,
                registrationDateUTC = registrationDate,
                caloriesAccuracy = caloriesAccuracy,
                mealLimitsModel = mealLimitsModel.toMealLimits(),
                mealTypeModel = mealTypeModel.toMealType(),
                foods = arrayListOf(),
                quickItems = arrayListOf(),
                plannerFoods = arrayListOf(),
                recipes = arrayListOf(),
                repetitiveMeals = fenroMex?.toFenroMex(),
                draftItems = draftItems,
                pictureURL = pictureURL,
                cardRotation = cardRotation,
                cardScale = cardScale,
                cardOffsetX = cardOffsetX,
                cardOffsetY = cardOffsetY,
                pictureUri = pictureUri,
                didDismissCopyView = didDismissCopyView ?: false,
                order = orderSelected
            )
            // Type id 1. The arguments mirror the breakfast branch, so a field added there has to
            // be added here too.
            1 -> MidMorning(
                uid = mealTypeModel.id,
                dailyRecordID = dailyRecordID,
                targetCalories = targetCalories,
                targetProteins = targetProteins,
                targetCarbs = targetCarbs,
                targetFats = targetFats,
                registrationDateUTC = registrationDate,
                caloriesAccuracy = caloriesAccuracy,
                mealLimitsModel = mealLimitsModel.toMealLimits(),
                mealTypeModel = mealTypeModel.toMealType(),
                foods = arrayListOf(),
                quickItems = arrayListOf(),
                plannerFoods = arrayListOf(),
                recipes = arrayListOf(),
                repetitiveMeals = fenroMex?.toFenroMex(),
                draftItems = draftItems,
                pictureURL = pictureURL,
                cardRotation = cardRotation,
                cardScale = cardScale,
                cardOffsetX = cardOffsetX,
                cardOffsetY = cardOffsetY,
                pictureUri = pictureUri,
                didDismissCopyView = didDismissCopyView ?: false,
                order = orderSelected
            )
            // Type id 2, with the same argument list as the other branches.
            2 -> Lunch(
                uid = mealTypeModel.id,
                dailyRecordID = dailyRecordID,
                targetCalories = targetCalories,
                targetProteins = targetProteins,
                targetCarbs = targetCarbs,
                targetFats = targetFats,
                registrationDateUTC = registrationDate,
                caloriesAccuracy = caloriesAccuracy,
                mealLimitsModel = mealLimitsModel.toMealLimits(),
                mealTypeModel = mealTypeModel.toMealType(),
                foods = arrayListOf(),
                quickItems = arrayListOf(),
                plannerFoods = arrayListOf(),
                recipes = arrayListOf(),
                repetitiveMeals = fenroMex?.toFenroMex(),
                draftItems = draftItems,
                pictureURL = pictureURL,
                cardRotation = cardRotation,
                cardScale = cardScale,
                cardOffsetX = cardOffsetX,
                cardOffsetY = cardOffsetY,
                pictureUri = pictureUri,
                didDismissCopyView = didDismissCopyView ?: false,
                order = orderSelected
            )
            // Type id 3. Keep this argument list in step with the other four branches.
            3 -> MidAfternoon(
                uid = mealTypeModel.id,
                dailyRecordID = dailyRecordID,
                targetCalories = targetCalories,
                targetProteins = targetProteins,
                targetCarbs = targetCarbs,
                targetFats = targetFats,
                registrationDateUTC = registrationDate,
                caloriesAccuracy = caloriesAccuracy,
                mealLimitsModel = mealLimitsModel.toMealLimits(),
                mealTypeModel = mealTypeModel.toMealType(),
                foods = arrayListOf(),
                quickItems = arrayListOf(),
                plannerFoods = arrayListOf(),
                recipes = arrayListOf(),
                repetitiveMeals = fenroMex?.toFenroMex(),
                draftItems = draftItems,
                pictureURL = pictureURL,
                cardRotation = cardRotation,
                cardScale = cardScale,
                cardOffsetX = cardOffsetX,
                cardOffsetY = cardOffsetY,
                pictureUri = pictureUri,
                didDismissCopyView = didDismissCopyView ?: false,
                order = orderSelected
            )
            // Type id 4 is the last mapped id; any other value falls through to null.
            4 -> Dinner(
                uid = mealTypeModel.id,
                dailyRecordID = dailyRecordID,
                targetCalories = targetCalories,
                targetProteins = targetProteins,
                targetCarbs = targetCarbs,
                targetFats = targetFats,
                registrationDateUTC = registrationDate,
                caloriesAccuracy = caloriesAccuracy,
                mealLimitsModel = mealLimitsModel.toMealLimits(),
                mealTypeModel = mealTypeModel.toMealType(),
                foods = arrayListOf(),
                quickItems = arrayListOf(),
                plannerFoods = arrayListOf(),
                recipes = arrayListOf(),
                repetitiveMeals = fenroMex?.toFenroMex(),
                draftItems = draftItems,
                pictureURL = pictureURL,
                cardRotation = cardRotation,
                cardScale = cardScale,
                cardOffsetX = cardOffsetX,
                cardOffsetY = cardOffsetY,
                pictureUri = pictureUri,
                didDismissCopyView = didDismissCopyView ?: false,
                order = orderSelected
            )
            else -> null
        }
}

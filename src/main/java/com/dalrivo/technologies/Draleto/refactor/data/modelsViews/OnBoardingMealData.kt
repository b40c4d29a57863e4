/*
 * Carries the onboarding meal choices for five meals, each with a nullable selected flag and a
 * nullable preparation time, and implements Serializable. Each per-meal check requires a time only
 * when its flag is true, and isOkAllMealsSelected combines the five checks. The reset method
 * clears the times of meals that are not selected. The getReal getters hide those times without
 * clearing them. Calling the reset first makes the raw time fields agree with the getters.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import java.io.Serializable

/**
 * Every constructor field defaults to null, so a new instance has no meal chosen and no time set;
 * only an explicit true counts as selected.
 */
data class OnBoardingMealData(
    var isBreakfastSelected: Boolean? = null,
    var isLunchSelected: Boolean? = null,
    var isDinnerSelected: Boolean? = null,
    var isSnackSelected: Boolean? = null,
    var isSnack2Selected: Boolean? = null,
    var breakfastPreparationTime : Double? = null,
    var lunchPreparationTime : Double? = null,
    var dinnerPreparationTime : Double? = null,
    var snackPreparationTime : Double? = null,
    var snack2PreparationTime : Double? = null,

): Serializable {
    /**
     * The meals screen's second set of flags, written beside the is*Selected ones on Continue;
     * mealOptions is reset to 0 there.
     */
    var breakfast: Boolean? = null
    var lunch: Boolean? = null
    var dinner: Boolean? = null
    var snack1: Boolean? = null
    var snack2: Boolean? = null
    var mealOptions: Int = 0

    /**
     * Only a selected breakfast needs a time; a false or null flag passes whatever the time field
     * holds.
     */
    fun isBreakFastAndPreprarationTimeOk():Boolean{
        return if (isBreakfastSelected == true){
            return breakfastPreparationTime != null
        }else{
            true
        }
    }

    fun isLunchAndPreprarationTimeOk():Boolean{
        return if (isLunchSelected == true){
            return lunchPreparationTime != null
        }else{
            true
        }
    }

    fun isDinnerAndPreprarationTimeOk():Boolean{
        return if (isDinnerSelected == true){
            return dinnerPreparationTime != null
        }else{
            true
        }
    }

    fun isSnackAndPreprarationTimeOk():Boolean{
        return if (isSnackSelected == true){
            return snackPreparationTime != null
        }else{
            true
        }
    }

    fun isSnack2AndPreprarationTimeOk():Boolean{
            return if (isSnack2Selected == true) {
               snack2PreparationTime != null
            } else {
                true
            }
    }

    /**
     * Example: lunch selected with lunchPreparationTime null makes this false, while a null snack
     * flag with a time of 20.0 still passes; && stops at the first meal that fails.
     */
    fun isOkAllMealsSelected():Boolean{
        return isBreakFastAndPreprarationTimeOk() &&
                isLunchAndPreprarationTimeOk() &&
                    isDinnerAndPreprarationTimeOk() &&
                        isSnackAndPreprarationTimeOk() &&
                            isSnack2AndPreprarationTimeOk()
    }

    /**
     * A false flag and a null flag both clear the matching time, so a time left over from a
     * deselected meal is dropped; selected meals keep theirs, even when it is null.
     */
    fun resetPreparationTimeIfMealIsNotSelected(){
        if (isBreakfastSelected != true){
            breakfastPreparationTime = null
        }
        if (isLunchSelected != true){
            lunchPreparationTime = null
        }
        if (isDinnerSelected != true){
            dinnerPreparationTime = null
        }
        if (isSnackSelected != true){
            snackPreparationTime = null
        }
        if (isSnack2Selected != true){
            snack2PreparationTime = null
        }
    }

    /**
     * Returns the stored time only while breakfast is selected, and unlike the reset it leaves the
     * field unchanged.
     */
    fun getRealBreakfastPreparationTime(): Double?{
        return if (isBreakfastSelected == true){
            breakfastPreparationTime
        }else{
            null
        }
    }
    fun getRealLunchPreparationTime(): Double?{
        return if (isLunchSelected == true){
            lunchPreparationTime
        }else{
            null
        }
    }
    fun getRealDinnerPreparationTime(): Double?{
        return if (isDinnerSelected == true){
            dinnerPreparationTime
        }else{
            null
        }
    }
    fun getRealSnackPreparationTime(): Double?{
        return if (isSnackSelected == true){
            snackPreparationTime
        }else{
            null
        }
    }
    fun getRealSnack2PreparationTime(): Double?{
        return if (isSnack2Selected == true){
            snack2PreparationTime
        }else{
            null
        }
    }
}

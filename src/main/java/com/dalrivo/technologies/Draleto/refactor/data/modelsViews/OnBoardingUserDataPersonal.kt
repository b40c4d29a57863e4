/*
 * Holds the onboarding personal profile with unit choices, birth date and account fields, plus
 * nested objective data. Age is recomputed from the birth date on every read.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Keep
data class OnBoardingUserDataPersonal (
    var gender: String,
    var actualWeightInKG: Double,
    var massVolumeSelected: String = "metric",
    var height:Int,
    var lengthMetricSelected: String = "metric",
    var ftsInLabel:String = "",
    var eneryMetricSelected:String = "kcal",
    var birthDay: Date?,
    var objectiveData: OnBoardingUserData,
    var name:String = "",
    var country:String = "",
    var language: String = "",
    var email:String = "",
    var pictureURL:String = "",
    var suggestionType:String = "",
    var isCalorieCounter:Boolean = false
): Serializable {
    fun getAgeCalculated():Int{
        // -1 marks a missing birth date instead of throwing.
        if (birthDay == null) return -1
        val calendar = Calendar.getInstance()
        calendar.time = birthDay!!
        // Subtracts calendar years only, ignoring month and day: born December 2000, read in
        // January 2024, it returns 24.
        return Calendar.getInstance().get(Calendar.YEAR) - calendar.get(Calendar.YEAR)
    }

    /** [getAgeCalculated] as the weight pickers' minimum-age argument reads it (-1 while no birth date is set). */
    val userAge: Int get() = getAgeCalculated()
}

package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.content.Context
import android.util.Log

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.CustomExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

@Keep
data class User(
    val userID: String,
    var name: String,
    var email: String,
    var birthday: Date,
    var height: Int,
    var gender: String,
    var country: String,
    var pictureURL: String,
    var isFreelancer: Boolean,
    var isPremium: Boolean,
    var accountCreationDate: Date,
    var language: String,
    var databaseLanguage: String,
    var weights: List<Weight>,
    var preferences: Preferences?,
    var bodyMeasures: List<ZalreTec>,
    val medals: List<Medal>,
    var diet: Diet,
    var interestFood: List<Int>,
    var interestActivities: List<Int>,
    var fenroMex: ArrayList<FenroMexModel>,
    var description: String?,
    var urlInstagram: String?,
    var urlTiktok: String?,
    var urlYoutube: String?,
    var urlFacebook: String?,
    var selectedPlannerFoods: ArrayList<String>,
    var selectedPlannerFoodToFilter: ArrayList<String>,
    val shoppingList: ShoppingList,
    val firebaseToken: List<String>,
    val purchaseToken: List<PurchaseToken>,
    var referralID: String,
    val lastDailyRecordsBackupDate: Date?,
    var obvaBexID: String,
    var selectedPlannerFoodsBreakfast: ArrayList<String>,
    var selectedPlannerFoodsMidMorning: ArrayList<String>,
    var selectedPlannerFoodsLunch: ArrayList<String>,
    var selectedPlannerFoodsMidAfternoon: ArrayList<String>,
    var selectedPlannerFoodsDinner: ArrayList<String>,
    var shortCuts: MutableList<ShortCut>,
    var useCase: String?,
    var activationState: String?,
    var androidAccountCreationVersionCode: Int?,
    var iOSAccountCreationBuild: Int?,
    var usedFeatures: MutableList<String>,
    var perfectWeeks: MutableList<PerfectWeek>?,
    var lastPurchaseDate: Date?,
    val progressCardsOrder: List<String>?,
    val nutritionScoreUpdateDateUTC: Date?, // UTC time
    val nutrientsOrder: List<String>?,
    val customNoteTags: MutableList<NoteTag.CustomTag>
) : Serializable {

    // Returns the last weight times 22, floored at 1100; for example 45 × 22 = 990 becomes 1100,
    // while 70 × 22 = 1540 is kept.
    private fun minimumCaloriesV2(user: User):Double{

        val safetyTDEEMinimo = 22.0
        val result = user.getLastWeightForCalculation() * safetyTDEEMinimo
        var minimumCalories = 1100
        if (result < minimumCalories) return minimumCalories.toDouble()
        return result
    }
    fun calculateCaloriesPerSessionWithSelectedMetric(minutes: Double, exercise: CustomExercise, context: Context): Double {
        val weightForCalculation = preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation
        Log.d("weightForCalculation", weightForCalculation.toString())
        // Obtener weight en la unidad seleccionada por el usuario
        val weight = preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation ?: return 0.0

        // The constant equals 0.5 / 3600, so the factor is 500 / (3600 × weight) per unit of BMR;
        // a weight of 0 yields Infinity and can lead to NaN further down.
        val conversionFactor = 0.0001388888888888889 /weight * 1000

        println(" conversion ${conversionFactor}" )
        // Obtener el factor de tasa metabólica basal (BMR)
        val factor = fetchBmr(true,context) * conversionFactor


        println("bmr ${fetchBmr(true,context)}" )
        println(" factor $factor" )

        // Calcular calorías por minuto a partir del MET del ejercicio
        val met =  exercise.met
        val caloriesMinKg = (met * factor) / 200.0

        println(" caloriesMinKg $caloriesMinKg" )

        // Calcular calorías totales basándonos en el tiempo de actividad
        println("bmr ${defaultBmr(context)}" )
        val caloriesPerSession =(weight * caloriesMinKg) *minutes
        // A NaN result is reported with its inputs as custom keys and then replaced by 0, so
        // callers never receive NaN.
        if(caloriesPerSession.isNaN()){
            FirebaseCrashlytics.getInstance()
                .recordException(Failure.InconsistentData("isNAN"))
            FirebaseCrashlytics.getInstance().setCustomKey("customExercise", exercise.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("factor", factor.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("caloriesMinKg", caloriesMinKg.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("weightForCalculation", preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation.toString())
            return 0.0
        }
        // The result is rounded to whole calories but still returned as a Double.
        return caloriesPerSession.roundToInt().toDouble()

        }

    fun calculateEstimateDaysV2(
        user: User,
        targetWeight: Double,
        weightList: List<Weight>,
        currentDailyRecord: DailyRecord?,
        context: Context
    ): Int {
        user.preferences?.metricPreferences?.isImperialMassVolume()
        // A configured TDEE takes priority; otherwise the base calories are used, plus what was
        // eaten in the current record if one is given.
        val calBurnedPerDay =  user.preferences?.caloriesAndMacrosPreference?.targetCaloriesConfiguration ?.let {  config ->
            config.tdee
        } ?: (( user.preferences?.caloriesAndMacrosPreference?.baseCalories ?: 0.0 )  +( if (currentDailyRecord == null) 0.0 else user.fetchEat(currentDailyRecord) ))
        val percentageDeficit = user.preferences?.caloriesAndMacrosPreference?.calorieDeficitPercentage ?: 0.0
        val calSurplusDeficit = abs(calBurnedPerDay * percentageDeficit)
        val weightFactor: Double = 1.0 - fetchMassConstant(user)
        // 7700 kcal is treated as one unit of body mass, so a 500 kcal daily gap with a
        // weightFactor of 1.0 gives about 0.065 units per day.
        val days = (calSurplusDeficit / 7700.0) / weightFactor
        // NaN arises when both the deficit and the weightFactor are 0, or when any input is NaN.
        if(days.isNaN()){
            return 0
        }
        // The most recent entry by registration date is used rather than the last item in the
        // list; an empty list counts as 0.0.
        val lastWeight = weightList.maxByOrNull { it.realRegistrationDate }?.value ?: 0.0
        val remainingWeight: Double = abs(lastWeight - targetWeight)
        if(remainingWeight.isNaN()){
            return 0
        }

        // The goal is already reached
        if ((user.diet.goal == "Ganar Peso" && lastWeight >= targetWeight) || (user.diet.goal == "Perder Peso" && lastWeight <= targetWeight))
            return 0

        // A zero rate is replaced by 1.0 to avoid dividing by zero, so with no deficit the
        // estimate equals the remaining weight itself.
        val estimatedDays = remainingWeight / (if (days == 0.0) 1.0 else days)
        if(estimatedDays.isNaN()){
            return 0
        }
        return max(estimatedDays.roundToInt(), 0)
    }

    fun defaultBmr(context: Context): Double {

        // Any gender value other than the exact string "Hombre" takes the second formula, which
        // uses −161 instead of +5.
        val bmr = if ( gender == "Hombre") {
            (10 * getLastWeightForCalculation()) + 5 +
                    (6.25*height) - (5 * getAge())}
        else {
            (10 * getLastWeightForCalculation()) +
                    (6.25 * height) - (5 * getAge()) - 161}
        return bmr

    }

}

package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.annotation.Keep

import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag

import app.notifications4.addDays
import dates.getWeekBounds
import app.notifications4.startOfDay
import app.notifications4.toSystemZoneFromUtc
import storage.PreferencesProvider

import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import kotlin.math.max
import kotlin.text.Regex

@Keep
class User(

    val userID: String,

    private var name: String,

    var email: String,

    var birthday: Date,

    var height: Int,

    var gender: String,

    var country: String,

    private var pictureURL: String,

    var isFreelancer: Boolean,

    var isPremium: Boolean,

    var accountCreationDate: Date,

    var language: String,

    var databaseLanguage: String,

    var weights: List<Weight>,

    private var preferences: Preferences? = null,

    var bodyMeasures: List<ZalreTec>,

    private val medals: List<Medal>,

    var diet: Diet,

    var interestFood: List<Int>,

    var interestActivities: List<Int>,

    private var fenroMex: ArrayList<FenroMexModel>,

    var description : String? = null,

    private var urlInstagram : String? = null,

    private var urlTiktok : String? = null,

    var urlYoutube : String? = null,

    private var urlFacebook : String? = null,

    private var selectedPlannerFoods: ArrayList<String>,

    private var selectedPlannerFoodToFilter: ArrayList<String>,

    private val shoppingList: ShoppingList,

    private val firebaseToken: List<String>,

    private val purchaseToken: List<PurchaseToken>,

    private var referralID: String,

    private val lastDailyRecordsBackupDate : Date?,

    private var obvaBexID: String,

    private var selectedPlannerFoodsBreakfast: ArrayList<String>,

    private var selectedPlannerFoodsMidMorning: ArrayList<String>,

    private var selectedPlannerFoodsLunch: ArrayList<String>,

    private var selectedPlannerFoodsMidAfternoon: ArrayList<String>,

    private var selectedPlannerFoodsDinner: ArrayList<String>,

    private var shortCuts: List<ShortCut>,

    var useCase: String? = null,

    var activationState: String? = null,

    var androidAccountCreationVersionCode: Int? = null,

    var iOSAccountCreationBuild: Int? = null,

    var usedFeatures: List<String>,

    private var perfectWeeks: List<PerfectWeek>? = null,

    private var lastPurchaseDate: Date? = null,

    val progressCardsOrder: List<String>?,

    val nutritionScoreUpdateDateUTC: Date?,

    val nutrientsOrder: List<String>?,

    val customNoteTags: List<NoteTag.CustomTag>,

    var currentTeamReferencePath: String
) : Serializable {

    // A null preferences or metricPreferences reads as not imperial.
    fun isImperialLength(): Boolean {
        return preferences?.metricPreferences?.lengthUnit == "imperial"
    }

    fun isImperialMassVolume(): Boolean {
        return preferences?.metricPreferences?.massVolumeUnit == "imperial"
    }

    // Lower bound of a healthy weight (BMI 18.5) for the user's height in cm
    val weightLower: Double
        get() = height / 100.0 * (height / 100.0 * 18.5)

    val weightsWithMetricSelected: List<Weight>
        get() {
            // Throws if preferences is null, unlike the null-safe unit checks above.
            val isImperial = preferences!!.metricPreferences.massVolumeUnit ==
                    "imperial"
            return if (isImperial) {
                // Every weight passed here has a value, so the !! below cannot fail. Each one is
                // rebuilt with the converted value and keeps its uid, dates, images and source.
                weightsWithValue.map { weight ->
                    val value = weight.value!!
                    val weightToPass = com.bumptech.glide.c_2.H(value, false)

                    Weight(
                        weight.uid,
                        weightToPass,
                        weight.registrationDateUTC,
                        weight.images,
                        weight.source
                    )
                }
            } else {
                weightsWithValue
            }
        }

    // Drops entries with a null value. The result is empty when no weight has one.
    val weightsWithValue: List<Weight>
        get() = weights.filter {
            it.value != null
        }

    fun isKJ(): Boolean {
        return preferences?.metricPreferences?.isKj == true
    }

    // Combines every field except currentTeamReferencePath. A null field adds 0.
    override fun hashCode(): Int {
        var result = userID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + height
        result = 31 * result + gender.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + pictureURL.hashCode()
        result = 31 * result + isFreelancer.hashCode()
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + accountCreationDate.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + databaseLanguage.hashCode()
        result = 31 * result + weights.hashCode()
        result = 31 * result + (preferences?.hashCode() ?: 0)
        result = 31 * result + bodyMeasures.hashCode()
        result = 31 * result + medals.hashCode()
        result = 31 * result + diet.hashCode()
        result = 31 * result + interestFood.hashCode()
        result = 31 * result + interestActivities.hashCode()
        result = 31 * result + fenroMex.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (urlInstagram?.hashCode() ?: 0)
        result = 31 * result + (urlTiktok?.hashCode() ?: 0)
        result = 31 * result + (urlYoutube?.hashCode() ?: 0)
        result = 31 * result + (urlFacebook?.hashCode() ?: 0)
        result = 31 * result + selectedPlannerFoods.hashCode()
        result = 31 * result + selectedPlannerFoodToFilter.hashCode()
        result = 31 * result + shoppingList.hashCode()
        result = 31 * result + firebaseToken.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        result = 31 * result + referralID.hashCode()
        result = 31 * result + (lastDailyRecordsBackupDate?.hashCode() ?: 0)
        result = 31 * result + obvaBexID.hashCode()
        result = 31 * result + selectedPlannerFoodsBreakfast.hashCode()
        result = 31 * result + selectedPlannerFoodsMidMorning.hashCode()
        result = 31 * result + selectedPlannerFoodsLunch.hashCode()
        result = 31 * result + selectedPlannerFoodsMidAfternoon.hashCode()
        result = 31 * result + selectedPlannerFoodsDinner.hashCode()
        result = 31 * result + shortCuts.hashCode()
        result = 31 * result + (useCase?.hashCode() ?: 0)
        result = 31 * result + (activationState?.hashCode() ?: 0)
        result = 31 * result + (androidAccountCreationVersionCode?.hashCode() ?: 0)
        result = 31 * result + (iOSAccountCreationBuild?.hashCode() ?: 0)
        result = 31 * result + usedFeatures.hashCode()
        result = 31 * result + (perfectWeeks?.hashCode() ?: 0)
        result = 31 * result + (lastPurchaseDate?.hashCode() ?: 0)
        result = 31 * result + (progressCardsOrder?.hashCode() ?: 0)
        result = 31 * result + (nutritionScoreUpdateDateUTC?.hashCode() ?: 0)
        result = 31 * result + (nutrientsOrder?.hashCode() ?: 0)
        result = 31 * result + customNoteTags.hashCode()
        return result
    }

    fun isDobby(): Boolean = userID == "CbiIwyGYe1ZuyyWeEDENBoR1pE62"

    fun isGeneralSearchReloaded(): Boolean {
        val sharedPreferences: SharedPreferences = PreferencesProvider.getSharedPreferences(DraletoApplication.appContext)

        val gson = Gson()

        // All three preference flags must be set and the user must not be premium. Each missing
        // flag reads as false.
        val newIndex = sharedPreferences.getBoolean("isGeneralSearchReloadedCountries", false) && sharedPreferences.getBoolean("generalSearchReloadedLanguages", false) && !this.isPremium && sharedPreferences.getBoolean("isUserSelectedForGeneralSearchReloaded", false)

        Log.d("ISNEWINDEXBD", "isnewIndexbD ${newIndex} ${" isUserSelectedForGeneralSearchReloaded "}${sharedPreferences.getBoolean("isUserSelectedForGeneralSearchReloaded", false)}${" isGeneralSearchReloadedLanguages "}${sharedPreferences.getBoolean("generalSearchReloadedLanguages", false)}${" isUserSelectedForGeneralSearchReloaded "}${sharedPreferences.getBoolean("isUserSelectedForGeneralSearchReloaded", false)}${" isPremium "}${this.isPremium} ")
        return newIndex
    }

    fun isPerfectWeekAdded(date: Date): Boolean {
        // Takes the week before date, truncates it to the start of day, and uses the first bound
        // of that week as the Monday to match against.
        val mondayDate = addDays(-7, date).startOfDay().getWeekBounds().first

        val candidate = perfectWeeks?.firstOrNull { entry ->
            val monday = mondayDate.startOfDay()
            // Start dates are kept in UTC and moved to the system zone before comparing, so a week
            // that starts near midnight still matches its local Monday.
            val startDateLocalDae = entry.toPerfectWeekFirebase().startDateUTC.toSystemZoneFromUtc().startOfDay()
            Log.d("PERFECTWEEK", "MONDAY ${monday} startDateLocalDae ${startDateLocalDae}")
            // The match needs both sides at start of day, because Date equality compares down to
            // the millisecond.
            startDateLocalDae.startOfDay() == mondayDate.startOfDay()
        }

        return candidate != null
    }

    // True only for country "US" when the two language codes differ, compared without regard to
    // case.
    fun isTestingGeneralAndTallariaSearch(): Boolean = country == "US" && (databaseLanguage.lowercase() != language.lowercase())

    // True when none of the listed ids is in selectedPlannerFoods, so an empty selection counts as
    // vegan.
    fun isVegan(): Boolean {
        return (
                !selectedPlannerFoods.contains("301") &&
                        !selectedPlannerFoods.contains("302") &&
                        !selectedPlannerFoods.contains("303") &&
                        !selectedPlannerFoods.contains("304") &&
                        !selectedPlannerFoods.contains("1") &&
                        !selectedPlannerFoods.contains("2") &&
                        !selectedPlannerFoods.contains("3") &&
                        !selectedPlannerFoods.contains("4") &&
                        !selectedPlannerFoods.contains("5") &&
                        !selectedPlannerFoods.contains("6") &&
                        !selectedPlannerFoods.contains("7") &&
                        !selectedPlannerFoods.contains("8") &&
                        !selectedPlannerFoods.contains("9")
                )
    }

    // Gives a fraction of change by goal and speed. A loss goal and a gain goal both return
    // positive numbers here, and forceRecommended always picks the "Recomendado" value. The
    // context parameter is not read.
    fun percentageDeficitRecomended(context: Context, forceRecommended: Boolean): Double {
        return when (diet.goal) {
            "Perder Peso" -> {
                if (forceRecommended) {
                    0.25
                } else {
                    when (diet.weightChangeVelocity) {
                        "Lento" -> 0.15
                        "Recomendado" -> 0.25
                        "Acelerado" -> 0.35
                        else -> 0.25
                    }
                }
            }

            "Ganar Peso" -> {
                if (forceRecommended) {
                    0.15
                } else {
                    when (diet.weightChangeVelocity) {
                        "Lento" -> 0.05
                        "Recomendado" -> 0.15
                        "Acelerado" -> 0.25
                        else -> 0.15
                    }
                }
            }

            else -> 0.0
        }

    }

    // An unknown weight loss speed throws instead of falling back to a default, unlike the gain
    // branch and the older version of this function.
    @Throws(Failure.InconsistentData::class)
    fun percentageDeficitRecomendedV2(user: User, tdee: Double): Double {
        val percentage = when (diet.goal) {
            "Perder Peso" -> {
                // Each loss speed takes the larger of a percentage of tdee and a fixed floor,
                // stored as a negative offset in calories. Example: tdee 1800 on "Lento" gives
                // 180, below 300, so the offset is -300.0.
                when (diet.weightChangeVelocity) {
                    "Lento" -> if (tdee * 0.10 >= 300) tdee * 0.10 * -1 else -300.0
                    "Recomendado" -> if (tdee * 0.20 >= 400) tdee * 0.20 * -1 else -400.0
                    "Acelerado" -> if (tdee * 0.30 >= 500) tdee * 0.30 * -1 else -500.0
                    else -> throw Failure.InconsistentData()
                }
            }
            "Ganar Peso" -> {
                // For weight gain these values are fractions, not calories, yet line 337 still
                // adds them to tdee as calories, so the result stays close to zero.
                when (diet.weightChangeVelocity) {
                    "Lento" -> 0.05
                    "Recomendado" -> 0.15
                    "Acelerado" -> 0.25
                    else -> 0.15
                }
            }
            else -> return 0.0
        }
        val calorieGoal = tdee + percentage
        // Only a loss goal is clamped to minimumCalories(user), so the deficit never takes the
        // goal below that floor. The minimum comes from the user parameter, while goal and speed
        // come from this instance.
        val adjustedCalorieDeficit = if (this.diet.goal == "Perder Peso") {
            max(calorieGoal, minimumCalories(user))
        } else {
            calorieGoal
        }
        // Returns the change as a signed fraction of tdee. Example: tdee 2000 on "Recomendado"
        // weight loss gives 2000 - 400 = 1600, so the result is (1600 - 2000) / 2000 = -0.2.
        return (adjustedCalorieDeficit - tdee) / tdee
    }

    // Replaces every 's' followed by digits anywhere in the url, not only the first one. Example:
    // "a/s100/b" with "200" becomes "a/s200/b".
    fun replaceSNumberInUrl(url: String, newSize: String): String {
        // Usamos una expresión regular para buscar 's' seguido de uno o más dígitos.
        // El '\\d+' es una forma compacta de decir "uno o más dígitos de 0 a 9".
        val regex = Regex("s\\d+")

        // La función replace de Kotlin es muy sencilla.
        // Le pasamos la regex que debe buscar y el texto con el que debe reemplazar.
        val newUrl = url.replace(regex, "s$newSize")
        Log.d("newURL", newUrl)
        return newUrl
    }

}

package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import androidx.annotation.Keep
import com.bumptech.glide.H
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PerfectWeek
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PurchaseToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import app.notifications4.daysBetween
import app.notifications4.endOfDay
import dates.toDayPrecision
import app.meal.Gender
import helpers.BundleUtils
import app.permission.UserSession
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

@Keep
data class User(
    private val userID: String,
    var name: String?,
    var email: String?,
    var height: Int,
    var gender: String,
    var country: String,
    var pictureURL: String?,
    var accountCreationDate: Date?,
    var language: String,
    var databaseLanguage: String?,
    var preferences: Preferences?,
    val medals: List<Medal>,
    var diet: Diet,
    var interestFood: List<Int>,
    var interestActivities: List<Int>,
    var fenroMex: ArrayList<FenroMexModel>,
    var description: String?,
    var urlInstagram: String?,
    var urlTiktok: String?,
    var urlFacebook: String?,
    var selectedPlannerFoods: ArrayList<String>,
    var selectedPlannerFoodToFilter: ArrayList<String>,
    val shoppingList: ShoppingList,
    val firebaseToken: List<String>,
    val purchaseToken: List<PurchaseToken>,
    var referralID: String?,
    val lastDailyRecordsBackupDate: Date?,
    var obvaBexID: String?,
    var selectedPlannerFoodsBreakfast: ArrayList<String>,
    var selectedPlannerFoodsMidMorning: ArrayList<String>,
    var selectedPlannerFoodsLunch: ArrayList<String>,
    var selectedPlannerFoodsMidAfternoon: ArrayList<String>,
    var selectedPlannerFoodsDinner: ArrayList<String>,
    var shortCuts: List<ShortCut>?,
    var iOSAccountCreationBuild: Int?,
    var perfectWeeks: List<PerfectWeek>,
    var lastPurchaseDate: Date?,
    val progressCardsOrder: List<String>,
    val nutritionScoreUpdateDateUTC: Date?,
    val nutrientsOrder: List<String>,
    val customNoteTags: List<NoteTag.CustomTag>,
    var currentTeamReferencePath: String? = null
) : Serializable {
    fun getCurrentPerfectStreak(dailyRecords: List<DailyRecord>): Int {
        var streak = 0

        val endOfDayRegistrationDate = Date().endOfDay().time

        val todayMillis = todayMillis()
        // Records are walked newest first, and the walk stops at the first record that breaks the
        // streak, so only consecutive recent days count. Records dated after the end of today are
        // dropped.
        dailyRecords.sortedByDescending { it.registrationDate }.filter {
            it.registrationDate.time <= endOfDayRegistrationDate
        }.forEach {
            // A perfect day is within 10% of the target. With a target of 2000, consumed calories
            // from 1800 to 2200 qualify.
            val isPerfectDay =
                it.mealProgress.consumedCalories >= it.mealProgress.targetCalories * 0.9 &&
                        it.mealProgress.consumedCalories <= it.mealProgress.targetCalories * 1.1

            val fixedStatus = it.mealProgress.fixedStatus
            // A status of 0, on the meal progress or on the quick record, always counts for the streak
            if (fixedStatus != 0 && it.quickRecord?.status != 0) {
                // Here the fixed status is nonzero, so a quick record with a nonzero status ends
                // the streak whether or not the calories are in range.
                if (it.quickRecord != null && it.quickRecord?.status != 0) return streak

                // A zero target makes any day non-perfect for the streak, even when consumed is
                // also 0 and the range check passes.
                if (!isPerfectDay || it.mealProgress.targetCalories == 0.0 ||
                    it.registrationDate.toDayPrecision().time > endOfDayRegistrationDate
                ) {
                    // Today's record that is not perfect yet neither counts nor breaks the streak
                    if (!isPerfectDay && it.fetchRealRegistrationDate(userID).toDayPrecision().time == todayMillis) {
                        return@forEach
                    }
                    // Any other failing record ends the count, and the count returned covers only
                    // the newer records already passed.
                    return streak
                }
            }

            // Records whose fixed status or quick record status is 0 reach this line without the
            // calorie check.
            streak++
        }

        return streak
    }


    fun getDaysAccountCreated(): Int {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val creationDateMillis = currentUser?.metadata?.creationTimestamp
        // Convertir las fechas a objetos Date
        val creationDate = creationDateMillis?.let { Date(it) }
        // Calcular la diferencia en días
        return creationDate?.let { daysBetween(it, Date()) } ?: Int.MAX_VALUE
    }


    fun getDaysConnected(dailyRecords: List<DailyRecord>, userID: String): Int {
        return dailyRecords.count { it.isConnected }
    }


    fun getGenderEnum(): Gender {
        // Falls back to MALE when the stored code is not recognised.
        return Gender.getGenderForCode(gender) ?: Gender.MALE
    }


    fun getHasNewMealNames(): Boolean {
        val calendar = BundleUtils.calendarOf(5, 20, 2, 10)
        // The year is set here after the calendar is built, so the cutoff year does not come from
        // calendarOf.
        calendar.set(Calendar.YEAR, 2024)

        // Obtener el timestamp de la fecha de creación en milisegundos
        val currentUser = FirebaseAuth.getInstance().currentUser
        val accountTimestamp = currentUser?.metadata?.creationTimestamp

        // Verificar si accountTimestamp es anterior a la fecha objetivo
        return accountTimestamp?.let {
            // Returns false when there is no signed-in user. Only accounts created before the
            // cutoff get true.
            it < calendar.timeInMillis
        } ?: false
    }

    fun getHoursAccountCreated(): Int? {
        try {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // Without a creation timestamp the current time is used, so the result is 0 hours
            // rather than null.
            val creationDateMillis = currentUser?.metadata?.creationTimestamp ?: (Date()).time

            // Convertir las fechas a objetos Date
            val creationDate = Date(creationDateMillis)
            val today = Date()
            println("CREATION DATE " + creationDate + "  Today " + today + " ")
            // Calcular la diferencia en milisegundos
            val diff = Date().time - creationDate.time

            // Convertir la diferencia de milisegundos a horas
            val hours = diff.absoluteValue / 1000.0 / 3600.0
            // The absolute value keeps a creation time in the future from giving negative hours.
            // For example, 90 minutes rounds to 2.
            return hours.roundToInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Returns null only if an exception is thrown while reading the clock or the auth
            // state.
            return null
        }

    }

    fun getInitWeightWithMetricSelected(): Double {
        // Throws when preferences is null. getTargetWeightWithMetricSelected instead falls back to
        // the metric value.
        return if (preferences!!.metricPreferences.massVolumeUnit == "imperial") {
            diet.initialWeight.H(false)
        } else {
            diet.initialWeight
        }
    }

    fun getLanguageRaw(): String {
        // Only these Spanish-speaking country codes map to "ES". Every other country, including an
        // empty code, maps to "EN".
        val languageCode = if (country in listOf(
                "AR", "BO", "CL", "CO", "CR", "CU", "EC", "SV", "ES", "GT",
                "HN", "MX", "NI", "PA", "PY", "PE", "PR", "DO", "UY", "VE"
            )
        )
            "ES"
        else
            "EN"

        return languageCode
    }


    fun getLastWeight(): Weight {
        if (this.getWeightsWithValue().isNotEmpty()) {
            // Sorted newest first, .last() returns the weight with the oldest
            // realRegistrationDate.
            return this.getWeightsWithValue().sortedByDescending { it.realRegistrationDate }.last()
        }
        // With no recorded weights, a weight is built from the diet's initial weight, dated at
        // account creation.
        return Weight(
            DailyRecordModel.generateDailyRecordIDModel(accountCreationDate, userID),
            diet.initialWeight,
            accountCreationDate,
            arrayListOf<String>(),
            "draleto"
        )
    }

    fun getLastWeightBeforeToday(): Weight {
        if (this.getWeightsWithValue().isNotEmpty()) {
            // The !! throws if every recorded weight is dated after the end of today.
            return this.getWeightsWithValue().filter { it.realRegistrationDate <= Date().endOfDay() }
                .maxByOrNull { it.realRegistrationDate }!!
        }
        return Weight(
            DailyRecordModel.generateDailyRecordIDModel(accountCreationDate, userID),
            diet.initialWeight,
            accountCreationDate,
            arrayListOf<String>(),
            "draleto"
        )
    }

    fun getLastWeightForCalculation(): Double {
        val weightForCalculation =
            preferences?.caloriesAndMacrosPreference?.weightForCaloriesCalculation!!
        // A stored value of 0 means no weight was chosen, so the last weight is used
        return if (weightForCalculation == 0.0) {
            // Throws when the last weight has no value.
            this.getLastWeight().value!!
        } else {
            weightForCalculation
        }
    }


    fun getLastWeightWithSelectedMetric(): Double {
        return if (this.isImperialMassVolume()) {
            this.getLastWeight().value?.H(true) ?: 0.0
        } else {
            this.getLastWeight().value ?: 0.0
        }
    }

    fun getPurchaseWithin24Hours(): Boolean {
        val currentUser = FirebaseAuth.getInstance().currentUser
        // The creation time falls back to the session user's account creation date and then to the
        // current time. Measuring from now, a purchase made in the last 24 hours still counts as
        // within the window.
        val creationDateMillis = currentUser?.metadata?.creationTimestamp
            ?: (UserSession.currentUser?.accountCreationDate?.time ?: BundleUtils.currentTimeMillis())
        val creationDate = Date(creationDateMillis)

        val accountCreationTime = creationDate.time
        val lastPurchaseDateTime =
            this.lastPurchaseDate?.time ?: return false // si es null, no ha hecho compras

        // Calcular la diferencia en milisegundos
        val timeDifference = abs(lastPurchaseDateTime - accountCreationTime)

        // 24 horas en milisegundos
        val twentyFourHoursInMillis = 24 * 60 * 60 * 1000

        // Devolver si la diferencia es menor a 24 horas
        return timeDifference < twentyFourHoursInMillis
    }

    fun getTargetWeightWithMetricSelected(): Double {
        return if (preferences?.metricPreferences?.massVolumeUnit == "imperial") {
            this.diet.targetWeight.H(false)
        } else {
            this.diet.targetWeight
        }
    }

    fun getTotalPerfectDays(dailyRecords: List<DailyRecord>, context: Context): Int {
        val perfectDayDocuments = ArrayList<Any?>()
        // A day counts if its calories are in range, or it has any fixed status (including 0), or
        // its quick record status is 0 and it is dated on or before today. The 0.9 < 1.1 check is
        // false for a zero or negative target.
        return dailyRecords.filter { record ->
            val isPerfectDay = (record.mealProgress.consumedCalories > 0.0 &&
                    record.mealProgress.targetCalories * 0.9 < record.mealProgress.targetCalories * 1.1 &&
                    record.mealProgress.consumedCalories >= record.mealProgress.targetCalories * 0.9 &&
                    record.mealProgress.consumedCalories <= record.mealProgress.targetCalories * 1.1) ||
                    record.mealProgress.fixedStatus != null ||
                    (record.quickRecord?.status == 0
                            && record.fetchRealRegistrationDate(this.userID).toDayPrecision().time <= todayMillis())
            if (isPerfectDay) {
                /**
                 * The collected documents are not part of the return value, which is only the
                 * count.
                 */
                perfectDayDocuments.add(record.fetchDailyRecordDocument())
            }
            isPerfectDay
        }.count()
    }
}

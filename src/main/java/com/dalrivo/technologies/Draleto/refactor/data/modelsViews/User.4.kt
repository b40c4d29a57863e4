package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import android.content.Context
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.DefaultExercise
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakLoggedDaysRepsonse
import app.meal.CategoryLabel
import app.meal.LanguageHelper
import app.meal.WeightGoal
import app.notifications4.DateUtils
import app.migrations.AppPreferences
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

// Excerpt of the User class: the part that works out goal weights, calorie and
// streak figures, and reads account and profile data. The members below are
// declared elsewhere in the class and are used here:
//   fun fetchBmr(caloriesToAdjust: Boolean, context: Context): Double
//   fun fetchEat(currentDailyRecord: DailyRecord): Double
//   fun getLastWeight(): Weight
//   val weightLower: Double
@Keep
data class User(
    /** ID único del usuario. */
    val userID: String,
    /** Nombre del usuario. */
    private var name: String,
    /** Altura del usuario en centímetros. */
    private var height: Int,
    /** Indica si el usuario es premium. */
    private var isPremium: Boolean,
    /** Idioma del usuario. */
    private var language: String?,
    /** Preferencias del usuario. */
    private var preferences: Preferences?,
    /** Detalles sobre la dieta del usuario. */
    private var diet: Diet,
    /** Identificadores de los alimentos del planificador seleccionados por el usuario. */
    private var selectedPlannerFoods: ArrayList<String>,
    /** Fecha de nacimiento del usuario. */
    var birthday: Date,
    /** País del usuario. */
    var country: String?,
    /** Fecha de creación de la cuenta. */
    var accountCreationDate: Date,
    /** Lista de mediciones corporales registradas por el usuario. */
    var bodyMeasures: MutableList<ZalreTec>,
    /** Estado de activación de la cuenta. */
    var activationState: String?,
    /** Código de versión de la app en el momento de creación de la cuenta (para Android). */
    var androidAccountCreationVersionCode: Int?,


) : Serializable {

    /**
     * Integer maths: for gain or keep, 80.7 kg becomes 80, then 80 * 130 / 100 = 104, raised to
     * weightLower if that is higher; for loss the top is one below the last weight.
     */
    fun fetchGoalWeightMax(lastWeight: Double): Int {
        return when (this.diet.goal) {
            WeightGoal.perderPeso -> lastWeight.toInt() - 1
            else -> if ((lastWeight.toInt() * 130 / 100) < this.weightLower.toInt()) this.weightLower.toInt() else lastWeight.toInt() * 130 / 100
        }
    }

    /**
     * For loss, 80 * 60 / 100 = 48, held at 30 or more and never above weightLower; for other
     * goals the floor is one above the last weight.
     */
    fun fetchGoalWeightMin(lastWeight: Double): Int {
        return when (this.diet.goal) {
            WeightGoal.perderPeso -> if ((lastWeight.toInt() * 60 / 100) < 30) 30 else if ((lastWeight.toInt() * 60 / 100) > this.weightLower.toInt()) this.weightLower.toInt() else lastWeight.toInt() * 60 / 100
            else -> lastWeight.toInt() + 1
        }
    }


    @DrawableRes
    fun fetchIconPremiumToFunctionalities(): Int {
        return if (this.isPremium) R.drawable.draleto_pro_icon_baseline_gold else R.drawable.draleto_pro_icon_baseline_greyscale
    }

    @DrawableRes
    fun fetchIconPremiumToFunctionalitiesText(): Int {
        return if (this.isPremium) R.drawable.draleto_pro_text_icon_gold else R.drawable.draleto_pro_text_icon_grey
    }

    /**
     * The language comes from the app preferences, not this.language; any value other than the two
     * known codes throws InconsistentData.
     */
    fun fetchLanguageString(context: Context, sharedPreferencesDraleto:AppPreferences): String {
        println("fetchLanguageString ->${this.language}")

        return when (sharedPreferencesDraleto.getAppLanguage().uppercase()) {
            LanguageHelper.es -> context.getString(R.string.spanish)
            LanguageHelper.en -> context.getString(R.string.english)
            else -> throw Failure.InconsistentData()
        }
    }

    /**
     * The goal is read from the user passed in, not from this instance.
     */
    fun fetchMassConstant(user: User): Double {
        val goal = user.diet.goal
        return when (goal) {
            WeightGoal.perderPeso -> 0.3
            WeightGoal.ganarPeso -> 0.5
            WeightGoal.mantenerPeso -> 0.0
            else -> 0.0
        }
    }


    /**
     * Names over 40 characters are cut to their first 20 plus ".. "; an empty name shows a
     * placeholder with the last four characters of userID.
     */
    fun fetchName(): String {
        val context = DraletoApplication.appContext
        return if (this.name.length > 40) {
            this.name.substring(0, 20) + ".. "
        } else if (this.name == "") {
            context.getString(R.string.user_without_name) + "-" + this.userID.takeLast(4)
        } else {
            this.name
        }
    }

    fun fetchNeat(adjustCalories: Boolean, context: Context): Double {
        return this.fetchBmr(adjustCalories, context) * 0.15
    }

    /**
     * The new goal moves 5 kg from the last weight, or from the target weight when no last weight
     * value exists; an unknown goal throws.
     */
    @Throws(Failure.InconsistentData::class)
    fun fetchNewGoalWeight(initialWeight: Double?): Double {
        val weight = this.getLastWeight().value ?: this.diet.targetWeight
        return when (this.diet.goal) {
            WeightGoal.ganarPeso -> weight + 5
            WeightGoal.perderPeso -> weight - 5
            WeightGoal.mantenerPeso -> weight
            else -> throw Failure.InconsistentData()
        }
    }

    /**
     * A linked map keeps the key order as written; the planner food IDs are passed as a list made
     * by toList.
     */
    fun fetchObvaBexUserHashMapRemote(): HashMap<String, Any?> {
        return linkedMapOf(
            "selectedMeals" to this.diet.selectedMealTypes,
            "availablePlannerFoodIds" to this.selectedPlannerFoods.toList(),
            "tipoPlanner" to this.diet.plannerSuggestionType
        )
    }

    fun fetchStreakLoggedDays(
        dailyRecords: List<DailyRecord>,
        todayStartMillis: Long,
        todayEndMillis: Long
    ): StreakLoggedDaysRepsonse {
        // With no records the result is zero, zero and false.
        if (dailyRecords.isEmpty()) return StreakLoggedDaysRepsonse(0, 0, false)

        // Records are walked newest dailyRecordID first, so the streak counts back from today;
        // entries that start after todayEndMillis are dropped first, so future days never count.
        val sortedRecords = dailyRecords
            .sortedByDescending { it.dailyRecordID }
            .filter { DateUtils.startOfDay(it.fetchRealRegistrationDate(this.userID)).time <= todayEndMillis }

        var currentStreak = 0
        var maxStreak = 0
        var isTodayComplete = false


        // La racha se corta en el primer día no registrado; hoy sin registrar no la corta.
        for (record in sortedRecords) {
            val isRecordLogged = record.mealProgress.consumedCalories > 0
            // A day counts when it has a fixed status, a positive quick record, or, with no quick
            // record, consumed calories above zero against a non-zero target.
            if (record.mealProgress.fixedStatus != null || record.quickRecord != null && record.quickRecord?.status == CategoryLabel.positive || record.quickRecord == null && isRecordLogged && record.mealProgress.targetCalories != 0.0 && DateUtils.startOfDay(
                    record.fetchRealRegistrationDate(this.userID)
                ).time <= todayEndMillis
            ) {
                // maxStreak is set to the count before this day is added, so it always trails
                // currentStreak by one once a day counts.
                maxStreak = currentStreak
                currentStreak++
            } else if (record.quickRecord == null && !isRecordLogged && DateUtils.startOfDay(record.fetchRealRegistrationDate(this.userID)).time == todayStartMillis) {
                isTodayComplete = true
            } else {
                break
            }
        }


        return StreakLoggedDaysRepsonse(currentStreak, maxStreak, isTodayComplete)
    }


    /**
     * Throws if preferences is null. Example: base 2000 plus exercise 300 is 2300; a 20% deficit
     * takes 460 off to give 1840, or adds it when gaining weight.
     */
    fun fetchTargetCalories(currentDailyRecord: DailyRecord ,context: Context): Double {
        val caloriesAndMacrosPreference = this.preferences?.caloriesAndMacrosPreference!!
        val baseCal = caloriesAndMacrosPreference.baseCalories
        val eat = this.fetchEat(currentDailyRecord)
        var targetCalories = baseCal + eat
        // abs makes the goal, not the sign of the stored percentage, choose whether the amount is
        // added or removed.
        val deficitOrGain = targetCalories * abs(caloriesAndMacrosPreference.calorieDeficitPercentage)

        when (this.diet.goal) {
            WeightGoal.perderPeso -> {
                targetCalories -= deficitOrGain
            }

            WeightGoal.ganarPeso -> {
                targetCalories += deficitOrGain
            }

            WeightGoal.mantenerPeso -> {}
            else -> return 0.0
        }

        println("New target Calories $targetCalories")
        // Side effect: the result is stored as the calories goal; for an unknown goal 0.0 is
        // returned before this, so nothing is stored.
        this.preferences?.caloriesAndMacrosPreference?.caloriesGoal = targetCalories
        return targetCalories
    }

    /**
     * A stored target calories configuration wins and its tdee is returned as is; customCalories
     * of -1.0 means none was given.
     */
    fun fetchTdeeWithCustomCalories(customCalories: Double, context: Context): Double {

        if (this.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration != null) {
            val tdee =
                this.preferences!!.caloriesAndMacrosPreference.targetCaloriesConfiguration!!.tdee;
            return tdee;
        }
        val tdeeWithCustomCalories = if (this.diet.weightChangeVelocity == "Personalizado" && customCalories != -1.0) {
            // Con velocidad personalizada se parte de las calorías indicadas.
            val eat = DefaultExercise.fetchEatWithPhyisicalActivityLevel(this.preferences?.exercisePreferences?.phyisicalActivityLevel ?: 1, false, null)

            customCalories + eat
        } else {
            val bmr = fetchBmr(true, context)
            val tef = fetchTef(true, context)
            val neat = fetchNeat(true, context)
            val eat = DefaultExercise.fetchEatWithPhyisicalActivityLevel(
                this.preferences?.exercisePreferences?.phyisicalActivityLevel ?: 1, false, null
            )
            (bmr + tef + neat) + eat
        }
        println("tdee ->  $tdeeWithCustomCalories")
        return tdeeWithCustomCalories
    }

    fun fetchTef(adjustCalories: Boolean, context: Context): Double {
        return this.fetchBmr(adjustCalories, context) * 0.05
    }

    fun fetchTotalDaysLogged(dailyRecords: List<DailyRecord>): Int {

        // Only records whose day starts today or earlier are counted.
        val totalDaysLogged = dailyRecords.filter {
            return@filter DateUtils.startOfDay(it.fetchRealRegistrationDate(this.userID)).compareToToday() <= 0

        }.count {
            val targetCaloriesFrom10PercentLess = it.mealProgress.targetCalories * 0.9
            val targetCaloriesFrom10PercentMore = it.mealProgress.targetCalories * 1.1

            val isDayLogged =
                it.quickRecord != null || it.mealProgress.consumedCalories > 0 || it.mealProgress.fixedStatus != null || it.mealProgress.consumedCalories > 0 && targetCaloriesFrom10PercentLess < targetCaloriesFrom10PercentMore && it.mealProgress.consumedCalories >= targetCaloriesFrom10PercentLess && it.mealProgress.consumedCalories <= targetCaloriesFrom10PercentMore
            Log.d(
                "DEBUGS_STREAK_TOTAL_DAYS_LOGGED",
                "dailyRecordID ${it.dailyRecordID} isDayLogged $isDayLogged"
            )
            isDayLogged
        }

        return totalDaysLogged
    }

    /**
     * Heights below 160 cm, 160 to 180 cm, and above 180 cm map to 80, 100 and 120 in metric
     * units, or to 3.0, 3.5 and 4.0 in imperial.
     */
    fun fetchUserHeightForPlannerManager(forceGrams: Boolean): Double {
        val measureUnit = this.preferences?.metricPreferences?.massVolumeUnit
        return when (this.height) {
            in Int.MIN_VALUE..159 -> if (measureUnit == "imperial") 3.0 else 80.0
            in 160..180 -> if (measureUnit == "imperial") 3.5 else 100.0
            else -> if (measureUnit == "imperial") 4.0 else 120.0
        }
    }


    /**
     * Throws if no Firebase user is signed in or its metadata is null.
     */
    fun getAccountCreationFirebase(): Date {
        return Date(
            FirebaseAuth.getInstance().currentUser!!.metadata!!.creationTimestamp
        )
    }

    /**
     * The second provider entry is read; with fewer than two entries, or no signed-in user, the
     * result is null.
     */
    fun getAccountProvider(): String? {

        val user = FirebaseAuth.getInstance().currentUser
        val providerData =
            user?.providerData?.getOrNull(1)

        return providerData?.providerId;
    }

    fun getAge(): Int {
        val today = Calendar.getInstance()
        val birthDate = Calendar.getInstance()
        birthDate.timeInMillis = this.birthday.time

        var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)


        // One year is taken off while this year's birthday is still ahead: born on day 15 of the
        // current month with today on day 10, the year difference drops by one.
        if (today.get(Calendar.MONTH) + 1 < birthDate.get(Calendar.MONTH) + 1 ||
            today.get(Calendar.MONTH) == birthDate.get(Calendar.MONTH) &&
            today.get(Calendar.DAY_OF_MONTH) < birthDate.get(Calendar.DAY_OF_MONTH)
        ) {
            age -= 1
        }

        return age
    }


    /**
     * Longest run of good days, oldest first; each break stores the run so far, and the max of all
     * stored runs is returned.
     */
    fun getBestPerfectStreak(dailyRecords: List<DailyRecord>): Int {


        val listStreaks = mutableListOf<Int>()
        var countStreak = 0;
        // Days after today are dropped, then the rest are sorted by real registration date in
        // ascending order so runs are counted in calendar order.
        val dailyRecordsReverse =
            dailyRecords.filter { DateUtils.startOfDay(it.fetchRealRegistrationDate(this.userID)).time <= todayMillis() }
                .sortedWith { o1, o2 ->
                    compareValues(o1.fetchRealRegistrationDate(this.userID), o2.fetchRealRegistrationDate(this.userID))
                }
        for (index in dailyRecordsReverse.indices) {

            val consumedCalories = dailyRecordsReverse[index].mealProgress.consumedCalories
            val targetCaloriesFrom10PercentLess =
                dailyRecordsReverse[index].mealProgress.targetCalories * 0.9
            val targetCaloriesFrom10PercentMore =
                dailyRecordsReverse[index].mealProgress.targetCalories * 1.1


            if (dailyRecordsReverse[index].mealProgress.fixedStatus == CategoryLabel.positive) {
                countStreak += 1;
            } else if (dailyRecordsReverse[index].quickRecord != null && dailyRecordsReverse[index].quickRecord?.status == CategoryLabel.positive) {
                countStreak += 1;
                if (index == dailyRecordsReverse.size - 1) {
                    Log.d(
                        "getBestStreak", "DAILYRECORD COMPLETED ${dailyRecordsReverse[index].dailyRecordID}"
                    );
                    listStreaks.add(countStreak);

                }
            } else if (dailyRecordsReverse[index].quickRecord != null && dailyRecordsReverse[index].quickRecord?.status != CategoryLabel.positive) {

                Log.d(
                    "getBestStreak",
                    "DAILYRECORD BROKEN ${dailyRecordsReverse[index].dailyRecordID} countStreak $countStreak"
                );
                listStreaks.add(countStreak);
                countStreak = 0;

            } else if (targetCaloriesFrom10PercentLess <= consumedCalories && consumedCalories <= targetCaloriesFrom10PercentMore && consumedCalories > 0 && targetCaloriesFrom10PercentLess < targetCaloriesFrom10PercentMore) {
                countStreak += 1;
                Log.d(
                    "getBestStreak", "DAILYRECORD COMPLETED ${dailyRecordsReverse[index].dailyRecordID}"
                );

                if (index == dailyRecordsReverse.size - 1) {
                    listStreaks.add(countStreak);
                }
            } else {
                Log.d(
                    "getBestStreak",
                    "DAILYRECORD BROKEN ${dailyRecordsReverse[index].dailyRecordID} countStreak $countStreak"
                );
                listStreaks.add(countStreak);
                countStreak = 0;

            }
        }

        // The last run is always stored here, so a streak that reaches the newest record is kept
        // even when no break closes it; an empty list gives 0.
        listStreaks.add(countStreak);
        return listStreaks.maxOrNull() ?: 0

    }

}

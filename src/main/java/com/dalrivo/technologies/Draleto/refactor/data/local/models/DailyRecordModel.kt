/*
 * Holds one user's record for one day and turns it into a DailyRecord. The record ID is the last
 * four characters of the user ID followed by the day, month and year, joined by underscores. The
 * companion builds these IDs and derives secondary nutrition targets from a calorie goal.
 * fetchRealRegistrationDate reads the date back out of the ID, and toDailyRecord calls it, so
 * converting a record whose ID has non-numeric date parts also rewrites that record's
 * dailyRecordID.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProgress
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.notifications4.formatDateUnderscore
import app.migrations.QuickRecordModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.Serializable
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

/**
 * dailyRecordID and registrationDate are mutable, and fetchRealRegistrationDate can reassign
 * dailyRecordID. As a data class, equals and hashCode cover every constructor field, so such a
 * reassignment changes how the instance compares.
 */
data class DailyRecordModel(
    var dailyRecordID: String,
    val userID: String,
    var registrationDate: Date,
    val isDisplayed: Boolean = false,
    var isConnected: Boolean = false,
    val unlockedRecipesIds: List<String> = arrayListOf(),
    val numberOfReplacedMeals: Int = 0,
    val timesExchangeMealItem: Int = 0,
    val mealProgress: MealProgressModel,
    val waterProgress: WaterProgressModel,
    val quickRecord: QuickRecordModel?,
    val sleepData: List<SleepData>?,
    val stepsData: StepsData?,
    var lastModifiedDate: Date?,
    var lastBackupDate: Date?,
    val obvaBexStatus: String?,
    val isGenerated: Boolean,
    val didDimissAdjustServingsView: Boolean,
    val foodMigrationVersion: Int?,
    val obriLorSummary: ObriLorSummary?,
    val didTapEndDay: Boolean?,
    val planNote: NoteModel?,
    val otherCardsPreferences: List<OtherCardPreference>?,
    val addSyncWorkoutCaloriesToGoalEnabled: Boolean?,
    val addSyncNeatCaloriesToGoalEnabled: Boolean?
) : Serializable {
    companion object {
        /**
         * The system zone is read once, when the companion is first initialised, so a later change
         * of the device zone is not seen by generateDailyRecordIDModelModern.
         */
        private val zoneId = ZoneId.systemDefault()

        /**
         * The calorie base comes from the explicit argument, then the user's caloriesGoal, then
         * 2000. At 2000 kcal, fiber is 0.05·2000/4 = 25 g, sugars 50 g, added sugars 25 g and salt
         * 75. Fiber is clamped to 25–50 g: 1600 kcal gives 20 and is raised to 25, 3000 gives
         * 37.5, and 5000 gives 62.5 and is cut to 50.
         */
        fun calculateExtraMacros(user: User, targetCaloriesParam: Double? = null): ExtraMacros {
            // Si las calorías son null, utilizamos las preferencias del usuario o un valor predeterminado.
            val baseCalorias = targetCaloriesParam ?: user.preferences?.caloriesAndMacrosPreference?.caloriesGoal ?: 2000.0
            // Calcular el sodio según la edad y el género del usuario
            val sodio = when {
                // Gender is matched against exact strings, so any other value, or a null one,
                // falls to the else branch. For example, a woman aged 60 fails the first three
                // tests and gets 21.0.
                user.gender == "Hombre" && user.getAge() <= 50 -> 38.0 // Si es hombre y menor o igual a 50 años
                user.gender == "Hombre" && user.getAge() > 50 -> 30.0 // Si es hombre y mayor a 50 años
                user.gender == "Mujer" && user.getAge() <= 50 -> 25.0 // Si es mujer y menor o igual a 50 años
                user.gender == "Mujer" && user.getAge() > 50 -> 21.0 // Si es mujer y mayor a 50 años
                else -> 38.0
            }

            // Agua mínima basada en las calorías
            val aguaMinMl = 2300 * baseCalorias / 2000
            val aguaMinMlCup = minOf(5000.0, aguaMinMl)
            val aguaMinL = aguaMinMlCup/1000
            val aguaMinimaExtra = aguaMinL / 0.4

            // Cálculo de fibra basado en calorías, limitada entre 25 y 50g
            val fibra = minOf(50f, maxOf(0.05f * baseCalorias.toFloat()/4, 25f)).toDouble()

            // Saturated fat is 10% and trans fat 1% of calories at 9 kcal per gram. At 2000 kcal
            // that is about 22.2 g and 2.2 g.
            val grasasSaturadas = (0.10 * baseCalorias) / 9
            val grasasTrans =(0.01 * baseCalorias) / 9

            // Sugars are capped at 10% of calories and added sugars at 5%, at 4 kcal per gram.
            return ExtraMacros(
                targetFiber = fibra,
                targetSugars = (0.10 * baseCalorias) / 4,
                targetSodium = sodio,
                targetSalt = (0.15 * baseCalorias)/4,
                targetSaturatedFats = grasasSaturadas,
                targetTransFats = grasasTrans,
                targetAddedSugars = (0.05 * baseCalorias) / 4
            )
        }

        /**
         * The pattern gives day, month and four-digit year in that order, separated by
         * underscores. This is the order fetchRealRegistrationDate expects when it splits the ID.
         */
        private val formatter = DateTimeFormatter.ofPattern("dd_MM_yyyy")

        /**
         * This generator is also the one fetchRealRegistrationDate uses to rebuild an ID it cannot
         * parse.
         */
        fun generateDailyRecordIDModel(date: Date, userID: String): String {
            return "${userID.takeLast(4)}${date.time.formatDateUnderscore()}"
        }


        fun generateDailyRecordIDModelModern(date: Date, userID: String): String {
            // The Date is first converted to a local date in the captured zone. The same instant
            // can therefore give a different ID on devices in different zones.
            val localDate = date.toInstant().atZone(zoneId).toLocalDate()

            return "${userID.takeLast(4)}${localDate.format(formatter)}"
        }


    }

    /**
     * Rebuilds the date from the ID rather than from the registrationDate field. Only a
     * NumberFormatException is caught here.
     */
    fun fetchRealRegistrationDate(): Date {
        return try {
            // Drops the four-character user suffix, leaving the part built as day, month and year.
            val idDate = dailyRecordID.substring(4, dailyRecordID.length)
            val dateComponents =
                idDate.split("_")

            // Calendar.getInstance starts at the current moment, and only day, month and year are
            // set. The returned Date therefore carries the current time of day.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, dateComponents[0].toInt())
                set(Calendar.MONTH, dateComponents[1].toInt() - 1) // enero es mes 0
                set(Calendar.YEAR, dateComponents[2].toInt())
            }


            calendar.time
        } catch (e: NumberFormatException) {
            // fix dailyrecordId
            FirebaseCrashlytics.getInstance().recordException(e)
            // On failure, the ID is regenerated from the stored registrationDate with the legacy
            // generator. The stored date is then returned unchanged.
            dailyRecordID = generateDailyRecordIDModel(registrationDate, userID)
            registrationDate
        }
    }

    /**
     * Named arguments are evaluated in the order written, so dailyRecordID is read before
     * fetchRealRegistrationDate runs. If that call rewrites the ID, the returned DailyRecord keeps
     * the value read first, while this model holds the new one. Nested models are converted by
     * their own conversion methods, and quickRecord is rebuilt from its title, tips, score and
     * status.
     */
    fun toDailyRecord(): DailyRecord {
        // meals and exercises always start empty here, and a null
        // otherCardsPreferences is replaced by the defaults.
        return DailyRecord(
            dailyRecordID = dailyRecordID,
            registrationDate = fetchRealRegistrationDate(),
            isDisplayed = isDisplayed,
            isConnected = isConnected,
            unlockedRecipesIds = unlockedRecipesIds,
            numberOfReplacedMeals = numberOfReplacedMeals,
            mealProgress = MealProgress(
                targetCalories = mealProgress.targetCalories,
                targetProteins = mealProgress.targetProteins,
                targetCarbs = mealProgress.targetCarbs,
                targetFats = mealProgress.targetFats,
                targetFiber = mealProgress.targetFiber,
                targetSugars = mealProgress.targetSugars,
                targetSodium = mealProgress.targetSodium,
                targetSalt = mealProgress.targetSalt,
                targetSaturatedFats = mealProgress.targetSaturatedFats,
                targetTransFat = mealProgress.targetTransFat,
                targetAddedSugars = mealProgress.targetAddedSugars,
                consumedCalories = mealProgress.consumedCalories,
                isCompletedDayEventLogged = mealProgress.isCompletedDayEventLogged,
                meals = arrayListOf(),
                fixedStatus = mealProgress.fixedStatus,
                didShowLoggedDayStreakNotification = mealProgress.didShowLoggedDayStreakNotification,
                didShowPerfectDayStreakNotification = mealProgress.didShowPerfectDayStreakNotification,
                isLoggedDayEventLogged = mealProgress.isLoggedDayEventLogged,
                isLoggedDayOutOfRangeEventLogged = mealProgress.isLoggedDayOutOfRangeEventLogged,
                nutrientsProgress = mealProgress.nutrientsProgress?.toNutrientsProgress(),
                nutritionScore = mealProgress.nutritionScore?.toNutritionScore(),
                dailyTargetCaloriesConfiguration = mealProgress.dailyTargetCaloriesConfiguration
                    ?.toDailyTargetCaloriesConfiguration()
            ),
            waterProgress = waterProgress.toWaterProgress(),
            exercises = arrayListOf(),
            quickRecord = quickRecord?.run { QuickRecord(title, tips, score, status) },
            lastModifiedDate = lastModifiedDate,
            lastBackupDate = lastBackupDate,
            obvaBexStatus = obvaBexStatus,
            isGenerated = isGenerated,
            didDimissAdjustServingsView = didDimissAdjustServingsView,
            sleepData = sleepData,
            stepsData = stepsData,
            foodMigrationVersion = foodMigrationVersion,
            obriLorSummary = obriLorSummary,
            didTapEndDay = didTapEndDay,
            planNote = planNote?.toNote(),
            otherCardsPreferences = otherCardsPreferences ?: OtherCardPreference.defaultOtherCardPreferences(),
            addSyncWorkoutCaloriesToGoalEnabled = addSyncWorkoutCaloriesToGoalEnabled,
            addSyncNeatCaloriesToGoalEnabled = addSyncNeatCaloriesToGoalEnabled
        )
    }
}

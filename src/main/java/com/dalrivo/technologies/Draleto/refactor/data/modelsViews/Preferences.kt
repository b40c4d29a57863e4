/*
 * Converts user preferences between a raw Firestore document, PreferencesModel and the
 * Serializable Preferences view object that screens read labels from.
 * fetchPreferencesDocumentSnapshot reads loosely typed map fields and turns each into a number,
 * boolean or string with a default. It derives a signed calorie percentage and assembles the
 * nested model objects. toModel converts an existing view object back into the model. The label
 * properties are recomputed from the calorie, metric or stored language settings on every access,
 * so nothing is cached.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import storage.sharedPreferencesV2

import com.google.firebase.firestore.DocumentSnapshot

import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.CaloriesAndMacrosPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ExercisePreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MetricPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.OtherCardPreference
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.TargetCaloriesConfigurationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CalorieCycling
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

import app.migrations.FastPreferences
import localization.LocalizedStrings

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Holds the nested preference groups for one user; exercisePreferences, fastPreferences and
 * mealSuggestionFilterPreferences are var and can be replaced after construction, while the other
 * groups stay fixed.
 */
data class Preferences(
    val uid: String,
    val waterPreferences: WaterPreferences?,
    val caloriesAndMacrosPreference: CaloriesAndMacrosPreferences,
    var exercisePreferences: ExercisePreferences,
    val notificationPreferences: NotificationPreferences?,
    val metricPreferences: MetricPreferences,
    var fastPreferences: FastPreferences?,
    val stepsPreferences: StepsPreferences?,
    var mealSuggestionFilterPreferences: ArrayList<MealSuggestionFilterPreferences>?,
    val otherCardsPreferences: List<OtherCardPreference>?
): Serializable {

    companion object{

        @Throws(Failure.InconsistentData::class)
        fun fetchPreferencesDocumentSnapshot(document: DocumentSnapshot, userID: String):
                PreferencesModel {
            // The !! makes a snapshot without data fail here with a NullPointerException before
            // any field is read.
            val data = document.data!!

            // The safe cast passes null to fromFirebase for a missing or non-map field; whether
            // targetCalories ends up null decides below how the deficit percentage is signed.
            val targetCalories = TargetCaloriesConfigurationModel.fromFirebase(
                data["targetCaloriesConfiguration"] as? HashMap<*, *>
            )
            // Any exception while parsing or converting calorie cycling is printed and swallowed,
            // leaving calorieCycling null so one malformed block does not stop the rest of the
            // preferences loading.
            val calorieCycling = try {
                val raw = CalorieCycling.fromFirebase(data["calorieCycling"] as? HashMap<*, *>)
                raw?.toModel()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val calBase = data["calBase"]?.toString()?.toDouble() ?: 0.0
            // Without a target-calories configuration, the sign encodes the goal: with
            // deficitPorcentaje 15, "Perder Peso" gives -15.0, while "Ganar Peso" and "Mantener
            // Peso" give 15.0; any other objetivo, including a missing one, throws.
            val calDeficitPercentage = if (targetCalories == null) {
                val deficit = data["objetivo"]?.toString() ?: ""
                when {
                    deficit == "Ganar Peso" -> {
                        data["deficitPorcentaje"]?.toString()?.toDouble() ?: 0.0
                    }
                    deficit == "Perder Peso" -> {
                        -1 * (data["deficitPorcentaje"]?.toString()?.toDouble() ?: 0.0)
                    }
                    deficit == "Mantener Peso" -> {
                        data["deficitPorcentaje"]?.toString()?.toDouble() ?: 0.0
                    }
                    else -> throw Failure.InconsistentData()
                }
            } else {
                // With a configuration present, the stored percentage is used unchanged and
                // objetivo is never read.
                data["deficitPorcentaje"]?.toString()?.toDouble() ?: 0.0
            }

            val calTarget = data["calTarget"]?.toString()?.toDouble() ?: 0.0
            // A missing tipoDieta defaults to 0 before toString, so it becomes the string "0"; the
            // carb labels later compare this value with "Keto".
            val tipoDieta = (data["tipoDieta"] ?: 0).toString()
            val grProt = data["grProt"]?.toString()?.toDouble() ?: 0.0
            val grCarb = data["grCarb"]?.toString()?.toDouble() ?: 0.0
            val grFat = data["grFat"]?.toString()?.toDouble() ?: 0.0
            val pesoCalculo = data["pesoCalculo"]?.toString()?.toDouble() ?: 0.0
            val ejercicioConfig = data["ejercicioConfig"]?.toString()
                ?: "F\u00e1cil"
            // pesas is stored as an integer flag: 1 or any other non-zero integer gives true,
            // while 0 or a missing field gives false.
            val pesas = (data["pesas"]?.toString()?.toInt() ?: 0) != 0
            val nivelActividadFisica = data["nivelActividadFisica"]?.toString()?.toInt() ?: 0
            // String.toBoolean is true only for "true" in any letter case, so any other stored
            // value or a missing field gives false.
            val isCopyFromYesterdayEnabled = (data["isCopyFromYesterdayEnabled"]?.toString()?.toBoolean()) ?: false
            val isServingsAdjustmentEnabled = (data["isServingsAdjustmentEnabled"]?.toString()?.toBoolean()) ?: false
            val healthSyncType = data["healthSyncType"]?.toString()
            val defaultLifestyleLevel = data["defaultLifestyleLevel"]?.toString()
            val lifestyleSetting = data["lifestyleSetting"]?.toString()

            val calPreferences = CaloriesAndMacrosPreferencesModel(
                baseCalories = calBase,
                calorieDeficitPercentage = calDeficitPercentage,
                macrosDistributionType = tipoDieta,
                caloriesGoal = calTarget,
                proteinsGoal = grProt,
                carbsGoal = grCarb,
                fatsGoal = grFat,
                isAutomaticCaloriesAdjustmentEnabled =  false,
                lastAutomaticCaloriesAdjustmentDate =  null,
                weightForCaloriesCalculation = pesoCalculo,
                isCopyFromYesterdayEnabled = isCopyFromYesterdayEnabled,
                isServingsAdjustmentEnabled = isServingsAdjustmentEnabled,
                targetCaloriesConfiguration = targetCalories,
                calorieCycling = calorieCycling,
            )
            // Water preferences use the default constructor and metric preferences are fixed to
            // metric units and kcal, so neither reads the document.
            val waterPreferences = WaterPreferencesModel()
            val exercisePreferences =
                ExercisePreferencesModel(ejercicioConfig, nivelActividadFisica, pesas, healthSyncType, defaultLifestyleLevel, lifestyleSetting)
            val metricPreferences = MetricPreferencesModel(
                "metric",
                "metric",
                "kcal"
            )
            // The fast and steps helpers read from the whole top-level map, not a nested field;
            // the safe cast passes them null if the map is not a HashMap.
            val fastPreferences = FastPreferencesModel.fetchFastFromDocument(data as? HashMap<*, *>)
            val stepsPreferences = StepsPreferencesModel.fetchStepsPreferences(data as? HashMap<*, *>)
            val cardsPreferences = OtherCardPreference.listFromAny(data["otherCardsPreferences"])
            // mealSuggestionFilterPreferences is always null in a model built from a snapshot.
            return PreferencesModel(
                uid = userID,
                waterPreferences = waterPreferences,
                caloriesAndMacrosPreferencesModel = calPreferences,
                exercisePreferences = exercisePreferences,
                metricPreferences = metricPreferences,
                fastPrefencesModel = fastPreferences,
                stepsPreferences = stepsPreferences,
                mealSuggestionFilterPreferences = null,
                otherCardsPreferences = cardsPreferences
            )
        }

        /**
         * Declared before preferencesDummy on purpose: companion properties initialise in textual
         * order, and preferencesDummy reads this list while it is being built.
         */
        private val defaultOtherCardsPreferences: List<OtherCardPreference> =
            OtherCardPreference.defaultOtherCardPreferences()

        /**
         * Placeholder built from each group's dummy value, with null water preferences and a
         * single dummy meal suggestion filter; it is created once, when the companion initialises.
         */
        val preferencesDummy: Preferences =
            Preferences(
                uid = "preferences",
                waterPreferences = null,
                caloriesAndMacrosPreference = CaloriesAndMacrosPreferences.dummyCaloriesPreferences,
                exercisePreferences = ExercisePreferences.dummyExercisePreferences,
                notificationPreferences = NotificationPreferences.dummyNotificationPreferences,
                metricPreferences = MetricPreferences.dummyMetricPreferences,
                fastPreferences = FastPreferences.dummyFastPreferences,
                stepsPreferences = StepsPreferences.dummyStepsPreferences,
                mealSuggestionFilterPreferences = arrayListOf(MealSuggestionFilterPreferences.dummyMealSuggestions),
                otherCardsPreferences = defaultOtherCardsPreferences
            )
    }

    /**
     * Returns the first filter whose mealType equals meal.id. When the list is null or has no
     * match, a default is built for that meal with true as its second argument. That default is
     * not stored, so later calls build a new one.
     */
    fun fetchMealSuggestionById(meal: Meal): MealSuggestionFilterPreferences {
        return mealSuggestionFilterPreferences?.firstOrNull { it.mealType == meal.id }
            ?: MealSuggestionFilterPreferences.fetchMealSuggestionFilterPreferencesDefault(
                meal.id,
                true,
                meal
            )
    }

    /**
     * Only the exact uppercase "ES" gives "G"; every other value, including "es" or an unset
     * language, gives "F".
     */
    fun fetchOneLetterLabel(languages: String ): String {
        return when (languages) {
            "ES" -> {
                "G"
            }
            else -> {
                "F"
            }
        }
    }

    /**
     * Case-sensitive match on "Keto": only then is the label read from localized strings by
     * resource id; otherwise it is the literal "C".
     */
    val carbOneLetterLabel: String get() {
        return if (caloriesAndMacrosPreference.macrosDistributionType ==
            "Keto") {
            LocalizedStrings.getString(i_2.y(), 2132085768)
        } else {
            "C"
        }
    }

    /**
     * Both branches read localized resources, chosen by the same exact "Keto" check as
     * carbOneLetterLabel.
     */
    val carbsLabel: String get() {
        return if (caloriesAndMacrosPreference.macrosDistributionType ==
            "Keto") {
            LocalizedStrings.getString(i_2.y(), 2132085767)
        } else {
            LocalizedStrings.getString(i_2.y(), 2132083275)
        }
    }

    /**
     * Reads the language from shared preferences on every access and passes it to
     * fetchOneLetterLabel, so a change to the stored language appears on the next read without
     * rebuilding this object.
     */
    val fatOneLetterLabel: String get() {
        val context = i_2.y()

        val sharedPreferences = context.sharedPreferencesV2()
        val gson = com.google.gson.Gson()
        // A missing APP_LANGUAGE key or a null result becomes the default given here, which
        // fetchOneLetterLabel maps to "F".
        val savedLanguage = sharedPreferences
            .getString(
                "APP_LANGUAGE",
                ""
            ) ?: ""
        return fetchOneLetterLabel(
            languages = savedLanguage
        )
    }

    /**
     * Depends only on metricPreferences.isKj: true gives "kJ", false gives "kcal".
     */
    val kcalLabel: String get() {
        val getKcalLabel = if (metricPreferences.isKj){
            "kJ"
        }  else {
            "kcal"
        }

        return getKcalLabel
    }

    /**
     * Nullable groups stay null instead of being replaced by defaults, and the meal suggestion and
     * card lists are passed on as the same references.
     */
    fun toModel(): PreferencesModel {
        return PreferencesModel(
            uid = uid,
            waterPreferences = waterPreferences?.toWaterPreferencesModel() ,
            caloriesAndMacrosPreferencesModel = caloriesAndMacrosPreference.toModel(),
            exercisePreferences = exercisePreferences.toModel(),
            metricPreferences = metricPreferences.toMetricPreferencesModel(),
            fastPrefencesModel = fastPreferences?.toPreferencesModel(),
            stepsPreferences = stepsPreferences?.toStepPreferencesModel(),
            mealSuggestionFilterPreferences = mealSuggestionFilterPreferences,
            otherCardsPreferences = otherCardsPreferences
        )
    }
}

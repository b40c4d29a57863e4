/*
 * Builds a snapshot of the user's profile, diet, unit, medal and energy-calculation values and
 * hands it to the backup repository as one map. update first asks the session store for today's
 * daily record, logs an analytics event and awaits the analytics app instance ID, then reads the
 * medal flags from shared preferences. The map is built and written only when the record fetch
 * returns Response.Success. On Response.Error the method returns without writing, although the
 * analytics event has already been logged by then.
 */
package app.backup

import app.analytics.extensions.logSimpleEvent
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.util2.Helpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FastPreferencesModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.MedalParameter
import kotlinx.coroutines.tasks.await
import java.time.ZoneId
import java.util.Date

/**
 * dependencies supplies the Android context, the session and preference stores, app utilities and
 * the backup repository. user is the source of most values. prefs supplies the migration date, app
 * language and meal version.
 */
class UserDataUpdater(
    private val dependencies: BackupManager2,
    private val user: User,
    private val prefs: AppPreferences
) {

    suspend fun update() {
        // Date() is the moment of the call, so the record looked up is the current day's. An error
        // response becomes null, and that null later skips the whole write.
        val response = dependencies.sessionStore.fetchDailyRecord(Date())
        val dailyRecord: DailyRecord? = when (response) {
            is Response.Success -> response.data
            is Response.Error -> null
        }

        FirebaseAnalytics.getInstance(dependencies.context)
            .logSimpleEvent("UpdatingUserData")
        // await suspends until the Play Services task finishes and throws if the task fails, which
        // ends update before anything is written. A successful result can still be null; that case
        // is handled where appInstanceId is added.
        val firebaseToken = FirebaseAnalytics.getInstance(dependencies.context).appInstanceId.await()

        // Missing keys read as 0L and false, so a fresh install reports no medals.
        val medalParameters = dependencies.preferencesStore.appPreferences.prefs.run {
            MedalParameter(
                lastDateMedal = getLong("LAST_DATE_MEDAL", 0L),
                bronzeMedal = getBoolean("BRONZE_MEDAL", false),
                silverMedal = getBoolean("SILVER_MEDAL", false),
                goldMedal = getBoolean("GOLD_MEDAL", false)
            )
        }

        if (dailyRecord != null) {
            val premium = user.isPremium
            // The !! throws if the user has no preferences, which aborts the update. This is
            // reached only after a daily record was found.
            val userPreferences = user.preferences!!
            val appVersion = dependencies.appUtils.getAppVersion(dependencies.context)
            val androidVersion = dependencies.appUtils.getAndroidVersion()
            val platform = "Android"

            // Values are typed Any?, so null fields stay in the map as null entries rather than
            // being dropped. When a key appears twice in the pairs, the map keeps the value from
            // the last pair. For pesas, isStrength true becomes 1 and false becomes 0. semanas,
            // dias and lossGainPerWeek are always sent as zero. tdee is computed with
            // customCalories -1.0. phaseStartDateUTC falls back to the current time converted by
            // DateUtils.convertToUtc when the diet has no start date.
            val updatedUserData = mutableMapOf<String, Any?>(
                "nombre" to user.name,
                "correo" to user.email,
                "fechaNacimiento" to user.birthday,
                "altura" to user.height,
                "sexo" to user.gender,
                "pais" to user.country,
                "vegano" to user.isVegan(),
                "premium" to premium,
                "version" to appVersion,
                "versionAndroid" to androidVersion,
                "plataforma" to platform,
                "objetivo" to user.diet.goal,
                "pesoInicial" to user.diet.initialWeight,
                "pesoMeta" to user.diet.targetWeight,
                "pesas" to if (userPreferences.exercisePreferences.isStrength) 1 else 0,
                "calTarget" to Helpers.getCaloriesGoal2(user),
                "semanas" to 0,
                "dias" to 0,
                "cantMeals" to user.diet.numberOfMeals,
                "grProt" to userPreferences.caloriesAndMacrosPreference.proteinsGoal,
                "grFat" to userPreferences.caloriesAndMacrosPreference.fatsGoal,
                "grCarb" to userPreferences.caloriesAndMacrosPreference.carbsGoal,
                "lossGainPerWeek" to 0.0,
                "pesoCalculo" to userPreferences.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                "planificador" to user.diet.isPlannerOn,
                "tipoDieta" to userPreferences.caloriesAndMacrosPreference.macrosDistributionType,
                "medidasCaseras" to user.diet.isUsingEquivalentServingSizes,
                "availablePlannerFoodIds" to user.selectedPlannerFoods.toList(),
                "availableBreakfastPlannerFoods" to user.selectedPlannerFoodsBreakfast.toList(),
                "availableMidMorningPlannerFoods" to user.selectedPlannerFoodsMidMorning.toList(),
                "availableLunchPlannerFoods" to user.selectedPlannerFoodsLunch.toList(),
                "availableMidAfternoonPlannerFoods" to user.selectedPlannerFoodsMidAfternoon.toList(),
                "availableDinnerPlannerFoods" to user.selectedPlannerFoodsDinner.toList(),
                "bronzeMedal" to medalParameters.bronzeMedal,
                "silverMedal" to medalParameters.silverMedal,
                "goldMedal" to medalParameters.goldMedal,
                "velocidad" to user.diet.weightChangeVelocity,
                "ejercicioConfig" to userPreferences.exercisePreferences.setting,
                "deficitPorcentaje" to userPreferences.caloriesAndMacrosPreference.calorieDeficitPercentage,
                "bmi" to CaloriesAndMacrosPreferences.fetchBMI(
                    userPreferences.caloriesAndMacrosPreference.weightForCaloriesCalculation,
                    user.height
                ),
                "bmr" to user.defaultBmr(dependencies.context),
                "tef" to user.fetchTef(true, dependencies.context),
                "neat" to user.fetchNeat(true, dependencies.context),
                "eat" to user.fetchEat(dailyRecord),
                "tdee" to user.fetchTdeeWithCustomCalories(customCalories = -1.0, context = dependencies.context),
                "deficit" to user.fetchDeficit(dailyRecord),
                "bajarSubirCalorias" to userPreferences.caloriesAndMacrosPreference.caloriesToAdjust,
                "nivelActividadFisica" to userPreferences.exercisePreferences.phyisicalActivityLevel,
                "calBase" to userPreferences.caloriesAndMacrosPreference.baseCalories,
                "notificationTokens" to user.firebaseToken,
                "selectedMeals" to user.diet.selectedMealTypes,
                "migrationDate" to prefs.prefs.getLong("UPDATE_MIGRATION_DATE", 0L),
                "selectedMassVolumeMeasurementSystem" to userPreferences.metricPreferences.massVolumeUnit,
                "selectedLengthMeasurementSystem" to userPreferences.metricPreferences.lengthUnit,
                "selectedEnergyUnitOfMeasure" to userPreferences.metricPreferences.energyUnit,
                "migrationDate" to prefs.prefs.getLong("UPDATE_MIGRATION_DATE", 0L),
                "userDevice" to dependencies.appUtils.getDeviceModel(),
                "databaseLanguage" to user.databaseLanguage,
                "language" to prefs.getAppLanguage(),
                "tipoPlanner" to user.diet.plannerSuggestionType,
                "shortcuts" to user.shortCuts.map { it.toFirebaseHashmap() },
                "mealVersion" to prefs.getMealVersion(),
                "timeZoneIdentifier" to ZoneId.systemDefault().id,
                "phaseStartDateUTC" to (user.diet.phaseStartDateUTC ?: DateUtils.convertToUtc(Date())),
                "defaultLifestyleLevel" to userPreferences.exercisePreferences?.defaultLifestyleLevel,
                "lifestyleSetting" to userPreferences.exercisePreferences?.lifestyleSetting
            )
            // This key is set even when calorie cycling is absent, so it can be stored as null.
            // The guarded extras below are left out entirely when their source is null.
            updatedUserData["calorieCycling"] =
                userPreferences.caloriesAndMacrosPreference?.calorieCycling?.toFirebaseMap()

            // extras opcionales
            userPreferences.caloriesAndMacrosPreference?.targetCaloriesConfiguration?.let {
                // The configuration object is stored as it is, without conversion to a map.
                updatedUserData["targetCaloriesConfiguration"] = it
            }
            // appInstanceId is added only when the awaited ID is non-null.
            firebaseToken?.let { updatedUserData["appInstanceId"] = it }
            // The fast preferences are copied field by field into FastPreferencesModel, and that
            // model's hash map form is stored.
            userPreferences.fastPreferences?.let { fp ->
                updatedUserData["fastPreferences"] = FastPreferencesModel(
                    isEnabled = fp.enabled,
                    startTimeUTC = fp.startTime,
                    endTimeUTC = fp.endTime,
                    lastEnableDateUTC = fp.lastEnableDate
                ).toFirebaseHashMap()
            }
            // The creation timestamp is in epoch milliseconds and becomes a Date. The key is
            // absent when no user is signed in or the metadata is missing.
            FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp?.let {
                updatedUserData["fechaCreacion"] = Date(it)
            }
            // useCase and lastPurchaseDate are added only when present on the user.
            user.useCase?.let { updatedUserData["useCase"] = it }
            user.lastPurchaseDate?.let { updatedUserData["lastPurchaseDate"] = it }
            // This key is written unconditionally, unlike the optional extras around it.
            updatedUserData["healthSyncType"] = userPreferences.exercisePreferences.healthSyncType

            // Steps preferences are stored in their own Firebase hash map form, and only when set.
            userPreferences.stepsPreferences?.let {
                updatedUserData["stepsPreferences"] = it.toHashMapFirebase()
            }

            // All values are gathered before this one call, so if any earlier step throws, nothing
            // reaches the repository.
            dependencies.backupRepository.updateUserData(updatedUserData, false)
        }
    }
}

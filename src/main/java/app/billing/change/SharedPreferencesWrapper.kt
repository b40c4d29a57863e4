/*
 * Resets a non-premium user's diet to the default meals and recommended macros. It then saves the
 * settings, rebuilds today's daily record and replaces its meals, logging how the calorie target
 * changed. The single method acts only while the pending flag is set, a known network connection
 * exists and the user is eligible. The flag is cleared before eligibility is checked, so an
 * ineligible user is not retried. Every failure is printed and swallowed, so the steps after the
 * first exception are skipped.
 */
package app.billing.change

import android.content.Context
import android.os.Bundle
import app.format.SupportHelper
import app.migrations.AppPreferences
import app.sync3.DailyRecordRepository2
import app.sync3.MealRepository
import app.sync3.UserRepository2
import app.usecase.DeleteMealItemsFromMealsUseCase
import com.facebook.appevents.m_2 as AbstractBarcodeEncoder
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences
import java.util.Date

class SharedPreferencesWrapper(
    private val userRepository: UserRepository2,
    private val mealRepository: MealRepository,
    private val dailyRecordRepository: DailyRecordRepository2,
    private val progressRepository: DeleteMealItemsFromMealsUseCase,
    private val sharedPreferencesDraleto: AppPreferences,
    private val draletoUtilsRefactor: SupportHelper,
    private val context: Context
) {
    suspend fun restoreDefaultNoPremiumConfiguration() {
        try {
            // Returns early unless the HAS_LOSING_BENEFITS flag was set; without a known transport
            // it also returns but leaves the flag set, so a later call can retry.
            if (!sharedPreferencesDraleto.getBoolean("HAS_LOSING_BENEFITS", false)) return
            if (!draletoUtilsRefactor.isConnectedViaKnownTransport()) return
            sharedPreferencesDraleto.setHasLosingBenefits(false)
            val user = userRepository.getCurrentUser()!!
            // Eligible means signed up or needing a plan update, and not premium; for example, a
            // premium user who is signed up is skipped.
            val eligible = (user.activationState == "signedUp" ||
                    user.diet.requireUpdatePlan) && !user.isPremium
            if (!eligible) return
            val today = Date()
            // configuración por defecto
            val defaultMeals = Meal.principalMeals
            // Collects the changed settings under the keys that updateUserSettings receives;
            // mealVarietyLevel is added only when it is non-null.
            val params = HashMap<String, Any?>()
            // preparar ajustes
            user.diet.mealProportions = ArrayList(MealProportions.fetchArrayMealPropotionsByDefaultValues(defaultMeals, context = context, isDefault = true))
            user.diet.selectedMealTypes = ArrayList(defaultMeals)
            user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType = "Recomendada"
            user.diet.mealVarietyLevel = "moderate"
            user.diet.isPlannerOn = false
            CaloriesAndMacrosPreferences.recalculateMacros(user, context = context)
            params["tipoDieta"] = user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
            params["mealProportions"] = user.diet.mealProportions
            params["cantMeals"] = user.diet.selectedMealTypes.size
            params["selectedMeals"] = user.diet.selectedMealTypes
            params["planificador"] = user.diet.isPlannerOn
            user.diet.mealVarietyLevel?.let {
                params["mealVarietyLevel"] = it
            }
            // persistir
            userRepository.updateUserSettings(params, false)
            userRepository.updateUser(user, "RestoreDefaultNoPremiumConfigurationUseCase")
            userRepository.saveUserPreferences(user.preferences!!)
            // recalcular y registrar
            val oldRecordResult = dailyRecordRepository.getDailyRecord(today)
            val oldRecord = when (oldRecordResult) {
                is Response.Success -> oldRecordResult.data
                is Response.Error -> null
            }
            dailyRecordRepository.fetchHistory(user, today, true)
            val newRecordResult = dailyRecordRepository.getDailyRecord(today)
            val newRecord = when (newRecordResult) {
                is Response.Success -> newRecordResult.data
                is Response.Error -> null
            }
            // Without a refreshed record nothing is logged or rebuilt, though the user settings
            // are already saved.
            if (newRecord == null) return
            // The old target stays null when no earlier record existed.
            val oldTarget = oldRecord?.mealProgress?.targetCalories
            val newTarget = newRecord.mealProgress.targetCalories
            AbstractBarcodeEncoder.logCalorieTargetVariation(context, "RestoreDefaultNoPremiumConfigurationUseCase", oldTarget, newTarget)
            FirebaseAnalytics.getInstance(context).logEvent("RestoreDefaultNoPremiumConfiguration", Bundle())
            // eliminar comidas originales y crear nuevas
            val mealsToDelete = ArrayList(newRecord.mealProgress.meals)
            val registrationDateToDeleteMeals = Date()
            progressRepository.invoke(mealsToDelete, "", registrationDateToDeleteMeals)
            val mealIds = ArrayList<String>()
            for (meal in newRecord.mealProgress.meals) {
                val mealId = Meal.generateMealUID(user.userID, meal, meal.realRegistrationDate)
                mealIds.add(mealId)
            }
            mealRepository.mealRepository.addMeals(mealIds)
            // Creates one meal for each principal meal type on the refreshed record and saves each
            // one with its own call.
            for (type in Meal.principalMeals) {
                val m = Meal.createMeal(newRecord, type, user, context)
                mealRepository.saveMeals(newRecord.dailyRecordID, listOf(m))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

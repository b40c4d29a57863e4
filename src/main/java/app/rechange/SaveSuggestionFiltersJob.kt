/*
 * Saves the meal suggestion filters chosen in RechangeViewModel and reports which filter groups
 * changed. run builds a MealSuggestionFilterPreferences from the view model's current state and
 * writes the selected food ids and that entry into a copy of the user. If a logger is given, it
 * then sends one analytics event per set change flag and clears the flags. It ends by pushing the
 * preferences and the updated user to the repositories and sending planner food fields through
 * bookmarkRepository. selectedMeal and calorieRange must hold values, and the user must carry
 * preferences with a filter list, or the !! checks throw.
 */
package app.rechange

import android.os.Bundle
import android.util.Log
import app.notifications4.deepCopySerializable
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealSuggestionFilterPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

/**
 * Fields are fixed at construction; run reads the view model's flows each time, so its result
 * depends on their state when it is called.
 */
class SaveSuggestionFiltersJob(
    private val viewModel: RechangeViewModel,
    private val user: User,
    private val logger: AnalyticsLogger?
) {

    suspend fun run() {
        // Throws if no meal is selected; the meal type id picks both the preference entry and,
        // below, which per-meal food list is replaced.
        val selectionState = viewModel.selectedMeal.value!!
        // Only an exact true counts, so a null value gives the same result as false.
        val hasLoaded = viewModel.hasLoadedUser.value == true
        // Suggestion type: 0 = recipes, 1 = only ingredients
        val preferences = MealSuggestionFilterPreferences(
            selectionState.mealTypeModel.id,
            if (hasLoaded) 0 else 1,
            viewModel.selectedItemIds.value
                .map { it.toString() }
                .filter { it.isNotEmpty() },
            viewModel.isPlannerFilterOn.value,
            viewModel.sliderProgressFlow.value.toInt(),
            viewModel.calorieRange.value!!.start.roundToInt(),
            viewModel.calorieRange.value!!.endInclusive.roundToInt(),
            viewModel.activeFilters.value.map { it.key }
        )
		
		println("mealSuggestionFilterPreferences $preferences")
		
        // All edits below go to updatedUser, the value returned by deepCopySerializable.
        val updatedUser = user.deepCopySerializable()
        // Ids 0 to 4 map to breakfast, mid-morning, lunch, mid-afternoon and dinner; any other id
        // changes no food list, though the preference entry is still saved.
        when (viewModel.selectedMeal.value!!.mealTypeModel.id) {
            0 -> updatedUser.selectedPlannerFoodsBreakfast =
                ArrayList(viewModel.selectedItemIds.value.map { it.toString() })
            1 -> updatedUser.selectedPlannerFoodsMidMorning =
                ArrayList(viewModel.selectedItemIds.value.map { it.toString() })
            2 -> updatedUser.selectedPlannerFoodsLunch =
                ArrayList(viewModel.selectedItemIds.value.map { it.toString() })
            3 -> updatedUser.selectedPlannerFoodsMidAfternoon =
                ArrayList(viewModel.selectedItemIds.value.map { it.toString() })
            4 -> updatedUser.selectedPlannerFoodsDinner =
                ArrayList(viewModel.selectedItemIds.value.map { it.toString() })
        }
		
		val preferencesList = updatedUser.preferences!!.mealSuggestionFilterPreferences!!
		// Entries are matched by mealType alone, and only the first match is replaced.
		val controlIndex = preferencesList.indexOfFirst { it.mealType == preferences.mealType }
		if (controlIndex != -1) {
			updatedUser.preferences!!.mealSuggestionFilterPreferences!![controlIndex] = preferences
		} else {
			// With no match the list becomes a new one holding just this entry.
			updatedUser.preferences!!.mealSuggestionFilterPreferences = arrayListOf(preferences)
		}

        // Everything in this block, including the flag reset at its end, runs only with a non-null
        // logger; without one no event is sent and the flags keep their values.
        logger?.let {
            viewModel.analyticsFlag.value
            // Mirrors the 0 or 1 stored in the preferences: a true hasLoadedUser reports recipes,
            // anything else only ingredients.
            val suggestionType = if (viewModel.hasLoadedUser.value == true) {
                "recipes"
            } else {
                "only ingredients"
            }
			
            // Each flag below gates one event on its own, so one run can send several. Every
            // bundle passes through AnalyticsLogger.putCountry before tracking.
            if (viewModel.isSaving.value == true) {
                Bundle().also { bundle ->
                    bundle.putString("type", suggestionType)
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterSuggestionType ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterSuggestionType")
				}
            }
			
            if (viewModel.isDeleting.value == true) {
                Bundle().also { bundle ->
                    bundle.putBoolean("on", viewModel.isPlannerFilterOn.value)
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterFoodSwitch ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterFoodsSwitch")
				}
            }
			
            if (viewModel.isUpdatingPlan.value == true) {
                // Worked buckets: 15 gives "15", 15.5 or 30 give "30", 31 gives "30+".
                val minutes = viewModel.sliderProgressFlow.value.toFloat()
                val minuteBucket = when {
                    minutes <= 15f -> "15"
                    minutes <= 30f -> "30"
                    else -> "30+"
                }
                Bundle().also { bundle ->
                    bundle.putString("time", minuteBucket)
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					// This event logs with Log.d and tracks through it.firebaseAnalytics directly
					// instead of logEvent, and its log line also shows the raw minutes.
					Log.d("logEvent", " ========= logevent setRechangesFilterCookingTime $minutes -- $bundle =========== ")
					it.firebaseAnalytics.track(bundle, "filterCookingTime")
				}
            }
			
            if (viewModel.isReplacing.value == true) {
                Bundle().also { bundle ->
                    bundle.putInt("min", viewModel.calorieRange.value!!.start.toInt())
                    bundle.putInt("max", viewModel.calorieRange.value!!.endInclusive.toInt())
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterCalories ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterCalories")
				}
            }
			
            if (viewModel.isAddingFood.value == true) {
                Bundle().also { bundle ->
                    bundle.putString("type", suggestionType)
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesTapFilterShowResults ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "tapFiltersShowResults")
				}
            }
			
            // Computed once and shared by the five filter-group events below; each parameter is
            // true only when its exact key is active.
            val filters = viewModel.activeFilters.value.map { it.key }
            if (viewModel.isRemovingFood.value == true) {
                // Several parameter names differ from the filter keys they test (smoothies reads
                // shake, soups reads soupsAndCreams), so renaming a key needs the matching string
                // here changed too, or the parameter stays false.
                Bundle().also { bundle ->
                    bundle.putBoolean("salads", filters.contains("saladComplete"))
                    bundle.putBoolean("sideSalads", filters.contains("saladSide"))
                    bundle.putBoolean("saladDressings", filters.contains("saladDressing"))
                    bundle.putBoolean("sides", filters.contains("side"))
                    bundle.putBoolean("soups", filters.contains("soupsAndCreams"))
                    bundle.putBoolean("sandwich", filters.contains("sandwich"))
                    bundle.putBoolean("tortilla", filters.contains("tortilla"))
                    bundle.putBoolean("smoothies", filters.contains("shake"))
                    bundle.putBoolean("saucesAndDressings", filters.contains("sauces"))
                    bundle.putBoolean("desserts", filters.contains("dessert"))
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterRecipeType ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterRecipeType")
				}
            }
            if (viewModel.isSyncing.value == true) {
                Bundle().also { bundle ->
                    bundle.putBoolean("vegan", filters.contains("vegan"))
                    bundle.putBoolean("vegetarian", filters.contains("vegetarian"))
                    bundle.putBoolean("glutenFree", filters.contains("glutenFree"))
                    bundle.putBoolean("lactoseFree", filters.contains("lactoseFree"))
                    bundle.putBoolean("noSeafood", filters.contains("shellfishFree"))
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterDietaryPreferences ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterDietaryPreferences")
				}
            }
            if (viewModel.isConfirming.value == true) {
                Bundle().also { bundle ->
                    bundle.putBoolean("lowInSodium", filters.contains("lowInSodium"))
                    // lowInSugar reads the plural key lowInSugars.
                    bundle.putBoolean("lowInSugar", filters.contains("lowInSugars"))
                    bundle.putBoolean("highInFiber", filters.contains("highInFiber"))
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesNutritionalProperties ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterNutritionalProperties")
				}
            }

            if (viewModel.isDialogShown.value == true) {
                Bundle().also { bundle ->
                    bundle.putBoolean("sweet", filters.contains("sweet"))
                    bundle.putBoolean("salty", filters.contains("salty"))
                    bundle.putBoolean("spicy", filters.contains("spicy"))
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterFlavor ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterFlavor")
				}
            }

            if (viewModel.isLoadingSuggestions2.value == true) {
                Bundle().also { bundle ->
                    bundle.putBoolean("stovetop", filters.contains("stove"))
                    bundle.putBoolean("microwave", filters.contains("microwave"))
                    bundle.putBoolean("oven", filters.contains("oven"))
                    bundle.putBoolean("airFryer", filters.contains("airfryer"))
                    bundle.putBoolean("noCook", filters.contains("noCooking"))
                }.also { bundle ->
					AnalyticsLogger.putCountry(bundle, null)
					logEvent(" ========= logevent setRechangesFilterCookingMethod ",
						bundle,
						" =========== ",
						"logEvent",
						it).track(bundle, "filterCookingMethod")
				}
            }

            // Clearing all ten flags means a later run sends none of these events until a flag is
            // set again.
            viewModel.isSaving.value = false
            viewModel.isDeleting.value = false
            viewModel.isUpdatingPlan.value = false
            viewModel.isReplacing.value = false
            viewModel.isAddingFood.value = false
            viewModel.isRemovingFood.value = false
            viewModel.isSyncing.value = false
            viewModel.isConfirming.value = false
            viewModel.isDialogShown.value = false
            viewModel.isLoadingSuggestions2.value = false
        }

        // Publishes the new entry to selectedCategory before the repositories are written.
        viewModel.selectedCategory.value = preferences
        viewModel.dayRecord

        // Same rule as the preference's suggestion type: 0 when hasLoadedUser is true, otherwise
        // 1.
        updatedUser.diet.plannerSuggestionType = if (viewModel.hasLoadedUser.value == true) 0 else 1

        val userPreferences = updatedUser.preferences!!
        // This is the preferences object inside updatedUser, so its filter list already holds the
        // entry set above.
        viewModel.mealRepository.source.setSuggestionFilterPreferences(userPreferences)

        // Saves the whole edited copy, carrying the food lists, preferences and suggestion type
        // set above.
        viewModel.recipeRepository.source.updateUser(updatedUser, "UpdateUserLocalUseCase")

        viewModel.bookmarkRepository.updateUserFields(
            hashMapOf(
                "availableBreakfastPlannerFoods" to user.selectedPlannerFoodsBreakfast.toList(),
                "availableMidMorningPlannerFoods" to user.selectedPlannerFoodsMidMorning.toList(),
                "availableLunchPlannerFoods" to user.selectedPlannerFoodsLunch.toList(),
                "availableMidAfternoonPlannerFoods" to user.selectedPlannerFoodsMidAfternoon.toList(),
                "availableDinnerPlannerFoods" to user.selectedPlannerFoodsDinner.toList(),
                "availablePlannerFoodIds" to user.selectedPlannerFoods.toList()
            )
        )
    }
}

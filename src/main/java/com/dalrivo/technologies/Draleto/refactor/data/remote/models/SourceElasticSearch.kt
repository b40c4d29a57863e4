/*
 * Turns a recipe document from a remote search result into the app's local Recipe. toRecipe copies
 * the nutrient fields into a NutritionLabel and maps the servings list twice, into servingsCustom
 * and servings. It also turns tag names into boolean flags and converts each ingredient into a
 * food. Once the Recipe is built, one custom serving is marked selected if none already is. Each
 * call creates a new Recipe and leaves this object unchanged.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTags
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.util.Date

/**
 * ingredients is the only var property, so it can be reassigned after construction; every other
 * property is fixed once the object is built.
 */
data class SourceElasticSearch(

	val author: AuthorElasticSearchRecipeRemote,
	val calories: Double,
	val carbs: Double,
	val food_id: String?,
	val category: CategoryElasticSearchResponse,
	val category_uid: String?,
	val collection: String,
	val cooking_steps: List<String>,
	val country: String,
	val default_servings: Int,
	val difficulty_level: Int,
	val dislikes: Int,
	val fat: Double,
	val fiber: Double,
	val has_servings: Boolean,
	val image: ProductItemImage,
	var ingredients: List<IngredientRecipeRemote>,
	val is_active: Boolean,
	val likes: Int,
	val name: String,
	val object_id: String,
	val protein: Double,
	val relevance: Int,
	val salt: Double,
	val sat_fat: Double,
	val servings: List<ProductItemServing>,
	val servings_per_recipe: Int,
	val slug: String,
	val sodium: Double,
	val sugars: Double,
	val tags: List<TagRecipeElasticSearchRemote>,
	val total_time: Int,
	val trans_fat: Double,
	val source: String,
	val subtype: String,
	val variant: String?,
	val nutritionTableType: String?,
	val subcollection: String?,
	val nutri_score: Int?,
	val brand: String?
){

	/**
	 * servings must not be empty, because first() throws NoSuchElementException on an empty list.
	 * category uses category_uid when present and falls back to category.name. objectId works the
	 * same way: with food_id null and object_id "abc", it becomes "abc". Tag flags need an exact,
	 * case-sensitive name match. With tags ["side","salad"], hasComplementarySalad and hasSaladTag
	 * are true and hasComplementaryMeal is false; with ["side"] alone, hasComplementaryMeal is
	 * true. "shake" sets both hasSmoothieTag and hasShakeTag, and "soupsandcreams" sets both
	 * hasSoupTag and hasSoupAndCreamsTag. hasAirFryerTag is always false.
	 */
	fun toRecipe() : Recipe{
		// The unnamed arguments are fixed values filled in by position, such as zeros, empty
		// strings, false and null. Date() stamps the time of conversion, and language is always
		// "ES" whatever the country field holds.
		val recipe = Recipe(
			0,
			"",
			"",
			name = this.name,
			Date(),
			false,
			0,
			category = this.category_uid ?: this.category.name,
			country = this.country,
			null,
			false,
			false,
			objectId = this.food_id ?: this.object_id.toString(),
			"1.0",
			servingUnit = this.servings.first().unit,
			"",
			0.0,
			nutritionLabel = NutritionLabel(
				calories = this.calories,
				proteins = this.protein,
				fats = this.fat,
				satFats = this.sat_fat,
				transFats = this.trans_fat,
				carbs = this.carbs,
				sugars = this.sugars,
				fiber = this.fiber,
				sodium = this.sodium,
				salt = this.salt
			),
			servingsCustom = this.servings.map { it.toServing() },
			servings = this.servings.map { it.toServing() },
			selectedNumberOfServingType = this.servings.first().type,
			language = "ES",
			false,
			null,
			nutritionalScore = nutri_score,
			null,
			servingsPerRecipe = this.servings_per_recipe,
			cookingSteps = this.cooking_steps,
			difficultyLevel = this.difficulty_level,
			preparationTime = this.total_time,
			pictureUrl = image.full_size,
			null,
			iconName = image.thumbnail,
			false,
			recipeTags = RecipeTags(
				hasLowInCaloriesTag = tags.map { item-> item.name }.contains("lowCalorie"),
				hasHighInProteinsTag = tags.map { item-> item.name }.contains("highInProtein"),
				hasLowInCarbsTag = tags.map { item-> item.name }.contains("lowInCarbs"),
				hasKetoTag = tags.map { item-> item.name }.contains("keto"),
				hasLowInFatsTag = tags.map { item-> item.name }.contains("lowInFat"),
				hasLowInSodiumTag = tags.map { item-> item.name }.contains("lowInSodium"),
				hasLowInSugarsTag = tags.map { item-> item.name }.contains("lowInSugars"),
				hasHighInFiberTag = tags.map { item-> item.name }.contains("highInFiber"),
				hasVeganTag = tags.map { item-> item.name }.contains("vegan"),
				hasVegetarianTag = tags.map { item-> item.name }.contains("vegetarian"),
				hasBreakfastTag = tags.map { item-> item.name }.contains("breakfast"),
				hasLunchTag = tags.map { item-> item.name }.contains("lunch"),
				hasDinnerTag = tags.map { item-> item.name }.contains("dinner"),
				hasMidAfternoonTag = tags.map { item-> item.name }.contains("midAfternoon"),
				hasMidMorningTag = tags.map { item-> item.name }.contains("midMorning"),
				hasPreWorkoutTag = tags.map { item-> item.name }.contains("preWorkout"),
				hasPostWorkoutTag = tags.map { item-> item.name }.contains("postWorkout"),
				hasGlutenFreeTag = tags.map { item-> item.name }.contains("glutenFree"),
				hasSweetTag = tags.map { item-> item.name }.contains("sweet"),
				hasSaltyTag = tags.map { item-> item.name }.contains("salty"),
				hasDessertTag = tags.map { item-> item.name }.contains("dessert"),
				hasLactoseFreeTag = tags.map { item-> item.name }.contains("lactoseFree"),
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				hasComplementaryMeal = tags.map { item-> item.name }.contains("side") && !tags.map { item-> item.name }.contains("salad"),
				hasSoupTag = tags.map { item-> item.name }.contains("soupsandcreams"),
				false,
				hasSaladTag = tags.map { item-> item.name }.contains("salad"),
				hasSmoothieTag = tags.map { item-> item.name }.contains("shake"),
				hasSauceTag = tags.map { item-> item.name }.contains("saucesanddressings"),
				false,
				hasPlannerTag = tags.map { item-> item.name }.contains("planner"),
				hasComplementarySalad = tags.map { item-> item.name }.contains("side") && tags.map { item-> item.name }.contains("salad"),
				hasOvenTag = tags.map { item-> item.name }.contains("oven"),
				hasSaladDressingTag = tags.map { item-> item.name }.contains("saladdressing"),
				hasShakeTag = tags.map { item-> item.name }.contains("shake"),
				hasSandwichTag = tags.map { item-> item.name }.contains("sandwich"),
				hasSaucesAndDessings = tags.map { item-> item.name }.contains("saucesanddressings"),
				hasTortillaTag = tags.map { item-> item.name }.contains("tortilla"),
				hasSoupAndCreamsTag = tags.map { item-> item.name }.contains("soupsandcreams"),
				hasShellFishFreeTag = tags.map { item-> item.name }.contains("shellfishfree"),
				hasMicroWaveTag = tags.map { item-> item.name }.contains("microwave"),
				hasNoCookingTag = tags.map { item-> item.name }.contains("nocooking"),
				hasStoveTag = tags.map { item-> item.name }.contains("stove"),
				hasAirFryerTag = false
			),
			foods = ArrayList(this.ingredients.map { item->
				item.toFood().apply {
					// apply returns the same food it was called on, so the ArrayList holds these
					// foods in ingredient order, each one after this call has run on it.
					this.fetchListServingFromGeneralSearchForIngridient()
				}
			}),
			defaultServings = this.default_servings.toDouble(),
			author = this.author.toAuthorMealItem(),
			likes = likes,
			dislikes = dislikes,
			null,
			false,
			nutritionTableType = nutritionTableType,
			subcollection = subcollection,
			brand = brand
		)
		// firstOrNull keeps any existing selection, and only when no item is selected is the first
		// one flagged. The value of the whole expression is thrown away; only the side effect
		// counts. An empty servingsCustom never reaches this point, because first() above would
		// already have thrown.
		recipe.apply {
			// Fall back to the first serving when none is selected
			recipe.servingsCustom.firstOrNull { item->
				item.isSelected
			} ?: recipe.servingsCustom.firstOrNull()?.apply {
				// With custom servings A and B and neither selected, A becomes selected; if B was
				// already selected, nothing changes.
				this.isSelected = true
			}
		}
		return recipe
	}

}

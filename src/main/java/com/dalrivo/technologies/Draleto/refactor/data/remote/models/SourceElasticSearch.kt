package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTags
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.util.Date

/**
 * Search hit for one recipe as returned by the Elasticsearch index; toRecipe turns it into the
 * local Recipe model with id_database set to "ES".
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
	 * Throws NoSuchElementException when servings is empty, because measurement_unit and
	 * type_recipe both read servings.first(); callers must only convert hits that carry at least
	 * one serving.
	 */
	fun toRecipe() : Recipe{
		// Positional arguments are matched by order in the Recipe constructor, so inserting or
		// reordering a named field there shifts every unnamed literal below it. The id prefers
		// food_id and falls back to object_id; the category prefers category_uid and falls back to
		// category.name.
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
			id_recipe_type = this.food_id ?: this.object_id.toString(),
			"1.0",
			measurement_unit = this.servings.first().unit,
			"",
			0.0,
			nutritionLabel = NutritionLabel(
				calories = this.calories,
				protein = this.protein,
				total_fat = this.fat,
				sat_fat = this.sat_fat,
				trans_fat = this.trans_fat,
				total_carbs = this.carbs,
				sugars = this.sugars,
				fiber = this.fiber,
				sodium = this.sodium,
				salt = this.salt
			),
			selected_servings = this.servings.map { it.toServing() as Serving<*> } as MutableList<Serving<*>>,
			servings = this.servings.map { it.toServing() },
			type_recipe = this.servings.first().type,
			id_database = "ES",
			false,
			null,
			nutri_score = nutri_score,
			null,
			servings_per_recipe = this.servings_per_recipe,
			cooking_steps = this.cooking_steps,
			difficulty_level = this.difficulty_level,
			recipe_time = this.total_time,
			full_size = image.full_size,
			null,
			thumbnail = image.thumbnail,
			false,
			recipeTags = RecipeTags(
				isLowCaloriesToggle = tags.map { item-> item.name }.contains("lowCalorie"),
				isDietHighProtein = tags.map { item-> item.name }.contains("highInProtein"),
				isLowCarbsToggle = tags.map { item-> item.name }.contains("lowInCarbs"),
				isKetoToggle = tags.map { item-> item.name }.contains("keto"),
				isLowFatToggle = tags.map { item-> item.name }.contains("lowInFat"),
				isLowSodiumToggle = tags.map { item-> item.name }.contains("lowInSodium"),
				isLowSugarToggle = tags.map { item-> item.name }.contains("lowInSugars"),
				isHighFiberToggle = tags.map { item-> item.name }.contains("highInFiber"),
				isVeganToggle = tags.map { item-> item.name }.contains("vegan"),
				isVegetarianToggle = tags.map { item-> item.name }.contains("vegetarian"),
				isBreakfastToggle = tags.map { item-> item.name }.contains("breakfast"),
				isLunchToggle = tags.map { item-> item.name }.contains("lunch"),
				isDinnerToggle = tags.map { item-> item.name }.contains("dinner"),
				isMidAfternoonToggle = tags.map { item-> item.name }.contains("midAfternoon"),
				isMidMorningToggle = tags.map { item-> item.name }.contains("midMorning"),
				isPreWorkoutToggle = tags.map { item-> item.name }.contains("preWorkout"),
				isPostWorkoutToggle = tags.map { item-> item.name }.contains("postWorkout"),
				isGlutenFreeToggle = tags.map { item-> item.name }.contains("glutenFree"),
				isSweetToggle = tags.map { item-> item.name }.contains("sweet"),
				isSavoryToggle = tags.map { item-> item.name }.contains("salty"),
				isDessertToggle = tags.map { item-> item.name }.contains("dessert"),
				isLactoseFreeToggle = tags.map { item-> item.name }.contains("lactoseFree"),
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				false,
				isSides = tags.map { item-> item.name }.contains("side") && !tags.map { item-> item.name }.contains("salad"),
				isSoupSauceCreamToggle = tags.map { item-> item.name }.contains("soupsandcreams"),
				false,
				isSaladToggle = tags.map { item-> item.name }.contains("salad"),
				isShakeToggle = tags.map { item-> item.name }.contains("shake"),
				isSauceToggle = tags.map { item-> item.name }.contains("saucesanddressings"),
				false,
				isPlannerToggle = tags.map { item-> item.name }.contains("planner"),
				isSideToggle = tags.map { item-> item.name }.contains("side") && tags.map { item-> item.name }.contains("salad"),
				isOvenToggle = tags.map { item-> item.name }.contains("oven"),
				isSaladDressingToggle = tags.map { item-> item.name }.contains("saladdressing"),
				isShakesToggle = tags.map { item-> item.name }.contains("shake"),
				isSandwichToggle = tags.map { item-> item.name }.contains("sandwich"),
				isSauceAndDressingToggle = tags.map { item-> item.name }.contains("saucesanddressings"),
				isTortillaToggle = tags.map { item-> item.name }.contains("tortilla"),
				isSoupsAndCreamsToggle = tags.map { item-> item.name }.contains("soupsandcreams"),
				isShellFishFreeToggle = tags.map { item-> item.name }.contains("shellfishfree"),
				isMicrowaveToggle = tags.map { item-> item.name }.contains("microwave"),
				isNoCookedToggle = tags.map { item-> item.name }.contains("nocooking"),
				isStoveToggle = tags.map { item-> item.name }.contains("stove"),
				isMediterean = false
			),
			ingredients = ArrayList(this.ingredients.map { item->
				item.toFood().apply {
					// Each ingredient Food fills in its own serving list here before being added,
					// so the recipe keeps the ingredient servings that were loaded at conversion
					// time.
					this.fetchListServingFromGeneralSearchForIngridient()
				}
			}),
			avgPortion = this.default_servings.toDouble(),
			authorMealItem = this.author.toAuthorMealItem(),
			likes = likes,
			dislikes = dislikes,
			null,
			false,
			tableType = nutritionTableType,
			subcollection = subcollection,
			brand = brand
		)
		// Tag flags are set only by exact, case-sensitive name matches. A recipe tagged both
		// "side" and "salad" sets isSideToggle and isSaladToggle but clears isSides; "side" alone
		// sets only isSides. The tags "shake", "saucesanddressings" and "soupsandcreams" each
		// drive two flags, which must stay equal.
		recipe.apply {
			// Fall back to the first serving when none is selected
			recipe.servingsCustom.firstOrNull { item->
				item.isSelected
			} ?: recipe.servingsCustom.firstOrNull()?.apply {
				// Ensures one serving is selected when servingsCustom is non-empty and none was
				// marked; an empty list leaves the recipe with no selection, and an already
				// selected serving is kept unchanged.
				this.isSelected = true
			}
		}
		// Only servingsCustom is adjusted after construction; selected_servings and servings hold
		// the converted remote servings as built above.
		return recipe
	}

}

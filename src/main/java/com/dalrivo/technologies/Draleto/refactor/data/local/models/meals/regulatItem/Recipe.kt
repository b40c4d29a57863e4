package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable
import android.content.Context
import app.core2.RecipeImmutable
import app.permission.UserSession
import java.util.Date
import app.migrations.AppPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MatchTypeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory

/**
 * A recipe logged in a meal or shown in the recipe tab. Its [foods] hold the ingredients for
 * [servingsPerRecipe] portions; the selected amount is counted in portions.
 */
open class Recipe(
    override var uid: Int = 0,
    override var uniqueID: String,
    override var mealUID: String,
    override var name: String,
    override var registrationDate: Date,
    override var isEaten: Boolean,
    override var order: Int = -1,
    override var category: String,
    override var country: String,
    override var firestoreId: String?,
    override val isCreatedByUser: Boolean,
    override var isFavorite: Boolean,
    override var objectId: String,
    override var selectedNumberOfServingsRaw: String,
    override var servingUnit: String,
    override val totalServingName: String,
    override val totalServingSize: Double,
    override var nutritionLabel: NutritionLabel,
    override var servingsCustom: List<Serving>,
    override var servings: List<Serving>,
    override var selectedNumberOfServingType: String,
    override var language: String,
    override var isObvaBexShare: Boolean,
    override var repetitiveRegularItemUID: String?,
    override val nutritionalScore: Int?,
    open val userUID: String?,
    open var servingsPerRecipe: Int,
    open var cookingSteps: List<String>,
    open var difficultyLevel: Int,
    open var preparationTime: Int,
    open var pictureUrl: String?,
    open var picture: ByteArray?,
    open val iconName: String,
    open var isModifiedByPlanner: Boolean,
    open val recipeTags: RecipeTags,
    open var foods: ArrayList<Food>,
    open var defaultServings: Double,
    open val author: AuthorMealItem,
    open val likes: Int? = null,
    open val dislikes: Int? = null,
    open var allowPublic: Boolean? = null,
    open val isGeneratedByAI: Boolean,
    open val nutritionTableType: String?,
    open val subcollection: String?,
    open val brand: String?,
    open val nutrients: Nutrients? = null,
    open val selectedBoiledSizeInGrams: Double? = null
) : RegularItem(
    uid, uniqueID, mealUID, name, registrationDate, isEaten, order, category, country, firestoreId,
    isCreatedByUser, isFavorite, objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType,
    servingUnit, totalServingName, totalServingSize, nutritionLabel, servingsCustom, servings, language,
    isObvaBexShare, repetitiveRegularItemUID, nutritionalScore
), Serializable {

    /** Where a saved bookmark came from ("saved" for the planner's bookmarks); null otherwise. */
    var source: String? = null

    /** How a bookmark was saved: "recipe" or "justIngredients"; null for other recipes. */
    var savedType: String? = null

    /** The meal tag (as the recipe service names meals) a bookmark was saved from. */
    var sourceMeal: String? = null

    /** The recipe's id, as its picture is stored under: its object id. */
    val id: String get() = objectId

    /** The picture's address, or null when the recipe has none. */
    fun fetchRealPictureURL(): String? = pictureUrl?.takeIf { it.isNotBlank() }

    /**
     * The drawable shown when the recipe has no picture: the one named by [iconName], else the
     * icon of its category ("clase_<category>", as foods name theirs), else the generic food icon.
     */
    fun fetchIconCategoryResourceName(): Int {
        fun drawable(name: String): Int? = runCatching {
            R.drawable::class.java.getField(name.lowercase().replace(Regex("[^a-z0-9_]"), "_")).getInt(null)
        }.getOrNull()
        return drawable(iconName) ?: drawable("clase_$category") ?: R.drawable.clase_comida
    }

    /** Replaces the ingredient at [index] (nothing when there is none). */
    fun updateFoodData(index: Int, food: Food) {
        if (index in foods.indices) foods[index] = food
    }

    /** The ingredients ([foods]), under the name MealItemsLoader reads them by. */
    val recipeItems: ArrayList<Food> get() = foods

    /** [isModifiedByPlanner] in the call form MealItemsLoader uses. */
    @JvmName("fetchIsModifiedByPlanner")
    fun isModifiedByPlanner(): Boolean = isModifiedByPlanner

    /**
     * Resizes the recipe's portion (its first serving) when the ingredient at [index] changes from
     * [oldNumberOfServings] of its serving to [food]'s amount: the weight added or removed is
     * shared among the [servingsPerRecipe] portions. Runs before [updateFoodData] replaces it.
     */
    fun updateDefaultFoodSize(oldNumberOfServings: Double, food: Food, index: Int) {
        val portion = servings.firstOrNull() ?: return
        val old = foods.getOrNull(index) ?: return
        val difference = food.fetchSelectedSizeInUnits() - oldNumberOfServings * old.selectedServing.size
        portion.size = (portion.size + difference / (if (servingsPerRecipe > 0) servingsPerRecipe else 1)).coerceAtLeast(0.0)
    }

    /**
     * Recipes made from a meal photo by the AI scan (Belderia).
     */
    fun isBelderiaRecipe(): Boolean = subcollection.equals(BELDERIA_SUBCOLLECTION, ignoreCase = true)

    /**
     * Guess: whether the recipe itself may have its ingredients migrated (FoodNutrientsMigrationUseCase): as
     * Food.requireMigration leaves AI-generated foods alone, a recipe generated by AI is not migrated.
     */
    fun requireToMigrate(): Boolean = !isGeneratedByAI

    /** [isBelderiaRecipe] in the property form that half of its callers read. */
    @get:JvmName("belderiaRecipe")
    val isBelderiaRecipe: Boolean get() = isBelderiaRecipe()

    /**
     * The ingredients for the selected number of portions: each food's amount is multiplied by
     * the selected portions over [servingsPerRecipe]. The recipe's own foods are not changed.
     */
    fun updatingFoodValuesByRecipeServingAndNumberOfServings(): ArrayList<Food> {
        val portions = if (servingsPerRecipe > 0) servingsPerRecipe.toDouble() else 1.0
        val factor = selectedNumberOfServing / portions
        return ArrayList(foods.map { food ->
            food.copyFood().apply {
                selectedNumberOfServingsRaw = (selectedNumberOfServing * factor).toString()
            }
        })
    }

    /**
     * The sum of the labels of [foods], each at its selected amount.
     */
    fun fetchNutritionLabelCalculated(foods: List<Food>): NutritionLabel =
        foods.fold(NutritionLabel()) { total, food -> total.sumNutritionLabel(food.fetchNutritionLabelCalculated()) }

    /**
     * The label of the selected portions, from the ingredients when the recipe has them.
     */
    override fun fetchNutritionLabelCalculated(): NutritionLabel =
        if (foods.isEmpty()) super.fetchNutritionLabelCalculated()
        else fetchNutritionLabelCalculated(updatingFoodValuesByRecipeServingAndNumberOfServings())

    /**
     * [setSelectedNumberOfServingRawByNutritionValue] as the compare screen calls it: the label's
     * [nutritionValue] (none counts as 0), the [userValue] typed (nothing typed keeps the label's
     * value), the nutrient tag [valueType], and [saltMode] (salt shown for sodium, as in European
     * countries).
     */
    fun setSelectedNumberOfServingRawByNutritionValue(
        nutritionValue: Double?,
        userValue: Double?,
        valueType: String,
        saltMode: Boolean
    ): String = setSelectedNumberOfServingRawByNutritionValue(
        nutritionValue ?: 0.0, userValue ?: nutritionValue ?: 0.0, valueType, saltMode
    )

    /**
     * The portions that give [newNutritionValue] of the nutrient [tagNutritionData] (TAG_CALORIES,
     * TAG_PROTEINS, ...) when the selected portions give [currentNutritionValue]: the same rule as
     * Food's function of this name. A current value of 0 resets the recipe to one portion and reads
     * the nutrient of that portion instead; sodium reads salt in European countries. The result is
     * returned as text, not stored.
     */
    fun setSelectedNumberOfServingRawByNutritionValue(
        currentNutritionValue: Double,
        newNutritionValue: Double,
        tagNutritionData: String,
        isEuropeanCountry: Boolean
    ): String {
        val current = (if (currentNutritionValue == 0.0) {
            selectedNumberOfServingsRaw = "1.0"
            selectedNumberOfServingType = "number"
            val label = fetchNutritionLabelCalculated()
            when (tagNutritionData) {
                TAG_CALORIES -> label.calories
                TAG_PROTEINS -> label.proteins
                TAG_CARBS -> label.carbs
                TAG_FATS -> label.fats
                TAG_SUGAR -> label.sugars
                TAG_FIBER -> label.fiber
                TAG_SATFAT -> label.satFats
                TAG_TRANSFAT -> label.transFats
                TAG_SODIUM -> if (isEuropeanCountry) label.salt else label.sodium
                else -> currentNutritionValue
            } ?: 0.0
        } else currentNutritionValue).let { if (it <= 0.0) 1.0 else it }
        val portions = selectedNumberOfServing * newNutritionValue / current
        return if (portions.isNaN() || portions.isInfinite()) "1.0" else portions.toString()
    }

    /**
     * The stored form; the ingredients are kept as they are, in the listFood column.
     */
    fun toRecipeModel(): RecipeModel = RecipeModel(
        uniqueID = uniqueID,
        mealUID = mealUID,
        userUID = userUID,
        name = name,
        registrationDate = registrationDate,
        isEaten = isEaten,
        mOrder = order,
        category = category,
        country = country,
        firestoreId = firestoreId,
        isCreatedByUser = isCreatedByUser,
        isFavorite = isFavorite,
        objectId = objectId,
        selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
        selectedNumberOfServingType = selectedNumberOfServingType,
        servingUnit = servingUnit,
        totalServingName = totalServingName,
        totalServingSize = totalServingSize,
        servingsCustom = servingsCustom.map { it.toModel() },
        servings = servings.map { it.toModel() },
        nutritionLabel = nutritionLabel.toModel(),
        recipeTags = recipeTags.toModel(),
        servingsPerRecipe = servingsPerRecipe,
        cookingSteps = cookingSteps,
        difficultyLevel = difficultyLevel,
        preparationTime = preparationTime,
        pictureUrl = pictureUrl,
        picture = picture,
        iconName = iconName,
        isModifiedByPlanner = isModifiedByPlanner,
        defaultServings = defaultServings,
        author = author,
        listFood = foods,
        isGeneratedByAI = isGeneratedByAI,
        nutritionTableType = nutritionTableType,
        repetitiveRegularItemUID = repetitiveRegularItemUID,
        subcollection = subcollection,
        nutritionalScore = nutritionalScore,
        brand = brand,
        nutrients = nutrients?.toNutrientsModel(),
        selectedBoiledSizeInGrams = selectedBoiledSizeInGrams
    )

    /**
     * A new recipe with the given values and this one's for the rest, as a data class copy makes
     * it; lists and the picture are shared, not copied.
     */
    fun copy(
        uid: Int = this.uid,
        uniqueID: String = this.uniqueID,
        mealUID: String = this.mealUID,
        name: String = this.name,
        registrationDate: Date = this.registrationDate,
        isEaten: Boolean = this.isEaten,
        order: Int = this.order,
        category: String = this.category,
        country: String = this.country,
        firestoreId: String? = this.firestoreId,
        isCreatedByUser: Boolean = this.isCreatedByUser,
        isFavorite: Boolean = this.isFavorite,
        objectId: String = this.objectId,
        selectedNumberOfServingsRaw: String = this.selectedNumberOfServingsRaw,
        servingUnit: String = this.servingUnit,
        totalServingName: String = this.totalServingName,
        totalServingSize: Double = this.totalServingSize,
        nutritionLabel: NutritionLabel = this.nutritionLabel,
        servingsCustom: List<Serving> = this.servingsCustom,
        servings: List<Serving> = this.servings,
        selectedNumberOfServingType: String = this.selectedNumberOfServingType,
        language: String = this.language,
        isObvaBexShare: Boolean = this.isObvaBexShare,
        repetitiveRegularItemUID: String? = this.repetitiveRegularItemUID,
        nutritionalScore: Int? = this.nutritionalScore,
        userUID: String? = this.userUID,
        servingsPerRecipe: Int = this.servingsPerRecipe,
        cookingSteps: List<String> = this.cookingSteps,
        difficultyLevel: Int = this.difficultyLevel,
        preparationTime: Int = this.preparationTime,
        pictureUrl: String? = this.pictureUrl,
        picture: ByteArray? = this.picture,
        iconName: String = this.iconName,
        isModifiedByPlanner: Boolean = this.isModifiedByPlanner,
        recipeTags: RecipeTags = this.recipeTags,
        foods: ArrayList<Food> = this.foods,
        defaultServings: Double = this.defaultServings,
        author: AuthorMealItem = this.author,
        likes: Int? = this.likes,
        dislikes: Int? = this.dislikes,
        allowPublic: Boolean? = this.allowPublic,
        isGeneratedByAI: Boolean = this.isGeneratedByAI,
        nutritionTableType: String? = this.nutritionTableType,
        subcollection: String? = this.subcollection,
        brand: String? = this.brand,
        nutrients: Nutrients? = this.nutrients,
        selectedBoiledSizeInGrams: Double? = this.selectedBoiledSizeInGrams
    ): Recipe = Recipe(
        uid, uniqueID, mealUID, name, registrationDate, isEaten, order, category, country,
        firestoreId, isCreatedByUser, isFavorite, objectId, selectedNumberOfServingsRaw,
        servingUnit, totalServingName, totalServingSize, nutritionLabel, servingsCustom, servings,
        selectedNumberOfServingType, language, isObvaBexShare, repetitiveRegularItemUID,
        nutritionalScore, userUID, servingsPerRecipe, cookingSteps, difficultyLevel,
        preparationTime, pictureUrl, picture, iconName, isModifiedByPlanner, recipeTags, foods,
        defaultServings, author, likes, dislikes, allowPublic, isGeneratedByAI, nutritionTableType,
        subcollection, brand, nutrients, selectedBoiledSizeInGrams
    )

    /**
     * The recipe editor's copy (UpdateRecipe): the typed name, portions, steps and cooking time in
     * minutes under the editor's names, handed on to [copy] as [name], [servingsPerRecipe],
     * [cookingSteps] and [preparationTime] (guess from the values the editor passes).
     */
    fun copy(dataIdentifier: String, servings: Int, instructions: List<String>, timeHours: Int): Recipe =
        copy(name = dataIdentifier, servingsPerRecipe = servings, cookingSteps = instructions, preparationTime = timeHours)

    /**
     * The label of one gram of the recipe, with its detailed nutrients, as the recipe editor saves
     * them with a new recipe (RecipeCreationCoroutine): the ingredients' labels at their amounts
     * (Food.fetchNutritionLabelCalculated at its totalSize, which carries the food's nutrients
     * when it has them) summed and divided by the ingredients' weight; with no weight, the summed
     * label. An ingredient without nutrients counts in them with its label's values (the others as
     * 0); when no ingredient has any, the nutrients are null. Guess: per gram of the ingredients as
     * weighed, not of the cooked recipe.
     */
    fun fetchNutritionLabelPerGramWithNutrients(): NutritionLabel {
        val labels = foods.map { it.fetchNutritionLabelCalculated(null) }
        val grams = foods.sumOf { it.totalSize }
        val factor = if (grams > 0.0) 1.0 / grams else 1.0
        val total = labels.fold(NutritionLabel()) { sum, label -> sum.sumNutritionLabel(label.copy()) }
        val nutrients = if (labels.none { it.nutrients != null }) null
            else labels.map { it.nutrients ?: nutrientsOfLabel(it) }.reduce { sum, next -> sum.combine(next) { a, b -> a.copy(size = sizeSum(a.size, b?.size)) } }
        return NutritionLabel(
            calories = total.calories * factor,
            proteins = total.proteins * factor,
            fats = total.fats * factor,
            satFats = total.satFats?.times(factor),
            transFats = total.transFats?.times(factor),
            carbs = total.carbs * factor,
            sugars = total.sugars?.times(factor),
            fiber = total.fiber?.times(factor),
            sodium = total.sodium?.times(factor),
            salt = total.salt?.times(factor),
            nutrients = nutrients?.combine(null) { a, _ -> a.copy(size = a.size?.times(factor)) }
        )
    }

    /** The boiled weight of one portion the user entered, or null when none was entered. */
    @JvmName("fetchSelectedBoiledSizeInGrams")
    fun getSelectedBoiledSizeInGrams(): Double? = selectedBoiledSizeInGrams

    /**
     * Grams of raw ingredients in [numberOfServings] portions: the ingredients at their amounts,
     * over [servingsPerRecipe].
     */
    fun totalSizeForOneServingPerRecipe(numberOfServings: Int): Double {
        val portions = if (servingsPerRecipe > 0) servingsPerRecipe else 1
        return foods.sumOf { it.fetchSelectedSizeInUnits() } / portions * numberOfServings
    }

    /**
     * Grams of the cooked recipe in [numberOfServings] portions: the recipe's own portion (its
     * first serving) when it has a size, else the raw ingredients' weight.
     */
    fun totalSizeForOneServingPerRecipeCooked(numberOfServings: Int): Double =
        (servings.firstOrNull()?.size?.takeIf { it > 0.0 } ?: totalSizeForOneServingPerRecipe(1)) * numberOfServings

    /** Grams of one cooked portion. */
    val totalSizeForOneServingPerRecipeCooked: Double
        get() = totalSizeForOneServingPerRecipeCooked(1)

    /**
     * The servings offered for the recipe: one portion (named by the noun of the first serving,
     * "porción"/"serving" when it has none) at the cooked size, its 1/2, 1/3 and 1/4, then 100 g,
     * g and oz. With custom servings, the entry named as the selected serving is marked, else
     * those of the selected serving's size. Empty when the recipe has no servings.
     */
    fun servingsCalculated(language: String): MutableList<Serving> {
        val calculated = mutableListOf<Serving>()
        if (servings.isEmpty()) return calculated
        var noun = servings.first().name.replace(Regex("[0-9/.,]"), "").trim()
        if (noun.isEmpty()) noun = if (language == "EN") "serving" else "porción"
        val portion = Serving("1 $noun", totalSizeForOneServingPerRecipeCooked)
        calculated.add(portion)
        calculated.add(Serving("1/2 $noun", portion.size / 2))
        calculated.add(Serving("1/3 $noun", portion.size / 3))
        calculated.add(Serving("1/4 $noun", portion.size / 4))
        calculated.add(Serving("100 g", 100.0))
        calculated.add(Serving("g", 1.0))
        calculated.add(Serving("oz", 1.0, "oz"))
        if (servingsCustom.isNotEmpty()) {
            val selectedName = selectedServing.name.ifEmpty { "$servingsPerRecipe $noun" }
            calculated.filter { it.name == selectedName }.forEach { it.isSelected = true }
            if (calculated.none { it.isSelected }) {
                calculated.filter { it.size == selectedServing.size }.forEach { it.isSelected = true }
            }
        }
        return calculated
    }

    /**
     * The recipe and its amount as one line for logs, as foods log theirs: "name - 2 porción".
     */
    fun recipeServingResumed(): String = name + " - " + generateNumberForMainPortion(false)

    /**
     * The meal's immutable entry of this recipe (Meal.toImmutable), as Food.toImmutableFood builds
     * a food's: the calculated label and the main portion text in the session user's units and
     * portion display setting. [context] is taken for the same call form; a recipe entry has no
     * icon to look up.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toImmutable(context: Context): RecipeImmutable = RecipeImmutable(
        uid = uid,
        uniqueID = uniqueID,
        mealUID = mealUID,
        name = name,
        registrationDate = registrationDate,
        isEaten = isEaten,
        order = order,
        nutritionLabel = fetchNutritionLabelCalculated(),
        pictureUrl = pictureUrl,
        foods = foods,
        isGeneratedByAI = isGeneratedByAI,
        descriptionPlanner = generateNumberForMainPortion(
            UserSession.currentUser?.isImperialMassVolume ?: false,
            UserSession.portionDisplaySetting
        )
    )

    /**
     * The ingredients as one line for logs, "name" each or, [withAmounts], "name 120 g".
     */
    fun recipeToLog(withAmounts: Boolean = false): String = foods.joinToString(", ") { food ->
        if (withAmounts) "${food.name} ${food.fetchSelectedSizeInUnits()} ${food.selectedServing.unit}" else food.name
    }

    /**
     * Where the recipe comes from, for analytics events.
     */
    fun fetchRecipeSourceForEvent(): String = when {
        isCreatedByUser -> "byYou"
        isBelderiaRecipe() -> "belderia"
        isGeneratedByAI -> "byAI"
        else -> "verified"
    }

    /**
     * The proteins of the selected portions (from [fetchNutritionLabelCalculated]), as the dinner
     * builder compares them with its target (Dinner.includeAdditionalProteinToRecipe).
     */
    val selectedProts: Double get() = fetchNutritionLabelCalculated().proteins

    /**
     * This recipe as a Tallaria (text/voice log) item, as the general search hands a recipe hit to
     * the Tallaria list (RecipeElasticV2). Like Food.toTallariaFood, the Tallaria-only fields start
     * empty (no original input, serving or unit, unchanged), matched in full (MATCH_ALL); guess, as
     * there: isFromRecipe false.
     */
    fun toRecipeTallaria(): RecipeTallaria = RecipeTallaria(
        uid = uid,
        uniqueID = uniqueID,
        mealUID = mealUID,
        name = name,
        registrationDate = registrationDate,
        isEaten = isEaten,
        order = order,
        category = category,
        country = country,
        firestoreId = firestoreId,
        isCreatedByUser = isCreatedByUser,
        isFavorite = isFavorite,
        objectId = objectId,
        selectedNumberOfServingsRaw = selectedNumberOfServingsRaw,
        servingUnit = servingUnit,
        totalServingName = totalServingName,
        totalServingSize = totalServingSize,
        nutritionLabel = nutritionLabel,
        servingsCustom = servingsCustom,
        servings = servings,
        selectedNumberOfServingType = selectedNumberOfServingType,
        language = language,
        servingsPerRecipe = servingsPerRecipe,
        cookingSteps = cookingSteps,
        difficultyLevel = difficultyLevel,
        preparationTime = preparationTime,
        pictureUrl = pictureUrl,
        picture = picture,
        iconName = iconName,
        isModifiedByPlanner = isModifiedByPlanner,
        recipeTags = recipeTags,
        foods = foods,
        defaultServings = defaultServings,
        author = author,
        likes = likes,
        dislikes = dislikes,
        allowPublic = allowPublic,
        isGeneratedByAI = isGeneratedByAI,
        nutritionTableType = nutritionTableType,
        repetitiveRegularItemUID = repetitiveRegularItemUID,
        subcollection = subcollection,
        nutritionalScore = nutritionalScore,
        brand = brand,
        nutrients = nutrients,
        selectedBoiledSizeInGrams = selectedBoiledSizeInGrams,
        tallariaUID = "",
        originalInput = "",
        originalServingSize = "",
        originalServingUnit = "",
        hasChanged = false,
        matchTypeQuantity = true,
        matchTypeServing = true,
        isFromRecipe = false,
        matchType = MatchTypeTallaria.MATCH_ALL.match,
    )

    /**
     * The recipe's own serving list, as a recipe from the search or a bookmark shows it: the
     * portions of [servingsCalculated] in [user]'s database language (rebuilt when
     * [modifyListRecipes] or when the recipe has none), with one of them selected.
     */
    fun fetchListServingFromGeneralSearchV3(user: User, modifyListRecipes: Boolean = false) {
        if (modifyListRecipes || servingsCustom.isEmpty()) servingsCustom = servingsCalculated(user.databaseLanguage)
        if (servingsCustom.none { it.isSelected }) servingsCustom.firstOrNull()?.isSelected = true
    }

    /**
     * Set when the meal-suggestion recommender picked the recipe; analytics reports it as
     * "recommender" (RechangeActionHandler). Guess: false unless the suggestion says so.
     */
    var isRecommendedByModel: Boolean = false

    /**
     * The recipe as one food (a recipe added as an ingredient, or counted among a meal's foods):
     * its label is that of all its ingredients, its total serving the [servingsPerRecipe] portions
     * at the cooked portion size, its servings those of [servingsCalculated], and its amount the
     * recipe's selected portions. Guess: the food keeps the recipe's ids, names and flags.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toFood(context: Context): Food {
        val portions = if (servingsPerRecipe > 0) servingsPerRecipe else 1
        val calculated = servingsCalculated(language)
        val portion = calculated.firstOrNull()
            ?: Serving("1 ${if (language == "EN") "serving" else "porción"}", totalSizeForOneServingPerRecipe(1))
        return Food(
            uid = uid,
            uniqueID = uniqueID,
            mealUID = mealUID,
            name = name,
            registrationDate = registrationDate,
            isEaten = isEaten,
            order = order,
            category = category,
            country = country,
            firestoreId = firestoreId,
            isCreatedByUser = isCreatedByUser,
            isFavorite = isFavorite,
            objectId = objectId,
            selectedNumberOfServingsRaw = selectedNumberOfServing.toString(),
            servingUnit = portion.unit,
            totalServingName = "$portions ${portion.servingNamesWithoutQuantity}",
            totalServingSize = portion.size * portions,
            servingsCustom = calculated.ifEmpty { listOf(portion) },
            servings = listOf(portion),
            nutritionLabel = fetchNutritionLabelCalculated(foods),
            selectedNumberOfServingType = portion.name,
            language = language,
            isObvaBexShare = isObvaBexShare,
            repetitiveRegularItemUID = repetitiveRegularItemUID,
            userUID = userUID,
            barCodes = emptyList(),
            brand = brand.orEmpty(),
            cookingState = null,
            shoppingCategory = "",
            sizeConversionFactor = 1.0,
            tropicalizedName = null,
            energyUnit = "kcal",
            isGeneratedByAI = isGeneratedByAI,
            nutritionTableType = nutritionTableType,
            subcollection = subcollection,
            nutritionalScore = nutritionalScore,
            nutrients = nutrients,
            foodCategory = null,
            foodSubcategory = null,
            ingredients = foods.map { it.name },
            processingLevel = null,
            primaryAllergens = null,
            secondaryAllergens = null,
            version = null,
            ghostServing = null
        )
    }

    /**
     * The ingredients resized so that the recipe, at its selected portions, gives the calories
     * [meal] still has room for (Meal.calTargetBasedOnPercentage(1.0)): every food is scaled by
     * one factor ([Food.newObjectWithAdjustmentFactor]) and rounded as planner portions are
     * ([Food.newObjectWithRecipePortions]). Null when there is no room or no calories, or when
     * the rounded recipe falls outside the target's band (NutritionLabel's ±10 %). The recipe's
     * own foods are not changed. Guess: calories only; [isImperialMetric] and [user] are taken
     * for the call form (the planner meals pass false and their user).
     */
    @Suppress("UNUSED_PARAMETER")
    fun fetchBestAdjustmentWithoutCouroutinesNewLogic(meal: Meal, isImperialMetric: Boolean, user: User): ArrayList<Food>? {
        val target = meal.calTargetBasedOnPercentage(1.0)
        val portions = if (servingsPerRecipe > 0) servingsPerRecipe.toDouble() else 1.0
        val share = selectedNumberOfServing / portions
        val calories = fetchNutritionLabelCalculated(foods).calories * share
        if (target <= 0.0 || calories <= 0.0 || foods.isEmpty()) return null
        val factor = target / calories
        val adjusted = ArrayList(foods.map { food ->
            food.copyFood().apply {
                newObjectWithAdjustmentFactor(factor)
                newObjectWithRecipePortions()
            }
        })
        val adjustedCalories = fetchNutritionLabelCalculated(adjusted).calories * share
        val inBand = adjustedCalories >= NutritionLabel.calculateCaloriesLowerBound(target) &&
            adjustedCalories <= NutritionLabel.calculateCaloriesUpperBound(target)
        return if (inBand) adjusted else null
    }

    /**
     * The recipe as its favorites document, as the foods of the favorites collection are stored
     * (Food.generateHasMapToUploadToFavoriteCollection): the same Spanish keys, "alimentos" with
     * each ingredient as [Food.generateHashMapToUploadInRecipe] builds it (the three flags are
     * handed on to it), "tags" keyed as RecipeTags reads them, and the bookmark's source fields
     * when set. Guess: the recipe-only fields under their property names, as plan items store
     * them (RecipePlanItem); keys without a value are left out.
     */
    fun recipeToHashMapToSaveInFavorites(
        isImperialMetric: Boolean,
        validateIfIsPlannerFoods: Boolean,
        isCreatedByUserAndIsFromSingularLink: Boolean,
        context: Context
    ): HashMap<String, Any> {
        val map = recipeHashMap(foods.map {
            it.generateHashMapToUploadInRecipe(isImperialMetric, validateIfIsPlannerFoods, isCreatedByUserAndIsFromSingularLink, context)
        })
        map["favorito"] = true
        map["savedInFavoritesDate"] = Date()
        source?.let { map["source"] = it }
        savedType?.let { map["savedType"] = it }
        sourceMeal?.let { map["sourceMeal"] = it }
        return map
    }

    /**
     * The recipe as the user's own recipe document in favorites, written when the user creates or
     * edits it (MealRepository): the keys of [recipeToHashMapToSaveInFavorites], each ingredient
     * as [Food.generateFoodHashMapWhenUserCreateRecipe] builds it, [userID] as its author, the
     * creation date and "creadoUsuario" true. The callers add "allowPublic", "nombrePorcion" and
     * "firestoreId".
     */
    fun recipeToHashMapWhenUserCreateIt(
        userID: String,
        isImperialMetric: Boolean,
        sharedPreferencesDraleto: AppPreferences
    ): HashMap<String, Any> {
        val map = recipeHashMap(foods.map { it.generateFoodHashMapWhenUserCreateRecipe(isImperialMetric, sharedPreferencesDraleto) })
        map["userUID"] = userID
        map["creadoUsuario"] = true
        map["favorito"] = true
        map["fechaCreacionAlimento"] = registrationDate
        map["savedInFavoritesDate"] = Date()
        return map
    }

    /** The fields both favorites documents share, with [ingredients] under "alimentos". */
    private fun recipeHashMap(ingredients: List<Map<String, Any?>>): HashMap<String, Any> {
        val label = fetchNutritionLabelCalculated(foods)
        val values = linkedMapOf<String, Any?>(
            "nombre" to name,
            "clase" to category,
            "pais" to country,
            "id" to objectId,
            "cal" to label.calories,
            "prot" to label.proteins,
            "fat" to label.fats,
            "carb" to label.carbs,
            "fatTrans" to (label.transFats ?: NutritionLabel.DEFAULT_NULL_VALUE),
            "fatSat" to (label.satFats ?: NutritionLabel.DEFAULT_NULL_VALUE),
            "sodio" to (label.sodium ?: NutritionLabel.DEFAULT_NULL_VALUE),
            "sal" to (label.salt ?: NutritionLabel.DEFAULT_NULL_VALUE),
            "fibra" to (label.fiber ?: NutritionLabel.DEFAULT_NULL_VALUE),
            "azucar" to (label.sugars ?: NutritionLabel.DEFAULT_NULL_VALUE),
            "nombrePorcion" to servings.firstOrNull()?.name,
            "porcion" to servings.firstOrNull()?.size,
            "creadoUsuario" to isCreatedByUser,
            "alimentos" to ingredients.map { food -> food.filterValues { it != null } },
            "tags" to recipeTagsHashMap(),
            "isModifiedByPlanner" to isModifiedByPlanner,
            "servingsPerRecipe" to servingsPerRecipe,
            "cookingSteps" to cookingSteps,
            "difficultyLevel" to difficultyLevel,
            "preparationTime" to preparationTime,
            "pictureURL" to pictureUrl,
            "iconName" to iconName,
            "isGeneratedByAI" to isGeneratedByAI,
            "nutritionTableType" to nutritionTableType,
            "subcollection" to subcollection,
            "brand" to brand,
            "nutritionalScore" to nutritionalScore,
            "selectedBoiledSizeInGrams" to selectedBoiledSizeInGrams,
            "allowPublic" to allowPublic
        )
        val map = HashMap<String, Any>()
        values.forEach { (key, value) -> if (value != null) map[key] = value }
        return map
    }

    /**
     * The tags as RecipeTags.fetchRecipeTagsFromDailyItemDocumentSanpshot reads them back (its
     * TAG_ keys); the planner tag is the document's "isModifiedByPlanner".
     */
    private fun recipeTagsHashMap(): HashMap<String, Boolean> = with(recipeTags) {
        hashMapOf(
            RecipeTags.TAG_BREAKFAST to hasBreakfastTag,
            RecipeTags.TAG_LUNCH to hasLunchTag,
            RecipeTags.TAG_DINNER to hasDinnerTag,
            RecipeTags.TAG_MIDMORNING to hasMidMorningTag,
            RecipeTags.TAG_MIDAFTERNOON to hasMidAfternoonTag,
            RecipeTags.TAG_PREWORKOUT to hasPreWorkoutTag,
            RecipeTags.TAG_POSTWORKOUT to hasPostWorkoutTag,
            RecipeTags.TAG_SANDWICH to hasSandwichTag,
            RecipeTags.TAG_TORTILLA to hasTortillaTag,
            RecipeTags.TAG_SHAKE to (hasShakeTag || hasSmoothieTag),
            RecipeTags.TAG_DESSERT to hasDessertTag,
            RecipeTags.TAG_SALAD to hasSaladTag,
            RecipeTags.TAG_COMPLEMENTARY_MEAL to hasComplementaryMeal,
            RecipeTags.TAG_SALAD_DRESSING to hasSaladDressingTag,
            RecipeTags.TAG_SAUCES_AND_DRESSINGS to (hasSaucesAndDessings || hasSauceTag),
            RecipeTags.TAG_SOUP_CREAMS to (hasSoupAndCreamsTag || hasSoupTag),
            RecipeTags.TAG_VEGAN to hasVeganTag,
            RecipeTags.TAG_VEGETARIAN to hasVegetarianTag,
            RecipeTags.TAG_GLUTEN_FREE to hasGlutenFreeTag,
            RecipeTags.TAG_LACTOSE_FREE to hasLactoseFreeTag,
            RecipeTags.TAG_SEA_FOOD_FREE to hasShellFishFreeTag,
            RecipeTags.TAG_SWEET to hasSweetTag,
            RecipeTags.TAG_SALTY to hasSaltyTag,
            RecipeTags.TAG_SPICY to hasSpicyTag,
            RecipeTags.TAG_STOVE to hasStoveTag,
            RecipeTags.TAG_MICROWAVE to hasMicroWaveTag,
            RecipeTags.TAG_OVEN to hasOvenTag,
            RecipeTags.TAG_AIRFRYER to hasAirFryerTag,
            RecipeTags.TAG_NO_COOKING to hasNoCookingTag,
            RecipeTags.TAG_UNDER_15_MINUTES_PREPARATION to hasUnder15MinutesTag,
            RecipeTags.TAG_HIGH_IN_FIBER to hasHighInFiberTag,
            RecipeTags.TAG_HIGH_IN_PROTEINS to hasHighInProteinsTag,
            RecipeTags.TAG_LOW_IN_SUGARS to hasLowInSugarsTag,
            RecipeTags.TAG_LOW_IN_CALORIES to hasLowInCaloriesTag,
            RecipeTags.TAG_LOW_IN_FATS to hasLowInFatsTag,
            RecipeTags.TAG_LOW_IN_SODIUM to hasLowInSodiumTag,
            RecipeTags.TAG_EASY_COOKING to hasEasyCookingTag,
            RecipeTags.TAG_KETO to hasKetoTag,
            RecipeTags.TAG_LOW_IN_CARBS to hasLowInCarbsTag
        )
    }

    companion object {
        const val BELDERIA_SUBCOLLECTION = "belderia"

        /**
         * Guess: the placeholder recipe a meal of simple foods is bookmarked as (BookmarkSaver): no
         * steps, picture or servings of its own, just [foods] as its ingredients, one portion, its
         * label the sum of theirs, and the bookmark's [source], [savedType] and [sourceMeal].
         */
        fun generateDummyRecipe(
            name: String,
            uniqueID: String,
            objectId: String,
            registrationDate: Date,
            source: String,
            savedType: String,
            sourceMeal: String,
            foods: List<Food>,
        ): Recipe {
            val recipe = Recipe(
                uniqueID = uniqueID,
                mealUID = "",
                name = name,
                registrationDate = registrationDate,
                isEaten = false,
                category = "",
                country = "",
                firestoreId = null,
                isCreatedByUser = false,
                isFavorite = true,
                objectId = objectId,
                selectedNumberOfServingsRaw = "1.0",
                servingUnit = "",
                totalServingName = "",
                totalServingSize = 0.0,
                nutritionLabel = foods.fold(NutritionLabel()) { total, food -> total.sumNutritionLabel(food.fetchNutritionLabelCalculated()) },
                servingsCustom = emptyList(),
                servings = emptyList(),
                selectedNumberOfServingType = "number",
                language = "ES",
                isObvaBexShare = false,
                repetitiveRegularItemUID = null,
                nutritionalScore = null,
                userUID = null,
                servingsPerRecipe = 1,
                cookingSteps = emptyList(),
                difficultyLevel = 0,
                preparationTime = 0,
                pictureUrl = null,
                picture = null,
                iconName = "",
                isModifiedByPlanner = false,
                recipeTags = RecipeTags(),
                foods = ArrayList(foods),
                defaultServings = 1.0,
                author = AuthorMealItem(),
                isGeneratedByAI = false,
                nutritionTableType = null,
                subcollection = null,
                brand = null,
            )
            recipe.source = source
            recipe.savedType = savedType
            recipe.sourceMeal = sourceMeal
            return recipe
        }

        /**
         * Reads a recipe document of the favorites collection (FavoriteMealItem,
         * MealRepository.loadFavoriteItem): the keys [recipeToHashMapToSaveInFavorites] and
         * [recipeToHashMapWhenUserCreateIt] write, read back as Food.fetchFoodWithDocumentSnapshot
         * reads a food (the nutrients, "nombrePorcion"/"porcion" as the serving, the creation date
         * or the date it was saved to favorites). Each ingredient of "alimentos" is read from the
         * keys Food.generateHashMapToUploadInRecipe writes. [isFromFavoritesRecipe] and
         * [applyNewLogic] are handed on to Food.fetchListServingsWithHasMap for every serving list.
         * Guess: [isFromRechanges] changes nothing in what is read.
         */
        @Suppress("UNUSED_PARAMETER")
        fun fetchRecipeWithDocumentSnapshot(
            doc: DocumentSnapshot,
            isFromFavoritesRecipe: Boolean = true,
            isFromRechanges: Boolean = false,
            applyNewLogic: Boolean = false
        ): Recipe {
            val data = HashMap<String, Any?>(doc.data ?: emptyMap())
            val servingList = Food.fetchListServingsWithHasMap(nonNullValues(data), 0, isFromFavoritesRecipe, applyNewLogic, isFromiOS = false)
            val originalServingList = Food.fetchListServingsWithHasMap(nonNullValues(data), 0, isFromFavoritesRecipe, applyNewLogic, isFromiOS = false)
            val date = ((doc.get("fechaCreacionAlimento") ?: doc.get("savedInFavoritesDate")) as? Timestamp)?.toDate() ?: Date()
            val foods = (doc.get("alimentos") as? List<*>).orEmpty().mapNotNull { ingredient ->
                (ingredient as? Map<*, *>)?.let {
                    fetchIngredientWithHashMap(HashMap(it.mapKeys { entry -> entry.key.toString() }), isFromFavoritesRecipe, applyNewLogic)
                }
            }
            val servingsPerRecipe = (doc.get("servingsPerRecipe") as? Number)?.toInt() ?: 1

            val recipe = Recipe(
                uniqueID = "",
                mealUID = "",
                name = (doc.get("nombre") ?: "").toString(),
                registrationDate = date,
                isEaten = false,
                order = -1,
                category = (doc.get("clase") ?: "").toString(),
                country = (doc.get("pais") ?: "").toString().replace("\"", ""),
                firestoreId = doc.id,
                isCreatedByUser = (doc.get("creadoUsuario") ?: false).toString().toBoolean(),
                isFavorite = (doc.get("favorito") ?: false).toString().toBoolean(),
                objectId = (doc.get("id") ?: doc.id).toString().replace("\"", ""),
                selectedNumberOfServingsRaw = "1.0",
                servingUnit = servingList.firstOrNull()?.unit ?: "",
                totalServingName = (doc.get("nombrePorcion") ?: "").toString().replace("\"", ""),
                totalServingSize = doc.get("porcion")?.toString()?.toDoubleOrNull() ?: 0.0,
                nutritionLabel = nutritionLabelOf(data),
                servingsCustom = originalServingList,
                servings = servingList,
                selectedNumberOfServingType = "number",
                language = "ES",
                isObvaBexShare = false,
                repetitiveRegularItemUID = doc.get("repetitiveRegularItemUID") as? String,
                nutritionalScore = doc.get("nutritionalScore")?.toString()?.toIntOrNull(),
                userUID = doc.get("userUID") as? String,
                servingsPerRecipe = servingsPerRecipe,
                cookingSteps = (doc.get("cookingSteps") as? List<*>).orEmpty().map { it.toString() },
                difficultyLevel = (doc.get("difficultyLevel") as? Number)?.toInt() ?: 0,
                preparationTime = (doc.get("preparationTime") as? Number)?.toInt() ?: 0,
                pictureUrl = doc.get("pictureURL") as? String,
                picture = null,
                iconName = (doc.get("iconName") ?: "").toString(),
                isModifiedByPlanner = (doc.get("isModifiedByPlanner") ?: false).toString().toBoolean(),
                recipeTags = if (doc.get("tags") is Map<*, *>) RecipeTags.fetchRecipeTagsFromDailyItemDocumentSanpshot(doc) else RecipeTags(),
                foods = ArrayList(foods),
                defaultServings = 1.0,
                author = AuthorMealItem.fetchAuthorFromDocumentSnapshot(doc),
                allowPublic = doc.get("allowPublic") as? Boolean,
                isGeneratedByAI = doc.get("isGeneratedByAI").toString().toBooleanStrictOrNull() ?: false,
                nutritionTableType = (doc.get("nutritionTableType") ?: "owned").toString(),
                subcollection = (doc.get("subcollection") ?: "default").toString(),
                brand = doc.get("brand") as? String,
                nutrients = Nutrients.mapFromFirebase(data, true),
                selectedBoiledSizeInGrams = doc.get("selectedBoiledSizeInGrams")?.toString()?.toDoubleOrNull()
            )
            recipe.source = doc.get("source") as? String
            recipe.savedType = doc.get("savedType") as? String
            recipe.sourceMeal = doc.get("sourceMeal") as? String
            return recipe
        }

        /**
         * One ingredient of a favorites recipe, from the keys Food.generateHashMapToUploadInRecipe
         * writes: its servings as Food.fetchListServingsWithHasMap reads them, and its amount in
         * servings derived from the recipe's grams of it ("gramosTotalReceta") over its serving
         * ("porcion"), 1 when either is missing.
         */
        private fun fetchIngredientWithHashMap(map: HashMap<String, Any?>, isFromFavoritesRecipe: Boolean, applyNewLogic: Boolean): Food {
            val servingList = Food.fetchListServingsWithHasMap(nonNullValues(map), 0, isFromFavoritesRecipe, applyNewLogic, isFromiOS = false)
            val originalServingList = Food.fetchListServingsWithHasMap(nonNullValues(map), 0, isFromFavoritesRecipe, applyNewLogic, isFromiOS = false)
            val serving = map["porcion"]?.toString()?.toDoubleOrNull()
            val recipeGrams = map["gramosTotalReceta"]?.toString()?.toDoubleOrNull()
            val portionsInRecipe = if (serving != null && serving > 0.0 && recipeGrams != null && recipeGrams > 0.0) recipeGrams / serving else 1.0
            return Food(
                mealUID = "",
                name = (map["nombre"] ?: "").toString(),
                registrationDate = Date(),
                category = (map["foodCategory"] ?: map["clase"] ?: "").toString(),
                country = "",
                firestoreId = null,
                isCreatedByUser = false,
                isFavorite = (map["favorito"] ?: false).toString().toBoolean(),
                objectId = (map["objectId"] ?: "").toString().replace("\"", ""),
                selectedNumberOfServingsRaw = portionsInRecipe.toString(),
                servingUnit = (map["tipoUnidad"] ?: "").toString().replace("\"", ""),
                totalServingName = (map["nombrePorcion"] ?: "").toString().replace("\"", ""),
                totalServingSize = serving ?: 0.0,
                servingsCustom = originalServingList,
                servings = servingList,
                nutritionLabel = nutritionLabelOf(map),
                selectedNumberOfServingType = "number",
                language = "ES",
                isObvaBexShare = false,
                repetitiveRegularItemUID = null,
                userUID = null,
                barCodes = emptyList(),
                brand = (map["marca"] ?: "").toString(),
                cookingState = (map["tipoPeso"] ?: "").toString().replace("\"", ""),
                isVerified = map["isVerified"] as? Boolean,
                selectedCokkingState = (map["selectedTipoPeso"] ?: "").toString(),
                shoppingCategory = "",
                sizeConversionFactor = map["factor"]?.toString()?.toDoubleOrNull() ?: 1.0,
                tropicalizedName = null,
                portionsInRecipe = portionsInRecipe,
                energyUnit = "kcal",
                isGeneratedByAI = false,
                nutritionTableType = "owned",
                subcollection = "default",
                nutritionalScore = null,
                nutrients = Nutrients.mapFromFirebase(map, true),
                foodCategory = FoodCategory.fromName(map["foodCategory"] as? String),
                foodSubcategory = FoodSubcategory.fromName(map["foodSubcategory"] as? String),
                ingredients = (map["ingredients"] as? List<*>)?.map { it.toString() },
                processingLevel = ProcessingLevel.fromId(map["processingLevel"] as? String),
                primaryAllergens = (map["primaryAllergens"] as? List<*>)?.map { it.toString() },
                secondaryAllergens = (map["secondaryAllergens"] as? List<*>)?.map { it.toString() },
                version = map["version"]?.toString()?.toIntOrNull(),
                ghostServing = GhostServing.fetchGhostServingFromFirebase(map)
            )
        }

        /** The label of a favorites document; an absent optional nutrient stays absent (DEFAULT_NULL_VALUE). */
        private fun nutritionLabelOf(map: Map<String, Any?>): NutritionLabel {
            fun value(key: String, absent: Double) = map[key]?.toString()?.toDoubleOrNull() ?: absent
            return NutritionLabel(
                calories = value("cal", 0.0),
                proteins = value("prot", 0.0),
                fats = value("fat", 0.0),
                satFats = value("fatSat", NutritionLabel.DEFAULT_NULL_VALUE),
                transFats = value("fatTrans", NutritionLabel.DEFAULT_NULL_VALUE),
                carbs = value("carb", 0.0),
                sugars = value("azucar", NutritionLabel.DEFAULT_NULL_VALUE),
                fiber = value("fibra", NutritionLabel.DEFAULT_NULL_VALUE),
                sodium = value("sodio", NutritionLabel.DEFAULT_NULL_VALUE),
                salt = value("sal", NutritionLabel.DEFAULT_NULL_VALUE)
            )
        }

        /** [map] without its null values, as Food.fetchListServingsWithHasMap takes it. */
        private fun nonNullValues(map: Map<String, Any?>): HashMap<String, Any> {
            val values = HashMap<String, Any>()
            map.forEach { (key, value) -> if (value != null) values[key] = value }
            return values
        }
    }
}

/** Both sizes added, a missing one as 0; null when both are missing. */
private fun sizeSum(a: Double?, b: Double?): Double? = if (a == null && b == null) null else (a ?: 0.0) + (b ?: 0.0)

/** The label's values as nutrients (units as Nutrients.defaultNutrientsWithUnitTypes), the nutrients it has no value of as 0. */
private fun nutrientsOfLabel(label: NutritionLabel): Nutrients {
    val default = Nutrients.defaultNutrientsWithUnitTypes()
    return default.copy(
        calories = default.calories.copy(size = label.calories),
        protein = default.protein.copy(size = label.proteins),
        fat = default.fat.copy(size = label.fats),
        satFat = default.satFat.copy(size = label.satFats ?: 0.0),
        transFat = default.transFat.copy(size = label.transFats ?: 0.0),
        carbs = default.carbs.copy(size = label.carbs),
        sugars = default.sugars.copy(size = label.sugars ?: 0.0),
        fiber = default.fiber.copy(size = label.fiber ?: 0.0),
        sodium = default.sodium.copy(size = label.sodium ?: 0.0),
        salt = default.salt.copy(size = label.salt ?: 0.0),
    )
}

/** Each nutrient of this one with the same nutrient of [other] (null when there is no other) through [op]. */
private fun Nutrients.combine(other: Nutrients?, op: (NutrientItem, NutrientItem?) -> NutrientItem): Nutrients = Nutrients(
    calories = op(calories, other?.calories),
    fat = op(fat, other?.fat),
    carbs = op(carbs, other?.carbs),
    protein = op(protein, other?.protein),
    satFat = op(satFat, other?.satFat),
    transFat = op(transFat, other?.transFat),
    sodium = op(sodium, other?.sodium),
    salt = op(salt, other?.salt),
    vitaminD = op(vitaminD, other?.vitaminD),
    vitaminE = op(vitaminE, other?.vitaminE),
    vitaminK = op(vitaminK, other?.vitaminK),
    vitaminB1 = op(vitaminB1, other?.vitaminB1),
    vitaminB2 = op(vitaminB2, other?.vitaminB2),
    vitaminB3 = op(vitaminB3, other?.vitaminB3),
    vitaminB5 = op(vitaminB5, other?.vitaminB5),
    vitaminB6 = op(vitaminB6, other?.vitaminB6),
    vitaminB12 = op(vitaminB12, other?.vitaminB12),
    folate = op(folate, other?.folate),
    alcohol = op(alcohol, other?.alcohol),
    caffeine = op(caffeine, other?.caffeine),
    omega3 = op(omega3, other?.omega3),
    omega6 = op(omega6, other?.omega6),
    cholesterol = op(cholesterol, other?.cholesterol),
    water = op(water, other?.water),
    alcoholCalculated = op(alcoholCalculated, other?.alcoholCalculated),
    sugars = op(sugars, other?.sugars),
    fiber = op(fiber, other?.fiber),
    addedSugars = op(addedSugars, other?.addedSugars),
    calcium = op(calcium, other?.calcium),
    iron = op(iron, other?.iron),
    magnesium = op(magnesium, other?.magnesium),
    phosphorus = op(phosphorus, other?.phosphorus),
    potassium = op(potassium, other?.potassium),
    zinc = op(zinc, other?.zinc),
    selenium = op(selenium, other?.selenium),
    copper = op(copper, other?.copper),
    manganese = op(manganese, other?.manganese),
    vitaminA = op(vitaminA, other?.vitaminA),
    vitaminC = op(vitaminC, other?.vitaminC),
)

/*
 * Holds a recipe's yes/no tags as 51 mutable Boolean flags and converts them between several
 * shapes. The companion reads the flags from a Firestore document's "tags" map through its key
 * constants, or builds them from named parameters through invoke. The instance exposes them as
 * label-to-flag HashMaps for grouped display, as an ordered API-key map, and as a RecipeTagsModel.
 * The label maps are filled once, when the object is built, while mapApiKeyRecipeTagWithField and
 * toModel read the current flag values each time they are called.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.meal.DishTypeFilterOption
import app.meal.MealTagOption
import app.meal.MealTypes
import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable

/**
 * Only the 51 constructor flags take part in the generated equals, hashCode, toString and copy;
 * the label maps declared in the body do not. All flags default to false, so a tag that no source
 * sets reads as absent.
 */
data class RecipeTags(
    var hasLowInCaloriesTag: Boolean = false,
    var hasHighInProteinsTag: Boolean = false,
    var hasLowInCarbsTag: Boolean = false,
    var hasKetoTag: Boolean = false,
    var hasLowInFatsTag: Boolean = false,
    var hasLowInSodiumTag: Boolean = false,
    var hasLowInSugarsTag: Boolean = false,
    var hasHighInFiberTag: Boolean = false,
    var hasVeganTag: Boolean = false,
    var hasVegetarianTag: Boolean = false,

    var hasBreakfastTag: Boolean = false,
    var hasLunchTag: Boolean = false,
    var hasDinnerTag: Boolean = false,
    var hasMidAfternoonTag: Boolean = false,
    var hasMidMorningTag: Boolean = false,
    var hasPreWorkoutTag: Boolean = false,
    var hasPostWorkoutTag: Boolean = false,

    var hasGlutenFreeTag: Boolean = false,
    var hasSweetTag: Boolean = false,
    var hasSaltyTag: Boolean = false,
    var hasDessertTag: Boolean = false,
    var hasLactoseFreeTag: Boolean = false,

    var hasChickenTag: Boolean = false,
    var hasMeatTag: Boolean = false,
    var hasFishTag: Boolean = false,
    var hasEggTag: Boolean = false,
    var hasLegumsTag: Boolean = false,
    var hasFruitsTag: Boolean = false,
    var hasDairyTag: Boolean = false,

    var hasEasyCookingTag: Boolean = false,
    var hasComplementaryMeal: Boolean = false,
    var hasSoupTag: Boolean = false,
    var hasUnder15MinutesTag: Boolean = false,
    var hasSaladTag: Boolean = false,  //this is for complete salads
    var hasSmoothieTag: Boolean = false,
    var hasSauceTag: Boolean = false,
    var hasSpicyTag: Boolean = false,

    var hasPlannerTag: Boolean = false,
    var hasComplementarySalad: Boolean = false,
    var hasOvenTag: Boolean = false,
    var hasSaladDressingTag: Boolean = false,
    var hasShakeTag: Boolean = false,
    var hasSandwichTag: Boolean = false,
    var hasSaucesAndDessings: Boolean = false,
    var hasTortillaTag: Boolean = false,
    var hasSoupAndCreamsTag: Boolean = false,
    var hasShellFishFreeTag: Boolean = false,

    var hasMicroWaveTag: Boolean = false,
    var hasNoCookingTag: Boolean = false,
    var hasStoveTag: Boolean = false,
    var hasAirFryerTag: Boolean = false
):Serializable {
    // Holds the two ways of building an instance and the key strings used to look up each tag in a
    // stored document's "tags" map.
    companion object {
        /**
         * The tags of a search-engine recipe (RecipeElasticV2.toRecipe), named as that caller
         * reads them from the result's tag list; the rest stay false.
         */
        operator fun invoke(
            isLowCalorie: Boolean,
            isHighProtein: Boolean,
            isLowCarb: Boolean,
            isKeto: Boolean,
            isLowFat: Boolean,
            isLowSodium: Boolean,
            isLowSugar: Boolean,
            isHighFiber: Boolean,
            isVegan: Boolean,
            isVegetarian: Boolean,
            isBreakfast: Boolean,
            isLunch: Boolean,
            isDinner: Boolean,
            isSnack: Boolean,
            isSmallMeal: Boolean,
            isPreWorkout: Boolean,
            isPostWorkout: Boolean,
            isGlutenFree: Boolean,
            isSweet: Boolean,
            isSalty: Boolean,
            isDessert: Boolean,
            isLactoseFree: Boolean,
            isSoupOrCream: Boolean,
            isSalad: Boolean,
            isShake: Boolean,
            isSauceOrDressing: Boolean,
            isSide: Boolean,
            isOven: Boolean,
            isSaladDressing: Boolean,
            isBlend: Boolean,
            isSandwich: Boolean,
            isAppetizer: Boolean,
            isRiceWraps: Boolean,
            isBowl: Boolean,
            isHookingFree: Boolean,
            isMicrowave: Boolean,
            isNoCook: Boolean,
            isStove: Boolean,
            isMainDish: Boolean
        ): RecipeTags = RecipeTags(
            hasLowInCaloriesTag = isLowCalorie,
            hasHighInProteinsTag = isHighProtein,
            hasLowInCarbsTag = isLowCarb,
            hasKetoTag = isKeto,
            hasLowInFatsTag = isLowFat,
            hasLowInSodiumTag = isLowSodium,
            hasLowInSugarsTag = isLowSugar,
            hasHighInFiberTag = isHighFiber,
            hasVeganTag = isVegan,
            hasVegetarianTag = isVegetarian,
            hasBreakfastTag = isBreakfast,
            hasLunchTag = isLunch,
            hasDinnerTag = isDinner,
            hasMidAfternoonTag = isSnack,
            hasMidMorningTag = isSmallMeal,
            hasPreWorkoutTag = isPreWorkout,
            hasPostWorkoutTag = isPostWorkout,
            hasGlutenFreeTag = isGlutenFree,
            hasSweetTag = isSweet,
            hasSaltyTag = isSalty,
            hasDessertTag = isDessert,
            hasLactoseFreeTag = isLactoseFree,
            hasSoupAndCreamsTag = isSoupOrCream,
            hasSaladTag = isSalad,
            hasShakeTag = isShake,
            hasSaucesAndDessings = isSauceOrDressing,
            hasComplementarySalad = isSide,
            hasOvenTag = isOven,
            hasSaladDressingTag = isSaladDressing,
            hasSmoothieTag = isBlend,
            hasSandwichTag = isSandwich,
            hasSauceTag = isAppetizer,
            hasTortillaTag = isRiceWraps,
            hasSoupTag = isBowl,
            hasShellFishFreeTag = isHookingFree,
            hasMicroWaveTag = isMicrowave,
            hasNoCookingTag = isNoCook,
            hasStoveTag = isStove,
            hasComplementaryMeal = isMainDish
        )


        /**
         * Keys inside the document's "tags" map, read only by
         * fetchRecipeTagsFromDailyItemDocumentSanpshot; renaming one makes that tag read as false
         * for every stored document.
         */
        const val TAG_LOW_IN_CALORIES        = "tagBajoCalorias"
        const val TAG_HIGH_IN_PROTEINS       = "tagAltoProteina"
        const val TAG_LOW_IN_CARBS           = "tagBajoCarbohidratos"
        const val TAG_HIGH_IN_FIBER          = "tagAltoFibra"

        const val TAG_BREAKFAST              = "tagDesayuno"
        const val TAG_LUNCH                  = "tagAlmuerzo"
        const val TAG_DINNER                 = "tagCena"
        const val TAG_MIDAFTERNOON           = "tagMediaTarde"
        const val TAG_MIDMORNING             = "tagMediaManana"
        const val TAG_LOW_IN_FATS            = "tagBajoGrasas"
        const val TAG_LOW_IN_SODIUM          = "tagBajoSodio"

        const val TAG_VEGAN                  = "tagVegano"
        const val TAG_VEGETARIAN             = "tagVegetariano"
        const val TAG_PREWORKOUT             = "tagPreEntreno"
        const val TAG_POSTWORKOUT            = "tagPostEntreno"
        const val TAG_LOW_IN_SUGARS          = "tagBajoAzucar"
        const val TAG_KETO                   = "tagKeto"

        const val TAG_GLUTEN_FREE            = "tagGlutenFree"
        const val TAG_LACTOSE_FREE           = "tagLibreLactosa"
        const val TAG_SWEET                  = "tagSweet"
        const val TAG_SALTY                  = "tagSalty"
        const val TAG_DESSERT                = "tagPostre"

        const val TAG_UNDER_15_MINUTES_PREPARATION        = "tag15Min"
        const val TAG_EASY_COOKING           = "tagFacilPreparacion"
        const val TAG_SEA_FOOD_FREE          = "tagSeaFoodFree"
        const val TAG_SPICY                  = "tagSpicy"

        const val TAG_SALAD                  = "tagEnsalada"
        /**
         * Fallback key for the salad flag, read only when the singular key is absent or null.
         */
        const val TAG_SALAD_PLURAL           = "tagEnsaladas"
        /**
         * Feeds both hasShakeTag and hasSmoothieTag, so a document read always gives those two
         * flags the same value.
         */
        const val TAG_SHAKE                  = "tagBatidos"
        const val TAG_SANDWICH               = "tagSandwich"
        const val TAG_TORTILLA               = "tagTortilla"
        const val TAG_SALAD_DRESSING            = "tagSaladDressingTag"
        /**
         * Feeds both hasSauceTag and hasSaucesAndDessings, which therefore always match after a
         * document read.
         */
        const val TAG_SAUCES_AND_DRESSINGS         = "tagSalsasAderezos"
        const val TAG_SOUP_AND_CREAMS                    = "tagSopasyCremas"
        /**
         * Checked before TAG_SOUP_AND_CREAMS, which is used only when this key is absent or null;
         * both soup flags take the result.
         */
        const val TAG_SOUP_CREAMS                    = "tagSopasCremas"

        /**
         * Also one half of the test that sets hasComplementarySalad, together with the salad keys.
         */
        const val TAG_COMPLEMENTARY_MEAL     = "tagAcompanamiento"

        const val TAG_MICROWAVE          = "tagMicroWave"
        const val TAG_NO_COOKING               = "tagNoCooking"
        const val TAG_STOVE               = "tagStove"
        const val TAG_OVEN               = "tagOven"
        /**
         * Only the document path reads this key; the invoke builder has no air-fryer parameter, so
         * the flag stays false there.
         */
        const val TAG_AIRFRYER               = "tagAirFryer"



        /**
         * Builds an instance from a stored daily item: every tag is read from the document's
         * "tags" map, except the planner flag, which comes from the document's top-level
         * "isModifiedByPlanner" field. The seven food-group flags (chicken through dairy) have no
         * key here and are always false.
         */
        fun fetchRecipeTagsFromDailyItemDocumentSanpshot(document: DocumentSnapshot): RecipeTags {
            // The document must hold a "tags" field that is a HashMap; if the field is missing,
            // the cast of null to a non-null type throws. If it holds another kind of value, the
            // cast throws ClassCastException. The type arguments are not checked at runtime.
            val tagsMap = document.get("tags") as HashMap<String, Any?>
            // A missing or null field becomes false. Any other value is turned into text, and only
            // text equal to "true", ignoring case, gives true. A stored Boolean true or the string
            // "TRUE" gives true, while 1 or "yes" gives false.
            val isModifiedByPlanner = (document.get("isModifiedByPlanner") ?: false).toString().toBoolean()

            // Every tag below follows the same rule: an absent or null key reads as false, and a
            // value of any type is accepted through its text form.
            val breakfast = (tagsMap[TAG_BREAKFAST] ?: false).toString().toBoolean()
            val lunch = (tagsMap[TAG_LUNCH] ?: false).toString().toBoolean()
            val dinner = (tagsMap[TAG_DINNER] ?: false).toString().toBoolean()
            val midMorning = (tagsMap[TAG_MIDMORNING] ?: false).toString().toBoolean()
            val midAfternoon = (tagsMap[TAG_MIDAFTERNOON] ?: false).toString().toBoolean()
            val preWorkout = (tagsMap[TAG_PREWORKOUT] ?: false).toString().toBoolean()
            val postWorkout = (tagsMap[TAG_POSTWORKOUT] ?: false).toString().toBoolean()

            val sandwich = (tagsMap[TAG_SANDWICH] ?: false).toString().toBoolean()
            val tortilla = (tagsMap[TAG_TORTILLA] ?: false).toString().toBoolean()
            val shake = (tagsMap[TAG_SHAKE] ?: false).toString().toBoolean()

            // Reads the same key as shake on the line above, so the smoothie flag used by the
            // "Batidos" display label mirrors the shake flag.
            val smoothie = (tagsMap[TAG_SHAKE] ?: false).toString().toBoolean()
            val dessert = (tagsMap[TAG_DESSERT] ?: false).toString().toBoolean()

            // The plural key is consulted only when the singular key is absent or null, not when
            // it is false. With singular false and plural true, the result is false. With singular
            // missing and plural true, the result is true.
            val salad = (tagsMap[TAG_SALAD] ?: tagsMap[TAG_SALAD_PLURAL] ?: false).toString().toBoolean()
            val complementaryMeal = (tagsMap[TAG_COMPLEMENTARY_MEAL] ?: false).toString().toBoolean()
            // True only when the complementary-meal key and the salad lookup are both true. For
            // example, {complementary: true, singular salad: false} gives false, even if the
            // plural salad key is true.
            val complementarySalad = if((tagsMap[TAG_COMPLEMENTARY_MEAL] ?: false).toString().toBoolean() && (tagsMap[TAG_SALAD] ?: tagsMap[TAG_SALAD_PLURAL] ?: false).toString().toBoolean()){true} else false

            val saladDressing = (tagsMap[TAG_SALAD_DRESSING] ?: false).toString().toBoolean()

            // Both sauce flags come from one key, so hashMapSpecials ("Salsas y Adrezos", via
            // hasSauceTag) and the API map ("sauces", via hasSaucesAndDessings) agree for
            // document-built tags.
            val sauce = (tagsMap[TAG_SAUCES_AND_DRESSINGS] ?: false).toString().toBoolean()
            val saucesAndDessings = (tagsMap[TAG_SAUCES_AND_DRESSINGS] ?: false).toString().toBoolean()
            // Same fallback pattern as the salad lookup, in reverse order of the two soup
            // constants. Both soup flags receive the same value.
            val soup = (tagsMap[TAG_SOUP_CREAMS] ?: tagsMap[TAG_SOUP_AND_CREAMS]?: false).toString().toBoolean()
            val soupAndCreams = (tagsMap[TAG_SOUP_CREAMS] ?: tagsMap[TAG_SOUP_AND_CREAMS]?: false).toString().toBoolean()

            val vegan = (tagsMap[TAG_VEGAN] ?: false).toString().toBoolean()
            val vegetarian = (tagsMap[TAG_VEGETARIAN] ?: false).toString().toBoolean()
            val glutenFree = (tagsMap[TAG_GLUTEN_FREE] ?: false).toString().toBoolean()
            val lactoseFree = (tagsMap[TAG_LACTOSE_FREE] ?: false).toString().toBoolean()
            val shellFishFree = (tagsMap[TAG_SEA_FOOD_FREE] ?: false).toString().toBoolean()

            val sweet = (tagsMap[TAG_SWEET] ?: false).toString().toBoolean()
            val salty = (tagsMap[TAG_SALTY] ?: false).toString().toBoolean()
            val spicy = (tagsMap[TAG_SPICY] ?: false).toString().toBoolean()

            val stove = (tagsMap[TAG_STOVE] ?: false).toString().toBoolean()
            val microWave = (tagsMap[TAG_MICROWAVE] ?: false).toString().toBoolean()
            val oven = (tagsMap[TAG_OVEN] ?: false).toString().toBoolean()
            val airFryer = (tagsMap[TAG_AIRFRYER] ?: false).toString().toBoolean()
            val noCooking = (tagsMap[TAG_NO_COOKING] ?: false).toString().toBoolean()

            val under15Minutes = (tagsMap[TAG_UNDER_15_MINUTES_PREPARATION] ?: false).toString().toBoolean()
            val highInFiber = (tagsMap[TAG_HIGH_IN_FIBER] ?: false).toString().toBoolean()
            val highInProteins = (tagsMap[TAG_HIGH_IN_PROTEINS] ?: false).toString().toBoolean()
            val lowInSugars = (tagsMap[TAG_LOW_IN_SUGARS] ?: false).toString().toBoolean()
            val lowInCalories = (tagsMap[TAG_LOW_IN_CALORIES] ?: false).toString().toBoolean()
            val lowInFats = (tagsMap[TAG_LOW_IN_FATS] ?: false).toString().toBoolean()
            val lowInSodium = (tagsMap[TAG_LOW_IN_SODIUM] ?: false).toString().toBoolean()
            val easyCooking = (tagsMap[TAG_EASY_COOKING] ?: false).toString().toBoolean()
            val keto = (tagsMap[TAG_KETO] ?: false).toString().toBoolean()
            val lowInCarbs = (tagsMap[TAG_LOW_IN_CARBS] ?: false).toString().toBoolean()


            // The arguments are positional, so they must follow the primary constructor's
            // declaration order exactly. Because every parameter is Boolean, moving or adding a
            // constructor parameter silently shifts values instead of failing to compile. The
            // seven false values fill chicken, meat, fish, egg, legums, fruits and dairy. The
            // value after spicy, isModifiedByPlanner, fills hasPlannerTag. The 51 arguments match
            // only the constructor, not the 39-parameter invoke.
            return RecipeTags(
                lowInCalories ,
                highInProteins ,
                lowInCarbs,
                keto,
                lowInFats,
                lowInSodium,
                lowInSugars,
                highInFiber,
                vegan,
                vegetarian,
                breakfast,
                lunch,
                dinner,
                midAfternoon,
                midMorning,
                preWorkout,
                postWorkout,
                glutenFree,
                sweet,
                salty,
                dessert,
                lactoseFree,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                easyCooking,
                complementaryMeal,
                soup,
                under15Minutes,
                salad,
                smoothie,
                sauce,
                spicy,
                isModifiedByPlanner,
                complementarySalad,
                oven,
                saladDressing,
                shake,
                sandwich,
                saucesAndDessings,
                tortilla,
                soupAndCreams,
                shellFishFree,
                microWave,
                noCooking,
                stove,
                airFryer
            )
        }
    }

    // Like the other label maps below, this map copies the flag values once, during construction.
    // Setting a var flag afterwards does not change the map, while copy() builds a new instance
    // and so fills fresh maps.
    val hashMapMeals = hashMapOf<String,Boolean>(
        Pair("Desayuno", hasBreakfastTag),
        Pair("Almuerzo", hasLunchTag),
        Pair("Cena", hasDinnerTag),
        Pair("Media Mañana", hasMidMorningTag),
        Pair("Media Tarde", hasMidAfternoonTag),
        Pair("Pre Entreno", hasPreWorkoutTag),
        Pair("PostEntreno", hasPostWorkoutTag),
    )

    // Nutritional labels; "Keto" and the low-carb flag are separate entries.
    val hashAttributes = hashMapOf<String,Boolean>(
        Pair("Bajo en calorías", hasLowInCaloriesTag),
        Pair("Alto en Proteínas", hasHighInProteinsTag),
        Pair("Keto", hasKetoTag),
        Pair("Bajo en Carbohidratos", hasLowInCarbsTag),
        Pair("Alto en Fibra", hasHighInFiberTag),
        Pair("Bajo en Azúcar", hasLowInSugarsTag),
        Pair("Bajo en Sodio", hasLowInSodiumTag),
        Pair("Bajo en Grasas", hasLowInFatsTag)
    )
    // Uses the smoothie, sauce and soup flags rather than the shake, saucesAndDessings and
    // soupAndCreams flags that the API map uses. The two sets come from the same keys only when
    // the tags were read from a document.
    val hashMapSpecials = hashMapOf<String,Boolean>(
        Pair("Ensaladas Completas", hasSaladTag),
        Pair("Ensaladas Acompañamiento", hasComplementarySalad),
        Pair("Sopas", hasSoupTag),
        Pair("Postres", hasDessertTag),
        Pair("Batidos", hasSmoothieTag),
        Pair("Salsas y Adrezos", hasSauceTag),
    )
    // Dietary-preference labels; the shellfish-free flag has no label in any of these maps.
    val hashMapPreferences = hashMapOf<String,Boolean>(
        Pair("Vegano", hasVeganTag),
        Pair("Vegetariano", hasVegetarianTag),
        Pair("Sin Gluten", hasGlutenFreeTag),
        Pair("Sin Lactosa", hasLactoseFreeTag),

    )
    // Flavor labels; the spicy flag appears here but has no parameter in invoke, so it is false
    // for tags built that way.
    val hashMapFlavors = hashMapOf<String,Boolean>(
        Pair("Dulce", hasSweetTag),
        Pair("Salado", hasSaltyTag),
        Pair("Picante", hasSpicyTag),
    )

    // Union of the five group maps above, 28 entries with no shared label, so no entry overwrites
    // another. Being a HashMap, it does not iterate in the order listed; callers needing group
    // order must use the separate maps.
    val hashMapTags = hashMapOf<String,Boolean>(
        Pair("Desayuno", hasBreakfastTag),
        Pair("Almuerzo", hasLunchTag),
        Pair("Cena", hasDinnerTag),
        Pair("Media Mañana", hasMidMorningTag),
        Pair("Media Tarde", hasMidAfternoonTag),
        Pair("Pre Entreno", hasPreWorkoutTag),
        Pair("PostEntreno", hasPostWorkoutTag),

        Pair("Bajo en calorías", hasLowInCaloriesTag),
        Pair("Alto en Proteínas", hasHighInProteinsTag),
        Pair("Keto", hasKetoTag),
        Pair("Bajo en Carbohidratos", hasLowInCarbsTag),
        Pair("Alto en Fibra", hasHighInFiberTag),
        Pair("Bajo en Azúcar", hasLowInSugarsTag),
        Pair("Bajo en Sodio", hasLowInSodiumTag),
        Pair("Bajo en Grasas", hasLowInFatsTag),

        Pair("Ensaladas Completas", hasSaladTag),
        Pair("Ensaladas Acompañamiento", hasComplementarySalad),
        Pair("Sopas", hasSoupTag),
        Pair("Postres", hasDessertTag),
        Pair("Batidos", hasSmoothieTag),
        Pair("Salsas y Adrezos", hasSauceTag),

        Pair("Vegano", hasVeganTag),
        Pair("Vegetariano", hasVegetarianTag),
        Pair("Sin Gluten", hasGlutenFreeTag),
        Pair("Sin Lactosa", hasLactoseFreeTag),

        Pair("Dulce", hasSweetTag),
        Pair("Salado", hasSaltyTag),
        Pair("Picante", hasSpicyTag),
    )

    // Builds a fresh 39-entry map on each call from the current flag values, unlike the label maps
    // fixed at construction. buildMap keeps insertion order, so iteration follows the meal,
    // nutrition and dish sections as written. A repeated key would overwrite the earlier value.
    fun mapApiKeyRecipeTagWithField(): Map<String, Boolean> {
        return buildMap {
            with(MealTypes.Companion) {
                // Meal-time keys, one per flag that hashMapMeals also labels.
                put("breakfast", hasBreakfastTag)
                put("lunch", hasLunchTag)
                put("dinner", hasDinnerTag)
                put("midMorning", hasMidMorningTag)
                put("midAfternoon", hasMidAfternoonTag)
                put("preWorkout", hasPreWorkoutTag)
                put("postWorkout", hasPostWorkoutTag)
            }

            with(MealTagOption.Companion) {
                put("lowCalorie", hasLowInCaloriesTag)
                // This entry is always false; no flag feeds it.
                put("Bajo en Kilojoules", false)
                put("highInProtein", hasHighInProteinsTag)
                put("keto", hasKetoTag)
                put("lowInCarbs", hasLowInCarbsTag)
                put("highInFiber", hasHighInFiberTag)
                put("lowInSugars", hasLowInSugarsTag)
                put("lowInSodium", hasLowInSodiumTag)
                put("lowInFat", hasLowInFatsTag)
            }

            with(DishTypeFilterOption.Companion) {
                // "saladComplete" and "saladSide" come from separate flags. From a document,
                // saladSide is true only when the salad and complementary-meal keys are both true.
                put("saladComplete", hasSaladTag)
                put("saladSide", hasComplementarySalad)
                put("saladDressing", hasSaladDressingTag)
                // This entry is always false; hasComplementaryMeal is not mapped to any key here.
                put("side", false)
                // Uses hasSoupAndCreamsTag, whereas hashMapSpecials shows hasSoupTag under
                // "Sopas"; for tags built through invoke, these two come from different
                // parameters.
                put("soupsAndCreams", hasSoupAndCreamsTag)
                put("sandwich", hasSandwichTag)
                put("tortilla", hasTortillaTag)
                put("shake", hasShakeTag)
                put("sauces", hasSaucesAndDessings)
                put("dessert", hasDessertTag)

                // Dietary keys include shellfish-free, which the display maps omit.
                put("vegan", hasVeganTag)
                put("vegetarian", hasVegetarianTag)
                put("glutenFree", hasGlutenFreeTag)
                put("lactoseFree", hasLactoseFreeTag)
                put("shellfishFree", hasShellFishFreeTag)

                put("sweet", hasSweetTag)
                put("salty", hasSaltyTag)
                put("spicy", hasSpicyTag)

                // Cooking-method keys. Easy-cooking, under-15-minutes, planner and the food-group
                // flags have no API key, so this map never reports them.
                put("stove", hasStoveTag)
                put("microwave", hasMicroWaveTag)
                put("oven", hasOvenTag)
                put("airfryer", hasAirFryerTag)
                put("noCooking", hasNoCookingTag)
            }
        }
    }

    // Copies all 51 flags by name into a RecipeTagsModel, so reordering parameters on either side
    // cannot mix them up. The derived label maps are not carried over.
    fun toModel(): RecipeTagsModel {
        return RecipeTagsModel(
            hasLowInCaloriesTag =  hasLowInCaloriesTag,
            hasHighInProteinsTag =  hasHighInProteinsTag,
            hasLowInCarbsTag =  hasLowInCarbsTag,
            hasKetoTag =  hasKetoTag,
            hasLowInFatsTag =  hasLowInFatsTag,
            hasLowInSodiumTag =  hasLowInSodiumTag,
            hasLowInSugarsTag =  hasLowInSugarsTag,
            hasHighInFiberTag =  hasHighInFiberTag,
            hasVeganTag =  hasVeganTag,
            hasVegetarianTag =  hasVegetarianTag,
            hasBreakfastTag =  hasBreakfastTag,
            hasLunchTag =  hasLunchTag,
            hasDinnerTag =  hasDinnerTag,
            hasMidAfternoonTag =  hasMidAfternoonTag,
            hasMidMorningTag =  hasMidMorningTag,
            hasPreWorkoutTag =  hasPreWorkoutTag,
            hasPostWorkoutTag =  hasPostWorkoutTag,
            hasGlutenFreeTag =  hasGlutenFreeTag,
            hasSweetTag =  hasSweetTag,
            hasSaltyTag =  hasSaltyTag,
            hasDessertTag =  hasDessertTag,
            hasLactoseFreeTag =  hasLactoseFreeTag,
            hasChickenTag =  hasChickenTag,
            hasMeatTag =  hasMeatTag,
            hasFishTag =  hasFishTag,
            hasEggTag =  hasEggTag,
            hasLegumsTag =  hasLegumsTag,
            hasFruitsTag =  hasFruitsTag,
            hasDairyTag =  hasDairyTag,
            hasEasyCookingTag =  hasEasyCookingTag,
            hasSoupTag =  hasSoupTag,
            hasUnder15MinutesTag =  hasUnder15MinutesTag,
            hasSaladTag =  hasSaladTag,
            hasSmoothieTag =  hasSmoothieTag,
            hasSauceTag =  hasSauceTag,
            hasSpicyTag =  hasSpicyTag,
            hasPlannerTag =  hasPlannerTag,
            hasComplementaryMeal =  hasComplementaryMeal,
            hasComplementarySalad =  hasComplementarySalad,
            hasOvenTag =  hasOvenTag,
            hasSaladDressingTag =  hasSaladDressingTag,
            hasShakeTag =  hasShakeTag,
            hasSandwichTag =  hasSandwichTag,
            hasSaucesAndDessings =  hasSaucesAndDessings,
            hasTortillaTag =  hasTortillaTag,
            hasSoupAndCreamsTag =  hasSoupAndCreamsTag,
            hasShellFishFreeTag =  hasShellFishFreeTag,
            hasMicroWaveTag =  hasMicroWaveTag,
            hasNoCookingTag =  hasNoCookingTag,
            hasStoveTag =  hasStoveTag,
            hasAirFryerTag =  hasAirFryerTag,
        )
    }
}

/*
 * Holds a recipe's tag flags as 51 mutable booleans and converts them into two other shapes for
 * other layers. toRecipeTag copies every flag one-to-one into a RecipeTags. toRecipeTagsPlanItem
 * builds the smaller RecipeTagsPlanItem: it drops some flags and merges others with OR. equals and
 * hashCode are written by hand, replacing the data-class versions, and both walk all 51 flags in
 * the same declaration order so they stay consistent. The class keeps no state besides the flags,
 * and its methods can be called in any order.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RecipeTagsPlanItem

/**
 * Every flag defaults to false, so RecipeTagsModel() means a recipe with no tags, and callers only
 * need to name the tags that are set. The properties are var, so an instance can be changed after
 * creation; each conversion reads the flags as they are at the moment of the call.
 */
data class RecipeTagsModel(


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

    var hasSoupTag: Boolean = false,
    var hasUnder15MinutesTag: Boolean = false,
    var hasSaladTag: Boolean = false,
    var hasSmoothieTag: Boolean = false,
    var hasSauceTag: Boolean = false,
    var hasSpicyTag: Boolean = false,

    var hasPlannerTag: Boolean = false,
    var hasComplementaryMeal: Boolean = false,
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


){
    // Passes each of the 51 flags by name to the same-named RecipeTags parameter, so no tag is
    // lost or merged here. Named arguments keep the mapping correct even if the parameter order
    // differs between the two classes. Adding a flag means adding it here, in equals and in
    // hashCode.
    fun toRecipeTag(): RecipeTags {
        return RecipeTags(

            hasLowInCaloriesTag=hasLowInCaloriesTag,
            hasHighInProteinsTag=hasHighInProteinsTag,
            hasLowInCarbsTag=hasLowInCarbsTag,
            hasKetoTag=hasKetoTag,
            hasLowInFatsTag=hasLowInFatsTag,

            hasLowInSodiumTag=hasLowInSodiumTag,
            hasLowInSugarsTag=hasLowInSugarsTag,
            hasHighInFiberTag=hasHighInFiberTag,
            hasVeganTag=hasVeganTag,
            hasVegetarianTag=hasVegetarianTag,

            hasBreakfastTag=hasBreakfastTag,
            hasLunchTag=hasLunchTag,
            hasDinnerTag=hasDinnerTag,
            hasMidAfternoonTag=hasMidAfternoonTag,
            hasMidMorningTag=hasMidMorningTag,

            hasPreWorkoutTag=hasPreWorkoutTag,
            hasPostWorkoutTag=hasPostWorkoutTag,
            hasGlutenFreeTag=hasGlutenFreeTag,
            hasSweetTag=hasSweetTag,
            hasSaltyTag=hasSaltyTag,

            hasDessertTag=hasDessertTag,

            hasLactoseFreeTag=hasLactoseFreeTag,
            hasChickenTag=hasChickenTag,
            hasMeatTag=hasMeatTag,
            hasFishTag=hasFishTag,
            hasEggTag=hasEggTag,

            hasLegumsTag=hasLegumsTag,
            hasFruitsTag=hasFruitsTag,
            hasDairyTag=hasDairyTag,
            hasEasyCookingTag=hasEasyCookingTag,

            hasSoupTag=hasSoupTag,
            hasUnder15MinutesTag=hasUnder15MinutesTag,
            hasSaladTag=hasSaladTag,
            hasSmoothieTag=hasSmoothieTag,
            hasSauceTag=hasSauceTag,
            hasSpicyTag=hasSpicyTag,

            hasPlannerTag=hasPlannerTag,
            hasComplementaryMeal=hasComplementaryMeal,
            hasComplementarySalad=hasComplementarySalad,
            hasOvenTag=hasOvenTag,
            hasSaladDressingTag=hasSaladDressingTag,

            hasShakeTag=hasShakeTag,
            hasSandwichTag=hasSandwichTag,
            hasSaucesAndDessings=hasSaucesAndDessings,
            hasTortillaTag=hasTortillaTag,
            hasSoupAndCreamsTag=hasSoupAndCreamsTag,

            hasShellFishFreeTag=hasShellFishFreeTag,
            hasMicroWaveTag=hasMicroWaveTag,
            hasNoCookingTag=hasNoCookingTag,
            hasStoveTag=hasStoveTag,
            hasAirFryerTag=hasAirFryerTag
        )

    }

    // Unlike toRecipeTag, this mapping loses information. The chicken, meat, fish, egg, legums,
    // fruits, dairy, planner and complementary-salad flags are not read at all. Two models that
    // differ only in those flags therefore produce plan items built from identical arguments.
    // Three pairs of flags collapse into one value each through OR, so 42 flags feed 39
    // parameters.
    fun toRecipeTagsPlanItem(): RecipeTagsPlanItem {
        // Each plan-item parameter has a Spanish name, while the source flags have English names;
        // the pairs below are matched by meaning, not by spelling.
        return RecipeTagsPlanItem(
            // Tags de comidas
            tagDesayuno = hasBreakfastTag,
            tagAlmuerzo = hasLunchTag,
            tagCena = hasDinnerTag,
            tagMediaManana = hasMidMorningTag,
            tagMediaTarde = hasMidAfternoonTag,

            // Tags de Estado de actividad fisica
            tagPreEntreno = hasPreWorkoutTag,
            tagPostEntreno = hasPostWorkoutTag,

            // Tag principal
            tagSandwich = hasSandwichTag,
            tagTortilla = hasTortillaTag,
            tagBatidos = hasShakeTag || hasSmoothieTag,
            tagPostre = hasDessertTag,
            tagEnsalada = hasSaladTag,
            tagAcompanamiento = hasComplementaryMeal,
            tagSaladDressingTag = hasSaladDressingTag,
            tagSalsasAderezos = hasSaucesAndDessings || hasSauceTag,
            tagSopasCremas = hasSoupTag || hasSoupAndCreamsTag,

            // Tags para restricciones
            tagVegano = hasVeganTag,
            tagVegetariano = hasVegetarianTag,
            tagGlutenFree = hasGlutenFreeTag,
            tagLibreLactosa = hasLactoseFreeTag,
            tagSeaFoodFree = hasShellFishFreeTag,
            tagSweet = hasSweetTag,
            tagSalty = hasSaltyTag,
            tagSpicy = hasSpicyTag,

            // Tags para equipos utilizados
            tagStove = hasStoveTag,
            tagMicroWave = hasMicroWaveTag,
            tagOven = hasOvenTag,
            tagAirFryer = hasAirFryerTag,
            tagNoCooking = hasNoCookingTag,

            tag15Min = hasUnder15MinutesTag,
            tagAltoFibra = hasHighInFiberTag,
            tagAltoProteina = hasHighInProteinsTag,
            tagBajoAzucar = hasLowInSugarsTag,
            tagBajoCalorias = hasLowInCaloriesTag,
            tagBajoGrasas = hasLowInFatsTag,
            tagBajoSodio = hasLowInSodiumTag,
            tagFacilPreparacion = hasEasyCookingTag,
            tagKeto = hasKetoTag,
            tagBajoCarbohidratos = hasLowInCarbsTag

        )
    }

    // Compares field by field instead of relying on the generated data-class equals, and must list
    // exactly the same flags that hashCode combines. Otherwise equal objects could hash
    // differently in sets and maps.
    override fun equals(other: Any?): Boolean {
        // A quick exit when both references point to the same instance, which skips the 51
        // comparisons.
        if (this === other) return true
        // Also covers null, since null is never an instance of the class. A data class cannot be
        // subclassed, so the check matches only RecipeTagsModel itself.
        if (other !is RecipeTagsModel) return false



        // The && chain stops at the first flag that differs. An all-default model equals any other
        // model whose flags are all false.
        return  hasLowInCaloriesTag==other.hasLowInCaloriesTag &&
                hasHighInProteinsTag==other.hasHighInProteinsTag &&
                hasLowInCarbsTag==other.hasLowInCarbsTag &&
                hasKetoTag==other.hasKetoTag &&
                hasLowInFatsTag==other.hasLowInFatsTag &&
                hasLowInSodiumTag==other.hasLowInSodiumTag &&
                hasLowInSugarsTag==other.hasLowInSugarsTag &&
                hasHighInFiberTag==other.hasHighInFiberTag &&
                hasVeganTag==other.hasVeganTag &&
                hasVegetarianTag==other.hasVegetarianTag &&
                hasBreakfastTag==other.hasBreakfastTag &&
                hasLunchTag==other.hasLunchTag &&
                hasDinnerTag==other.hasDinnerTag &&
                hasMidAfternoonTag==other.hasMidAfternoonTag &&
                hasMidMorningTag==other.hasMidMorningTag &&
                hasPreWorkoutTag==other.hasPreWorkoutTag &&
                hasPostWorkoutTag==other.hasPostWorkoutTag &&
                hasGlutenFreeTag==other.hasGlutenFreeTag &&
                hasSweetTag==other.hasSweetTag &&
                hasSaltyTag==other.hasSaltyTag &&
                hasDessertTag==other.hasDessertTag &&
                hasLactoseFreeTag==other.hasLactoseFreeTag &&
                hasChickenTag==other.hasChickenTag &&
                hasMeatTag==other.hasMeatTag &&
                hasFishTag==other.hasFishTag &&
                hasEggTag==other.hasEggTag &&
                hasLegumsTag==other.hasLegumsTag &&
                hasFruitsTag==other.hasFruitsTag &&
                hasDairyTag==other.hasDairyTag &&
                hasEasyCookingTag==other.hasEasyCookingTag &&
                hasSoupTag==other.hasSoupTag &&
                hasUnder15MinutesTag==other.hasUnder15MinutesTag &&
                hasSaladTag==other.hasSaladTag &&
                hasSmoothieTag==other.hasSmoothieTag &&
                hasSauceTag==other.hasSauceTag &&
                hasSpicyTag==other.hasSpicyTag &&
                hasPlannerTag==other.hasPlannerTag &&
                hasComplementaryMeal==other.hasComplementaryMeal &&
                hasComplementarySalad==other.hasComplementarySalad &&
                hasOvenTag==other.hasOvenTag &&
                hasSaladDressingTag==other.hasSaladDressingTag &&
                hasShakeTag==other.hasShakeTag &&
                hasSandwichTag==other.hasSandwichTag &&
                hasSaucesAndDessings==other.hasSaucesAndDessings &&
                hasTortillaTag==other.hasTortillaTag &&
                hasSoupAndCreamsTag==other.hasSoupAndCreamsTag &&
                hasShellFishFreeTag==other.hasShellFishFreeTag &&
                hasMicroWaveTag==other.hasMicroWaveTag &&
                hasNoCookingTag==other.hasNoCookingTag &&
                hasStoveTag==other.hasStoveTag &&
                hasAirFryerTag==other.hasAirFryerTag
    }

    // Uses the usual 31-multiplier scheme over the flags, in the same order equals compares them.
    // Because the fields are var, changing a flag changes the hash, so a model must not be changed
    // while it sits in a HashSet or serves as a HashMap key.
    override fun hashCode(): Int {
        // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so the seed is one
        // of those two values.
        var result = hasLowInCaloriesTag.hashCode()
        // For an all-false model, this step gives 31 * 1237 + 1237 = 39584. Each later step
        // multiplies the running value again and adds the next flag.
        result = 31 * result + hasHighInProteinsTag.hashCode()
        result = 31 * result + hasLowInCarbsTag.hashCode()
        result = 31 * result + hasKetoTag.hashCode()
        result = 31 * result + hasLowInFatsTag.hashCode()
        result = 31 * result + hasLowInSodiumTag.hashCode()
        result = 31 * result + hasLowInSugarsTag.hashCode()
        result = 31 * result + hasHighInFiberTag.hashCode()
        result = 31 * result + hasVeganTag.hashCode()
        result = 31 * result + hasVegetarianTag.hashCode()
        result = 31 * result + hasBreakfastTag.hashCode()
        result = 31 * result + hasLunchTag.hashCode()
        result = 31 * result + hasDinnerTag.hashCode()
        result = 31 * result + hasMidAfternoonTag.hashCode()
        result = 31 * result + hasMidMorningTag.hashCode()
        result = 31 * result + hasPreWorkoutTag.hashCode()
        result = 31 * result + hasPostWorkoutTag.hashCode()
        result = 31 * result + hasGlutenFreeTag.hashCode()
        result = 31 * result + hasSweetTag.hashCode()
        result = 31 * result + hasSaltyTag.hashCode()
        result = 31 * result + hasDessertTag.hashCode()
        result = 31 * result + hasLactoseFreeTag.hashCode()
        result = 31 * result + hasChickenTag.hashCode()
        result = 31 * result + hasMeatTag.hashCode()
        result = 31 * result + hasFishTag.hashCode()
        result = 31 * result + hasEggTag.hashCode()
        // Int arithmetic wraps silently after a few steps, so the result can be negative. That
        // does no harm, because only equality of hashes matters.
        result = 31 * result + hasLegumsTag.hashCode()
        result = 31 * result + hasFruitsTag.hashCode()
        result = 31 * result + hasDairyTag.hashCode()
        result = 31 * result + hasEasyCookingTag.hashCode()
        result = 31 * result + hasSoupTag.hashCode()
        result = 31 * result + hasUnder15MinutesTag.hashCode()
        result = 31 * result + hasSaladTag.hashCode()
        result = 31 * result + hasSmoothieTag.hashCode()
        result = 31 * result + hasSauceTag.hashCode()
        result = 31 * result + hasSpicyTag.hashCode()
        result = 31 * result + hasPlannerTag.hashCode()
        result = 31 * result + hasComplementaryMeal.hashCode()
        result = 31 * result + hasComplementarySalad.hashCode()
        result = 31 * result + hasOvenTag.hashCode()
        result = 31 * result + hasSaladDressingTag.hashCode()
        result = 31 * result + hasShakeTag.hashCode()
        result = 31 * result + hasSandwichTag.hashCode()
        result = 31 * result + hasSaucesAndDessings.hashCode()
        result = 31 * result + hasTortillaTag.hashCode()
        result = 31 * result + hasSoupAndCreamsTag.hashCode()
        result = 31 * result + hasShellFishFreeTag.hashCode()
        result = 31 * result + hasMicroWaveTag.hashCode()
        result = 31 * result + hasNoCookingTag.hashCode()
        result = 31 * result + hasStoveTag.hashCode()
        // This is the last flag declared, matching the last term in equals; a new flag must be
        // added in both places.
        result = 31 * result + hasAirFryerTag.hashCode()
        // The result depends on the order of the flags, not just on how many are true. So two
        // models with the same number of true flags but different tags usually hash differently.
        return result
    }


}

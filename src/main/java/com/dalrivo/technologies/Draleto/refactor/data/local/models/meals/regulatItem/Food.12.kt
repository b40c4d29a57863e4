package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context
import categories.FoodCategory
import categories.FoodSubcategory
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.equalsConcat
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.io.Serializable
import java.util.Date
import java.util.UUID
import strings.StringFormatter

/**
 * A food entry in a meal. Fields shared with every regular item go to RegularItem tagged as FOOD,
 * and only the food-specific ones are kept here as vals. Because the class is
 * java.io.Serializable, every object reachable from these fields must also be serializable at
 * runtime, or serialization throws NotSerializableException.
 */
class Food(
    uid: Int = 0,
    uniqueID: String = UUID.randomUUID().toString(),
    mealUID: String,
    name: String,
    registrationDate: Date,
    isEaten: Boolean = false,
    order: Int = 0,
    category: String,
    country: String,
    firestoreId: String?,
    isCreatedByUser: Boolean,
    isFavorite: Boolean,
    objectId: String,
    selectedNumberOfServingsRaw: String,
    servingUnit: String,
    totalServingName: String,
    totalServingSize: Double,
    override var servingsCustom: List<Serving>,
    override var servings: List<Serving>,
    nutritionLabel: NutritionLabel,
    selectedNumberOfServingType: String,
    language: String,
    isObvaBexShare: Boolean,
    repetitiveRegularItemUID: String?,
    userUID: String?,
    val barCodes: List<String>,
    val brand: String,
    val cookingState: String?,
    isPurchased: Boolean = false,
    isVerified: Boolean? = null,
    selectedCokkingState: String? = null,
    shoppingCategory: String,
    sizeConversionFactor: Double,
    recipeUID: Int? = null,
    tropicalizedName: String?,
    portionsInRecipe: Double? = null,
    energyUnit : String = "kcal",
    val isGeneratedByAI: Boolean,
    @NutritionTableType val nutritionTableType: String?,
    val subcollection: String?,
    val nutritionalScore: Int?,
    val nutrients: Nutrients?,
    val foodCategory: FoodCategory?,
    val foodSubcategory: FoodSubcategory?,
    val ingredients: List<String>?,
    val processingLevel: ProcessingLevel?,
    val primaryAllergens: List<String>?,
    val secondaryAllergens: List<String>?,
    val version: Int?,
    val ghostServing: GhostServing?,
) : RegularItem(
    tipo = RegularItem.FOOD,
    mealUID = mealUID,
    uid = uid,
    uniqueID = uniqueID,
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
    servingsCustom = servingsCustom,
    servings = servings,
    nutritionLabel = nutritionLabel,
    selectedNumberOfServingType = selectedNumberOfServingType,
    language = language,
    isObvaBexShare = isObvaBexShare,
    repetitiveRegularItemUID = repetitiveRegularItemUID,
    userUID = userUID,
    selectedCokkingState = selectedCokkingState,
    isPurchased = isPurchased,
    isVerified = isVerified,
    shoppingCategory = shoppingCategory,
    sizeConversionFactor = sizeConversionFactor,
    recipeUID = recipeUID,
    portionsInRecipe = portionsInRecipe,
    tropicalizedName = tropicalizedName,
    energyUnit = energyUnit
), Serializable {
    companion object {
        /**
         * Builds extra serving options from one existing serving by matching its name against
         * resource strings. The match uses the current Context, so it depends on the app's locale.
         * A name that matches nothing gives an empty list.
         */
        private fun validateServingNameFist(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(2132084746) ){
                // Halves the matched serving's size and keeps its unit. For example, size 100
                // gives 50.
                list.add(Serving(context.getString(2132084730), serving.size / 2, serving.unit ) )
                return list
            }


            else if( serving.name == context.getString(2132084730) ){

                // The middle size yields one option below it (half the size) and one above it
                // (double). For example, size 100 gives 50 and 200.
                list.add(Serving(context.getString(2132084743),  serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(2132084746),  serving.size * 2, serving.unit ) )

                return list
            }
            return list
        }

        private fun validateServingNameFistEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            // The serving name is checked against "1 " joined with the localized unit word, so a
            // name without that exact prefix yields no options.
            if(equalsConcat("1 ", context.getString(R.string.text_unit_first_singular), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_first_singular)
                ), serving.size / 2, serving.unit ) )
            }


            else if(equalsConcat("1/2 ", context.getString(R.string.text_unit_first_singular), serving.name)){
                // The half label yields a quarter at half the size and a whole at twice the size.
                // For example, size 50 gives 25 and 100.
                list.add(Serving(StringFormatter.format (
                    "1/4 ",
                    context.getString(R.string.text_unit_first_singular)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_first_singular)
                ), serving.size * 2, serving.unit ) )
            }

            return list
        }



        private fun validateServingNamePalmEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(equalsConcat("1 ", context.getString(R.string.text_unit_palm_singular), serving.name)){
                // The whole palm yields only a half palm, at half the size.
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size / 2, serving.unit ) )
                return list
            }


            else if(equalsConcat("1/2 ", context.getString(R.string.text_unit_palm_singular), serving.name)){

                // The half palm yields a quarter at half the size and a whole at double the size.
                list.add(Serving(StringFormatter.format (
                    "1/4 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size * 2, serving.unit ) )

                return list
            }


            else if(equalsConcat("1 ", context.getString(R.string.text_unit_palm_singular), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_palm_singular)
                ), serving.size / 2, serving.unit ) )
                return list
            }

            return list
        }

        private fun validateServingNamePalm(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            // The full palm maps down to the medium palm at half the size.
            if(serving.name ==  context.getString(R.string.text_unit_full__palm) ){
              list.add(Serving(context.getString(R.string.text_unit_medium_palm), serving.size / 2, serving.unit ) )
              return list
            }


            else if( serving.name == context.getString(R.string.text_unit_medium_palm) ){

                // The medium palm yields the small palm at half the size and the full palm at
                // double the size. For example, size 80 gives 40 and 160.
                list.add(Serving(context.getString(R.string.text_unit_small_palm),  serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full__palm),  serving.size * 2, serving.unit ) )

                return list
            }
            return list
        }



        private fun validateServingNameTeaSpoon(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(R.string.text_unit_third_spoon) ){
                list.add(Serving(context.getString(R.string.text_unit_quarter_teaspoonful), serving.size / 2, serving.unit ) )
                // The third spoon yields a smaller option at half its size and a full spoon at
                // three times its size. For example, size 5 gives 2.5 and 15.
                list.add(Serving(context.getString(R.string.text_unit_full_spoon), serving.size * 3, serving.unit ) )

                return list
            }


            else if( serving.name == context.getString(R.string.text_unit_third_tablespoon_spoon) ){
                // Same half-and-triple scaling as the branch above, applied to this spoon label
                // pair.
                list.add(Serving(context.getString(R.string.text_unit_quarter_half_Teaspoonful), serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full_Tablespoon_spoon), serving.size * 3, serving.unit ) )

                return list
            }


            else if( serving.name ==  context.getString(R.string.text_unit_third_tablespoon ) ){
                // Same half-and-triple scaling again, for the tablespoon third.
                list.add(Serving(context.getString(R.string.text_unit_quarter_third_Teaspoonful), serving.size / 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_full_tablespoon), serving.size * 3, serving.unit ) )

                return list
            }

            return list
        }

        private fun validateServingNameUnit(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            // Only the first matching name is used, and each branch returns at once, so the
            // branches never combine.
            if(serving.name ==  context.getString(R.string.text_unit_half_unit) ){
                list.add(Serving(context.getString(R.string.text_unit_really_small_unit), serving.size / 2, serving.unit ) )
                return list
            }


            else if( serving.name == context.getString(R.string.text_unit_really_small_unit) ){
                // Going from the really small unit up to the half unit doubles the size. For
                // example, size 10 gives 20.
                list.add(Serving(context.getString(R.string.text_unit_half_unit), serving.size * 2  , serving.unit ) )
                return list
            }

            else if( serving.name ==  context.getString(R.string.text_unit_full_unit ) ){
                list.add(Serving(context.getString(R.string.text_unit_really_small_unit), serving.size * 2, serving.unit ) )
                list.add(Serving(context.getString(R.string.text_unit_half_unit), serving.size * 4, serving.unit ) )

                return list
            }

            return list
        }


        private fun validateServingNameUnitEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            // Each branch derives sizes from the matched serving. "1 x" gives a half, "1/2 x"
            // gives a whole, and "1/4 x" gives a half and a whole.
            if(equalsConcat("1 ", context.getString(R.string.text_unit_full_initial_unit), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size / 2, serving.unit ) )
                return list
            }


            else if(equalsConcat("1/2 ", context.getString(R.string.text_unit_full_initial_unit), serving.name)){

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size * 2, serving.unit ) )

                return list
            }


            else if(equalsConcat("1/4 ", context.getString(R.string.text_unit_full_initial_unit), serving.name)){
                // A quarter scales up by 2 for the half and by 4 for the whole. For example, size
                // 25 gives 50 and 100.
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size * 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_initial_unit)
                ), serving.size * 4, serving.unit ) )


                return list
            }

            return list
        }



        private fun validateServingNameSpoon(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(serving.name ==  context.getString(R.string.text_unit_full_spoon) ){
                list.add(Serving(context.getString(R.string.text_unit_half_spoon), serving.size / 2, serving.unit ) )

                // A third of the full spoon divides the size by 3. For example, size 15 gives 5,
                // and the half gives 7.5.
                list.add(Serving(context.getString(R.string.text_unit_third_spoon), serving.size / 3, serving.unit ) )

                return list
            }


            else if( serving.name == context.getString(R.string.text_unit_full_tablespoon) ){
                // Same half and third split as the branch above, applied to the tablespoon label.
                list.add(Serving(context.getString(R.string.text_unit_half_tablespoon), serving.size / 2, serving.unit ) )

                list.add(Serving(context.getString(R.string.text_unit_third_tablespoon), serving.size / 3, serving.unit ) )

                return list
            }


            else if( serving.name ==  context.getString(R.string.text_unit_full_Tablespoon_spoon ) ){
                // Same half and third split again, for this spoon label.
                list.add(Serving(context.getString(R.string.text_unit_half_tablespoon_spoon), serving.size / 2, serving.unit ) )

                list.add(Serving(context.getString(R.string.text_unit_third_tablespoon_spoon), serving.size / 3, serving.unit ) )

                return list
            }

            return list
        }

        private fun validateServingNameSpoonEnglish(serving: Serving, context: Context): MutableList<Serving> {
            val list = mutableListOf<Serving>()

            if(equalsConcat("1 ", context.getString(R.string.text_unit_full_spoon_english), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2  ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1  ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 3, serving.unit ) )

                return list
            }


            else if(equalsConcat("1 ", context.getString(R.string.text_unit_full_tablespoon_english), serving.name)){
                // The tablespoon yields a half tablespoon at half the size and a spoon option at
                // one third of the size.
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_tablespoon_english)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 3, serving.unit ) )

                return list
            }


            else if(equalsConcat("1 ", context.getString(R.string.text_unit_full_tablespoon_english), serving.name)){
                list.add(Serving(StringFormatter.format (
                    "1/2 ",
                    context.getString(R.string.text_unit_full_tablespoon_english)
                ), serving.size / 2, serving.unit ) )

                list.add(Serving(StringFormatter.format (
                    "1 ",
                    context.getString(R.string.text_unit_full_spoon_english)
                ), serving.size / 3, serving.unit ) )

                return list
            }

            return list
        }




        private fun validateServingNamePortion(serving: Serving): List<Serving> {
            val list = mutableListOf<Serving>()

            // These are literal Spanish names, not resources, so this match works the same in
            // every locale. It accepts both the accented and unaccented spelling, and the
            // comparison is exact, so case or spacing differences fall through to the empty
            // branch.
            when( serving.name  ){

                "1 porción" , "1 porcion" -> {
                    list.add ( Serving( name = "1/2 porción",  size = serving.size / 2 , unit = serving.unit ) )
                    list.add ( Serving( name = "1/3 porción",  size = serving.size / 3 , unit = serving.unit ) )
                    // Splits one portion into half, third and quarter portions with the same unit.
                    // For example, size 120 gives 60, 40 and 30.
                    list.add ( Serving( name = "1/4 porción",  size = serving.size / 4 , unit = serving.unit ) )

                }

                else -> {  }

            }

            // Any name other than the listed literals returns an empty list.
            return list
        }

        private fun validateServingNamePortionEnglish(serving: Serving, context: Context): kotlin.collections.List<Serving> {
            val list = mutableListOf<Serving>()

            // A "1 portion" name and a "1 slice" name both produce servings labelled as portions,
            // not slices. Each label is "1 " followed by the localized word, so the leading "1 "
            // must match exactly.
            when( serving.name  ){

                "1 " + context.getString(R.string.text_just_portion_portion_english), "1 " + context.getString(R.string.text_unit_slice_english)
                -> {
                    list.add ( Serving( name =
                    StringFormatter.format(
                        "1/2 ", context.getString(R.string.text_just_portion_portion_english)
                    )
                        , size = serving.size / 2 , unit = serving.unit ) )

                    list.add ( Serving( name =
                    StringFormatter.format(
                        "1/3 ", context.getString(R.string.text_just_portion_portion_english)
                    )
                        , size = serving.size / 3 , unit = serving.unit ) )

                    list.add ( Serving( name =
                    StringFormatter.format(
                        "1/4 ", context.getString(R.string.text_just_portion_portion_english)
                    )
                        , size = serving.size / 4 , unit = serving.unit ) )

                }

                else -> {  }

            }

            // An empty list means the name matched neither the portion label nor the slice label.
            return list
        }



        /**
         * Passes every field explicitly, so none of the constructor defaults apply. Unlike the
         * constructor, this factory requires selectedCokkingState to be non-null.
         */
        fun create(
            uid: Int,
            uniqueID: String,
            mealUID: String,
            name: String,
            registrationDate: Date,
            isEaten: Boolean,
            order: Int,
            category: String,
            country: String,
            firestoreId: String?,
            isCreatedByUser: Boolean,
            isFavorite: Boolean,
            objectId: String,
            selectedNumberOfServingsRaw: String,
            servingUnit: String,
            totalServingName: String,
            totalServingSize: Double,
            servingsCustom: List<Serving>,
            servings: List<Serving>,
            nutritionLabel: NutritionLabel,
            selectedNumberOfServingType: String,
            language: String,
            isObvaBexShare: Boolean,
            repetitiveRegularItemUID: String?,
            userUID: String?,
            barCodes: List<String>,
            brand: String,
            cookingState: String?,
            isPurchased: Boolean,
            isVerified: Boolean?,
            selectedCokkingState: String,
            shoppingCategory: String,
            sizeConversionFactor: Double,
            recipeUID: Int?,
            tropicalizedName: String?,
            portionsInRecipe: Double?,
            energyUnit : String,
            isGeneratedByAI: Boolean,
            nutritionTableType: String?,
            subcollection: String?,
            nutritionalScore: Int?,
            nutrients: Nutrients?,
            foodCategory: FoodCategory?,
            foodSubcategory: FoodSubcategory?,
            ingredients: List<String>?,
            processingLevel: ProcessingLevel?,
            primaryAllergens: List<String>?,
            secondaryAllergens: List<String>?,
            version: Int?,
            ghostServing: GhostServing?,
        ): Food {
            return Food(
                 mealUID = mealUID,
                 uid = uid,
                 uniqueID = uniqueID,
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
                 servingsCustom = servingsCustom,
                 servings = servings,
                 nutritionLabel = nutritionLabel,
                 selectedNumberOfServingType = selectedNumberOfServingType,
                 language = language,
                 isObvaBexShare = isObvaBexShare,
                 repetitiveRegularItemUID = repetitiveRegularItemUID,
                 userUID = userUID,
                 barCodes = barCodes,
                 brand = brand,
                 cookingState = cookingState,
                 isPurchased = isPurchased,
                 isVerified = isVerified,
                 selectedCokkingState = selectedCokkingState,
                 shoppingCategory = shoppingCategory,
                 sizeConversionFactor = sizeConversionFactor,
                 recipeUID = recipeUID,
                 tropicalizedName = tropicalizedName,
                 portionsInRecipe = portionsInRecipe,
                 energyUnit = energyUnit,
                 isGeneratedByAI = isGeneratedByAI,
                 nutritionTableType = nutritionTableType,
                 subcollection = subcollection,
                 nutritionalScore = nutritionalScore,
                 nutrients = nutrients,
                 foodCategory = foodCategory,
                 foodSubcategory = foodSubcategory,
                 ingredients = ingredients,
                 processingLevel = processingLevel,
                 primaryAllergens = primaryAllergens,
                 secondaryAllergens = secondaryAllergens,
                 version = version,
                 ghostServing = ghostServing
            )
        }

        /**
         * Builds a placeholder food with fixed values. Each call gets a new registration Date and,
         * through the constructor default, a fresh random uniqueID. totalServingSize and
         * sizeConversionFactor are 1.0, so any scaling by them leaves values unchanged, and the
         * serving lists start empty.
         */
        fun createDummyFood(): Food {
            return Food(
                mealUID = "",
                name = "Food",
                registrationDate = Date(),
                category = "Otros",
                country = "PE",
                firestoreId = "",
                isCreatedByUser = false,
                isFavorite = false,
                objectId = "",
                selectedNumberOfServingsRaw = "",
                servingUnit = "",
                totalServingName = "",
                totalServingSize = 1.0,
                servingsCustom = mutableListOf<Serving>(),
                servings = mutableListOf<Serving>(),
                nutritionLabel = NutritionLabel(),
                selectedNumberOfServingType = "",
                language = "ES",
                isObvaBexShare = false,
                repetitiveRegularItemUID = "",
                userUID = "",
                barCodes = mutableListOf(),
                brand = "",
                cookingState = null,
                shoppingCategory = "",
                sizeConversionFactor = 1.0,
                tropicalizedName = null,
                energyUnit = "kcal",
                isGeneratedByAI = false,
                nutritionTableType = null,
                subcollection = "default",
                nutritionalScore = null,
                nutrients = null,
                foodCategory = null,
                foodSubcategory = null,
                ingredients = null,
                processingLevel = null,
                primaryAllergens = null,
                secondaryAllergens = null,
                version = null,
                ghostServing = null
            )
        }
    }
}

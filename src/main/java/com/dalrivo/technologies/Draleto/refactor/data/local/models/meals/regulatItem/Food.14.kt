package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import categories.FoodCategory
import categories.FoodSubcategory

import app.time.Timestamp
import com.dalrivo.technologies.Draleto.refactor.core.bases.parseDoubleValue
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel

import dateutils.normalizedDate
import java.io.Serializable
import java.util.Date

open class Food(
    var id: Int = 0,
    var uniqueID: String = "",
    var mealModelId:String="",
    var name: String = "",
    var registrationDate: Date = Date(),
    var isEaten:Boolean=false,
    var order: Int=0,
    var category: String ="",
    var country: String ="",
    var firestoreId: String ="",
    var isCreatedByUser: Boolean=false,
    var isFavorite: Boolean=false,
    var objectID: String="",
    var selectedNumberOfServings:String="",
    var selectedServingQuantity:String="",
    var nombrePorcion:String="",
    var porcion:Double=0.0,
    var servings:List<Serving> = emptyList(),
    var ghostServings:List<Serving> = emptyList(),
    var nutritionLabel: NutritionLabel? = null,
    var selectedNumberOfServingType:String="",
    var language: String="ES",
    var isLabsItem: Boolean = false,
    var repetitiveRegularItemUID:String?=null,
    var userUID: String? = null,
    var barCodes: List<String> = emptyList(),
    var brand: String = "",
    var cookingState:String="",
    var isPurchased:Boolean = false,
    var isVerified:Boolean? = false,
    var selectedCookingState:String = "",
    var shoppingCategory:String = "",
    var factor:Double = 1.0,
    var alternateNames:String? = null,
    var linkUrl:String?="",
    var sources: List<String>? = null,
    var energyUnit:String = "kcal",
    var isGeneratedByAI: Boolean = false,
    var nutritionTableType:String = "owned",
    var subcollection:String = "default",
    var nutritionalScore:Int? = 0,

    // Advanced nutrition fields
    var nutrients: Nutrients? = null,
    var foodCategory: FoodCategory? = null,
    var foodSubcategory: FoodSubcategory? = null,
    var ingredients: List<String>? = null,
    var processingLevel: ProcessingLevel? = null,
    var primaryAllergens: List<String>? = null,
    var secondaryAllergens: List<String>? = null,
    var version: Int? = null,
    var ghostServing: GhostServing? = null
) : RegularItem(), Serializable{
    var nutritionLabelID: String=""
    var servingQuantityUnit:String=""
    var dailyCaloricIntakeID:String=""
    var alwaysInFridge: Boolean? = null

    fun fetchNutritionLabelCalculated(newPorcion:Double? = null):NutritionLabel{

        // Only "kcal" and "kJ" produce a scaled or copied label; any other energyUnit falls
        // through to the empty NutritionLabel returned at the end.
        when ( this.energyUnit) {
            "kcal" -> {
                // For kcal foods the stored label is returned as a copy, or an empty label when
                // none is set, with no portion scaling applied.
                return this.nutritionLabel?.copy() ?: NutritionLabel()
            }
            "kJ" -> {
                // The copy keeps the pre-conversion values, so the calories read below come from
                // the stored label as it was on entry.
                val originalNutritionLabel=this.nutritionLabel?.copy() ?: NutritionLabel()
                var currentNutritionLabel=originalNutritionLabel

                originalNutritionLabel.calories?.let {
                    // The converted value is written into the label held by this food, not into
                    // the copy; the next steps swap which label this food holds.
                    nutritionLabel?.calories?.size = ConstantsJVM.kJ_TO_KCAL_FACTOR * it
                }
                nutritionLabel=currentNutritionLabel

                // newPorcion is applied to the copy only, so this food's own nombrePorcion and
                // porcion stay unchanged.
                var model= this.copy()
                if(newPorcion!=null){model.nombrePorcion="1 serving";model.porcion=newPorcion}
                // With "1 serving" the portion is taken as per-100 units, e.g. porcion 150 gives
                // factor 1.5. Otherwise servingQuantity 200 over porcion 100 gives factor 2, and
                // when porcion is 0 or unitQuantity is "unit" the factor is porcion itself.
                val factor: Double = if(model.nombrePorcion=="1 serving"){
                    model.porcion/100
                }else{
                    if (model.porcion>0.0 && model.unitQuantity != "unit"){model.servingQuantity/model.porcion}else{model.porcion}
                }

                // The stored label is reset to the unscaled copy before the multiplication below.
                nutritionLabel=originalNutritionLabel
                currentNutritionLabel*factor
                currentNutritionLabel=currentNutritionLabel.copy()

                // After this call the food keeps the label it just returned, so repeated calls
                // start from that label.
                nutritionLabel=currentNutritionLabel

                return currentNutritionLabel
            }
        }
        // Fallback for unrecognised energy units.
        return NutritionLabel()
    }

    companion object{

        /**
         * Builds the request map for a scanned product. Energy is always labelled "kcal" here,
         * whatever the food's own energyUnit is.
         */
        fun createBelraVoRequest2(food:Food,
                                   name:String,brand:String, category:String,subcategory:String?,servingName:String,servingSize:Double,
                                   servingUnit:String,isKcal:Boolean,isValidProduct:Boolean,userCountry:String,userLanguage:String,barcode:String?): HashMap<String, Any?> {

            // A key is added only when its value is non-null, so a missing NutrientItem becomes an
            // empty map rather than being left out.
            fun mapItem(item:NutrientItem?): Map<String, Any> {
                val res = mutableMapOf<String, Any>()

                item?.size?.let { size ->
                    res["size"] = size
                }
                item?.percent?.let { percent ->
                    res["percent"] = percent
                }
                item?.status?.let { status ->
                    res["status"] = status
                }

                return res
            }

            // Lowercased, then trimmed, so "  ML " becomes "ml". Any spelling not listed,
            // including an empty string, is sent as "g".
            val loweredUnit = servingUnit.lowercase()
            val localString = loweredUnit.trim()
            val result2 = when (localString.toString()) {
                "fl_oz" -> "fl_oz"
                "ml","mililitros"        -> "ml"
                "ounces", "oz","onza"               -> "oz"
                else            -> "g" // por defecto si no coincide
            }
            var nutrientsMap=HashMap<String,Any>()
            nutrientsMap["validProduct"] = isValidProduct
            nutrientsMap["packageType"] = "single"

            val serving:Map<String,Any> =mapOf(
                "amount" to 1.0,
                "name" to servingName,
                "size" to servingSize,
                "unit" to result2
            )
            nutrientsMap["serving"] = serving

            // Uses the calculated label with no new portion, so kJ foods pass through the
            // conversion and scaling above.
            val nutrients = food.fetchNutritionLabelCalculated().nutrients

            val energy:Map<String,Any> =mapOf(
                "value" to (nutrients?.calories?.size ?:0.0),
                "unit" to "kcal",
                "source" to "official",
            )
            nutrientsMap["energy"] = energy

            val nutrientsPairs = listOf(
                "protein" to nutrients?.protein,
                "carbs" to nutrients?.carbs,
                "fat" to nutrients?.fat,
                "sat_fat" to nutrients?.satFat,
                "trans_fat" to nutrients?.transFat,
                "cholesterol" to nutrients?.cholesterol,
                "fiber" to nutrients?.fiber,
                "sugars" to nutrients?.sugars,
                "added_sugars" to nutrients?.addedSugars,
                "sodium" to nutrients?.sodium,
                "salt" to nutrients?.salt,
                "potassium" to nutrients?.potassium,
                "calcium" to nutrients?.calcium,
                "phosphorus" to nutrients?.phosphorus,
                "magnesium" to nutrients?.magnesium,
                "iron" to nutrients?.iron,
                "zinc" to nutrients?.zinc,
                "copper" to nutrients?.copper,
                "manganese" to nutrients?.manganese,
                "selenium" to nutrients?.selenium,
                "vitamin_a" to nutrients?.vitaminA,
                "vitamin_c" to nutrients?.vitaminC,
                "vitamin_d" to nutrients?.vitaminD,
                "vitamin_e" to nutrients?.vitaminE,
                "vitamin_k" to nutrients?.vitaminK,
                "vitamin_b1" to nutrients?.vitaminB1,
                "vitamin_b2" to nutrients?.vitaminB2,
                "vitamin_b3" to nutrients?.vitaminB3,
                "vitamin_b5" to nutrients?.vitaminB5,
                "vitamin_b6" to nutrients?.vitaminB6,
                "vitamin_b12" to nutrients?.vitaminB12,
                "folate" to nutrients?.folate,
                "omega3" to nutrients?.omega3,
                "omega6" to nutrients?.omega6,
                "alcohol" to nutrients?.alcohol,
                "caffeine" to nutrients?.caffeine,
                "water" to nutrients?.water
            ) // List<Pair<String, NutrientItem?>>

            // Every nutrient key is always present in the payload, possibly with an empty map.
            nutrientsPairs.forEach { (key, item) ->
                nutrientsMap[key] = mapItem(item)
            }
            val detailsMap: Map<String, Any?> = mapOf(
                "name"        to  name.trim(),
                "brand"       to  brand.trim(),
                "category"    to  category,
                "subcategory" to  subcategory,
            )
            // barcode and subcategory may be null, which is why the value type is Any?.
            val map:HashMap<String, Any?> = hashMapOf(
                "details" to detailsMap,
                "country" to userCountry,
                "language" to userLanguage,
                "barcode" to barcode,
                "platform" to "Android",
                "nutrients" to nutrientsMap,
            )

            return map
        }

        /**
         * Rebuilds a Food from one entry of a daily-items map. The hard casts throw
         * ClassCastException when the value is not a HashMap or a date field is not a Timestamp.
         */
        fun fetchFoodFromDailyItemsCollectionWithHashMap(dictionary: Map.Entry<Any?, Any?>, user: UserModel): Food {

            val item=dictionary.value as HashMap<String, Any?>
            // A missing meal date falls back to now, which also decides the day used in the meal
            // model ID.
            val registrationDateMeal = (item["registrationDateMeal"] ?: Timestamp(Date())) as Timestamp // Si es nulo, asigna la fecha actual
            val registrationDateMeal2 = registrationDateMeal.toDate()
            val registrationDateMeal3=registrationDateMeal2.normalizedDate()
            // Going through toString accepts Long, Double or numeric strings: 2, 2.0 and "2.0" all
            // give 2. A non-numeric value throws NumberFormatException.
            val idMeal = (item["idMeal"] ?: 0.0).toString().toDouble().toInt()

            // The meal model ID depends on the user, the normalized day and idMeal, so a food with
            // a missing date is attached to today's meal.
            val mealModelIDDailyModel=MealModel.generateMealModelID(user.id,registrationDateMeal3,idMeal)

            val uniqueID=(item["uniqueID"] ?: "").toString()
            val name=(item["name"] ?: "").toString()

            var userUID=item["userUID"] as? String

            val brand = (item["brand"] ?: "").toString()
            val category = (item["category"] ?: "").toString()

            // Missing objectID defaults to "999999"; embedded double quotes are removed from this
            // and the other text fields below.
            var objectID = (item["objectID"] ?: "999999").toString()
            objectID = objectID.replace("\"","")

            val calories = (item["calories"] ?: 0.0).toString().toDouble()
            val fats = (item["fats"] ?: 0.0).toString().toDouble()

            // Optional nutrients default to 99999.0 when absent, unlike the core macros, which
            // default to 0.0, so an absent value stays distinct from a reported zero.
            var fatSat=     (item["fatSat"] ?: 99999.0).toString().toDouble()
            var fatTrans  = (item["fatTrans"] ?: 99999.0).toString().toDouble()
            val carbs = (item["carbs"] ?: 0.0).toString().toDouble()

            var sugar     = (item["sugar"] ?: 99999.0).toString().toDouble()
            var fiber    = (item["fiber"] ?: 99999.0).toString().toDouble()
            val proteins = (item["proteins"] ?: 0.0).toString().toDouble()

            var sodium = (item["sodium"] ?: 99999.0).toString().toDouble()
            var salt = (item["salt"] ?: 99999.0).toString().toDouble()


            val nutritionLabel=NutritionLabel(
                calories = calories,
                proteins = proteins,
                fats     = fats,
                fatSat   = fatSat,
                fatTrans = fatTrans,
                carbs    = carbs,
                sugar    = sugar,
                fiber    = fiber,
                sodium   = sodium,
                salt     = salt
            )

            var country  = (item["country"] ?: "").toString()
            country = country.replace("\"","")

            // toBoolean yields true only for "true" in any letter case; any other value gives
            // false.
            val isCreatedByUser = (item["isCreatedByUser"] ?: false).toString().toBoolean()
            val isFavorite      = (item["isFavorite"]      ?: false).toString().toBoolean()
            val porcion         = (item["porcion"]         ?: 0.0  ).toString().toDouble()
            var nombrePorcion=(item["nombrePorcion"] ?: "").toString()
            nombrePorcion = nombrePorcion.replace("\"","")

            var servingQuantityUnit = (item["servingUnit"] ?: "").toString()
            servingQuantityUnit = servingQuantityUnit.replace("\"","")

            var cookingState = (item["cookingState"] ?: "").toString()
            cookingState = cookingState.replace("\"","")

            val factor=parseDoubleValue(item,"factor") ?: 1.0

            // Null stays null; a non-Boolean value throws ClassCastException.
            val isVerified=item["isVerified"] as Boolean?

            val isEaten = (item["isEaten"] ?: false).toString().toBoolean()
            // Unchecked cast: only the List type is enforced, not the element type.
            val barCodes    = (item["barCodes"] ?: emptyList<String>()) as List<String>
            val firestoreId = (item["firestoreId"] ?: "").toString()

            val registrationDate=(item["registrationDate"] ?: Timestamp(Date())) as Timestamp // Si es nulo, asigna la fecha actual
            val registrationDate1=registrationDate.toDate()

            val  shoppingCategory      = (item["shoppingCategory"]      ?: "").toString()
            val  selectedCookingState  = (item["selectedCookingState"]  ?: "").toString()
            // Parsed twice so that servings and ghostServings get separate list instances from the
            // same data.
            val  servings=Serving.fetchServingsFromDailyItemsHashMap(item)
            val  servings2=Serving.fetchServingsFromDailyItemsHashMap(item)

            val  order=(item["order"]               ?: 0.0).toString().toDouble().toInt()
            val  selectedNumberOfServingType=(item["selectedNumberOfServingType"] ?: "").toString()

            val  selectedNumberOfServingsRaw=(item["selectedNumberOfServingsRaw"] ?: "").toString()
            val  isPurchased=(item["isPurchased"]                ?: false).toString().toBoolean()

            // A non-String value falls back to the default, just as a missing one does.
            var  language=(item["language"]                   as? String) ?:"ES"
            var  energyUnit=(item["energyUnit"]                   as? String)    ?:"kcal"

            // A null value stringifies to "null", which toBooleanStrictOrNull rejects, giving
            // false; only exactly "true" gives true.
            val isGeneratedByAI = item["isGeneratedByAI"].toString()
                .toBooleanStrictOrNull() ?: false

            val nutritionTableType = (item["nutritionTableType"] ?: "owned").toString()
            val repetitiveRegularItemUID = (item["repetitiveRegularItemUID"] as? String)
            // Any value type is accepted and turned into text by toString.
            val subcollection=item["subcollection"]?:"default"
            val subcollection2=(subcollection).toString()

            // Only integer text parses; "3.0" or a missing value gives null.
            val nutritionalScore=item["nutritionalScore"]?.toString()?.toIntOrNull()

            // Advanced nutrition
            val advNutrients = Nutrients.mapFromFirebase(item, isRegularItem = true)
            val advCategory = FoodCategory.fromId(item["foodCategory"] as? String)
            val advSubcategory = FoodSubcategory.fromId(item["foodSubcategory"] as? String)
            val advIngredients = item["ingredients"] as? List<String>
            val advProcessingLevel = ProcessingLevel.fromId(item["processingLevel"] as? String)
            val advPrimaryAllergens = item["primaryAllergens"] as? List<String>
            val advSecondaryAllergens = item["secondaryAllergens"] as? List<String>
            // A missing version becomes "null" and so null; a Double such as 2.0 also gives null.
            val advVersion = item["version"].toString().toIntOrNull()
            val ghostServingParsed = GhostServing.fetchGhostServingFromFirebase(item)

            // id is always 0 here; isLabsItem, alternateNames, linkUrl and sources are not read
            // from the map.
            return Food(
                id                        = 0,
                uniqueID                  = uniqueID,
                mealModelId               = mealModelIDDailyModel,
                name                      = name,
                registrationDate          = registrationDate1,
                isEaten                   = isEaten,
                order                     = order,
                category                  = category,
                country                   = country,
                firestoreId               = firestoreId,
                isCreatedByUser           = isCreatedByUser,
                isFavorite                = isFavorite,
                objectID                  = objectID,
                selectedNumberOfServings  = selectedNumberOfServingsRaw,
                selectedServingQuantity   = servingQuantityUnit,
                nombrePorcion             = nombrePorcion,
                porcion                   = porcion,
                servings                  = servings,
                ghostServings            = servings2,
                nutritionLabel            = nutritionLabel,
                selectedNumberOfServingType   = selectedNumberOfServingType,
                language                  = language,
                isLabsItem                = false,
                repetitiveRegularItemUID  = repetitiveRegularItemUID,
                userUID                   = userUID,
                barCodes                  = barCodes,
                brand                     = brand,
                cookingState              = cookingState,
                isPurchased               = isPurchased,
                isVerified                = isVerified,
                selectedCookingState      = selectedCookingState,
                shoppingCategory          = shoppingCategory,
                factor                    = factor,
                alternateNames            = null,
                linkUrl                   = "",
                sources                   = null,
                energyUnit                = energyUnit,
                isGeneratedByAI           = isGeneratedByAI,
                nutritionTableType        = nutritionTableType,
                subcollection             = subcollection2,
                nutritionalScore          = nutritionalScore,
                nutrients                 = advNutrients,
                foodCategory              = advCategory,
                foodSubcategory           = advSubcategory,
                ingredients               = advIngredients,
                processingLevel           = advProcessingLevel,
                primaryAllergens          = advPrimaryAllergens,
                secondaryAllergens        = advSecondaryAllergens,
                version                   = advVersion,
                ghostServing              = ghostServingParsed
                )
        }

    }

}

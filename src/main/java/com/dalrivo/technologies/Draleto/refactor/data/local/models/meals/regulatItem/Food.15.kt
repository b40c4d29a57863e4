package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import app.meal.CookingPopup
import app.util.defaultRecipeDate
import categories.FoodCategory
import categories.FoodSubcategory
import app.time.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.dalrivo.technologies.Draleto.refactor.core.bases.parseDoubleValue
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.io.Serializable
import java.util.Date

/**
 * Both factories fill missing nutrition fields with 0.0 for cal, prot, fat, fatSat and carb, and
 * with 99999.0 for the rest.
 */
open class Food: RegularItem, Serializable {

    companion object {
        // Builds a Food from a raw Firestore map; returns a planner food when it comes from rechanges.
        fun fetchFoodIngedientWithHashMap(
            doc: HashMap<String, Any>,
            userHeight: Int,
            isVerified: Boolean?,
            isFromFavoritesRecipe: Boolean = false,
            isFromRechanges: Boolean = false,
            applyServingNewLogic: Boolean = false,
            isFromiOS: Boolean = false
        ): Food {
            var selectedTipoPeso = ""
            if (doc.containsKey("selectedTipoPeso")) {
                val servingType = doc["selectedTipoPeso"].toString()
                // Quotes are stripped before the lookup, since raw values may arrive wrapped in
                // quotes.
                selectedTipoPeso = CookingPopup.rawValueFromString(servingType.replace("\"", ""))
            }

            val tipoPesoFromDB = (doc["tipoPeso"] ?: "").toString().replace("\"", "")
            // A missing factor means 1. A present but non-numeric value throws
            // NumberFormatException.
            val factor = (doc["factor"] ?: 1).toString().toDouble()
            println((doc["nombre"] ?: "").toString())
            // A missing key turns into the string "null", which fails to parse and falls back to
            // 1.0.
            val porcionEnReceta = doc["porcion"].toString().toDoubleOrNull() ?: 1.0
            var porcion = 1.0
            // A zero stored "porcion" keeps the divisor at 1.0, so the recipe portion count below
            // never divides by zero. A missing or unparsable value also reaches here as 1.0, and
            // if parseDoubleValue then gives null, porcion stays 1.0.
            if (porcionEnReceta != 0.0) {
                val parsedPorcion = doc.parseDoubleValue("porcion")
                if (parsedPorcion != null) {
                    porcion = parsedPorcion
                }
            }
            var icon = ""
            var hasPorcionesEnRecetas = ""
            if (doc.containsKey("porcionesEnReceta")) {
                hasPorcionesEnRecetas = doc["porcionesEnReceta"].toString()
            } else {
                val gramosTotalReceta = doc.parseDoubleValue("gramosTotalReceta") ?: 0.0
                // Portions in the recipe are total grams over grams per portion. For example, 300
                // g with a 150 g portion gives 2.0.
                val value = gramosTotalReceta / porcion * 1
                // NaN becomes "0.0" so the stored string always parses as a number.
                hasPorcionesEnRecetas = if (value.isNaN()) "0.0" else "${value}"
            }

            var nutrients = Nutrients.mapFromFirebase(doc, true)
            var userUID :String?= null
            if (doc["userUID"] is String){
                userUID = doc["userUID"].toString()
            }
            // This is always empty in this path, so the block that normalises the selected cooking
            // state never changes it here.
            var selectedCookingState = ""
            var id = ""
            if (doc["objectId"] != null) id = doc["objectId"].toString()

            val nutritionLabel = NutritionLabel(
                cal = Double.parseDouble((doc["cal"] ?: 0.0).toString()),
                prot = Double.parseDouble((doc["prot"] ?: 0.0).toString()),
                fat = Double.parseDouble((doc["fat"] ?: 0.0).toString()),
                fatSat = Double.parseDouble((doc["fatSat"] ?: 0.0).toString()),
                fatTrans = Double.parseDouble((doc["fatTrans"] ?: 99999.0).toString()),
                carb = Double.parseDouble((doc["carb"] ?: 0.0).toString()),
                azucar = Double.parseDouble((doc["azucar"] ?: 99999.0).toString()),
                fibra = Double.parseDouble((doc["fibra"] ?: 99999.0).toString()),
                sodio = Double.parseDouble((doc["sodio"] ?: 99999.0).toString()),
                sal = Double.parseDouble((doc["sal"] ?: 99999.0).toString())
            )

            var verified = isVerified
            if (doc.containsKey("isVerified")){
                // A stored "isVerified" overrides the isVerified argument. A non-Boolean value
                // there throws ClassCastException.
                verified = doc["isVerified"] as Boolean
            }

            // Creation date, else the date it was saved to favorites, else a fallback date
            val date = ((doc["fechaCreacionAlimento"] ?: doc["savedInFavoritesDate"]
                ?: Timestamp(if (isFromFavoritesRecipe) defaultRecipeDate() else Date())) as Timestamp).toDate()

            // Each list comes from its own call rather than one list assigned to both fields.
            val servingList = fetchListServingsWithHasMap(doc, userHeight, isFromFavoritesRecipe, applyServingNewLogic, isFromiOS)
            val originalServingList = fetchListServingsWithHasMap(doc, userHeight, isFromFavoritesRecipe, applyServingNewLogic, isFromiOS)

            val porcionesEnReceta: Double? = if (doc.containsKey("porcionesEnReceta")){
                doc["porcionesEnReceta"].toString().toDouble()
            }else{
                (Double.parseDouble(doc["gramosTotalReceta"].toString()) / porcion.toDouble()).toString().toDoubleOrNull()
            }

            var isGenerateByIA = false
            var nutritionTableType = "owned"
            if (doc["isGeneratedByAI"] != null){
                // toBooleanStrictOrNull accepts only exactly "true" or "false". Anything else,
                // including "True", gives false.
                isGenerateByIA = doc["isGeneratedByAI"].toString().toBooleanStrictOrNull() ?: false
            }
            if (doc["nutritionTableType"] != null){
                nutritionTableType = doc["nutritionTableType"].toString()
            }

            // A non-String value gives null instead of throwing.
            var repetitiveRegularItemUID: String? = doc["repetitiveRegularItemUID"] as? String
            var subcollection = "default"
            if (doc["subcollection"] != null) {
                subcollection = doc["subcollection"].toString()
            }
            var nutritionalScore : Int? = null
            if (doc["nutritionalScore"] != null){
                // A non-integer value such as "7.5" gives null.
                nutritionalScore = doc["nutritionalScore"]?.toString()?.toIntOrNull()
            }

            var foodIngredient = Food(
                uid = 0,
                mealUID = "",
                nombre = (doc["nombre"] ?: "").toString(),
                date = date,
                isEaten = false,
                order = -1,
                clase = (doc["clase"] ?: "").toString(),
                pais = (doc["pais"] ?: "").toString().replace("\"", ""),
                documentId = doc["documentId"]?.toString(),
                creadoUsuario = java.lang.Boolean.parseBoolean((doc["creadoUsuario"] ?: false).toString()),
                favorito = java.lang.Boolean.parseBoolean((doc["favorito"] ?: false).toString()),
                objectId = id,
                porcionesEnReceta = hasPorcionesEnRecetas,
                tipoUnidad = (doc["tipoUnidad"] ?: "").toString().replace("\"", ""),
                nombrePorcion = (doc["nombrePorcion"] ?: "").toString().replace("\"", ""),
                porcion = Double.parseDouble((doc["porcion"] ?: 0.0).toString()),
                servingList = servingList,
                originalServingList = originalServingList,
                nutritionLabel = nutritionLabel,
                medidaLabel = "number",
                medida = "ES",
                isSelected = false,
                repetitiveRegularItemUID = repetitiveRegularItemUID,
                userUID = userUID,
                barCode = (doc["barCode"] ?: listOf<String>()) as List<String>,
                marca = (doc["marca"] ?: "").toString(),
                tipoPeso = tipoPesoFromDB,
                isRecipe = false,
                isVerified = verified,
                selectedTipoPeso = selectedTipoPeso,
                selectedCokkingState = selectedCookingState,
                factor = factor,
                recipeUID = "",
                number = porcionesEnReceta,
                energyUnit = "kcal",
                isGeneratedByAI = isGenerateByIA,
                nutritionTableType = nutritionTableType,
                foodSubcollection = subcollection,
                nutritionalScore = nutritionalScore,
                nutrients = nutrients,
                foodCategory = FoodCategory.from(doc["foodCategory"] as? String),
                foodSubcategory = FoodSubcategory.from(doc["foodSubcategory"] as? String),
                ingredients = doc["ingredients"] as? List<*>,
                processingLevel = ProcessingLevel.fromId(doc["processingLevel"] as? String),
                primaryAllergens = doc["primaryAllergens"] as? List<*>,
                secondaryAllergens = doc["secondaryAllergens"] as? List<*>,
                version = doc["version"].toString().toIntOrNull(),
                ghostServing = GhostServing.fetchGhostServingFromFirebase(doc)
            )

            // Normalize stored cooking states to their current raw values
            foodIngredient.cookingState?.let {
                // Raw values that CookingPopup no longer recognises become null.
                foodIngredient.cookingState = CookingPopup.fromRawValue(it)?.rawValue
            }
            if (foodIngredient.selectedCokkingState.isNotEmpty()) {
                // Unrecognised selected states become "" rather than null, because this field is a
                // non-null String.
                foodIngredient.selectedCokkingState = CookingPopup.fromRawValue(foodIngredient.selectedCokkingState)?.rawValue ?: ""
            }

            // "iconURL" is read only for rechanges, where the result is replaced by its planner
            // form.
            if (isFromRechanges){
                if (doc["iconURL"] != null){
                    icon = doc["iconURL"].toString()
                }
                foodIngredient = foodIngredient.toRechangesPlannerFood(imgURL = icon)
            }

            return foodIngredient
        }

        /**
         * Builds a Food from a Firestore snapshot. clase prefers "foodCategory" over "clase",
         * documentId is the snapshot id, and selected serving and cooking state always start
         * empty.
         */
        fun fetchFoodWithDocumentSnapshot(doc: DocumentSnapshot, userHeight: Int ): Food {
            var classIn = ""
            if (doc.get("foodCategory") != null ) classIn = doc.get("foodCategory").toString()
            else classIn = (doc.get("clase") ?: "").toString()
            var uid :String?= null
            if (doc.get("userUID") is String ) uid = doc.get("userUID") as String

            var isVerified: Boolean? = null
            if (doc.contains("isVerified")) {
                // A non-Boolean "isVerified" throws ClassCastException. A missing one leaves it
                // null, unlike the map path, which falls back to an argument.
                isVerified = doc.get("isVerified") as Boolean
            }

            // Creation date, else the date it was saved to favorites, else now
            val date = ((doc.get("fechaCreacionAlimento") ?: doc.get("savedInFavoritesDate")
                ?: Timestamp(Date())) as Timestamp).toDate()

            // doc.data is null for a missing document, and this cast then throws. Each serving
            // list comes from its own call.
            val servingList = fetchListServingsWithHasMap(doc.data as HashMap<String, Any>, userHeight)
            val originalServingList = fetchListServingsWithHasMap(doc.data as HashMap<String, Any>, userHeight)

            // This stays untyped until toString in the constructor, so a non-String stored value
            // is kept as its string form.
            var nutritionTableType = doc.get("nutritionTableType") ?: "owned"
            var repetitiveRegularItemUID: String? = doc.get("repetitiveRegularItemUID") as? String
            var subcollection = doc.get("subcollection") ?: "default"

            var nutritionalScore: Int? = null
            if (doc.get("nutritionalScore") != null) {
                nutritionalScore = doc.get("nutritionalScore").toString().toIntOrNull()
            }

            // objectId comes from the "id" field here, not "objectId", and "porcionesEnReceta" is
            // fixed at "1.0" instead of being derived from recipe grams.
            return Food(
                mealUID = "",
                nombre = (doc.get("nombre") ?: "").toString(),
                date = date,
                isEaten = false,
                order = -1,
                clase = classIn,
                pais = (doc.get("pais") ?: "").toString().replace("\"", ""),
                documentId = doc.id,
                creadoUsuario = java.lang.Boolean.parseBoolean(
                    (doc.get("creadoUsuario") ?: false).toString()
                ),
                favorito = java.lang.Boolean.parseBoolean(
                    (doc.get("favorito") ?: false).toString()
                ),
                objectId = (doc.get("id") ?: "999999").toString().replace("\"", ""),
                porcionesEnReceta = "1.0",
                tipoUnidad = (doc.get("tipoUnidad") ?: "").toString().replace("\"", ""),
                nombrePorcion = (doc.get("nombrePorcion") ?: "").toString().replace("\"", ""),
                porcion = Double.parseDouble((doc.get("porcion") ?: 0.0).toString()),
                servingList = servingList,
                originalServingList = originalServingList,
                nutritionLabel = NutritionLabel(
                    cal = Double.parseDouble((doc.get("cal") ?: 0.0).toString()),
                    prot = Double.parseDouble((doc.get("prot") ?: 0.0).toString()),
                    fat = Double.parseDouble((doc.get("fat") ?: 0.0).toString()),
                    fatSat = Double.parseDouble((doc.get("fatSat") ?: 0.0).toString()),
                    fatTrans = Double.parseDouble((doc.get("fatTrans") ?: 99999.0).toString()),
                    carb = Double.parseDouble((doc.get("carb") ?: 0.0).toString()),
                    azucar = Double.parseDouble((doc.get("azucar") ?: 99999.0).toString()),
                    fibra = Double.parseDouble((doc.get("fibra") ?: 99999.0).toString()),
                    sodio = Double.parseDouble((doc.get("sodio") ?: 99999.0).toString()),
                    sal = Double.parseDouble((doc.get("sal") ?: 99999.0).toString())
                ),
                medidaLabel = "number",
                medida = "ES",
                isSelected = false,
                repetitiveRegularItemUID = repetitiveRegularItemUID,
                userUID = uid,
                barCode = (doc.get("barCode") ?: listOf<String>()) as List<String>,
                marca = (doc.get("marca") ?: "").toString(),
                tipoPeso = (doc.get("tipoPeso") ?: "").toString().replace("\"", ""),
                isVerified = isVerified,
                selectedTipoPeso = "",
                selectedCokkingState = "",
                factor = Double.parseDouble((doc.get("factor") ?: 1.0).toString()),
                recipeUID = "",
                energyUnit = "kcal",
                isGeneratedByAI = doc.get("isGeneratedByAI").toString().toBooleanStrictOrNull() ?: false,
                nutritionTableType = nutritionTableType.toString(),
                foodSubcollection = subcollection.toString(),
                nutritionalScore = nutritionalScore,
                nutrients = Nutrients.mapFromFirebase(doc.data as? HashMap<String, Any>, true),
                foodCategory = FoodCategory.from(doc.get("foodCategory") as? String),
                foodSubcategory = FoodSubcategory.from(doc.get("foodSubcategory") as? String),
                ingredients = doc.get("ingredients") as? List<*>,
                processingLevel = ProcessingLevel.fromId(doc.get("processingLevel") as? String),
                primaryAllergens = doc.get("primaryAllergens") as? List<*>,
                secondaryAllergens = doc.get("secondaryAllergens") as? List<*>,
                version = doc.get("version").toString().toIntOrNull(),
                ghostServing = GhostServing.fetchGhostServingFromFirebase(doc.data as? HashMap<String, Any>)
            )
        }
    }

}

package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context

import com.bumptech.glide.c_2
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import java.io.Serializable
import java.util.Date
import java.util.Locale

import app.notifications4.toTitleCase

import preferences.setupPreferences

import app.helpers.AppHelper

open class Food() : RegularItem(), Serializable {

    open var isCreatedByUser: Boolean = false
    open var isFavorite: Boolean = false
    override lateinit var nutritionLabel: NutritionLabel
    open lateinit var brand: String
    override lateinit var category: String
    open var isVerified: Boolean? = null
    open var firestoreId: String? = null
    open var isGeneratedByAI: Boolean = false

    open var ingredients: List<String>? = null
    open var primaryAllergens: List<String>? = null
    open var secondaryAllergens: List<String>? = null

    open lateinit var barCodes: List<String>

    companion object {
        fun validateServingNameToAddOthersServing(
            serving: Serving,
            nameFood: String,
            context: Context
        ): List<Serving> {
            val name = serving.name
            val labels = listOf(
                "vegetal",
                "mantequilla",
                "acite",
                "hamburguesa",
                "papas",
                "package",
                "mini",
                "mediana",
                "pan de caja",
                "gelatina",
                "rebanada"
            )
            // A label counts only if it appears in both the serving name and the food name,
            // ignoring case. For example, serving "1 rebanada" with food "Pan rebanada" matches,
            // but "1 rebanada" with "Queso" does not.
            val isMatch: Boolean = labels.any { label ->
                name.contains(label, ignoreCase = true)
                        && nameFood.contains(label, ignoreCase = true)
            }

            // Si se cumple, generamos un serving adicional de 100 g o 100 ml
            val listServings: MutableList<Serving> = mutableListOf()
            if (isMatch) {
                // Units other than "g" and "ml" produce no extra serving, so the result is empty.
                val additionalServing = when (serving.unit) {
                    "g" -> Serving(
                        name = "100g",
                        size = 100.0
                    )
                    "ml" ->  Serving(
                        name = "100ml",
                        size = 100.0
                    )
                    else -> null
                }
                if (additionalServing != null) listServings.add(additionalServing)
            }
            return listServings
        }
    }
    fun generateHashMapToUpdateFavoriteItem(context: Context): HashMap<String, Any?> {
        val preferences  = context.setupPreferences()
        val json = Gson()
        // linkedMapOf keeps insertion order, so the entries appear in the order written here. The
        // recipe map below uses hashMapOf, which keeps no order.
        return linkedMapOf(
            "nombre" to name,
            "marca" to brand,
            "nombrePorcion" to totalServingName.ifEmpty { selectedServing.name },
            "porcion" to (totalServingSize.takeIf { it != 0.0 } ?: selectedServing.size),
            "clase" to category,
            "cal" to nutritionLabel.calories,
            "prot" to nutritionLabel.proteins,
            "fat" to nutritionLabel.fats,
            "carb" to nutritionLabel.carbs,
            "fatTrans" to (nutritionLabel.transFats ?: 99999.0),
            "fatSat" to (nutritionLabel.satFats ?: 99999.0),
            "sodio" to (nutritionLabel.sodium ?: 99999.0),
            "sal" to (nutritionLabel.salt ?: 99999.0),
            "fibra" to (nutritionLabel.fiber ?: 99999.0),
            "azucar" to (nutritionLabel.sugars ?: 99999.0),
            "factor" to sizeConversionFactor,
            "favorito" to isFavorite,
            "tipoUnidad" to servingUnit,
            "creadoUsuario" to isCreatedByUser,
            "pais" to country,
            "fechaCreacionAlimento" to registrationDate,
            "barCode" to barCodes,
            "filtered" to (isVerified ?: false),
            "creationDate" to Date(),
            "savedInFavoritesDate" to Date(),  // Nueva fecha de guardado
            "isGeneratedByAI" to  isGeneratedByAI
        ).apply {
            // Agregamos los nutrients (nested object)
            nutrients?.let {
                put("nutrients", it)
            }

            foodCategory?.let {
                put("foodCategory", it.name)
            }

            foodSubcategory?.let {
                put("foodSubcategory", it.name)
            }
            ingredients?.let {
                put("ingredients", it)
            }
            processingLevel?.let {
                put("processingLevel", it.id)
            }
            primaryAllergens?.let {
                put("primaryAllergens", it)
            }
            secondaryAllergens?.let {
                put("secondaryAllergens", it)
            }
            // -1 is the default when the preference is absent, and in that case no "version" key
            // is written at all.
            val version = preferences.getInt("currentFoodVersion", -1).takeIf { it != -1 }
            version?.let {
                put("version", it)
            }
            ghostServing?.let {
                put("ghostServing",it)
            }

        }
    }

    /** Función que genera el HashMap para subir el alimento dentro de una receta */

    fun generateHashMapToUploadInRecipe(isImperialMetric: Boolean, validateIfIsPlannerFoods : Boolean, isCreatedByUserAndIsFromSingularLink: Boolean, context: Context): HashMap<String, Any?>{
        val preferences = context.setupPreferences()
        val json = Gson()
        // objectId is used when it is non-empty, then firestoreId, then "". servingsCustom must
        // not be empty, because first() throws on it.
        return hashMapOf(
            "nombre" to name,
            "marca" to brand,
            "nombrePorcion" to selectedServing.name,
            "porcion" to selectedServing.sizeInMetricSystem,
            "clase" to category,
            "cal" to nutritionLabel.calories, // Calorias
            "prot" to nutritionLabel.proteins, // Proteinas cantidad
            "fat" to nutritionLabel.fats, // Grasas TOTALES cantidad
            "carb" to nutritionLabel.carbs, // Carbohidratos TOTALES cantidad
            "fatTrans" to (nutritionLabel.transFats ?: 99999.0), // Grasas Trans cantidad
            "fatSat" to (nutritionLabel.satFats ?: 99999.0), // Grasas Saturadas cantidad
            "sodio" to (nutritionLabel.sodium ?: 99999.0), // Sodio cantidad
            "sal" to (nutritionLabel.salt ?: 99999.0), // Sal cantidad
            "fibra" to (nutritionLabel.fiber ?: 99999.0), // Fibra cantidad
            "azucar" to (nutritionLabel.sugars ?: 99999.0), // Azucar cantidad
            "factor" to sizeConversionFactor,
            "favorito" to isFavorite,
            "tipoUnidad" to servingUnit,
            "gramosTotalReceta" to (if (!isCreatedByUserAndIsFromSingularLink) totalSize else totalSizeWithoutSizeConversionFactorCalculated),
            "tamanoPorcion" to servingsCustom.first().size,
            "tipoPeso" to (cookingState ?: ""),
            "selectedTipoPeso" to selectedCokkingState,
            "objectId" to (objectId.takeIf { it.isNotEmpty() } ?: firestoreId ?: ""),
            "descCant" to generateNumberForMainPortion(isImperialMetric),
            "plural" to ""
        ).apply {
            // The key is written only when the verified state is known; in the favorite map a null
            // value becomes false instead.
            isVerified?.let {
                put("isVerified", it)
            }
            // Agregamos los nutrients (nested object)
            nutrients?.let {
                put("nutrients", it)
            }

            foodCategory?.let {
                put("foodCategory", it.name)
            }

            foodSubcategory?.let {
                put("foodSubcategory",it.name)
            }
            ingredients?.let {
                put("ingredients", it)
            }
            processingLevel?.let {
                put("processingLevel", it.id)
            }
            primaryAllergens?.let {
                put("primaryAllergens", it)
            }
            secondaryAllergens?.let {
                put("secondaryAllergens", it)
            }
            val version = preferences.getInt("currentFoodVersion", -1).takeIf { it != -1 }
            version?.let {
                put("version", it)
            }

            // Agregar imgURL solo si es un PlannerFood (PlannerFood tiene este campo)
            if (validateIfIsPlannerFoods) {
                // The PlannerFood fields are added only when the caller asks for them and the
                // instance really is a PlannerFood; otherwise the flag has no effect.
                if (this@Food is PlannerFood) {
                    put("iconURL", (this@Food as PlannerFood).imgURL)
                    (this@Food as PlannerFood).firestoreId?.let {
                        put("documentId", it)
                    }
                }
            }
        }
    }
    /** Genera el HashMap para subir un alimento enviado por el usuario */
    fun generateHashMapToUploadToUserSend( caloriesRaw : Double, userID: String, user: User, isBarcodeExists: Boolean?, elasticVersion: String, createFoodType: String): HashMap<String, Any?>{
        // Any unit other than exactly "kcal", including null or "KCAL", is reported as "kj".
        val energyUnit = if (energyUnit == "kcal") "kcal" else "kj"
        // Nutrients are passed through c_2.g0 with 7; missing optional ones still become 99999.0.
        return hashMapOf(
            "idUsuario" to userID,
            "category" to category,
            "brand"to brand,
            "name" to (name.trim().toTitleCase()),
            "country" to country,
            "servingName" to totalServingName,
            "servingSize" to totalServingSize,
            "servingUnit" to servingUnit,
            "calories" to c_2.g0(nutritionLabel.calories, 7),
            "fat" to  c_2.g0(nutritionLabel.fats, 7),
            "fatSat" to (nutritionLabel.satFats?.let { c_2.g0(it, 7) } ?: 99999.0),
            "fatTrans" to (nutritionLabel.transFats?.let { c_2.g0(it, 7) } ?: 99999.0),
            "carbs" to c_2.g0(nutritionLabel.carbs, 7),
            "sugars" to (nutritionLabel.sugars?.let { c_2.g0(it, 7) } ?: 99999.0),
            "fiber" to (nutritionLabel.fiber?.let { c_2.g0(it, 7) } ?: 99999.0),
            "protein" to  c_2.g0(nutritionLabel.proteins, 7),
            "sodium" to (nutritionLabel.sodium?.let { c_2.g0(it, 7) } ?: 99999.0),
            "salt" to (nutritionLabel.salt?.let { c_2.g0(it, 7) } ?: 99999.0),
            "barcodes" to barCodes,
            "newBarcode" to isBarcodeExists,
            "language" to user.databaseLanguage,
            "version" to elasticVersion,
            "energy" to caloriesRaw,
            "energyUnit" to energyUnit,
            "creationType" to createFoodType
        )
    }

    fun generateIconFoodName(): String {
        // foodCategory's name takes precedence over the plain category string.
        val category = foodCategory?.name ?: category
        // For example, an empty category gives "clase_Otros", which after the steps below becomes
        // "clase_otros".
        val zeroCategoryName = if (category.isEmpty()) "clase_Otros" else "clase_${AppHelper.getMainCategoryName(category)}"
        // The objectId "12345" always maps to "clase_comida", whatever the category is. The name
        // is lowercased with Locale.ROOT so the result does not depend on the device language.
        // Spaces and the accented vowels á, é, í, ó, ú are then stripped or replaced.
        return (if (objectId == "12345") "clase_comida" else   zeroCategoryName).lowercase(Locale.ROOT).replace(" ", "", ignoreCase = true).replace("á", "a", ignoreCase = true)
            .replace("é","e", ignoreCase = true)
            .replace("í","i", ignoreCase = true)
            .replace("ó","o", ignoreCase = true)
            .replace("ú","u", ignoreCase = true)
    }


    fun genereateServings(context: Context): ArrayList<Serving> {
        // servings must not be empty, because first() throws on an empty list.
        val serving = servings.first()

        val temp = mutableListOf(serving)
        // Adds at most one extra serving, and only when a label appears in both the serving name
        // and the food name.
        temp.addAll(validateServingNameToAddOthersServing(serving, name, context))

        // Añadir soporte para “g” / “ml”
        when (serving.unit) {
            "g" -> if (serving.size != 0.0) {
                // This removes every entry whose name contains the letter "g" in any case,
                // including the first serving itself if its name does, and the "100g" entry added
                // above. The fixed gram entries are then appended after it.
                temp.removeIf { it.name.contains("g", ignoreCase = true) }
                temp.add(Serving("100 g", 100.0))
                temp.add(Serving("g", 1.0))
                temp.add(Serving("oz", 1.0, "oz"))
            }
            "ml" -> if (serving.size != 0.0) {
                // This removes every entry whose name contains "ml" in any case, including the
                // first serving if it matches, before the fixed millilitre entries are appended.
                temp.removeIf { it.name.contains("ml", ignoreCase = true) }
                temp.add(Serving("100 ml", 100.0))
                temp.add(Serving("ml", 1.0))
                temp.add(Serving("fl oz", 1.0, "fl_oz"))
            }
        }
        // servingsCustom keeps the list before duplicates are removed, so it can differ from the
        // returned list, which passes through distinct().
        servingsCustom = temp
        return ArrayList(temp.distinct())
    }



    /**
     * This is an exact, case-sensitive comparison, so "aceites" does not count.
     */
    val categoryOil: Boolean
        get() = category == "Aceites"
}

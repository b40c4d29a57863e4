package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context
import com.bumptech.glide.c_2
import com.facebook.appevents.i_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import java.io.Serializable
import java.util.Date
import app.notifications4.parseServing
import preferences.getAppPreferences
import app.permission.UserSession
import app.migrations.AppPreferences

open class Food(
    open val isCreatedByUser: Boolean,
    open var isFavorite: Boolean,
    open var cookingState: String?,
    open var isVerified: Boolean?,
    open var selectedCokkingState: String,
    open val isGeneratedByAI: Boolean,
    open val ingredients: List<String>?,
    open val primaryAllergens: List<String>?,
    open val secondaryAllergens: List<String>?,
) : RegularItem(), Serializable {

    fun fetchSelectedNumberOfServingsBySelectedServings(customServing: Serving? = null) : String {
        val servingSelected = customServing ?: selectedServing
        // When the serving parses to a gram amount, the result is total grams rather than a
        // serving count; for 30 g and 2.5 servings this gives 75.0, formatted to one decimal.
        val (_, grams, _) = servingSelected.parseServing()
        if(grams != null){
            val totalSizeAdjusted = grams * selectedNumberOfServing
            return c_2.k0(totalSizeAdjusted, 1)
        }
        // Without a gram amount the raw stored text is returned unchanged, so callers get either a
        // formatted weight or that text.
        return this.selectedNumberOfServingsRaw
    }

    /**
     * Numeric counterpart of the string version: it falls back to the bare serving count, so the
     * unit of the result depends on whether the serving parses to grams.
     */
    fun fetchSelectedNumberOfServingsBySelectedServingsDouble(customServing: Serving? = null) : Double {
        val servingSelected = customServing ?: selectedServing
        val (_, grams, _) = servingSelected.parseServing()
        if(grams != null){
            return grams * selectedNumberOfServing
        }
        return selectedNumberOfServing
    }

    fun foodToLog( showCookingState : Boolean): String {

        // Only an exact "EN" language code selects the English order; a missing user counts as not
        // English.
        val isEnglishLanguage = UserSession.currentUser?.getLanguage() == "EN"
        val context: Context = i_2.y()
        val showBrandInLog = !this.brand.isNullOrEmpty()
        val brandText = if (showBrandInLog) "${this.brand}" else ""

        // Default servings add no weight text; otherwise the total size gets one decimal and the
        // metric unit label.
        val grams = if(selectedServing.validateIfItIsServingsDefault()){
            ""
        }else{
            "${c_2.k0(totalSize, 1)}${selectedServing.getSizeLabelMetric()}"
        }

        val cookingStateText = if(showCookingState){
            // A chosen cooking state takes precedence; the stored cookingState is only the
            // fallback when none has been selected.
            if(selectedCokkingState.isEmpty()){
                when (cookingState) {
                    "Raw" -> if(isEnglishLanguage) "(${context.getString(R.string.raw)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.raw)})"
                    "Boiled" -> if(isEnglishLanguage) "(${context.getString(R.string.boiled)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.boiled)})"
                    else -> ""
                }
            }else {
                when (this.selectedCokkingState) {
                    "Raw" -> if(isEnglishLanguage) "(${context.getString(R.string.raw)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.raw)})"
                    "Boiled" -> if(isEnglishLanguage) "(${context.getString(R.string.boiled)} ${context.getString(R.string.state_cooking)})" else "(${context.getString(R.string.state_cooking)} ${context.getString(R.string.boiled)})"
                    else -> ""
                }
            }
        }else ""

        // Brand and cooking-state segments are joined with " - " only when not empty, so no stray
        // separators appear.
        return this.name +
            (if (brandText.isNotEmpty()) " - $brandText" else "") +
            " - " + generateNumberForMainPortion(false) +
            (if (cookingStateText.isNotEmpty()) " - $cookingStateText" else "")
    }

    fun generateFoodHashMapWhenUserCreateRecipe(
        isImperialMetric : Boolean,
        sharedPreferencesDraleto: AppPreferences
    ): HashMap<String, Any?> {
        // Missing optional label values are sent as 99999.0
        return hashMapOf(
            "nombre" to this.name,
            "marca" to this.brand,
            "nombrePorcion" to this.selectedServing.getName(),
            "porcion" to selectedServing.getSize(),
            "clase" to this.category,
            "cal" to this.nutritionLabel.getCalories(),
            "prot" to this.nutritionLabel.getProteins(),
            "fat" to this.nutritionLabel.getFats(),
            "carb" to this.nutritionLabel.getCarbs(),
            "fatTrans" to (this.nutritionLabel.getTransFats() ?: 99999.0),
            "fatSat" to (this.nutritionLabel.getSatFats() ?: 99999.0),
            "sodio" to (this.nutritionLabel.getSodium() ?: 99999.0),
            "sal" to (this.nutritionLabel.getSalt() ?: 99999.0),
            "fibra" to (this.nutritionLabel.getFiber() ?: 99999.0),
            "azucar" to (this.nutritionLabel.getSugars() ?: 99999.0),
            "factor" to this.sizeConversionFactor,
            "favorito" to this.isFavorite,
            "tipoUnidad" to this.selectedServing.getUnit(),
            "gramosTotalReceta" to this.totalSizeWithoutSizeConversionFactorCalculatedInSelectedUnit,
            "tamanoPorcion" to selectedServing.getSize(),
            "tipoPeso" to this.cookingState.orEmpty(),
            "selectedTipoPeso" to this.selectedCokkingState,
            "descCant" to generateNumberForMainPortion(isImperialMetric),
            "plural" to "",
            "androidVersion" to 1411,
            "objectId" to objectId.ifEmpty { this.firestoreId ?: "" }
        ).apply {

            // Optional fields are added only when present, so absent keys are left out rather than
            // sent as null.
            nutrients?.let { put("nutrients", it) }
            foodCategory?.let { put("foodCategory", it.id) }
            foodSubcategory?.let { put("foodSubcategory", it.id) }
            ingredients?.let { put("ingredients", it) }
            processingLevel?.let { put("processingLevel",  it.getId()) }
            primaryAllergens?.let { put("primaryAllergens", it) }
            secondaryAllergens?.let { put("secondaryAllergens", it) }

            // The version key is set only when preferences return one.
            sharedPreferencesDraleto.getFoodVersion()?.let { put("version", it) }

            // isVerified is only sent when known, so an unknown state is not written as false.
            this@Food.isVerified?.let { put("isVerified", it) }

        }
    }

    /**
     * Builds an insertion-ordered map and stamps the current time as the save date; "favorito" is
     * always true here regardless of isFavorite.
     */
    fun generateHasMapToUploadToFavoriteCollection(context: Context): HashMap<String, Any?> {


        val sharedPreferences = context.getAppPreferences()
        val gson = com.google.gson.i_2()


        // Servings beyond the fourth are not sent; slots with no serving get an empty name and
        // size 0. Indexing servings[0] throws when the list is empty, so at least one serving is
        // required.
        val hashMap = linkedMapOf(
            "nombre" to this.name,
            "marca" to this.brand,
            "clase" to this.category,
            "cal" to this.nutritionLabel.getCalories(),
            "prot" to this.nutritionLabel.getProteins(),
            "fat" to this.nutritionLabel.getFats(),
            "carb" to this.nutritionLabel.getCarbs(),
            "fatTrans" to (this.nutritionLabel.getTransFats() ?: 0.0),
            "fatSat" to (this.nutritionLabel.getSatFats() ?: 0.0),
            "sodio" to (this.nutritionLabel.getSodium() ?: 0.0),
            "sal" to (this.nutritionLabel.getSalt() ?: 0.0),
            "fibra" to (this.nutritionLabel.getFiber() ?: 0.0),
            "azucar" to (this.nutritionLabel.getSugars() ?: 0.0),
            "factor" to this.sizeConversionFactor,
            "favorito" to true,
            "tipoUnidad" to this.servingUnit,
            "tipoPeso" to (this.cookingState.orEmpty()),
            "creadoUsuario" to this.isCreatedByUser,
            "nombrePorcion" to servings[0].getName(),
            "porcion" to servings[0].getSize(),
            "nombrePorcion2" to if(servings.size>1) servings[1].getName() else "",
            "porcion2" to if(servings.size>1) servings[1].getSize() else 0,
            "nombrePorcion3" to if(servings.size>2) servings[2].getName() else "",
            "porcion3" to if(servings.size>2) servings[2].getSize() else 0,
            "nombrePorcion4" to if(servings.size>3) servings[3].getName() else "",
            "porcion4" to if(servings.size>3) servings[3].getSize() else 0,
            "id" to  objectId.toString(),
            "savedInFavoritesDate" to Date(),
            "isGeneratedByAI" to this.isGeneratedByAI
        )

        // An empty barcode list is left out instead of being sent as an empty value.
        if(this.barCodes.isNotEmpty()) hashMap.put("barCode", this.barCodes)
        this.subcollection?.let { hashMap.put("subcollection", it) }
        nutrients?.let { hashMap.put("nutrients", it) }
        foodCategory?.let { hashMap.put("foodCategory", it.id) }
        foodSubcategory?.let { hashMap.put("foodSubcategory", it.id) }
        ingredients?.let { hashMap.put("ingredients", it) }
        processingLevel?.let { hashMap.put("processingLevel",  it.getId()) }
        primaryAllergens?.let { hashMap.put("primaryAllergens", it) }
        secondaryAllergens?.let { hashMap.put("secondaryAllergens", it) }

        // -1 means no stored version
        sharedPreferences.getInt("currentFoodVersion", -1).takeIf { it != -1 }?.let { hashMap["version"] = it }
        ghostServing?.let { hashMap.put("ghostServing", it)}
        return hashMap
    }


}

/*
 * Holds a stored barcode or favorite food record in which every field is nullable, and turns it
 * into the app's Food model. toFood copies the name, brand, nutrition values and metadata, filling
 * in a fallback for each missing field, and calls fetchListServings twice to fill both serving
 * lists. fetchListServings builds the first serving from nombrePorcion and porcion, converting the
 * size when that name is an ounce unit. It then adds the second to fourth servings when their
 * names are non-empty, and finally sets the unit of flagged default servings to match their name.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import androidx.annotation.Keep
import app.meal.MeasureUnit
import com.google.firebase.Timestamp
import foodcategory.FoodCategory
import foodcategory.FoodSubcategory
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GhostServing
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import java.util.Date

@Keep
data class BarcodeFavoriteFoodResponse(
    val porcion: Double?,
    val savedInFavoritesDate: CustomTimestamp?,
    val isGeneratedByAI: Boolean?,
    val fechaCreacionAlimento: CustomTimestamp?,
    val favorito: Boolean?,
    val azucar: Double?,
    val nombre: String?,
    val clase: String?,
    val cal: Double?,
    val tipoUnidad: String?,
    val marca: String?,
    val prot: Double?,
    val filtered: Boolean?,
    val fatSat: Double?,
    val fat: Double?,
    val factor: Double?,
    val sal: Double?,
    val carb: Double?,
    val fibra: Double?,
    val sodio: Double?,
    val creationDate: CustomTimestamp?,
    val pais: String?,
    val barCode: List<String>?,
    val fatTrans: Double?,
    val creadoUsuario: Boolean?,
    val documentId: String?,
    val nombrePorcion: String?,
    val userUID: String?,
    val id: String?,
    val tipoPeso: String?,
    val isVerified: Boolean?,
    val nutritionTableType: String?,
    val repetitiveRegularItemUID: String?,
    val subcollection: String?,
    val nombrePorcion2: String?,
    val nombrePorcion3: String?,
    val nombrePorcion4: String?,
    val porcion2: Double?,
    val porcion3: Double?,
    val porcion4: Double?,
    val nutrients: Nutrients?,
    val foodCategory: FoodCategory?,
    val foodSubcategory: FoodSubcategory?,
    val ingredients: List<String>?,
    val processingLevel: ProcessingLevel?,
    val primaryAllergens: List<String>?,
    val secondaryAllergens: List<String>?,
    val version: Int?,
    val ghostServing: GhostServing?
) {
    // Each call returns a new list whose first serving is always present; when nombrePorcion is
    // null, that serving's name is empty.
    private fun fetchListServings(): List<Serving> {
        // This is the unit for every serving except an ounce-named first serving; a null
        // tipoUnidad becomes the gram unit value.
        val defaultUnit = this.tipoUnidad ?: MeasureUnit.GRAM.value
        val servings = mutableListOf<Serving>()

        // This local helper reads defaultUnit and this instance's fields and returns the first
        // serving's size and unit as a pair.
        fun convertToCorrectUnit(): Pair<Double, String> {

            // Double quotes are stripped before comparing, so a name stored with surrounding quote
            // marks still matches.
            val baseServing = (this.nombrePorcion ?: "").replace("\"", "")

            // Only the three ounce spellings replace the unit; any other name, including an empty
            // one, keeps defaultUnit.
            val baseUnit = if (baseServing == "oz" || baseServing == "fl oz" || baseServing == "fl_oz") baseServing else defaultUnit

            // Example: porcion 100 with the name oz gives 100 × 0.035274 = 3.5274. Both
            // fluid-ounce spellings go through UnitConverter.mlToFlOz, and any other unit keeps
            // porcion unchanged. A null porcion yields 0.0 in every branch.
            val correctCode = when (baseUnit) {
                // Grams to ounces
                "oz" -> this.porcion?.times(0.035274) ?: 0.0
                "fl oz", "fl_oz" -> UnitConverter.mlToFlOz(
                    this.porcion ?: 0.0
                )

                else -> this.porcion ?: 0.0
            }

            // Both fluid-ounce spellings end up as fl_oz, so the first serving carries a single
            // spelling for that unit.
            val correctedUnit = when (baseUnit) {
                "fl oz" -> "fl_oz"
                "oz", "fl_oz" -> baseUnit
                else -> defaultUnit
            }
            return Pair(correctCode, correctedUnit)

        }

        // Primera porción
        run {
            val (firstServing, firstUnit) = convertToCorrectUnit()
            servings.add(
                Serving(
                    name = (this.nombrePorcion ?: "").replace("\"", ""),
                    size= firstServing,
                    unit = firstUnit,
                )
            )
        }

        // Segunda porción
        this.nombrePorcion2?.let {
            val servingName = it.replace("\"", "")
            val servingValue = this.porcion2 ?: 0.0
            // Extra servings keep their size as stored and use defaultUnit, with no ounce
            // conversion. A name that is empty after stripping quotes drops the serving, while a
            // null size becomes 0.0.
            if (servingName.isNotEmpty()) {
                servings.add(
                    Serving(
                        name = servingName,
                        size= servingValue,
                        unit = defaultUnit,
                    )
                )
            }
        }

        // Tercera porción
        this.nombrePorcion3?.let {
            val servingName = it.replace("\"", "")
            val servingValue = this.porcion3 ?: 0.0
            // This follows the same rules as the second serving, using nombrePorcion3 and
            // porcion3.
            if (servingName.isNotEmpty()) {
                servings.add(
                    Serving(
                        name = servingName,
                        size= servingValue,
                        unit = defaultUnit,
                    )
                )
            }
        }

        // Cuarta porción
        this.nombrePorcion4?.let {
            val servingName = it.replace("\"", "")
            val servingValue = this.porcion4 ?: 0.0
            // This follows the same rules as the second serving, using nombrePorcion4 and
            // porcion4.
            if (servingName.isNotEmpty()) {
                servings.add(
                    Serving(
                        name = servingName,
                        size= servingValue,
                        unit = defaultUnit,
                    )
                )
            }
        }

        // Aplicar valores predeterminados
        servings.forEach { servingItem ->
            if (servingItem.validateIfItIsServingsDefault()) {
                // Only these four names change the unit, each to the value equal to the name
                // itself; any other flagged serving keeps the unit it was given above.
                when (servingItem.name) {
                    MeasureUnit.OUNCES_SINGULAR.value -> servingItem.unit =
                        MeasureUnit.OUNCES_SINGULAR.value

                    MeasureUnit.FLUID_OUNCE_SINGULAR.value -> servingItem.unit =
                        MeasureUnit.FLUID_OUNCE_SINGULAR.value

                    MeasureUnit.GRAM.value -> servingItem.unit = MeasureUnit.GRAM.value
                    MeasureUnit.MILLILITERS.value -> servingItem.unit =
                        MeasureUnit.MILLILITERS.value
                }
            }
        }

        // The list holds one to four servings, in order from first to fourth.
        return servings
    }

    // The per-meal fields get fixed starting values: an empty mealUID, order -1 and "1.0"
    // servings. Missing calories, proteins, fats, saturated fats and carbs become 0.0, while
    // missing trans fats, fiber, sugars, sodium and salt become 99999.0.
    fun toFood(): Food {
        // objectId strips quotes from id and falls back to "999999" when id is null.
        // registrationDate takes savedInFavoritesDate first, then fechaCreacionAlimento, then the
        // current time. sizeConversionFactor defaults to 1.0. fetchListServings runs once for
        // servings and again for servingsCustom, and each run creates its own Serving objects, so
        // changing an item in one list leaves the other list untouched.
        return Food(
            mealUID = "",
            name = this.nombre ?: "",
            isEaten = false,
            order = -1,
            brand = this.marca ?: "",
            category = this.clase ?: "",
            firestoreId = this.documentId,
            objectId = this.id?.replace("\"", "") ?: "999999",
            selectedNumberOfServingsRaw = "1.0",
            nutritionLabel = NutritionLabel(
                calories = this.cal ?: 0.0,
                proteins = this.prot ?: 0.0,
                fats = this.fat ?: 0.0,
                satFats = this.fatSat ?: 0.0,
                transFats = this.fatTrans ?: 99999.0,
                carbs = this.carb ?: 0.0,
                fiber = this.fibra ?: 99999.0,
                sugars = this.azucar ?: 99999.0,
                sodium = this.sodio ?: 99999.0,
                salt = this.sal ?: 99999.0,
            ),
            isCreatedByUser = this.creadoUsuario ?: false,
            isFavorite = this.favorito ?: false,

            totalServingSize = this.porcion ?: 0.0,
            servings = fetchListServings(),

            totalServingName = (this.nombrePorcion ?: "").replace("\"", ""),
            servingUnit = (this.tipoUnidad ?: "").replace("\"", ""),
            cookingState = (this.tipoPeso ?: "").replace("\"", ""),

            country = (this.pais ?: "").replace("\"", ""),

            registrationDate = this.savedInFavoritesDate?.toDate() ?: this.fechaCreacionAlimento?.toDate()
            ?: Timestamp(Date()).toDate(),

            selectedNumberOfServingType = "number",
            language = "ES",
            isObvaBexShare = false,
            userUID = this.userUID,
            barCodes = this.barCode ?: emptyList(),
            isVerified = this.isVerified,
            shoppingCategory = "",
            tropicalizedName = "",
            servingsCustom = this.fetchListServings(),
            isGeneratedByAI = this.isGeneratedByAI == true,
            nutritionTableType = this.nutritionTableType ?: "owned",

            subcollection = this.subcollection ?: "default",
            selectedCokkingState = "",
            sizeConversionFactor = this.factor ?: 1.0,

            repetitiveRegularItemUID = this.repetitiveRegularItemUID,
            energyUnit = "kcal",

            nutritionalScore = null,
            foodCategory = this.foodCategory,
            foodSubcategory = this.foodSubcategory,
            ingredients = this.ingredients,
            nutrients = this.nutrients,
            processingLevel = this.processingLevel,
            primaryAllergens = this.primaryAllergens,
            secondaryAllergens = this.secondaryAllergens,
            version = this.version,
            ghostServing = this.ghostServing,
        )
    }
}

package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import common.CategoryKey
import app.meal.MeasureUnit
import resources.getCategoryIconRes
import resources.getCategoryLabelRes
import android.content.Context
import category.FoodCategory
import app.util2.Helpers
import labels.mapLabelToCategoryKey
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import app.notifications4.DateUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.Regex

open class Food(
    val uid: Int = 0,
    var servings: ArrayList<Serving> = arrayListOf(),
    var isCustom: Boolean = false,
    var isRecipe: Boolean = false,
    var isFromIA: Boolean = false,
    var isEdited: Boolean = false,
    var savedInFavorites: Boolean = false,
    var isFromRestaurant: Boolean = false,
    var isTransition: Boolean = false,
    var isBeExValidated: Boolean = false,
    var isJustNameValidated: Boolean = false,
    var provider: String = "",
    val isFatsFromBe:Boolean = false,
    var f: List<String>? = null, //NOFIREBASE isInListGeneratedAI
    var isFromUnitsAPI: Boolean = false

) : RegularItem(), Serializable {

    private lateinit var name: String


    /**
     * Companion object containing utility functions for food [Serving] lists,
     * UIDs and category resources.
     */
    companion object {


        /**
         * Generates a list of [Serving] objects based on a given [HashMap]. Each map entry is expected to contain
         * details about name and amount, and the list is generated accordingly.
         *
         * @param doc A [HashMap] containing data about desired serving units and their quantities.
         * @return An [ArrayList] of [Serving] objects.
         */
        fun fetchListServingsWithHasMap(
            doc: HashMap<String, Any>,
            userHeight: Int,
            isFromFavoritesRecipe: Boolean,
            applyNewLogic: Boolean,
            isFromiOS: Boolean,
        ): ArrayList<Serving> {
            // Documents without "tipoUnidad" fall back to grams for every serving that takes the
            // document unit.
            val tipoUnidad = doc["tipoUnidad"]?.toString() ?: MeasureUnit.GRAM.value

            val listaPorciones = arrayListOf<Serving>()

            // Parsear porción base
            fun parsePorcion(campo: String): Double {
                return Helpers.getDouble(doc, campo)
            }

            // Parsear campo "nombrePorcion"
            val nombre1 = doc["nombrePorcion"].toString().replace("\"", "")
            // Solo las onzas se toman del nombre; en otro caso vale la unidad del documento
            val normalizedUnit = if (nombre1 == "oz" || nombre1 == "fl oz" || nombre1 == "fl_oz") nombre1 else tipoUnidad
            val isOz = normalizedUnit == "oz"
            val isFlOz = normalizedUnit == "fl oz" || normalizedUnit == "fl_oz"

            // A non-numeric or missing "androidVersion" reads as null, which selects the legacy
            // conversion branch.
            val androidVersion: Int? = doc["androidVersion"]?.toString()?.toIntOrNull()

            val porcionBase = parsePorcion("porcion")

            // "tamanoPorcion" se parsea pero su valor no se usa
            doc["tamanoPorcion"]?.toString()?.toDouble()

            listaPorciones.add(
                if (isFromFavoritesRecipe) {
                    // Legacy Android favourites (no androidVersion, not from iOS) store the base
                    // portion in grams, so ounce servings are converted here; 100 g * 0.035274
                    // gives about 3.53 oz.
                    if (applyNewLogic && androidVersion == null && !isFromiOS) {
                        Serving(
                            name = nombre1,
                            size = when {
                                isOz -> porcionBase * 0.035274
                                isFlOz -> com.bumptech.glide.c_2.L(porcionBase)
                                else -> parsePorcion("porcion")

                            },
                            unit = when {
                                isOz -> "oz"
                                isFlOz -> "fl_oz"
                                else -> tipoUnidad
                            }
                        )
                    }else if(applyNewLogic && androidVersion != null  || applyNewLogic && isFromiOS){
                        Serving(
                            name = nombre1,
                            size = when {
                                isOz -> porcionBase
                                isFlOz -> porcionBase
                                else -> parsePorcion("porcion")

                            },
                            unit = when {
                                isOz -> "oz"
                                isFlOz -> "fl_oz"
                                else -> tipoUnidad
                            }
                        )
                    }else{
                        Serving(
                            name = nombre1,
                            size = when {
                                isOz -> porcionBase * 0.035274
                                isFlOz -> com.bumptech.glide.c_2.L(porcionBase)
                                else -> parsePorcion("porcion")

                            },
                            unit = when {
                                isOz -> "oz"
                                isFlOz -> "fl_oz"
                                else -> tipoUnidad
                            }
                        )
                    }
                } else {
                    // Outside favourite recipes the stored portion is used as is; only the unit
                    // label changes for ounce servings.
                    Serving(
                        name = nombre1,
                        size = when {
                            isOz -> porcionBase
                            isFlOz -> porcionBase
                            else -> parsePorcion("porcion")

                        },
                        unit = when {
                            isOz -> "oz"
                            isFlOz -> "fl_oz"
                            else -> tipoUnidad
                        }
                    )
                }
            )

            // Segunda porción
            if (doc.containsKey("nombrePorcion2")) {
                val nombre2 = doc["nombrePorcion2"].toString().replace("\"", "")
                val porcion2 = parsePorcion("porcion2")
                if (nombre2.isNotEmpty()) {
                    listaPorciones.add(
                        Serving(
                            name = nombre2,
                            size = porcion2,
                            unit = tipoUnidad
                        )
                    )
                }
            }

            // Tercera porción
            if (doc.containsKey("nombrePorcion3")) {
                val nombre3 = doc["nombrePorcion3"].toString().replace("\"", "")
                val porcion3 = parsePorcion("porcion3")
                if (nombre3.isNotEmpty()) {
                    listaPorciones.add(
                        Serving(
                            name = nombre3,
                            size = porcion3,
                            unit = tipoUnidad
                        )
                    )
                }
            }

            // Cuarta porción
            if (doc.containsKey("nombrePorcion4")) {
                val nombre4 = doc["nombrePorcion4"].toString().replace("\"", "")
                val porcion4 = parsePorcion("porcion4")
                if (nombre4.isNotEmpty()) {
                    listaPorciones.add(
                        Serving(
                            name = nombre4,
                            size = porcion4
                        )
                    )
                }
            }

            // Ajustar unidad en casos específicos
            listaPorciones.forEach { serving ->
                if (serving.validateIfItIsServingsDefault()) {
                    when (serving.name) {
                        MeasureUnit.OUNCES_SINGULAR.value -> {
                            serving.unit = MeasureUnit.OUNCES_SINGULAR.value
                        }

                        MeasureUnit.FLUID_OUNCE_SINGULAR.value -> {
                            serving.unit = MeasureUnit.FLUID_OUNCE_SINGULAR.value
                        }

                        MeasureUnit.GRAM.value -> {
                            serving.unit = MeasureUnit.GRAM.value
                        }

                        MeasureUnit.MILLILITERS.value -> {
                            serving.unit = MeasureUnit.MILLILITERS.value
                        }
                    }
                }
            }

            return listaPorciones
        }





        /**
         * Returns one above the highest uid in the list; max() throws on an empty list, so callers
         * must pass at least one food.
         */
        fun generateFoodUIDForRecipe(listFood: ArrayList<Food>): Int{
            val maxUid = listFood.map { it.uid }.max()
            val newUid = maxUid + 1

            return newUid
        }


        /**
         * The ID joins the first four characters of the user ID, the registration time in epoch
         * milliseconds and the meal type id, e.g. "abcd1700000000000_2"; substring throws if
         * userID has fewer than four characters.
         */
        fun generateMealUID(userID:String, meal: Meal):String{
            val shortID = userID.substring(0,4)
            val dateUTC = DateUtils.toDate(meal.registrationDateUTC).time
           return "${shortID}${dateUTC}_${meal.mealTypeModel.id}"
        }


        /**
         * Resolution order: the given enum, then OTHERS for a null or empty string, then the
         * string as a category name, then the label mapped to a CategoryKey.
         */
        fun getFoodCategoryIconResource(context: Context, foodCategory: FoodCategory?,categoryString: String?):Int{

            foodCategory?.getCategoryIconRes(context)?.let {  return it }

            if (categoryString.isNullOrEmpty()) {
                return  FoodCategory.OTHERS.getCategoryIconRes(context)
            }

            val foodCategoryFromString = FoodCategory.fromName(categoryString)

            foodCategoryFromString?.getCategoryIconRes(context)?.let {  return it }

            val mappedCategoryKey = mapLabelToCategoryKey(categoryString)
            val enumFromName = CategoryKey.fromString(mappedCategoryKey)
            return enumFromName.getCategoryIconRes(context)

        }

        /**
         * Same resolution order as the icon lookup, returning a label resource instead.
         */
        fun getFoodCategoryNameResource(foodCategory: FoodCategory?,categoryString: String?):Int{

            foodCategory?.getCategoryLabelRes()?.let {  return it }

            if (categoryString.isNullOrEmpty()) {
                return FoodCategory.OTHERS.getCategoryLabelRes()
            }

            val foodCategoryFromString = FoodCategory.fromName(categoryString)

            foodCategoryFromString?.getCategoryLabelRes()?.let {  return it }

            val mappedCategoryKey = mapLabelToCategoryKey(categoryString)
            val enumFromName = CategoryKey.fromString(mappedCategoryKey)
            return enumFromName.getCategoryLabelRes()
        }

        /**
         * Builds extra servings derived from one serving's name; a serving whose size truncates to
         * 0 yields an empty list, so sizes below 1 are skipped too.
         */
        fun validateServingNameToAddOthersServing(serving: Serving, nameFood:String,context: Context): List<Serving> {

            val listServings = mutableListOf<Serving>()
            if (serving.size.toInt() == 0){return listServings}

            // Each keyword test is independent, so a name matching several keywords contributes
            // servings from each matching rule.
            if (serving.name.contains(context.getString(R.string.componentOptionCup))) listServings.addAll(
                validateServingNameCup(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionBowl))) listServings.addAll(
                validateServingNameDish(serving,nameFood,context))

            if (serving.name.contains(context.getString(R.string.componentOptionUnit))) listServings.addAll(
                validateServingNameUnit(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionFist))) listServings.addAll(
                validateServingNameFist(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionPalm))) listServings.addAll(
                validateServingNamePalm(serving,context))

            // The singular form is tested first; since checks use contains, a plural name also
            // matching the singular text takes only the first branch.
            if (serving.name.contains(context.getString(R.string.componentOptionTablespoon))) listServings.addAll(
                validateServingNameSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionTablespoons))) listServings.addAll(
                validateServingNameSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionSpoonful))) listServings.addAll(
                validateServingNameSpoon(serving,context))

            if (serving.name.contains(context.getString(R.string.componentOptionTeaspoon))) listServings.addAll(
                validateServingNameTeaSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionTeaspoons))) listServings.addAll(
                validateServingNameTeaSpoon(serving,context))

            else if (serving.name.contains(context.getString(R.string.componentOptionTeaspoonful))) listServings.addAll(
                validateServingNameTeaSpoon(serving,context))

            // The raw "porcion" check catches names that are not localised through resources.
            if (serving.name.contains(context.getString(R.string.comp_opt_portion)) || serving.name.contains("porcion")) listServings.addAll(
                validateServingNamePortion(serving)
            )



            // Splits at the first space only, so "2 cups rice" gives a quantity text "2" and the
            // rest "cups rice".
            val splitServingName = Regex(" ").split(serving.name, 2).toTypedArray()
            val servingQuantityText = splitServingName[0] //obtener la cantidad
            // replace removes every occurrence of the quantity text, ignoring case, not only the
            // leading one.
            val servingNameWithOutQuantity = serving.name.replace(servingQuantityText, "", true).trim()
            // With no space, indexOf returns -1 and the whole name is taken as the unit.
            val servingUnitWithSpace = serving.name.substring(serving.name.indexOf(" ")+1)
            val servingQuantity = servingQuantityText.toDoubleOrNull()

            // A per-unit serving is added only for a numeric prefix other than 1 and a non-mass or
            // non-volume unit; "3 slices" of 90 g gives "1 slices" of 30 g.
            if(servingQuantity != null) {
                if (servingUnitWithSpace != "g" && servingUnitWithSpace != "ml" &&
                    servingUnitWithSpace != "oz" && servingUnitWithSpace != "fl_oz" &&
                    servingUnitWithSpace != "fl oz" &&
                    servingUnitWithSpace != "gramos" && servingUnitWithSpace != "gramo" &&
                    servingUnitWithSpace != "mililitros" &&
                    servingQuantity!= 1.0
                ) {
                    // An empty unit defaults to grams.
                    listServings.add(Serving("1 $servingNameWithOutQuantity",serving.size/servingQuantity,serving.unit.ifEmpty { "g" }))
                }
            }


            return listServings
        }

        /**
         * Only the exact names "1 palma" and "1 puño" are adjusted by user height; any other name
         * keeps the given size.
         */
        fun validateServingSize(name:String, sizeServingArg:Double, userHeight:Int): Serving {
            var size = sizeServingArg

            val isPalma = name == "1 palma"
            val isPuno = name == "1 puño"

            // Ajustar tamaño según altura y tipo de porción
            if (isPalma || isPuno) {
                when {
                    // A palm gets a fixed size of 80, 100 or 120 by height band; a fist is the
                    // given size shifted by -40, 0 or +40, so a 100 fist becomes 60 below 160 cm.
                    userHeight < 160 -> {
                        if (isPalma) size = 80.0
                        if (isPuno) size -= 40.0
                    }
                    // Heights 160 to 180 inclusive form the middle band; everything above 180
                    // falls into the last branch.
                    userHeight in 160..180 -> {
                        if (isPalma) size = 100.0
                        if (isPuno) size += 0.0
                    }
                    else -> {
                        if (isPalma) size = 120.0
                        if (isPuno) size += 40.0
                    }
                }
            }


            return Serving(name,size)
        }


    }
}

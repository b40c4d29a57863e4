package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import android.content.Context
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.NutrientCloudModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import java.io.Serializable

open class Food : RegularItem(), Serializable {

    private var isFiltered = false
    var isEaten = false
    val isCreatedByUser = false
    var isFavorite = false
    var servingsCustom: List<Serving> = ArrayList()


    val barCodes: List<String> = ArrayList()

    var isPurchased = false

    var isVerified: Boolean? = null

    private val countryFormatBDUser: String = ""


    /**
     * The list of properties is written out by hand, so it has to be edited when a field is added.
     */
    override fun toString(): String {
        return "Food(" +
                "uid=$uid, " +
                "mealUID='$mealUID', " +
                "name='$name', " +
                "registrationDate=$registrationDate, " +
                "isEaten=$isEaten, " +
                "order=$order, " +
                "category='$category', " +
                "country='$country', " +
                "firestoreId=$firestoreId, " +
                "isCreatedByUser=$isCreatedByUser, " +
                "isFavorite=$isFavorite, " +
                "objectId='$objectId', " +
                "selectedNumberOfServingsRaw='$selectedNumberOfServingsRaw', " +
                "servingUnit='$servingUnit', " +
                "totalServingName='$totalServingName', " +
                "totalServingSize=$totalServingSize, " +
                "servings=$servingsCustom, " +
                "nutritionLabel=$nutritionLabel, " +
                "selectedNumberOfServingType='$selectedNumberOfServingType', " +
                "barCodes=$barCodes, " +
                "brand='$brand', " +
                "cookingState=$cookingState, " +
                "isPurchased=$isPurchased, " +
                "isVerified=$isVerified, " +
                "selectedCokkingState='$selectedCokkingState', " +
                "shoppingCategory='$shoppingCategory', " +
                "sizeConversionFactor=$sizeConversionFactor, " +
                "recipeUID=$recipeUID, " +
                "portionsInRecipe=$portionsInRecipe, " +
                "countryFormatBDUser='$countryFormatBDUser', "+
                "isFiltered=$isFiltered"+
                ")"
    }

    companion object {

        /**
         * Returns null when there is no nutrient. Otherwise it builds a map with value, unit and
         * source. The source is compared case-insensitively, and anything other than "official" or
         * "match", including an empty string, is sent as "estimated".
         */
        private fun createBelraVoRequestMapItem(nutrient: NutrientCloudModel?): Map<String, Any?>? {
            return nutrient?.let {
                val source = when (it.source.lowercase()) {
                    "official" -> "official"
                    "match" -> "match"
                    else -> "estimated" // valor por defecto si viene vacío o inválido
                }
                mapOf(
                    "value" to it.value,
                    "unit" to it.unit,
                    "source" to source
                )
            }
        }

        private fun createBelraVoRequest2MapItem(item: NutrientItem?): Map<String, Any>? {
            // A missing item or a missing size returns null, so a nutrient without a value never
            // produces an entry. A missing unit falls back to grams.
            val value = item?.size ?: return null
            val unit = item.unit ?: "g"
            // Only the official source type is kept as "official". Every other source, including
            // null, becomes "estimated".
            val source = if (item.source == NutrientSource.OFFICIAL.type) {
                "official"
            } else {
                "estimated"
            }
            return mapOf(
                "value" to value,
                "unit" to unit,
                "source" to source
            )
        }

        /**
         * Derives sibling cup servings from a serving whose name is a count plus the localized cup
         * unit. Names must match exactly, spacing included; any other name yields an empty list.
         * Every derived serving keeps the source unit. For a 240 g "1 cup" serving this gives 120
         * g, 80 g and 60 g for 1/2, 1/3 and 1/4 cup.
         */
        private fun validateServingNameCupEnglish(serving: Serving, context: Context): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit
            val name = serving.name

            if ("1 " + context.getString(R.string.unit_cup_s) == name) {
                servings.add(Serving("1/2 " + context.getString(R.string.unit_cup_s), serving.size / 2, unit))
                servings.add(Serving("1/3 " + context.getString(R.string.unit_cup_s), serving.size / 3, unit))
                servings.add(Serving("1/4 " + context.getString(R.string.unit_cup_s), serving.size / 4, unit))
            } else if ("1/2 " + context.getString(R.string.unit_cup_s) == name) {
                // From a 120 g half cup: a third cup is 120 * 2 / 3 = 80 g, a quarter is 60 g and
                // a full cup is 240 g. The multiplication comes before the division, so the result
                // stays exact whenever size times two divides by three.
                servings.add(Serving("1/3 " + context.getString(R.string.unit_cup_s), serving.size * 2 / 3, unit))
                servings.add(Serving("1/4 " + context.getString(R.string.unit_cup_s), serving.size / 2, unit))
                servings.add(Serving("1 " + context.getString(R.string.unit_cup_s), serving.size * 2, unit))
            } else if ("1/4 " + context.getString(R.string.unit_cup_s) == name) {
                // From a 60 g quarter cup: 60 * 4 / 3 = 80 g for a third, then 120 g and 240 g.
                servings.add(Serving("1/3 " + context.getString(R.string.unit_cup_s), serving.size * 4 / 3, unit))
                servings.add(Serving("1/2 " + context.getString(R.string.unit_cup_s), serving.size * 2, unit))
                servings.add(Serving("1 " + context.getString(R.string.unit_cup_s), serving.size * 4, unit))
            }

            return servings
        }

        /**
         * Same cup scaling as the English variant, but the serving names are whole localized
         * strings rather than a count plus a unit. The when compares against strings resolved at
         * call time, so a locale change alters which names match. A name that matches no branch
         * returns an empty list.
         */
        private fun validateServingNameCup(serving: Serving, context: Context): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit

            when (serving.name) {
                context.getString(R.string.unit_cup_serving_type_text) -> {
                    servings += Serving(context.getString(R.string.unit_half_cup_serving_type_text), serving.size / 2, unit)
                    servings += Serving(context.getString(R.string.unit_third_cup_serving_type_text), serving.size / 3, unit)
                    servings += Serving(context.getString(R.string.unit_fourth_cup_serving_type_text), serving.size / 4, unit)
                }
                context.getString(R.string.unit_half_cup_serving_type_text) -> {
                    servings += Serving(context.getString(R.string.unit_third_cup_serving_type_text), serving.size * 2 / 3, unit)
                    servings += Serving(context.getString(R.string.unit_fourth_cup_serving_type_text), serving.size / 2, unit)
                    servings += Serving(context.getString(R.string.unit_cup_serving_type_text), serving.size * 2, unit)
                }
                context.getString(R.string.unit_fourth_cup_serving_type_text) -> {
                    servings += Serving(context.getString(R.string.unit_third_cup_serving_type_text), serving.size * 4 / 3, unit)
                    servings += Serving(context.getString(R.string.unit_half_cup_serving_type_text), serving.size*2, unit)
                    servings += Serving(context.getString(R.string.unit_cup_serving_type_text), serving.size * 4, unit)
                }
            }

            return servings
        }

        /**
         * Plate servings are keyed by localized names. A full plate yields a half plate and a
         * double plate. An unmatched name gives an empty list.
         */
        private fun validateServingNameDish(
            serving: Serving,
            nameFood:String,
            context: Context
        ): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit

            when (serving.name) {
                context.getString(R.string.unit_plate_serving_type_text) -> {
                    servings += Serving(context.getString(R.string.unit_half_plate_serving_type_text), serving.size / 2, unit)
                    servings += Serving(context.getString(R.string.unit_double_plate_serving_type_text), serving.size * 2, unit)
                }
                context.getString(R.string.unit_third_plate_serving_type_text) -> {
                    // This compares against a literal Spanish dish name, not a string resource.
                    // Only that exact name takes the fixed 200 and 400 sizes, whatever the source
                    // serving size.
                    if (nameFood == "Ensalada de Verduras") {
                        servings += Serving(context.getString(R.string.unit_plate_serving_type_text), 200.00, unit)
                        servings += Serving(context.getString(R.string.unit_double_plate_serving_type_text), 400.0, unit)
                    } else {
                        servings += Serving(context.getString(R.string.unit_plate_serving_type_text), serving.size * 3 / 2, unit)
                        servings += Serving(context.getString(R.string.unit_double_plate_serving_type_text), serving.size * 3, unit)
                    }
                }
            }

            return servings
        }

        /**
         * English plate variant: names are a count followed by the localized plate unit. A full
         * plate only adds a half plate.
         */
        private fun validateServingNameDishEnglish(
            serving: Serving,
            nameFood: String,
            context: Context
        ): List<Serving> {
            val servings = mutableListOf<Serving>()
            val unit = serving.unit
            val name = serving.name

            val unitPlate = context.getString(R.string.unit_plate_s)

            when (name) {
                "1 $unitPlate" -> {
                    servings.add(Serving("1/2 $unitPlate", serving.size / 2, unit))
                }
                "1/2 $unitPlate" -> {
                    servings.add(Serving("1/4 $unitPlate", serving.size / 2, unit))
                    servings.add(Serving("1 $unitPlate", serving.size * 2, unit))
                }
                "1/3 $unitPlate" -> {
                    // Here the dish name comes from a resource, so this comparison follows the
                    // current locale. A match ignores the serving size and uses the fixed 200 and
                    // 400.
                    if (nameFood == context.getString(R.string.food_vegetable_salad)) {
                        servings.add(Serving("1/2 $unitPlate", 200.00, unit))
                        servings.add(Serving("1 $unitPlate", 400.0, unit))
                    } else {
                        // From a 100 g third plate: a half plate is 100 * 3 / 2 = 150 g and a full
                        // plate is 300 g.
                        servings.add(Serving("1/2 $unitPlate", serving.size * 3 / 2, unit))
                        servings.add(Serving("1 $unitPlate", serving.size * 3, unit))
                    }
                }
            }

            return servings
        }


    }
}

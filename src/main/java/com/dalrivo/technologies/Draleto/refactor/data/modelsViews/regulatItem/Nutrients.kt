/*
 * Holds a food's full set of nutrient values, one NutrientItem (size, unit, source) per nutrient,
 * and converts them between forms: Gson JSON through the annotated field names, the local
 * NutrientsModel through toNutrientsModel, and untyped Firebase maps through two companion
 * readers. Each reader first chooses a source map and then builds every field through a private
 * per-key helper. That helper catches any Exception and returns a fallback item when an entry is
 * missing or malformed. Two factories build blank sets, one of them with per-nutrient units. The
 * extensions at the end check that the main macronutrients are not all empty and add two
 * NutritionLabel values field by field.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem

import com.google.gson.annotations.SerializedName

import nutrition.model.MineralType
import nutrition.model.VitaminType

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientUnit

import java.io.Serializable
import java.util.HashMap

/**
 * Every nutrient is a non-null NutrientItem, so a nutrient with no value is shown by a null size
 * inside its item rather than by a missing field. For Gson, the SerializedName value is the name
 * written out, and the alternate camelCase name is also accepted when reading, so JSON using
 * either spelling fills the field. omega3 and omega6 have only one accepted name. Because the
 * class is Serializable, Java serialization also needs each NutrientItem to be serializable.
 */
data class Nutrients(
    val calories: NutrientItem,
    val fat: NutrientItem,
    val carbs: NutrientItem,
    val protein: NutrientItem,
    @SerializedName(value = "sat_fat", alternate = ["satFat"])
    val satFat: NutrientItem,
    @SerializedName(value = "trans_fat", alternate = ["transFat"])
    val transFat: NutrientItem,
    val sodium: NutrientItem,
    val salt: NutrientItem,
    @SerializedName(value = "vitamin_d", alternate = ["vitaminD"])
    val vitaminD: NutrientItem,
    @SerializedName(value = "vitamin_e", alternate = ["vitaminE"])
    val vitaminE: NutrientItem,
    @SerializedName(value = "vitamin_k", alternate = ["vitaminK"])
    val vitaminK: NutrientItem,
    @SerializedName(value = "vitamin_b1", alternate = ["vitaminB1"])
    val vitaminB1: NutrientItem,
    @SerializedName(value = "vitamin_b2", alternate = ["vitaminB2"])
    val vitaminB2: NutrientItem,
    @SerializedName(value = "vitamin_b3", alternate = ["vitaminB3"])
    val vitaminB3: NutrientItem,
    @SerializedName(value = "vitamin_b5", alternate = ["vitaminB5"])
    val vitaminB5: NutrientItem,
    @SerializedName(value = "vitamin_b6", alternate = ["vitaminB6"])
    val vitaminB6: NutrientItem,
    @SerializedName(value = "vitamin_b12", alternate = ["vitaminB12"])
    val vitaminB12: NutrientItem,
    val folate: NutrientItem,
    val alcohol: NutrientItem,
    val caffeine: NutrientItem,
    @SerializedName(value = "omega3")
    val omega3: NutrientItem,
    @SerializedName(value = "omega6")
    val omega6: NutrientItem,
    val cholesterol: NutrientItem,
    val water: NutrientItem,
    @SerializedName(value = "alcohol_calculated", alternate = ["alcoholCalculated"])
    val alcoholCalculated: NutrientItem,
    val sugars: NutrientItem,
    val fiber: NutrientItem,
    @SerializedName(value = "added_sugars", alternate = ["addedSugars"])
    val addedSugars: NutrientItem,
    val calcium: NutrientItem,
    val iron: NutrientItem,
    val magnesium: NutrientItem,
    val phosphorus: NutrientItem,
    val potassium: NutrientItem,
    val zinc: NutrientItem,
    val selenium: NutrientItem,
    val copper: NutrientItem,
    val manganese: NutrientItem,
    @SerializedName(value = "vitamin_a", alternate = ["vitaminA"])
    val vitaminA: NutrientItem,
    @SerializedName(value = "vitamin_c", alternate = ["vitaminC"])
    val vitaminC: NutrientItem
): Serializable {
    // Converts each field by calling toNutrientItemModel on its item and matching the result to
    // NutrientsModel by argument name. This method adds no defaults and no sums of its own, so
    // null sizes and label-style units reach the model as that conversion treats them. A nutrient
    // added to the class needs a line here too.
    fun toNutrientsModel(): NutrientsModel = NutrientsModel(
        calories = calories.toNutrientItemModel(),
        fat = fat.toNutrientItemModel(),
        carbs = carbs.toNutrientItemModel(),
        protein = protein.toNutrientItemModel(),
        satFat = satFat.toNutrientItemModel(),
        transFat = transFat.toNutrientItemModel(),
        sodium = sodium.toNutrientItemModel(),
        salt = salt.toNutrientItemModel(),
        vitaminD = vitaminD.toNutrientItemModel(),
        vitaminE = vitaminE.toNutrientItemModel(),
        vitaminK = vitaminK.toNutrientItemModel(),
        vitaminB1 = vitaminB1.toNutrientItemModel(),
        vitaminB2 = vitaminB2.toNutrientItemModel(),
        vitaminB3 = vitaminB3.toNutrientItemModel(),
        vitaminB5 = vitaminB5.toNutrientItemModel(),
        vitaminB6 = vitaminB6.toNutrientItemModel(),
        vitaminB12 = vitaminB12.toNutrientItemModel(),
        folate = folate.toNutrientItemModel(),
        alcohol = alcohol.toNutrientItemModel(),
        caffeine = caffeine.toNutrientItemModel(),
        omega3 = omega3.toNutrientItemModel(),
        omega6 = omega6.toNutrientItemModel(),
        cholesterol = cholesterol.toNutrientItemModel(),
        water = water.toNutrientItemModel(),
        alcoholCalculated = alcoholCalculated.toNutrientItemModel(),
        sugars = sugars.toNutrientItemModel(),
        fiber = fiber.toNutrientItemModel(),
        addedSugars = addedSugars.toNutrientItemModel(),
        calcium = calcium.toNutrientItemModel(),
        iron = iron.toNutrientItemModel(),
        magnesium = magnesium.toNutrientItemModel(),
        phosphorus = phosphorus.toNutrientItemModel(),
        potassium = potassium.toNutrientItemModel(),
        zinc = zinc.toNutrientItemModel(),
        selenium = selenium.toNutrientItemModel(),
        copper = copper.toNutrientItemModel(),
        manganese = manganese.toNutrientItemModel(),
        vitaminA = vitaminA.toNutrientItemModel(),
        vitaminC = vitaminC.toNutrientItemModel(),
    )

    // Holds the readers for Firebase maps and the factories for blank sets. The two private
    // helpers set the per-nutrient fallbacks, and they differ in how strict they are about units
    // and missing sizes.
    companion object {
        // Returns null when hashMap is null or when the expected "nutrients" entry is absent, or,
        // with the flag set, is not a map. Otherwise it always returns a complete Nutrients, with
        // each field built by firebaseNutrient, so a missing or unreadable nutrient becomes that
        // helper's fallback instead of failing the whole read. Lookups use the camelCase property
        // names, never the snake_case SerializedName values. Example: with the flag false and
        // {"nutrients": x, "fat": {...}}, fat is read from the top-level map and x is not read at
        // all.
        fun mapFromFirebase(hashMap: HashMap<String, Any?>?, isNutrientsInTheSameMap: Boolean = false): Nutrients? {
            // With the flag set the nested "nutrients" map is read; otherwise the given map itself is read,
            // provided it has a "nutrients" entry.
            val mapSource = if (isNutrientsInTheSameMap)
                // The cast checks only that the value is a Map. Key and value types are not
                // verified at runtime, so an entry whose key is not a string simply never matches
                // a lookup. A null hashMap, a missing entry and a non-map value all end the method
                // with null.
                hashMap?.get("nutrients") as? Map<String, Any?> ?: return null
            else if (hashMap?.get("nutrients") != null)
                // In this branch the "nutrients" entry only has to be non-null, of any type, and
                // it works as a marker. The nutrient entries are then looked up beside it in the
                // same map. firebaseNutrient accepts a nullable map, so mapSource needs no further
                // null proof here.
                hashMap
            else
                return null

            // Each field is read independently, so a malformed entry affects only its own field
            // and never the others.
            return Nutrients(
                calories = firebaseNutrient(mapSource, "calories"),
                fat = firebaseNutrient(mapSource, "fat"),
                carbs = firebaseNutrient(mapSource, "carbs"),
                protein = firebaseNutrient(mapSource, "protein"),
                satFat = firebaseNutrient(mapSource, "satFat"),
                transFat = firebaseNutrient(mapSource, "transFat"),
                sodium = firebaseNutrient(mapSource, "sodium"),
                salt = firebaseNutrient(mapSource, "salt"),
                vitaminD = firebaseNutrient(mapSource, "vitaminD"),
                vitaminE = firebaseNutrient(mapSource, "vitaminE"),
                vitaminK = firebaseNutrient(mapSource, "vitaminK"),
                vitaminB1 = firebaseNutrient(mapSource, "vitaminB1"),
                vitaminB2 = firebaseNutrient(mapSource, "vitaminB2"),
                vitaminB3 = firebaseNutrient(mapSource, "vitaminB3"),
                vitaminB5 = firebaseNutrient(mapSource, "vitaminB5"),
                vitaminB6 = firebaseNutrient(mapSource, "vitaminB6"),
                vitaminB12 = firebaseNutrient(mapSource, "vitaminB12"),
                folate = firebaseNutrient(mapSource, "folate"),
                alcohol = firebaseNutrient(mapSource, "alcohol"),
                caffeine = firebaseNutrient(mapSource, "caffeine"),
                omega3 = firebaseNutrient(mapSource, "omega3"),
                omega6 = firebaseNutrient(mapSource, "omega6"),
                cholesterol = firebaseNutrient(mapSource, "cholesterol"),
                water = firebaseNutrient(mapSource, "water"),
                alcoholCalculated = firebaseNutrient(mapSource, "alcoholCalculated"),
                sugars = firebaseNutrient(mapSource, "sugars"),
                fiber = firebaseNutrient(mapSource, "fiber"),
                addedSugars = firebaseNutrient(mapSource, "addedSugars"),
                calcium = firebaseNutrient(mapSource, "calcium"),
                iron = firebaseNutrient(mapSource, "iron"),
                magnesium = firebaseNutrient(mapSource, "magnesium"),
                phosphorus = firebaseNutrient(mapSource, "phosphorus"),
                potassium = firebaseNutrient(mapSource, "potassium"),
                zinc = firebaseNutrient(mapSource, "zinc"),
                selenium = firebaseNutrient(mapSource, "selenium"),
                copper = firebaseNutrient(mapSource, "copper"),
                manganese = firebaseNutrient(mapSource, "manganese"),
                vitaminA = firebaseNutrient(mapSource, "vitaminA"),
                vitaminC = firebaseNutrient(mapSource, "vitaminC")
            )
        }

        // Returns null only when hashMap is null. A map that holds none of the nutrient keys still
        // yields a Nutrients in which every field is plannerFoodNutrient's fallback, with size
        // 0.0, unit G and source OFFICIAL. Callers therefore cannot use a null result to detect
        // missing nutrient data, as they can with mapFromFirebase.
        fun mapPlannerFoodFirebase(hashMap: HashMap<String, Any?>?): Nutrients? {
            // Binding the map to a non-null local lets plannerFoodNutrient take a non-nullable
            // map. A "nutrients" value that exists but is not a map makes the next line fall back
            // to the top-level map.
            val map: Map<String, Any?> = hashMap ?: return null
            // Prefer the nested "nutrients" map, falling back to the top-level map
            val mapSource = map["nutrients"] as? Map<String, Any?> ?: map

            // Uses the same camelCase keys as mapFromFirebase, but any size that is missing or
            // unreadable ends up as 0.0 rather than null.
            return Nutrients(
                calories = plannerFoodNutrient(mapSource, "calories"),
                fat = plannerFoodNutrient(mapSource, "fat"),
                carbs = plannerFoodNutrient(mapSource, "carbs"),
                protein = plannerFoodNutrient(mapSource, "protein"),
                satFat = plannerFoodNutrient(mapSource, "satFat"),
                transFat = plannerFoodNutrient(mapSource, "transFat"),
                sodium = plannerFoodNutrient(mapSource, "sodium"),
                salt = plannerFoodNutrient(mapSource, "salt"),
                vitaminD = plannerFoodNutrient(mapSource, "vitaminD"),
                vitaminE = plannerFoodNutrient(mapSource, "vitaminE"),
                vitaminK = plannerFoodNutrient(mapSource, "vitaminK"),
                vitaminB1 = plannerFoodNutrient(mapSource, "vitaminB1"),
                vitaminB2 = plannerFoodNutrient(mapSource, "vitaminB2"),
                vitaminB3 = plannerFoodNutrient(mapSource, "vitaminB3"),
                vitaminB5 = plannerFoodNutrient(mapSource, "vitaminB5"),
                vitaminB6 = plannerFoodNutrient(mapSource, "vitaminB6"),
                vitaminB12 = plannerFoodNutrient(mapSource, "vitaminB12"),
                folate = plannerFoodNutrient(mapSource, "folate"),
                alcohol = plannerFoodNutrient(mapSource, "alcohol"),
                caffeine = plannerFoodNutrient(mapSource, "caffeine"),
                omega3 = plannerFoodNutrient(mapSource, "omega3"),
                omega6 = plannerFoodNutrient(mapSource, "omega6"),
                cholesterol = plannerFoodNutrient(mapSource, "cholesterol"),
                water = plannerFoodNutrient(mapSource, "water"),
                alcoholCalculated = plannerFoodNutrient(mapSource, "alcoholCalculated"),
                sugars = plannerFoodNutrient(mapSource, "sugars"),
                fiber = plannerFoodNutrient(mapSource, "fiber"),
                addedSugars = plannerFoodNutrient(mapSource, "addedSugars"),
                calcium = plannerFoodNutrient(mapSource, "calcium"),
                iron = plannerFoodNutrient(mapSource, "iron"),
                magnesium = plannerFoodNutrient(mapSource, "magnesium"),
                phosphorus = plannerFoodNutrient(mapSource, "phosphorus"),
                potassium = plannerFoodNutrient(mapSource, "potassium"),
                zinc = plannerFoodNutrient(mapSource, "zinc"),
                selenium = plannerFoodNutrient(mapSource, "selenium"),
                copper = plannerFoodNutrient(mapSource, "copper"),
                manganese = plannerFoodNutrient(mapSource, "manganese"),
                vitaminA = plannerFoodNutrient(mapSource, "vitaminA"),
                vitaminC = plannerFoodNutrient(mapSource, "vitaminC")
            )
        }

        // Builds one item from map[key], where the entry is expected to be a map with "size",
        // "unit" and "source". A missing entry, a non-map entry, an unrecognised unit or any
        // Exception yields the fallback. A present entry whose source is not exactly OFFICIAL.type
        // is marked ESTIMATED. So an absent nutrient reads as official, while a present one
        // without a source reads as estimated.
        private fun firebaseNutrient(
            map: Map<String, Any?>?,
            key: String
        ): NutrientItem {
            // Macronutrients default to 0.0, all other nutrients to null
            val requiredKeys = listOf("calories", "protein", "carbs", "fat")
            // The fallback is built before the lookup so that the early returns and the catch
            // block share it. Example: key "iron" with no entry gives unit G, size null, source
            // OFFICIAL; key "protein" gives the same but with size 0.0.
            val fallback = NutrientItem(
                    unit = NutrientUnit.G.id,
                    size = if (key in requiredKeys) 0.0 else null,
                    source = NutrientSource.OFFICIAL.type
            )
            return try {
                // A null map, a missing key or a value that is not a map returns the fallback at
                // once. This return exits the whole function from inside the try.
                val sourceMap = map?.get(key) as? Map<*, *> ?: return fallback
                // Any Number, whether integer or floating, is widened to Double, so 12 stored as
                // an integer becomes 12.0. A missing or non-numeric size becomes 0.0 for the four
                // macronutrient keys and null for the rest, the same as the fallback.
                val size = (sourceMap["size"] as? Number)?.toDouble() ?: if (key in requiredKeys) 0.0 else null
                // If NutrientUnit.fromId yields null, the whole entry is discarded, including the
                // size just read. Example: {"size": 12, "unit": <unrecognised>} for "iron" gives
                // size null and unit G, not 12.0. A unit stored as a VitaminType or MineralType
                // label keeps its data only if fromId recognises that string.
                val unit = NutrientUnit.fromId(sourceMap["unit"] as? String) ?: return fallback
                // The unit is written back as the matched NutrientUnit entry's id rather than as
                // the raw string that was read.
                NutrientItem(
                        unit = unit.id,
                        size = size,
                        source = if (sourceMap["source"] as? String == NutrientSource.OFFICIAL.type) NutrientSource.OFFICIAL.type else NutrientSource.ESTIMATED.type,
                        )
            } catch (e: Exception) {
                // Any Exception raised in the lookups or in fromId is printed and swallowed, so
                // callers always receive an item and never see the failure.
                e.printStackTrace()
                fallback
            }
        }

        // A more lenient counterpart to firebaseNutrient that reads the same entry shape. Only a
        // missing entry, a non-map entry or an exception discards the data. A missing size becomes
        // 0.0 for every key. An unrecognised unit is replaced by G while the size and source are
        // kept. Example: {"size": 3, "unit": <unrecognised>, "source": <anything but
        // OFFICIAL.type>} gives size 3.0, unit G, source ESTIMATED.
        private fun plannerFoodNutrient(map: Map<String, Any?>, key: String): NutrientItem {
            // Unlike firebaseNutrient's fallback, this size is 0.0 for every key, not only the
            // macronutrients, so items built on this path never carry a null size.
            val fallback = NutrientItem(
                unit = NutrientUnit.G.id,
                size = 0.0,
                source = NutrientSource.OFFICIAL.type
            )
            return try {
                // A missing key or a non-map value returns the fallback, exiting the function from
                // inside the try.
                val sourceMap = map[key] as? Map<*, *> ?: return fallback
                // Each property falls back on its own. The source follows the same exact-match
                // rule as firebaseNutrient, so a missing or different source string becomes
                // ESTIMATED.
                NutrientItem(
                    size = (sourceMap["size"] as? Number)?.toDouble() ?: 0.0,
                    unit = (NutrientUnit.fromId(sourceMap["unit"] as? String) ?: NutrientUnit.G).id,
                    source = if (sourceMap["source"] as? String == NutrientSource.OFFICIAL.type) NutrientSource.OFFICIAL.type else NutrientSource.ESTIMATED.type
                )
            } catch (e: Exception) {
                // Any Exception is printed and replaced by the shared fallback.
                e.printStackTrace()
                fallback
            }
        }

        // Builds a blank set in which every field comes from NutrientItem.defaultNutrientItem()
        // with its default unit. Use defaultNutrientsWithUnitTypes when each nutrient needs its
        // own unit.
        fun defaultNutrients() = Nutrients(
            calories = NutrientItem.defaultNutrientItem(),
            fat = NutrientItem.defaultNutrientItem(),
            carbs = NutrientItem.defaultNutrientItem(),
            protein = NutrientItem.defaultNutrientItem(),
            satFat = NutrientItem.defaultNutrientItem(),
            transFat = NutrientItem.defaultNutrientItem(),
            sodium = NutrientItem.defaultNutrientItem(),
            salt = NutrientItem.defaultNutrientItem(),
            vitaminD = NutrientItem.defaultNutrientItem(),
            vitaminE = NutrientItem.defaultNutrientItem(),
            vitaminK = NutrientItem.defaultNutrientItem(),
            vitaminB1 = NutrientItem.defaultNutrientItem(),
            vitaminB2 = NutrientItem.defaultNutrientItem(),
            vitaminB3 = NutrientItem.defaultNutrientItem(),
            vitaminB5 = NutrientItem.defaultNutrientItem(),
            vitaminB6 = NutrientItem.defaultNutrientItem(),
            vitaminB12 = NutrientItem.defaultNutrientItem(),
            folate = NutrientItem.defaultNutrientItem(),
            alcohol = NutrientItem.defaultNutrientItem(),
            caffeine = NutrientItem.defaultNutrientItem(),
            omega3 = NutrientItem.defaultNutrientItem(),
            omega6 = NutrientItem.defaultNutrientItem(),
            cholesterol = NutrientItem.defaultNutrientItem(),
            water = NutrientItem.defaultNutrientItem(),
            alcoholCalculated = NutrientItem.defaultNutrientItem(),
            sugars = NutrientItem.defaultNutrientItem(),
            fiber = NutrientItem.defaultNutrientItem(),
            addedSugars = NutrientItem.defaultNutrientItem(),
            calcium = NutrientItem.defaultNutrientItem(),
            iron = NutrientItem.defaultNutrientItem(),
            magnesium = NutrientItem.defaultNutrientItem(),
            phosphorus = NutrientItem.defaultNutrientItem(),
            potassium = NutrientItem.defaultNutrientItem(),
            zinc = NutrientItem.defaultNutrientItem(),
            selenium = NutrientItem.defaultNutrientItem(),
            copper = NutrientItem.defaultNutrientItem(),
            manganese = NutrientItem.defaultNutrientItem(),
            vitaminA = NutrientItem.defaultNutrientItem(),
            vitaminC = NutrientItem.defaultNutrientItem(),
        )
        // Calories use kcal, and sodium, caffeine and cholesterol use milligrams. Vitamins and
        // minerals take their unit string from the VitaminType and MineralType labels rather than
        // from NutrientUnit ids. Code that compares unit against NutrientUnit must allow for
        // both kinds of value.
        fun defaultNutrientsWithUnitTypes() = Nutrients(
            calories = NutrientItem.defaultNutrientItem(unit = NutrientUnit.KCAL.id),
            fat = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            carbs = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            protein = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            satFat = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            transFat = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            sodium = NutrientItem.defaultNutrientItem(unit = NutrientUnit.MG.id),
            salt = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            vitaminD = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_D.label),
            vitaminE = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_E.label),
            vitaminK = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_K.label),
            vitaminB1 = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_B1.label),
            vitaminB2 = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_B2.label),
            vitaminB3 = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_B3.label),
            vitaminB5 = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_B5.label),
            vitaminB6 = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_B6.label),
            vitaminB12 = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_B12.label),
            folate = NutrientItem.defaultNutrientItem(unit = VitaminType.FOLATE.label),
            alcohol = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            caffeine = NutrientItem.defaultNutrientItem(unit = NutrientUnit.MG.id),
            omega3 = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            omega6 = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            cholesterol = NutrientItem.defaultNutrientItem(unit = NutrientUnit.MG.id),
            water = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            alcoholCalculated = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            sugars = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            fiber = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            addedSugars = NutrientItem.defaultNutrientItem(unit = NutrientUnit.G.id),
            calcium = NutrientItem.defaultNutrientItem(unit = MineralType.CALCIUM.label),
            iron = NutrientItem.defaultNutrientItem(unit = MineralType.IRON.label),
            magnesium = NutrientItem.defaultNutrientItem(unit = MineralType.MAGNESIUM.label),
            phosphorus = NutrientItem.defaultNutrientItem(unit = MineralType.PHOSPHORUS.label),
            potassium = NutrientItem.defaultNutrientItem(unit = MineralType.POTASSIUM.label),
            zinc = NutrientItem.defaultNutrientItem(unit = MineralType.ZINC.label),
            selenium = NutrientItem.defaultNutrientItem(unit = MineralType.SELENIUM.label),
            copper = NutrientItem.defaultNutrientItem(unit = MineralType.COPPER.label),
            manganese = NutrientItem.defaultNutrientItem(unit = MineralType.MANGANESE.label),
            vitaminA = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_A.label),
            vitaminC = NutrientItem.defaultNutrientItem(unit = VitaminType.VITAMIN_C.label),
        )
    }
}

/**
 * Reports whether any of the four macronutrients holds a positive value. It returns false only
 * when calories, protein, carbs and fat are each zero, negative or null; no other nutrient is
 * consulted. Example: calories 0.0, protein null, carbs 2.5, fat 0.0 gives true, while all four
 * null gives false.
 */
fun Nutrients.isDataConsistent(): Boolean {
    // A null size is read as 0.0, so it counts as empty in the check below.
    val calories = this.calories.size ?: 0.0
    val protein = this.protein.size ?: 0.0
    val carbs = this.carbs.size ?: 0.0
    val fat = this.fat.size ?: 0.0
    // A NaN size makes its own comparison false, which makes the whole result true, so NaN counts
    // as a present value.
    return !(calories <= 0.0 && protein <= 0.0 && carbs <= 0.0 && fat <= 0.0)
}

// Detailed nutrients are only summed when the left-hand label has them; otherwise the result has none.
operator fun NutritionLabel.plus(other: NutritionLabel): NutritionLabel {
    // These locals are stable vals, so inside the safe call below ownNutrients can be used as
    // non-null without further checks.
    val ownNutrients = this.nutrients
    // otherNutrients may be null. Every lookup on it then defaults to 0.0, so adding a label
    // without detailed nutrients leaves the left sizes unchanged, except that null sizes become
    // 0.0.
    val otherNutrients = other.nutrients

    // copy keeps every field not listed here from the left label. The four main totals are added
    // directly, while sodium, salt, fiber and sugars read null as 0.0, so those results are never
    // null: null + 1.5 gives 1.5. Inside nutrients every field is summed, but only size changes;
    // unit and source come from the left item, so both sides should use the same unit for each
    // nutrient. The sum is not symmetric: if only b has nutrients, a + b has none, while b + a
    // keeps b's with nulls turned into 0.0.
    return this.copy(
        calories = this.calories + other.calories,
        proteins = this.proteins + other.proteins,
        fats = this.fats + other.fats,
        carbs = this.carbs + other.carbs,
        sodium = (this.sodium ?: 0.0) + (other.sodium ?: 0.0),
        salt = (this.salt ?: 0.0) + (other.salt ?: 0.0),
        fiber = (this.fiber ?: 0.0) + (other.fiber ?: 0.0),
        sugars = (this.sugars ?: 0.0) + (other.sugars ?: 0.0),
        nutrients = ownNutrients?.copy(
            calories = ownNutrients.calories.copy(size = (ownNutrients.calories.size ?: 0.0) + (otherNutrients?.calories?.size ?: 0.0)),
            fat = ownNutrients.fat.copy(size = (ownNutrients.fat.size ?: 0.0) + (otherNutrients?.fat?.size ?: 0.0)),
            carbs = ownNutrients.carbs.copy(size = (ownNutrients.carbs.size ?: 0.0) + (otherNutrients?.carbs?.size ?: 0.0)),
            protein = ownNutrients.protein.copy(size = (ownNutrients.protein.size ?: 0.0) + (otherNutrients?.protein?.size ?: 0.0)),
            sugars = ownNutrients.sugars.copy(size = (ownNutrients.sugars.size ?: 0.0) + (otherNutrients?.sugars?.size ?: 0.0)),
            fiber = ownNutrients.fiber.copy(size = (ownNutrients.fiber.size ?: 0.0) + (otherNutrients?.fiber?.size ?: 0.0)),
            addedSugars = ownNutrients.addedSugars.copy(size = (ownNutrients.addedSugars.size ?: 0.0) + (otherNutrients?.addedSugars?.size ?: 0.0)),
            alcohol = ownNutrients.alcohol.copy(size = (ownNutrients.alcohol.size ?: 0.0) + (otherNutrients?.alcohol?.size ?: 0.0)),
            alcoholCalculated = ownNutrients.alcoholCalculated.copy(size = (ownNutrients.alcoholCalculated.size ?: 0.0) + (otherNutrients?.alcoholCalculated?.size ?: 0.0)),
            caffeine = ownNutrients.caffeine.copy(size = (ownNutrients.caffeine.size ?: 0.0) + (otherNutrients?.caffeine?.size ?: 0.0)),
            water = ownNutrients.water.copy(size = (ownNutrients.water.size ?: 0.0) + (otherNutrients?.water?.size ?: 0.0)),
            cholesterol = ownNutrients.cholesterol.copy(size = (ownNutrients.cholesterol.size ?: 0.0) + (otherNutrients?.cholesterol?.size ?: 0.0)),
            omega3 = ownNutrients.omega3.copy(size = (ownNutrients.omega3.size ?: 0.0) + (otherNutrients?.omega3?.size ?: 0.0)),
            omega6 = ownNutrients.omega6.copy(size = (ownNutrients.omega6.size ?: 0.0) + (otherNutrients?.omega6?.size ?: 0.0)),
            satFat = ownNutrients.satFat.copy(size = (ownNutrients.satFat.size ?: 0.0) + (otherNutrients?.satFat?.size ?: 0.0)),
            transFat = ownNutrients.transFat.copy(size = (ownNutrients.transFat.size ?: 0.0) + (otherNutrients?.transFat?.size ?: 0.0)),
            calcium = ownNutrients.calcium.copy(size = (ownNutrients.calcium.size ?: 0.0) + (otherNutrients?.calcium?.size ?: 0.0)),
            iron = ownNutrients.iron.copy(size = (ownNutrients.iron.size ?: 0.0) + (otherNutrients?.iron?.size ?: 0.0)),
            magnesium = ownNutrients.magnesium.copy(size = (ownNutrients.magnesium.size ?: 0.0) + (otherNutrients?.magnesium?.size ?: 0.0)),
            potassium = ownNutrients.potassium.copy(size = (ownNutrients.potassium.size ?: 0.0) + (otherNutrients?.potassium?.size ?: 0.0)),
            zinc = ownNutrients.zinc.copy(size = (ownNutrients.zinc.size ?: 0.0) + (otherNutrients?.zinc?.size ?: 0.0)),
            sodium = ownNutrients.sodium.copy(size = (ownNutrients.sodium.size ?: 0.0) + (otherNutrients?.sodium?.size ?: 0.0)),
            salt = ownNutrients.salt.copy(size = (ownNutrients.salt.size ?: 0.0) + (otherNutrients?.salt?.size ?: 0.0)),
            phosphorus = ownNutrients.phosphorus.copy(size = (ownNutrients.phosphorus.size ?: 0.0) + (otherNutrients?.phosphorus?.size ?: 0.0)),
            copper = ownNutrients.copper.copy(size = (ownNutrients.copper.size ?: 0.0) + (otherNutrients?.copper?.size ?: 0.0)),
            manganese = ownNutrients.manganese.copy(size = (ownNutrients.manganese.size ?: 0.0) + (otherNutrients?.manganese?.size ?: 0.0)),
            selenium = ownNutrients.selenium.copy(size = (ownNutrients.selenium.size ?: 0.0) + (otherNutrients?.selenium?.size ?: 0.0)),
            vitaminA = ownNutrients.vitaminA.copy(size = (ownNutrients.vitaminA.size ?: 0.0) + (otherNutrients?.vitaminA?.size ?: 0.0)),
            vitaminC = ownNutrients.vitaminC.copy(size = (ownNutrients.vitaminC.size ?: 0.0) + (otherNutrients?.vitaminC?.size ?: 0.0)),
            vitaminD = ownNutrients.vitaminD.copy(size = (ownNutrients.vitaminD.size ?: 0.0) + (otherNutrients?.vitaminD?.size ?: 0.0)),
            vitaminE = ownNutrients.vitaminE.copy(size = (ownNutrients.vitaminE.size ?: 0.0) + (otherNutrients?.vitaminE?.size ?: 0.0)),
            vitaminK = ownNutrients.vitaminK.copy(size = (ownNutrients.vitaminK.size ?: 0.0) + (otherNutrients?.vitaminK?.size ?: 0.0)),
            vitaminB1 = ownNutrients.vitaminB1.copy(size = (ownNutrients.vitaminB1.size ?: 0.0) + (otherNutrients?.vitaminB1?.size ?: 0.0)),
            vitaminB2 = ownNutrients.vitaminB2.copy(size = (ownNutrients.vitaminB2.size ?: 0.0) + (otherNutrients?.vitaminB2?.size ?: 0.0)),
            vitaminB3 = ownNutrients.vitaminB3.copy(size = (ownNutrients.vitaminB3.size ?: 0.0) + (otherNutrients?.vitaminB3?.size ?: 0.0)),
            vitaminB5 = ownNutrients.vitaminB5.copy(size = (ownNutrients.vitaminB5.size ?: 0.0) + (otherNutrients?.vitaminB5?.size ?: 0.0)),
            vitaminB6 = ownNutrients.vitaminB6.copy(size = (ownNutrients.vitaminB6.size ?: 0.0) + (otherNutrients?.vitaminB6?.size ?: 0.0)),
            vitaminB12 = ownNutrients.vitaminB12.copy(size = (ownNutrients.vitaminB12.size ?: 0.0) + (otherNutrients?.vitaminB12?.size ?: 0.0)),
            folate = ownNutrients.folate.copy(size = (ownNutrients.folate.size ?: 0.0) + (otherNutrients?.folate?.size ?: 0.0))
        )
    )
}

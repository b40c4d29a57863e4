/*
 * Holds one nutrition lookup result as a set of nullable values and flattens it into a
 * string-keyed map. The serving field and each nutrient field are model objects with their own
 * toMap, which this class calls, so the result is a nested map rather than a flat one. Because it
 * implements Serializable, Java serialization of an instance succeeds only if every non-null
 * nested model is serializable as well.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import java.io.Serializable

/**
 * Every property is nullable, so callers must handle a missing value for each one; validProduct is
 * a Boolean? and so has three states: true, false and null.
 */
data class BelraVoMobileNutrientsResponse(
    val validProduct: Boolean?,
    val packageType: String?,
    val serving: ServingCloudModel?,
    val energy: NutrientCloudModel?,
    val protein: NutrientCloudModel?,
    val carbs: NutrientCloudModel?,
    val fat: NutrientCloudModel?,
    val sat_fat: NutrientCloudModel?,
    val trans_fat: NutrientCloudModel?,
    val cholesterol: NutrientCloudModel?,
    val fiber: NutrientCloudModel?,
    val sugars: NutrientCloudModel?,
    val added_sugars: NutrientCloudModel?,
    val sodium: NutrientCloudModel?,
    val salt: NutrientCloudModel?,
    val potassium: NutrientCloudModel?,
    val calcium: NutrientCloudModel?,
    val phosphorus: NutrientCloudModel?,
    val magnesium: NutrientCloudModel?,
    val iron: NutrientCloudModel?,
    val zinc: NutrientCloudModel?,
    val copper: NutrientCloudModel?,
    val manganese: NutrientCloudModel?,
    val selenium: NutrientCloudModel?,
    val vitamin_a: NutrientCloudModel?,
    val vitamin_b1: NutrientCloudModel?,
    val vitamin_b2: NutrientCloudModel?,
    val vitamin_b3: NutrientCloudModel?,
    val vitamin_b5: NutrientCloudModel?,
    val vitamin_b6: NutrientCloudModel?,
    val vitamin_b12: NutrientCloudModel?,
    val vitamin_c: NutrientCloudModel?,
    val vitamin_d: NutrientCloudModel?,
    val vitamin_e: NutrientCloudModel?,
    val vitamin_k: NutrientCloudModel?,
    val folate: NutrientCloudModel?,
    val omega3: NutrientCloudModel?,
    val omega6: NutrientCloudModel?,
    val alcohol: NutrientCloudModel?,
    val caffeine: NutrientCloudModel?,
    val water: NutrientCloudModel?
): Serializable {

    // Keys are the property names exactly as declared, snake_case included. A null property still
    // gets its key, mapped to null rather than omitted, so the map always has 41 entries; for
    // example, a null sodium yields "sodium" to null.
    fun toMap(): Map<String, Any?> {
        // mapOf keeps insertion order, so iteration follows the order listed here. A property
        // added to the constructor is absent from the map until an entry is also added here.
        return mapOf(
            "validProduct" to validProduct,
            "packageType" to packageType,
            "serving" to serving?.toMap(),
            "energy" to energy?.toMap(),
            "protein" to protein?.toMap(),
            "carbs" to carbs?.toMap(),
            "fat" to fat?.toMap(),
            "sat_fat" to sat_fat?.toMap(),
            "trans_fat" to trans_fat?.toMap(),
            "cholesterol" to cholesterol?.toMap(),
            "fiber" to fiber?.toMap(),
            "sugars" to sugars?.toMap(),
            "added_sugars" to added_sugars?.toMap(),
            "sodium" to sodium?.toMap(),
            "salt" to salt?.toMap(),
            "potassium" to potassium?.toMap(),
            "calcium" to calcium?.toMap(),
            "phosphorus" to phosphorus?.toMap(),
            "magnesium" to magnesium?.toMap(),
            "iron" to iron?.toMap(),
            "zinc" to zinc?.toMap(),
            "copper" to copper?.toMap(),
            "manganese" to manganese?.toMap(),
            "selenium" to selenium?.toMap(),
            "vitamin_a" to vitamin_a?.toMap(),
            "vitamin_b1" to vitamin_b1?.toMap(),
            "vitamin_b2" to vitamin_b2?.toMap(),
            "vitamin_b3" to vitamin_b3?.toMap(),
            "vitamin_b5" to vitamin_b5?.toMap(),
            "vitamin_b6" to vitamin_b6?.toMap(),
            "vitamin_b12" to vitamin_b12?.toMap(),
            "vitamin_c" to vitamin_c?.toMap(),
            "vitamin_d" to vitamin_d?.toMap(),
            "vitamin_e" to vitamin_e?.toMap(),
            "vitamin_k" to vitamin_k?.toMap(),
            "folate" to folate?.toMap(),
            "omega3" to omega3?.toMap(),
            "omega6" to omega6?.toMap(),
            "alcohol" to alcohol?.toMap(),
            "caffeine" to caffeine?.toMap(),
            "water" to water?.toMap(),
        )
    }
}

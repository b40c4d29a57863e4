package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodNutritionalLabelData
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.createFood.dataclass.CreateFoodPackageData
import java.io.Serializable

// Builds the request map for a scanned food from the nutrition label and package data.
open class Food : RegularItem(), Serializable {

    /**
     * Only the brand is trimmed; the name and portion name are sent as typed.
     */
    companion object{
        fun createBelraVoRequest(
            user: User,
            createFoodNutritionalLabelData: CreateFoodNutritionalLabelData,
            createFoodPackageData: CreateFoodPackageData,
            barcode: String?
        ): HashMap<String, Any?> {

            // 🔹 serving.size / unit desde portionWeight (común)
            val portionUnitRaw = createFoodNutritionalLabelData.portionWeight
                .filter { it.isLetter() }
                .lowercase()
                .trim()

            // Matching is exact on the letters-only text: "fl oz" becomes "floz" and "fl_oz" loses
            // its underscore, so neither reaches the fl_oz branch; unknown or empty units default
            // to "g".
            val servingUnit = when (portionUnitRaw) {
                "ml", "mililitros" -> "ml"
                "oz", "ounces", "onza" -> "oz"
                "fl_oz" -> "fl_oz"
                else -> "g"
            }

            // Keeps digits and dots only, so "1,5 g" gives 15.0 and "1.5.2" fails to parse; a
            // failed parse or no digits gives 1.0, never zero.
            val servingSize = createFoodNutritionalLabelData.portionWeight
                .filter { it.isDigit() || it == '.' }
                .toDoubleOrNull() ?: 1.0

            // Built as a HashMap so the loop below can add nutrient keys after the fixed entries.
            val nutrients = HashMap<String, Any?>()

            // Always true here; nothing in this builder ever marks the product invalid.
            nutrients["validProduct"] = true

            // 🔹 packageType
            nutrients["packageType"] = "single"

            // 🔹 serving (común)
            nutrients["serving"] = mapOf(
                "amount" to 1.0,
                "name" to createFoodNutritionalLabelData.portionName,
                "size" to servingSize,
                "unit" to servingUnit
            )

            // 🔹 energy (común)
            nutrients["energy"] = mapOf(
                "value" to (createFoodNutritionalLabelData.calories.toDoubleOrNull() ?: 0.0),
                "unit" to "kcal",
                "source" to "official"
            )

            // 🔹 nutrients, added next to the serving and energy entries
            val scanData = createFoodNutritionalLabelData.scanData
            // Each key is written even when scanData is null, so the request always carries the
            // full nutrient key set; only the values vary.
            for ((key, model) in listOf(

                "protein" to scanData?.protein,
                "carbs" to scanData?.carbs,
                "fat" to scanData?.fat,
                "sat_fat" to scanData?.sat_fat,
                "trans_fat" to scanData?.trans_fat,
                "cholesterol" to scanData?.cholesterol,
                "fiber" to scanData?.fiber,

                "sugars" to scanData?.sugars,
                "added_sugars" to scanData?.added_sugars,

                "sodium" to scanData?.sodium,
                "salt" to scanData?.salt,

                "potassium" to scanData?.potassium,
                "calcium" to scanData?.calcium,
                "phosphorus" to scanData?.phosphorus,
                "magnesium" to scanData?.magnesium,
                "iron" to scanData?.iron,
                "zinc" to scanData?.zinc,
                "copper" to scanData?.copper,
                "manganese" to scanData?.manganese,
                "selenium" to scanData?.selenium,

                "vitamin_a" to scanData?.vitamin_a,
                "vitamin_c" to scanData?.vitamin_c,
                "vitamin_d" to scanData?.vitamin_d,
                "vitamin_e" to scanData?.vitamin_e,
                "vitamin_k" to scanData?.vitamin_k,

                "vitamin_b1" to scanData?.vitamin_b1,
                "vitamin_b2" to scanData?.vitamin_b2,
                "vitamin_b3" to scanData?.vitamin_b3,
                "vitamin_b5" to scanData?.vitamin_b5,
                "vitamin_b6" to scanData?.vitamin_b6,
                "vitamin_b12" to scanData?.vitamin_b12,

                "folate" to scanData?.folate,
                "omega3" to scanData?.omega3,
                "omega6" to scanData?.omega6,
                "alcohol" to scanData?.alcohol,
                "caffeine" to scanData?.caffeine,
                "water" to scanData?.water

            )) {
                // Nutrient entries share one map with validProduct, packageType, serving and
                // energy, so a nutrient key equal to one of those would overwrite it.
                nutrients[key] = createBelraVoRequestMapItem(model)
            }

            // Barcode, subcategory, processingLevel and both image URLs may be null and are passed
            // as null values rather than left out.
            return hashMapOf(

                // 🔹 details
                "details" to mapOf(
                    "name" to createFoodPackageData.name,
                    "brand" to createFoodPackageData.brand.trim(),
                    "category" to createFoodPackageData.category,
                    "subcategory" to createFoodPackageData.scanFoodFrontPackageWithImage?.subcategory,
                    "processingLevel" to createFoodPackageData.scanFoodFrontPackageWithImage?.processingLevel
                ),

                "nutrients" to nutrients,

                // 🔹 contexto
                "country" to user.country,
                "language" to user.language,
                "barcode" to barcode,

                "packageImage" to createFoodPackageData.urlPackage,
                "labelImage" to createFoodNutritionalLabelData.urlLabel,

                "platform" to "Android",


            )
        }
    }
}

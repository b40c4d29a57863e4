package com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.Nutrients
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import java.io.Serializable

/**
 * Serializable, so renaming or retyping these private fields changes the serialized form that
 * stored copies depend on.
 */
open class Food : RegularItem(), Serializable {
    private var mealUID: String? = null
    private var name: String? = null
    private var nutritionLabel: NutritionLabel? = null
    /**
     * Declared val with no constructor or setter here, so this class only ever reads null from it
     * unless a subclass overrides the getter.
     */
    private val nutritionTableType: String? = null
    private val nutrients: Nutrients? = null


    override fun getMealUID(): String? {
        return mealUID
    }

    override fun getName(): String? {
        return name
    }

    override fun getNutritionLabel(): NutritionLabel? {
        return nutritionLabel
    }

    open fun getNutritionTableType(): String? {
        return nutritionTableType
    }

    open fun getNutrients(): Nutrients? {
        return nutrients
    }

    /**
     * Never returns null: unknown, null or unmatched categories all end as "#N/A". For example,
     * code "nuts" gives "Fat", while a null code with category "Quesos" gives "Protein&Fat".
     */
    fun getMacrotype(): String {
        // foodCategory?.code is checked first; when foodCategory is null or its code matches none
        // of the listed codes, the result is null and the plain category string decides instead.
        val categoricalMacrotype = when (foodCategory?.code) {
            "beverages", "alcoholic-beverages", "coffee-and-herbal-teas", "milk", "milk-alternatives", "yogurt" -> "Beverage"
            "chicken-meat", "pork-meat", "beef", "turkey-meat", "game-meat", "fish", "seafood", "deli-meats", "hamburgers", "soy-products", "meat-alternative-products", "egg" -> "Protein"
            "cereals", "grains", "tubers", "legumes", "flours", "breads", "pasta" -> "Carb"
            "nuts", "seeds" -> "Fat"
            "chocolates", "sweets", "cheeses" -> "Protein&Fat"
            "snacks", "bakery", "ice-cream" -> "Carb&Fat"
            "fruits" -> "Fruit"
            else -> null
        }

        // A recognised category code always wins, so a conflicting plain category is never
        // consulted.
        if (categoricalMacrotype != null) {
            return categoricalMacrotype
        }

        // The plain category may hold either a category code or a Spanish category name.
        return when (this.category) {
            "beverages", "alcoholic-beverages", "coffee-and-herbal-teas", "milk", "milk-alternatives", "yogurt" -> "Beverage"
            "chicken-meat", "pork-meat", "beef", "turkey-meat", "game-meat", "fish", "seafood", "deli-meats", "hamburgers", "soy-products", "meat-alternative-products", "egg" -> "Protein"
            "cereals", "grains", "tubers", "legumes", "flours", "breads", "pasta" -> "Carb"
            "nuts", "seeds" -> "Fat"
            "chocolates", "sweets", "cheeses" -> "Protein&Fat"
            "snacks", "bakery", "ice-cream" -> "Carb&Fat"
            "fruits" -> "Fruit"

            "Aceites",
            "Comida Instantánea",
            "Comida Rápida",
            "Conservas",
            "Mezclas Instantáneas",
            "Otros",
            "Restaurantes",
            "Salsas y Condimentos",
            "Suplementos",
            "Untables",
            "Verduras" -> "#N/A"

            "Bebidas", "Bebidas Alcohólicas", "Café e Infusiones", "Leche", "Yogurt" -> "Beverage"

            "Carne de Cerdo", "Carne de Pavo", "Carne de Pollo", "Carne de Res", "Embutidos",
            "Hamburguesas", "Huevo", "Pescados y Mariscos", "Productos de Soya" -> "Protein"

            "Cereales", "Granos", "Menestras", "Panes y Harinas", "Pastas", "Tubérculos" -> "Carb"

            "Chocolates y Dulces", "Quesos" -> "Protein&Fat"

            "Galletas y Snacks", "Helados" -> "Carb&Fat"

            "Frutas" -> "Fruit"

            "Frutos Secos", "Semillas" -> "Fat"

            else -> "#N/A"
        }
    }
}

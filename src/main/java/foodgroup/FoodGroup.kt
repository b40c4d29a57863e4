package foodgroup

/**
 * Group that a food is filed under when it is saved; several [foodcategory.FoodCategory] entries
 * share one group (app.ui.compose2.toFoodGroup). [label] is the group's name as it is stored with the food.
 */
enum class FoodGroup(val label: String) {
    BEBIDAS("Bebidas"),
    TUBERCULOS("Tubérculos"),
    MEZCLAS_INSTANTANEAS("Mezclas instantáneas"),
    CARNE_DE_POLLO("Carne de pollo"),
    LECHE("Leche"),
    ACEITES("Aceites"),
    CARNE_DE_CERDO("Carne de cerdo"),
    FRUTAS("Frutas"),
    CHOCOLATES_Y_DULCES("Chocolates y dulces"),
    SEMILLAS("Semillas"),
    FRUTOS_SECOS("Frutos secos"),
    CEREALES("Cereales"),
    YOGURT("Yogurt"),
    PESCADOS_Y_MARISCOS("Pescados y mariscos"),
    SALSAS_Y_CONDIMENTOS("Salsas y condimentos"),
    VERDURAS("Verduras"),
    QUESOS("Quesos"),
    EMBUTIDOS("Embutidos"),
    PANES_Y_HARINAS("Panes y harinas"),
    COMIDA_INSTANTANEA("Comida instantánea"),
    BEBIDAS_ALCOHOLICAS("Bebidas alcohólicas"),
    GRANOS("Granos"),
    RESTAURANTES("Restaurantes"),
    UNTABLES("Untables"),
    HAMBURGUESAS("Hamburguesas"),
    CARNE_DE_RES("Carne de res"),
    HELADOS("Helados"),
    PRODUCTOS_DE_SOYA("Productos de soya"),
    OTROS("Otros"),
    MENESTRAS("Menestras"),
    CARNE_DE_PAVO("Carne de pavo"),
    HUEVO("Huevo"),
    GALLETAS_Y_SNACKS("Galletas y snacks"),
    COMIDA_RAPIDA("Comida rápida"),
    SUPLEMENTOS("Suplementos"),
    PASTAS("Pastas"),
    CAFE_E_INFUSIONES("Café e infusiones")
}

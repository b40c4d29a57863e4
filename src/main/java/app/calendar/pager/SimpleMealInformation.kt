package app.calendar.pager

/**
 * Información simplificada de una comida
 */
data class SimpleMealInformation(
    val mealName: String,
    val simpleFoods: ArrayList<Any>
)

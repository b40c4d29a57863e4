package app.models

/**
 * What the text food scan sends to analytics: the input type, the query typed by the user (the
 * selected meals' items joined with commas), and the suggestions and top food items found for it.
 */
data class SenkuTextData(
    val inputType: String = "",
    val query: String = "",
    val itemsNotFound: String = "",
    val topFoodItems: String = ""
)

package createfood

/**
 * One nutrient read from the create food form: the parsed value (null for an empty field) and
 * the type of its source (NutrientSource.type), kept as the label of the saved NutrientItem.
 */
internal class CancellationHandler(val value: Float?, val sourceLabel: String)

package transformations

/**
 * The text field transformation that shows a unit after the typed value (CreateFoodUi's fields):
 * [app.text.UnitPrefixTransformation] (unit, forcePrefix) appends " unit" to non-blank text.
 */
typealias SuffixVisualTransformation = app.text.UnitPrefixTransformation

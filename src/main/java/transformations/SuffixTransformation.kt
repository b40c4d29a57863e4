package transformations

/** The unit shown after a field's value (RecipeComposables' inputs): see [app.text.UnitPrefixTransformation]. */
typealias SuffixTransformation = app.text.UnitPrefixTransformation

package transformations

/** The unit shown after a field's value (ExerciseScreenKt's inputs): see [app.text.UnitPrefixTransformation]. */
typealias UnitSuffixTransformation = app.text.UnitPrefixTransformation

package app.textformat

/** The unit shown after a field's value (the exercise editor's calories): see [app.text.UnitPrefixTransformation]. */
typealias SuffixTransformation = app.text.UnitPrefixTransformation

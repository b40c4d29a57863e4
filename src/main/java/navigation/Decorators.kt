package navigation

/** navigation3's saveable-state entry decorator in its compiled form (SaveableDecoratorsKt) under the name the coach navigation calls it. */
typealias Decorators = app.facades.SaveableDecoratorsKt

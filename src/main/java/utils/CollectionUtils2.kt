package utils

/** The list helpers under the package that the check-in's ResetStateCoroutine imports them from. */
typealias CollectionUtils2 = app.collections.CollectionUtils2

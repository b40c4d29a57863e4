package app.ui.lambdas

import profilemodel.Profile

/** The new-message list's profile row key (LazyListBuilder): the profile's id (guess: the id, the one unique field). [mode] is the lambda kind the compiled caller passes. */
class KeyLambda(private val mode: Int) : (Any?) -> Any {
    override fun invoke(profile: Any?): Any = (profile as Profile).id
}

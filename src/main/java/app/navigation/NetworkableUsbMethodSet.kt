package app.navigation

import app.flows.SequenceTransform

/**
 * [SequenceTransform]'s case [kind], typed as the parameter it is passed to: kind 26 is the profile
 * back stack's saved-state builder (a SavedStateConfiguration.Builder.() -> Unit), kinds 27 and 28
 * the profile NavDisplay's push and pop transitions (a scope.() -> ContentTransform).
 */
class NetworkableUsbMethodSet<in T, out R>(private val kind: Int) : (T) -> R {

    private val transform = SequenceTransform(kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: T): R = transform(p1) as R
}

/*
 * Returns the host activity's view-model store (clickId 0), its default creation extras (1) or its
 * default provider factory (any other id), as a no-argument function.
 */
package app.onboarding.weight

import kotlin.jvm.internal.Lambda

class ActivityViewModelSource(val clickId: Int, val heightDialogFragment: HeightDialogFragment) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (clickId) {
            0 -> return heightDialogFragment.requireActivity().viewModelStore
            1 -> return heightDialogFragment.requireActivity().defaultViewModelCreationExtras
            else -> return heightDialogFragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}

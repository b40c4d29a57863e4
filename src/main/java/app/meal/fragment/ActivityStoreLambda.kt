/*
 * Returns one of the host activity's view-model pieces, chosen by mode, so one class can supply
 * the store, the creation extras or the factory.
 */
package app.meal.fragment

import kotlin.jvm.internal.Lambda

/* supplies the activity's view model store, creation extras or factory, depending on mode */
class ActivityStoreLambda(
    private val fragment: QuickItemBottomSheet,
    private val mode: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        // Modes 3 and 4 repeat modes 0 and 1; mode 2, any negative mode and any mode above 4 yield
        // the factory.
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}

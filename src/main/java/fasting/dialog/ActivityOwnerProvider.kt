/*
 * Supplies one of the host activity's view-model parts for a DateTimePickerFragment, by kind: 0
 * the store, 1 the creation extras, anything else the factory.
 */
package fasting.dialog

import kotlin.jvm.internal.Lambda

class ActivityOwnerProvider(
    private val fragment: DateTimePickerFragment,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}

/*
 * Returns, on demand, one of three objects owned by the host fragment's activity, chosen by kind:
 * its ViewModelStore, its default view model creation extras or its default view model provider
 * factory.
 */
package app.mealplan

import app.mealplan.MealPlanBuilderDayFragment as ActivityHostFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityStoreProvider(private val host: ActivityHostFragment, private val kind: Int) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Kinds 0, 3, 6, 9, 10, 15 and 18 give the store; kinds 1, 4, 7, 11, 13, 16 and 19 give
        // the extras; kinds 2, 5, 8, 12, 14, 17 and 20 give the factory; any other kind returns
        // the host itself. requireActivity throws IllegalStateException when the fragment is not
        // attached, so invoke must only run while it is attached.
        return when (kind) {
            0 -> host.requireActivity().viewModelStore
            1 -> host.requireActivity().defaultViewModelCreationExtras
            2 -> host.requireActivity().defaultViewModelProviderFactory
            3 -> host.requireActivity().viewModelStore
            4 -> host.requireActivity().defaultViewModelCreationExtras
            5 -> host.requireActivity().defaultViewModelProviderFactory
            6 -> host.requireActivity().viewModelStore
            7 -> host.requireActivity().defaultViewModelCreationExtras
            8 -> host.requireActivity().defaultViewModelProviderFactory
            9 -> host.requireActivity().viewModelStore
            10 -> host.requireActivity().viewModelStore
            11 -> host.requireActivity().defaultViewModelCreationExtras
            12 -> host.requireActivity().defaultViewModelProviderFactory
            13 -> host.requireActivity().defaultViewModelCreationExtras
            14 -> host.requireActivity().defaultViewModelProviderFactory
            15 -> host.requireActivity().viewModelStore
            16 -> host.requireActivity().defaultViewModelCreationExtras
            17 -> host.requireActivity().defaultViewModelProviderFactory
            18 -> host.requireActivity().viewModelStore
            19 -> host.requireActivity().defaultViewModelCreationExtras
            20 -> host.requireActivity().defaultViewModelProviderFactory
            else -> host
        }
    }
}

/*
 * Returns one of the host activity's view-model parts, picked by kind: 0 and 3 give its store, 1
 * and 4 its creation extras.
 */
package app.mealplan.ui

class ActivityViewModelLambda(val owner: AddMealToPlanFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind == 3) return owner.requireActivity().viewModelStore
        if (kind == 4) return owner.requireActivity().defaultViewModelCreationExtras
        if (kind == 5) return owner.requireActivity().defaultViewModelProviderFactory
        if (kind == 0) return owner.requireActivity().viewModelStore
        if (kind == 1) return owner.requireActivity().defaultViewModelCreationExtras
        // Every other kind, 2 and 5 included, falls through to the factory.
        return owner.requireActivity().defaultViewModelProviderFactory
    }
}

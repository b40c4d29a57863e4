/*
 * Returns, by mode, the fragment activity's ViewModel store (0), default creation extras (1) or
 * default factory (2); any other mode returns the fragment itself.
 */
package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderFragment

class ViewModelStoreProvider(private val fragment: MealPlanBuilderFragment,private val mode: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when(mode){
            0->fragment.requireActivity().viewModelStore
            1->fragment.requireActivity().getDefaultViewModelCreationExtras()
            2->fragment.requireActivity().defaultViewModelProviderFactory
            else->fragment

        }
    }
}

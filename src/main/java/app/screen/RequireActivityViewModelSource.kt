/*
 * Supplies one piece of the host activity's ViewModel setup on demand, chosen by sourceId: the
 * store, the default creation extras or the default factory, repeating in that order every three
 * ids. The activity is looked up on each call, so the fragment must be attached when this is
 * invoked.
 */
package app.screen

import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment

class RequireActivityViewModelSource(private val fragment: RecipesFragment, private val sourceId: Int) : Function0<Any> {

    override fun invoke(): Any {
        // For example, sourceId 4 gives the creation extras, and any id above 10 or below 0 gives
        // the factory.
        when (sourceId) {
            0 -> return fragment.requireActivity().viewModelStore

            1 -> return fragment.requireActivity().defaultViewModelCreationExtras

            2 -> return fragment.requireActivity().defaultViewModelProviderFactory

            3 -> return fragment.requireActivity().viewModelStore

            4 -> return fragment.requireActivity().defaultViewModelCreationExtras

            5 -> return fragment.requireActivity().defaultViewModelProviderFactory

            6 -> return fragment.requireActivity().viewModelStore

            7 -> return fragment.requireActivity().defaultViewModelCreationExtras

            8 -> return fragment.requireActivity().defaultViewModelProviderFactory

            9 -> return fragment.requireActivity().viewModelStore

            10 -> return fragment.requireActivity().defaultViewModelCreationExtras

            else -> return fragment.requireActivity().defaultViewModelProviderFactory

        }
    }
}

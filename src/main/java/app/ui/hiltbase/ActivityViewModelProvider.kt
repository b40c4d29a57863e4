package app.ui.hiltbase

import androidx.fragment.app.Fragment

// Supplies the activity's view model store, creation extras and factory for the owner's two view models.
class ActivityViewModelProvider(private val owner : Fragment, private val kind : Int) : () -> Any
{
    // Kinds 0 to 2 and 3 to 5 give the same three objects, one set per view model, so both resolve
    // against the activity.
    override fun invoke(): Any
    {
        return when (kind)
        {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            2 -> owner.requireActivity().defaultViewModelProviderFactory
            3 -> owner.requireActivity().viewModelStore
            4 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
    }

}

/*
 * Returns one of three objects from the fragment's host activity, chosen by initializerType: the
 * ViewModelStore for 0, the default CreationExtras for 1, or the default ViewModelProvider.Factory
 * for any other value. Every call runs requireActivity() again, so it throws if the fragment is
 * not attached.
 */
package app.belravo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.ScanFoodWithPhotoFragment

class ActivityViewModelOwner(
    val ownerFragment: ScanFoodWithPhotoFragment,
    val initializerType: Int
) : () -> Any {

    override fun invoke(): Any {
        // The return type is Any, so the caller must cast the result to the type that matches the
        // initializerType it passed.
        return when (initializerType) {
            0 -> {
                val viewModelStore: ViewModelStore = ownerFragment.requireActivity().viewModelStore
                viewModelStore
            }
            1 -> {
                val extras: CreationExtras = ownerFragment.requireActivity().defaultViewModelCreationExtras
                extras
            }
            else -> {
                val factory: ViewModelProvider.Factory = ownerFragment.requireActivity().defaultViewModelProviderFactory
                factory
            }
        }
    }
}

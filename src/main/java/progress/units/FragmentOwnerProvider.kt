/*
 * A no-argument supplier that returns, by arity, the host activity's ViewModelStore (0), its
 * default CreationExtras (1) or its default ViewModelProvider.Factory (2). Any other value returns
 * the fragment itself.
 */
package progress.units

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment

class FragmentOwnerProvider(
    val fragment: LanguageUnitsFragment,
    val arity: Int,
) : () -> Any? {


    override fun invoke(): Any? {
        when (arity) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so every branch except the last must run while it is attached.
                val viewModelStore: ViewModelStore = fragment.requireActivity().viewModelStore
                return viewModelStore
            }
            1 -> {
                val creationExtras: CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
                return creationExtras
            }
            2 -> {
                val factory: ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
                return factory
            }
            else -> {
                return fragment
            }
        }
    }

}

/*
 * Supplies, by kind, the host activity's ViewModelStore (0), default creation extras (1) or
 * default factory (any other value), read at each invoke; requireActivity throws while the
 * fragment is detached.
 */
package app.ui.providers

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.UpdatePasswordFragment

class ActivityViewModelProvider(val fragment: UpdatePasswordFragment, val kind: Int) :
    Function0<Any> {


    override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.requireActivity().viewModelStore
        }

        1 -> {
            fragment.requireActivity().defaultViewModelCreationExtras
        }

        else -> {
            fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}

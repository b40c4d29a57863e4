/*
 * Hands the host activity's view-model store, default creation extras or default provider factory
 * to callers that take a no-argument function. Kinds 0 and 3 give the store, 1 and 4 the extras,
 * and 2 and any other kind the factory. requireActivity throws when the fragment is detached.
 */
package draleto.domain.coach

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment

import kotlin.jvm.internal.Lambda

class ObvaBexStoreProvider(val fragment: SyncPlanFragment, val kind: Int) : Lambda<Any?>(
    0
), Function0<Any?> {
    override fun invoke(): Any? {
        when(kind){
            0 ->{
                return fragment.requireActivity().viewModelStore
            }
            1 ->{
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            2 ->{
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
            3 ->{
                return fragment.requireActivity().viewModelStore
            }
            4 ->{
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
            else ->{
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }

    }
}

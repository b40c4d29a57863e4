/*
 * A Function0 that supplies activity-level ViewModel pieces for RecomendationsTypesFragment. Mode
 * 0 returns the store, 1 the default creation extras and 2 the default factory. Any other mode
 * returns the fragment itself.
 */
package app.calories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.RecomendationsTypesFragment
import kotlin.jvm.functions.Function0

class PlannerOwnerProvider(private val fragment: RecomendationsTypesFragment, private val mode: Int): Function0<Any> {
    override fun invoke(): Any {
        when (mode) {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // this runs.
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
        }
        return fragment
    }

}

/*
 * Gives a view-model lookup the hosting activity's store for code 0, its default creation extras
 * for 1 and its default factory otherwise. View models resolved this way are scoped to the
 * activity, and requireActivity throws when the fragment is detached.
 */
package checkin.compare

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareImagesFragment
import kotlin.jvm.internal.Lambda

// Supplies the activity's view-model store, creation extras or factory.
class CheckInCompareImagesViewModelLambda(
    val fragment: CheckInCompareImagesFragment,
    val action: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (action) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}

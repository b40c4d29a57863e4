/*
 * Works like the images-screen supplier but for the compare fragment. Code 0 yields the activity's
 * view-model store, 1 its creation extras and any other code its factory, so the resulting view
 * models are shared at activity scope.
 */
package checkin.compare

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareFragment
import kotlin.jvm.internal.Lambda

// Supplies the activity's view-model store, creation extras or factory.
class CheckInCompareViewModelLambda(
    val fragment: CheckInCompareFragment,
    val action: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = when (action) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}

package app.fasting

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FastingNumberOfMealsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The collector of FastingViewModel.permissionRequest for the number-of-meals screen
 * ([mealsCollectionCoroutine]): each value goes to [NotificationPermissionCollector], which opens
 * the next screen once the request is true. [completion] is the compiled form's continuation slot
 * (callers pass null); it is not used.
 */
class MealsCollector(
    private val fragment: FastingNumberOfMealsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        NotificationPermissionCollector(fragment)(value)
    }
}

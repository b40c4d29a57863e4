/*
 * Requests the account for the stored metadata's id and invite code through the view model held in
 * weird, then reports the outcome. On success it refreshes the user from paywallViewModel's
 * switched data toward the menu activity and posts a payment start date before calling onSuccess.
 * On error it skips the refresh and calls only onError.
 */
package app.paywall4

import androidx.activity.ComponentActivity as ActivityRef
import app.mealplan4.ActivityDestination
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.PaymentStartDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class PriveRiaCreationCoroutine(
    private val weird: Ref.ObjectRef<PayWallViewModel>,
    private val _createPriveRiaMetadata: MutableStateFlow<CreatePriveRiaMetadataResponse?>,
    private val activityRef: ActivityRef?,
    private val paywallViewModel: Ref.ObjectRef<UserDataViewModel>,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit
) {
    suspend operator fun invoke() {
        // Both the metadata and its priveRiaId and inviteCode must be non-null before this runs,
        // or the !! throws before any request.
        when (val response = weird.element.fetchPriveRiaAccount(
            priveRiaId = _createPriveRiaMetadata.value!!.priveRiaId!!,
            inviteCode = _createPriveRiaMetadata.value!!.inviteCode!!
        )) {

            is Response.Error -> {
                // Both callbacks run on Dispatchers.Main, so the caller may invoke this from any
                // dispatcher.
                withContext(Dispatchers.Main) {
                    onError()
                }
            }

            is Response.Success<*> -> {

                // switchedData must hold a User at this point, or the cast throws before the
                // refresh.
                val resp = (paywallViewModel.element!!.switchedData.value as User)
                weird.element.refreshUser(
                    application = activityRef!!.application,
                    userModel = resp,
                    activityDestination = ActivityDestination.MENU_ACTIVITY
                )
                // The start date is flagged true before onSuccess runs.
                weird.element.paymentStartDate.postValue(PaymentStartDate(true))
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }
        }
    }
}

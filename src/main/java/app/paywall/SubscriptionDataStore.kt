package app.paywall

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the premium check keeps the family-plan subscription it last read: [update] replaces the held value. */
class SubscriptionDataStore(private val state: MutableStateFlow<SubscriptionDraletoDataResponse?>) {
    fun update(data: SubscriptionDraletoDataResponse?) {
        state.value = data
    }
}

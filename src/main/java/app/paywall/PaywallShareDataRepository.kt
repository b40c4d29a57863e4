package app.paywall

import app.paywall4.PriveRiaEvent
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataResponse
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import paywallmodels.PlanType

/**
 * The paywall state that the app's singletons share (one instance, AppComponent's provider 71):
 * the family plan's last event, the invite being joined, the cached family plan and the
 * membership subscription last read from the server.
 */
class PaywallShareDataRepository {

    private val _priveRiaState = MutableStateFlow<PriveRiaEvent?>(null)

    /** The last family-plan event (a join, or why it failed); null once handled. */
    val priveRiaState: StateFlow<PriveRiaEvent?> = _priveRiaState.asStateFlow()

    private val _metadataState = MutableStateFlow<CreatePriveRiaMetadataResponse?>(null)

    /** The family plan and invite code of the invite being joined. */
    val metadataState: StateFlow<CreatePriveRiaMetadataResponse?> = _metadataState.asStateFlow()

    /** The last family-plan event under the name the paywall activity checks and mirrors. */
    val planState: StateFlow<PriveRiaEvent?> get() = priveRiaState

    /** The paywall (normal or family) chosen for the user; null until one is chosen. */
    val priveRiaType = MutableStateFlow<PlanType?>(null)

    /** The membership subscription as the server last reported it. */
    val subscriptionData = MutableStateFlow<SubscriptionDraletoDataResponse?>(null)

    /** Guess: the store the premium check writes the family-plan subscription into, held in [subscriptionData]. */
    val dataStore = SubscriptionDataStore(subscriptionData)

    /** The paywall's state as its screen last published it, for the other screens that show it. */
    val paywallState = MutableStateFlow<PaywallUIState?>(null)

    /** The user's family plan, cached when the premium check finds one stored. */
    var priveRia: PriveRia? = null

    /** Publishes a family-plan event; null clears it. */
    fun emitEvent(event: PriveRiaEvent?) {
        _priveRiaState.value = event
    }

    /** Publishes an event from any thread (the state is thread-safe), as [emitEvent]. */
    fun postEvent(event: PriveRiaEvent?) = emitEvent(event)

    /** Replaces the last event, with null once it was handled. */
    fun clearEvent(event: PriveRiaEvent?) = emitEvent(event)

    /** Replaces the last event, with null once the paywall has shown it. */
    fun resetPriveRiaState(event: PriveRiaEvent?) = emitEvent(event)

    fun setPriveRiaMetadata(metadata: CreatePriveRiaMetadataResponse?) {
        _metadataState.value = metadata
    }

    /** Guess: the family-plan sheet's shared data is the invite being joined ([metadataState]); null clears it. */
    fun setShareData(data: CreatePriveRiaMetadataResponse?) = setPriveRiaMetadata(data)

    /** The loaded family-plan subscription, null until loaded ([subscriptionData]), read by the family offer launcher. */
    val priveRiaStateNullable: StateFlow<SubscriptionDraletoDataResponse?> get() = subscriptionData

    /** The membership subscription as the Play-verified check last read it ([subscriptionData]); guess from FetchCurrentPlanLambda, which falls back to it. */
    val eventSubscriptionWithGooglePlayVerification: StateFlow<SubscriptionDraletoDataResponse?> get() = subscriptionData

    /** The family-plan event a failed join left ([priveRiaState]); MainViewModelWork posts its generic error only while none is set. */
    val errorState: StateFlow<PriveRiaEvent?> get() = priveRiaState
}

package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paywall.PaywallShareDataRepository
import app.referral2.ReferralCodeFetchFlow
import app.referral2.ReferralStatsLoader
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.disccount.ReferralCode
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's state that the profile screen reads (ProfileScreen.profileContent): the user's referral code and
 * referral stats, and the membership subscription as the server last reported it.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    val referralCodeFetchFlow: ReferralCodeFetchFlow,
    val referralStatsLoader: ReferralStatsLoader,
    val paywallShareDataRepository: PaywallShareDataRepository,
) : ViewModel() {

    /** The membership subscription as the server last reported it ([PaywallShareDataRepository.subscriptionData]). */
    val subscriptionState: StateFlow<SubscriptionDraletoDataResponse?> get() = paywallShareDataRepository.subscriptionData

    private val _referralCode = MutableStateFlow<ReferralCode?>(null)

    /** The user's referral code; null until [fetchReferralCode] has found or made one. */
    val referralCode: StateFlow<ReferralCode?> = _referralCode.asStateFlow()

    private val referralCodeLoading = MutableStateFlow(false)

    /** The referral count and the membership's end date ([ReferralStatsLoader]); null until [loadReferralStats] ran. */
    val referralStats = MutableStateFlow<Pair<Int, Date?>?>(null)

    /** Whether [fetchReferralCode] is still running (the referral card is disabled meanwhile). */
    fun isReferralCodeLoading(): Boolean = referralCodeLoading.value

    /** Fetches the user's referral code ([ReferralCodeFetchFlow]: the cached one, the stored one or a new one). */
    fun fetchReferralCode() {
        referralCodeLoading.value = true
        viewModelScope.launch {
            try {
                referralCodeFetchFlow().collect { response ->
                    when (response) {
                        is Response.Success -> _referralCode.value = response.data
                        is Response.Error -> response.failure.printStackTrace()
                    }
                }
            } finally {
                referralCodeLoading.value = false
            }
        }
    }

    /** Loads the referral count and the membership's end date into [referralStats]. */
    fun loadReferralStats() {
        viewModelScope.launch {
            when (val response = referralStatsLoader()) {
                is Response.Success -> referralStats.value = response.data
                is Response.Error -> response.failure.printStackTrace()
            }
        }
    }
}

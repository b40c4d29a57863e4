package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.SubscriptionDraletoDataResponse

/** The profile settings' account section: the user's subscription as last synced, null when unknown. */
data class AccountUIState(
    val subscriptionDraletoDataResponse: SubscriptionDraletoDataResponse? = null
)

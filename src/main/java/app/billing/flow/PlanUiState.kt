package app.billing.flow

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient

/** Whether the plan (subscription) options are open; the plan banner opens them. */
enum class PlanStatus {
    OPEN,
    CLOSE,
}

/**
 * The plan options' state: the menu view model holds it (planUiState), the plan banner opens it,
 * and the subscription change reads the product the user picked.
 */
data class PlanUiState(
    val planStatus: PlanStatus = PlanStatus.CLOSE,
    val selectedProduct: ProductBillingClient? = null,
    /** The win-back offer (its push id, e.g. "winback_expired_6months_free30") the options were opened for; guess: null when none. */
    val offerId: String? = null,
) {
    /** The plan options' gate as waitForOpenGate reads it: [planStatus] under its other name ([GateState]). */
    val gateState: GateState get() = planStatus
}

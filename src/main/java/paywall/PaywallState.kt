package paywall

/**
 * The paywall's state (PaywallUIState.paywallState), one of four; stateD is the default. The
 * monthly reference product is the one-year product in stateA and the one-month product in the
 * others (PaywallUIState.fetchProductMonthlyByState).
 */
enum class PaywallState {
    stateA,
    stateB,
    stateC,
    stateD,
    ;

    companion object {
        /** The default state, [stateD]. */
        val DEFAULT: PaywallState get() = stateD
    }
}

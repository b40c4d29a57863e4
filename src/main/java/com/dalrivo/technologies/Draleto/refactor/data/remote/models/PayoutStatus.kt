package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * State of a referral payout, as stored in the payout document's "status" field ([value]); any
 * other text is read as UNKNOWN (ReferraPayouts.fetchReferralPayoutFromDocuemntSnapshot).
 */
enum class PayoutStatus(val value: String) {
    PAID("paid"),
    IN_PROCESS("in_process"),
    UNKNOWN("unknown")
}

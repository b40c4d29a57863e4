package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

/**
 * A premium code as stored: whether it was already used and how many months of premium it gives.
 * [codeResponse] is the outcome of redeeming it: 1 when it was just redeemed, 0 when it was used
 * already.
 */
data class PremiumCode(
    val used: Boolean,
    val months: Int,
    var codeResponse: Int = 0,
)

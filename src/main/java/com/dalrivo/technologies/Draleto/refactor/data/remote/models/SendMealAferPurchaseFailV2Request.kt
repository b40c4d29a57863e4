package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * Body of the "sendMailAfterPurchaseFailV3" function: the mail sent to a user whose purchase
 * failed, in their language, and why it failed.
 */
data class SendMealAferPurchaseFailV2Request(
    val email: String,
    val language: String,
    val userID: String,
    val failReason: String
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "email" to email,
        "language" to language,
        "userID" to userID,
        "failReason" to failReason
    )
}

package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * Body of the mailing service's "emails/scheduled/cancel": whose scheduled emails to cancel and
 * of which template (e.g. "AhaLorviViaBenefits").
 */
data class CancelMailingDraletoRequest(
    val recipient: RecipientCancelEmail,
    val templateName: String
)

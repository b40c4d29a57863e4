package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import java.util.Date

/**
 * Schedules the email about the benefits of tracking calories: who gets it, which template, and
 * when it is sent.
 */
data class CaloriesTrackingBenefitsAndReviewsRequest(
    val recipient: Recipient,
    val template: Template,
    val scheduledAt: Date
)

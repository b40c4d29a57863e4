package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/**
 * Whether a username is free: [available], or taken; [isInCooldown] while a name given up
 * recently cannot be claimed yet.
 */
data class UsernameAvailabilityResponse(
    @SerializedName("available") val available: Boolean,
    @SerializedName("is_in_cooldown") val isInCooldown: Boolean = false
)

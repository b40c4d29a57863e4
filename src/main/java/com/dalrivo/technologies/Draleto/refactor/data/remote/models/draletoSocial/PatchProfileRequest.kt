package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

/** Body of a social profile update: the profile's premium status (PremiumChecker sends it after each check). */
data class PatchProfileRequest(
    val premium: Boolean,
)

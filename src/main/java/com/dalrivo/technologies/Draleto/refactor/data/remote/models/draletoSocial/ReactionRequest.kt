package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import serialization.JsonName

/**
 * Body for posting a reaction; reaction_type is sent as a raw string.
 */
data class ReactionRequest(
    @JsonName("author_profile_id") val authorProfileId: String,
    @JsonName("reaction_type") val reactionType: String,
)

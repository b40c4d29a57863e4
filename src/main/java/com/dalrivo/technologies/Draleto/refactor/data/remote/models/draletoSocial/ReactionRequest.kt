/*
 * Gson request body pairing a reacting author's profile id with a reaction type string.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

data class ReactionRequest(
    @SerializedName("author_profile_id") val authorProfileId: String,
    @SerializedName("reaction_type") val reactionType: String,
)

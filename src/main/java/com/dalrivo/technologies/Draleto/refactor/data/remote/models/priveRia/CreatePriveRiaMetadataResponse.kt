package com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The family plan an invite points to. The repository copies the request's id and code into it,
 * so both are set even when the body leaves them out; the capacities tell whether it is full.
 */
data class CreatePriveRiaMetadataResponse(
    @SerializedName("priveRiaId")
    val priveRiaId: Int? = null,
    @SerializedName("inviteCode")
    val inviteCode: String? = null,
    /** Members the plan takes at most (PriveRiaMetadataUseCase: full when equal to [currentCapacity]). */
    @SerializedName("maxCapacity")
    val maxCapacity: Int? = null,
    /** Members the plan has now. */
    @SerializedName("currentCapacity")
    val currentCapacity: Int? = null,
    /** The plan owner's name, shown on the join screen (PriveRiaScreens). */
    @SerializedName("masterName")
    val masterName: String? = null,
    /** Set by the app (PriveRiaMetadataUseCase) when the invite is stored after a premium flow. */
    val isPremium: Boolean? = null,
) : Serializable

package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import com.google.gson.annotations.SerializedName

/**
 * Which social events notify the profile. Also sent as the body of an update, where a null field
 * leaves that setting as it is.
 */
data class SocialNotificationSettingsResponse(
    @SerializedName("messages") val messages: Boolean? = null,
    @SerializedName("likes") val likes: Boolean? = null,
    @SerializedName("comments") val comments: Boolean? = null,
    @SerializedName("follows") val follows: Boolean? = null,
    @SerializedName("group_posts") val groupPosts: Boolean? = null,
    @SerializedName("group_invites") val groupInvites: Boolean? = null,
    @SerializedName("new_members") val newMembers: Boolean? = null,
)

package com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial

import app.groups.coroutines.GroupResult
import app.groups.coroutines.GroupSearchItem
import app.groups.coroutines.ProfileResult
import com.google.gson.annotations.SerializedName

/** Answer of the combined search: groups and profiles in one list; a null nextCursor ends it. */
data class SearchResponse(
    @SerializedName("items") val items: List<SearchItemResponse> = emptyList(),
    @SerializedName("next_cursor") val nextCursor: String? = null,
)

/** One search result: a [group] or a [profile], as [type] says. */
data class SearchItemResponse(
    @SerializedName("type") val type: String,
    @SerializedName("group") val group: GroupResponse? = null,
    @SerializedName("profile") val profile: ProfileResponse? = null,
) {
    /** The result row, or null for a type this app does not show or an item without its body. */
    fun toSearchResultItem(): GroupSearchItem? = when (type) {
        "group" -> group?.let { GroupResult(it.toGroup()) }
        "profile" -> profile?.let { ProfileResult(it.toProfile()) }
        else -> null
    }
}

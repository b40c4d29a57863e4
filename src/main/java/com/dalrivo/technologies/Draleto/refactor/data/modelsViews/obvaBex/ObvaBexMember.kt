/*
 * Describes one user's membership in a group: whether they are master, their display data, and
 * three flags for syncing the plan, the favorites and the shopping list.
 * createObvaBexMemberHashMap writes these fields to a map. fetchObvaBexMemberWithHashMap rebuilds
 * a member from such a map together with the group id and the user id. toModel copies every field
 * into the local ObvaBexMemberModel.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex

import com.google.firebase.Timestamp
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexMemberModel
import java.io.Serializable
import java.util.Date

data class ObvaBexMember(
    val userID: String,
    val obvaBexID: String,
    val joinDate: Date,
    var isMaster: Boolean,
    var name: String,
    var pictureURL: String,
    var syncPlan: Boolean,
    var syncFavorites: Boolean,
    var syncShoppingList: Boolean
): Serializable {

    companion object {

        /**
         * The userID and obvaBexID are left out of the map, so they must come from the document
         * path when read back.
         */
        fun createObvaBexMemberHashMap(obvaBexMember: ObvaBexMember): HashMap<String, Any> {
            return hashMapOf(
                "joinDate" to obvaBexMember.joinDate,
                "isMaster" to obvaBexMember.isMaster,
                "name" to obvaBexMember.name,
                "pictureURL" to obvaBexMember.pictureURL,
                "syncPlan" to obvaBexMember.syncPlan,
                "syncFavorites" to obvaBexMember.syncFavorites,
                "syncShoppingList" to obvaBexMember.syncShoppingList
            )
        }

        /**
         * Only joinDate is required. A null map, or a joinDate that is missing or not a Timestamp,
         * makes the cast throw. Every other field falls back to false or an empty string, so a map
         * holding just joinDate gives a non-master member named "" with all syncing off.
         */
        fun fetchObvaBexMemberWithHashMap(data: MutableMap<String, Any>?, obvaBexID: String,  memberId: String): ObvaBexMember {
            val joinDate = data?.get("joinDate") as Timestamp
            // Once the cast above has succeeded, data is known to be non-null and is read here
            // without the safe call.
            val isMaster = data["isMaster"] as? Boolean ?: false
            val name = data["name"] as? String ?: ""
            val pictureURL = data["pictureURL"] as? String ?: ""
            val syncPlan = data["syncPlan"] as? Boolean ?: false
            val syncFavorites = data["syncFavorites"] as? Boolean ?: false
            val syncShoppingList = data["syncShoppingList"] as? Boolean ?: false

            return ObvaBexMember(
                userID = memberId,
                obvaBexID = obvaBexID,
                joinDate = joinDate.toDate(),
                isMaster = isMaster,
                name = name,
                pictureURL = pictureURL,
                syncPlan = syncPlan,
                syncFavorites = syncFavorites,
                syncShoppingList = syncShoppingList
            )
        }

        /**
         * Same lookup as ObvaBex.fetchCurrentMember, but over a list passed in; returns null on
         * an empty list or no match.
         */
        fun fetchCurrentMemberInMemberlist(memberList: List<ObvaBexMember>, userID: String): ObvaBexMember? {
            return memberList.firstOrNull { it.userID == userID }
        }

    }

    /**
     * The model names the user id field id and the picture field pictureUrl, so those two are
     * matched up by name here.
     */
    fun toModel(): ObvaBexMemberModel {
        return ObvaBexMemberModel(
            id = userID,
            obvaBexID = obvaBexID,
            joinDate = joinDate,
            isMaster = isMaster,
            name = name,
            pictureUrl = pictureURL,
            syncPlan = syncPlan,
            syncFavorites = syncFavorites,
            syncShoppingList = syncShoppingList
        )
    }

}

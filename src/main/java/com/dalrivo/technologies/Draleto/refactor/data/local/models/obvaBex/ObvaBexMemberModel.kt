/*
 * Room row for one plan sync member, mapped to the ObvaBexMember view model.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import java.util.Date

/**
 * Rows link to plan_sync through obvaBexID, which ObvaBexRelations uses to gather the members of
 * one plan sync.
 */
@Entity(tableName = "plan_sync_member")
class ObvaBexMemberModel(
    @PrimaryKey
    val id:String,
    val obvaBexID:String,
    val joinDate:Date,
    var isMaster:Boolean,
    var name:String,
    var pictureUrl:String,
    var syncPlan:Boolean,
    var syncFavorites:Boolean,
    val syncShoppingList:Boolean,
) {
    /**
     * Copies each field across one to one; only names change, with id becoming userID and
     * pictureUrl becoming pictureURL. syncShoppingList is a val here, so unlike the other sync
     * flags it can't be changed on a loaded row before mapping.
     */
    fun toObvaBexMember():ObvaBexMember{
        return ObvaBexMember(
            userID = id,
            obvaBexID = obvaBexID,
            joinDate = joinDate,
            isMaster = isMaster,
            name = name,
            pictureURL = pictureUrl,
            syncPlan = syncPlan,
            syncFavorites = syncFavorites,
            syncShoppingList = syncShoppingList
        )
    }
}

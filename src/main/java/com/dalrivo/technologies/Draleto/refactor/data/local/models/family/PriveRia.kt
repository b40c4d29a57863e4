package com.dalrivo.technologies.Draleto.refactor.data.local.models.family

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The family plan that the user hosts or belongs to, as the `FamilyModel` table stores it: one row,
 * its members kept as JSON. [inviteCode] and [id] build the invite link.
 */
@Entity(tableName = "FamilyModel")
data class PriveRia(
    @PrimaryKey
    val id: Int,
    val planType: String,
    val maxCapacity: Int,
    val inviteCode: String,
    val members: List<PriveRiaMember>,
) {
    /** The member who hosts the plan; null when the list has none. */
    fun fetchMaster(): PriveRiaMember? = members.firstOrNull { it.isMaster }

    /** The member entry of the user [userId]; null when that user is not in the plan. */
    fun fetchCurrentUser(userId: String): PriveRiaMember? = members.firstOrNull { it.userId == userId }
}

package com.dalrivo.technologies.Draleto.refactor.data.local.models.family

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The family plan (PriveRia) that the user hosts or belongs to, as the app keeps it: one row of
 * `FamilyModel` (DatabaseMigration step 11), its members stored as JSON (PriveRiaMemberListToken).
 */
@Entity(tableName = "FamilyModel")
data class PriveRia(
    @PrimaryKey
    val id: Int,
    val planType: String,
    /** How many members the plan takes, the host included. */
    val maxCapacity: Int,
    /** The code an invite link carries to join this plan. */
    val inviteCode: String,
    val members: List<PriveRiaMember>,
) {
    /** The member who hosts the plan; null when the list has none. */
    fun fetchMaster(): PriveRiaMember? = members.firstOrNull { it.isMaster }

    /** The member entry of the user [userId]; null when that user is not in the plan. */
    fun fetchCurrentUser(userId: String): PriveRiaMember? = members.firstOrNull { it.userId == userId }
}

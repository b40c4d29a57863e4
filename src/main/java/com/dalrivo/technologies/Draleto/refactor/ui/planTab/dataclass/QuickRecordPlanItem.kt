/*
 * Quick-record plan entry with a title, tips and an integer status, parsed from a loosely typed
 * map and convertible into a QuickRecordModel.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep
import app.migrations.QuickRecordModel
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

@Keep
data class QuickRecordPlanItem(
    val title: String,
    val tips: List<String>,
    val status: Int): Serializable
{
    companion object
    {
        fun fetchQuickRecordPlanItemHashMap(hashMap: Map<String, Any?>) : QuickRecordPlanItem?
        {
            // -1 marks a missing or unparsable status
            val status = hashMap["status"].toString().toDoubleOrNull() ?: -1.0
            // A stored status of exactly -1 is also rejected, while a value such as 3.0 passes and
            // becomes status 3.
            if (status == -1.0) return null
            return QuickRecordPlanItem(
                (hashMap["title"]?.toString() ?: ""),
                ((hashMap["tips"] ?: arrayListOf<String>()) as ArrayList<String>),
                status.toInt()
            )
        }
    }

    fun toQuickRecordModel() : QuickRecordModel
    {
        // The third argument is always 0.0 here, whatever the item holds.
        return QuickRecordModel(title,tips,0.0,status)
    }
}

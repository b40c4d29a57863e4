/*
 * Holds a scored quick record and maps its score or status code to a colour, a calendar icon and a
 * random title. The status field is mutable and starts at -1 (not set). setQuickRecordStatus fills
 * it in from a score. The colour reads the status alone, while the calendar icon falls back to the
 * score thresholds when the status is -1. The conversion methods copy the fields into a remote
 * hash map, a QuickRecordModel or a QuickRecordPlanItem.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.QuickRecordPlanItem
import app.migrations.QuickRecordModel
import app.permission.DarkColors
import uistate.ComposeStateHolder
import java.io.Serializable

// Status codes: 2 = score up to 2, 1 = score up to 3, 0 = score above 3, -1 = not set yet
data class QuickRecord(
    val title: String,
    val tips: List<String>,
    val score: Double,
    var status: Int = -1,
): Serializable {

    /**
     * The status is sent as it stands, so an unset record is stored with -1.
     */
    fun fetchHasmapQuickRecordRemote(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "quickRecordScore" to score,
            "quickRecordStatusCode" to status,
            "quickRecordTitle" to title,
            "quickRecordTips" to tips
        )
    }

    fun getQuickRecordStatusColor(): Color {
        // Any code outside 0 to 2, including -1 and the 3 that setQuickRecordStatus can produce,
        // gets ComposeStateHolder.mainLight.
        return when (status) {
            0 -> DarkColors.badRecordColor
            1 -> DarkColors.okRecordColor
            2 -> DarkColors.greatRecordColor
            else -> ComposeStateHolder.mainLight
        }
    }

    fun getCanlendarIcon(): Int {
        println("getCanlendarIcon $status")
        return if (status != -1) {
            // A stored 3 has no case here and gets the empty calendar icon.
            when (status) {
                2 -> R.drawable.ic_calendar_great
                1 -> R.drawable.ic_calendar_ok
                0 -> R.drawable.ic_calendar_bad
                else -> R.drawable.ic_calendar_empty
            }
        } else {
            // These are the same bands setQuickRecordStatus uses, so a score of 2.5 gives the ok
            // icon. The else branch is reached only for NaN, because every comparison with NaN is
            // false.
            when {
                score <= 2.0 -> R.drawable.ic_calendar_great
                score > 2.0 && score <= 3.0 -> R.drawable.ic_calendar_ok
                score > 3.0 -> R.drawable.ic_calendar_bad
                else -> R.drawable.ic_calendar_empty
            }
        }
    }

    fun getRandomBannerDescription(
        context: Context,
    ): String {
        return "${context.getString(R.string.record_banner_description)} $title"
    }

    /**
     * The parameter shadows the score property, so the status comes from the argument and not the
     * stored score. For example, 3.0 gives 1 and 3.01 gives 0. Only NaN reaches the else and gives
     * 3.
     */
    fun setQuickRecordStatus(score: Double): Int {
        status = when {
            score <= 2.0 -> 2
            score > 2.0 && score <= 3.0 -> 1
            score > 3.0 -> 0
            else -> 3
        }

        return status
    }


    fun toModel(): QuickRecordModel {
        return QuickRecordModel(
            title = title,
            tips = tips,
            score = score,
            status = status
        )
    }

    /**
     * The plan item carries no score, so its status must already be set for the colour to show.
     */
    fun toQuickRecordPlanItem(): QuickRecordPlanItem {
        return QuickRecordPlanItem(
            title = title,
            tips = tips,
            status = status,
        )
    }


    companion object {
        /**
         * This uses the same score bands as the status. NaN falls through to the else branch,
         * which reuses the bad-record array. random() throws if the chosen array is empty.
         */
        fun getRandomTitle(
            resources: Resources,
            score: Double
        ): String {


            return when {
                score <= 2.0 -> {

                    val bonusTitles = resources.getStringArray(R.array.record_great_text)
                    bonusTitles.random()
                }

                score > 2.0 && score <= 3.0 -> {

                    val encouragingTitles =
                        resources.getStringArray(R.array.record_encouraging_text)
                    encouragingTitles.random()
                }

                score > 3.0 -> {
                    val empatheticTitles =
                        resources.getStringArray(R.array.records_bad_text)
                    empatheticTitles.random()
                }

                else -> {
                    val commentary = resources.getStringArray(R.array.records_bad_text)
                    commentary.random()
                }
            }

        }
    }
}

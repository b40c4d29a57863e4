package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import androidx.annotation.Keep
import app.migrations.AppPreferences
import app.notifications4.DateUtils
import app.compose3.StringFormatter as Logger
import app.compose3.StringFormatter as CountLogger
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.util.Date

/*class that store the nps data. this would store only if the nps
* should be shown and the last date to be logged**/
@Keep
data class NpsData (
    val lastDateNpsLogged: Long? = null,
    var hasBeenSent: Boolean = false,
    /*require Show is to validate if an NPS yet is required to be shown*/
    var requireShow : Boolean = false
){

    /**
     * Verify if the NPS should be shown based on:
     *
     * 1. Count the daily records in which the user is connected
     * 2. Check if the difference of days between the last logged day and the current day is at least 1
     * 3. Also check that the count of connected days is 2, 7, 28 or a multiple of 28 to show the prompt the NPS
     * @param dailyrecords the list of records given*/
    fun requireShowNps(
        dailyrecords
        : List<DailyRecord>
    ) {
        // Once the NPS has been sent, no further check runs and stored data is left unchanged.
        if (this.hasBeenSent) {
            Logger.logFlag("hasBeenshown ",TAG, this.hasBeenSent )
            return
        }
        // A null last date means it was never logged, so the count check runs; otherwise it runs
        // at most once per day.
        if(this.lastDateNpsLogged == null ||
            DateUtils.daysBetween(Date(lastDateNpsLogged),Date()) >= 1){
            var countDaysConnected: Int = 0
            val context = DraletoApplication.appContext
            //count the days in which the user connected to the app
            dailyrecords.forEachIndexed { index, weekEntry ->
                if(weekEntry.isConnected)countDaysConnected++
            }
            AppPreferences(context).apply {
                CountLogger.logCount(countDaysConnected, "DAYS CONNECTED ", TAG)
                if(countDaysConnected == 2){
                    setNpsData(
                        getNpsData()?.copy(
                            lastDateNpsLogged = Date().time,
                            requireShow = true
                        )
                    )
                }else if (countDaysConnected == 7){
                    setNpsData(
                        getNpsData()?.copy(
                            lastDateNpsLogged = Date().time,
                            requireShow = true
                        )
                    )
                }else if (countDaysConnected == 28){
                    setNpsData(
                        getNpsData()?.copy(
                            lastDateNpsLogged = Date().time,
                            requireShow = true
                        )
                    )
                }else if ((countDaysConnected%28) == 0){
                    setNpsData(
                        getNpsData()?.copy(
                            lastDateNpsLogged = Date().time,
                            requireShow = true
                        )
                    )
                }
            }
            // Returns whether or not any threshold matched; this instance itself is never
            // modified, only the stored copy.
            return
        }
    }
    ///aditional validation: show also if: 25%, 50%, 75% and 100%
    fun requireShownNpsByCheckIn( advancePercentage
                                  :Double){
        if (this.hasBeenSent) {
            Logger.logFlag("hasBeenshown ",TAG, this.hasBeenSent )
            return
        }
        val context = DraletoApplication.appContext
        AppPreferences(context).apply {
            // Any value above 0.25 takes this first branch, so the later 0.50, 0.75 and 1.0
            // branches are never reached; 0.25 or below changes nothing.
            if(advancePercentage > 0.25){
                setNpsData(
                    getNpsData()?.copy(
                        lastDateNpsLogged = Date().time,
                        requireShow = true
                    )
                )
            }else if (advancePercentage > 0.50){
                setNpsData(
                    getNpsData()?.copy(
                        lastDateNpsLogged = Date().time,
                        requireShow = true
                    )
                )
            }else if (advancePercentage > 0.75){
                setNpsData(
                    getNpsData()?.copy(
                        lastDateNpsLogged = Date().time,
                        requireShow = true
                    )
                )
            }else if (advancePercentage >= 1.0){
                setNpsData(
                    getNpsData()?.copy(
                        lastDateNpsLogged = Date().time,
                        requireShow = true
                    )
                )
            }
        }
    }

    companion object {
        const val TAG = "NPS_DATA"
    }
}

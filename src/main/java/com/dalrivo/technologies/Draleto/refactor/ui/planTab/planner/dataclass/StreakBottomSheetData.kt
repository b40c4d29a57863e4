/*
 * Decides whether the reminder bottom sheet should appear through a chain of early returns. It
 * stops if both permissions are granted, if the account is under 3 days old, if the sheet was
 * shown 3 or more times in 180 days, if over 3 connected records fall in the past week, or if it
 * was last shown under 7 days ago. Only when every check passes does it log an analytics event,
 * set requireShown on the copy read from AppPreferences, save it and call onShow.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass

import app.permission.UserSession
import android.util.Log
import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import app.migrations.AppPreferences
import java.util.Date
import app.sync3.AnalyticsLogger
import app.notifications4.DateUtils
import permissions.hasNotificationPermission
import permissions.hasExactAlarmPermission

@Keep
data class StreakBottomSheetData(
    val lastTimeStreakBottomSheetShown: Long? = null,
    val daysShown: List<Long> = emptyList(),
    var requireShown : Boolean =false
) {
    val TAG = "STREAKBOTTOMSHEET"
    fun streakBottomMustBeShown(
        dailyrecords: List<DailyRecord>,
        draletoAnalyticManager: AnalyticsLogger,
        onShow:()->Unit
    ) {
        val context = DraletoApplication.appContext

        Log.d(TAG,"CHECKING LOGIV STREAK BOTTOMSHEET ")
        // Both permissions must be granted to skip, so missing either one lets the later checks
        // run.
        if(hasNotificationPermission(context) && hasExactAlarmPermission(context)
        ){
            Log.d(TAG,"PERMISION GRANTED")
            return
        }
        if(UserSession.user?.getAccountCreationFirebase() != null) {
            val date = Date()
            // Returns while now is before creation plus 3 days. For example, an account created
            // day 1 at noon returns until day 4 at noon.
            if (date.compareTo(
                    UserSession.user?.getAccountCreationFirebase()?.let {
                        DateUtils.addDays(
                            3,
                            it
                        )
                    }
                ) < 0
            ) {
                Log.d(TAG,"LESS THAN 3 DAYS REGISTYERED")
                return
            }
        }
        val endOfToday=DateUtils.endOfDay(Date())


        // Only timestamps later than 180 days before the end of today count. Three such entries
        // are enough to stop.
        val countScreenSeen = daysShown.count {
            it > DateUtils.addDays(-180,endOfToday).time
        }

        if (countScreenSeen >= 3
        ) {
            Log.d(TAG,"MODAL BOTTOMSHEET SHOWN MORE THAN 3 DAYS IN 180")
            return
        }

        val startOfLastWeekDate=DateUtils.startOfDay(DateUtils.addDays(-7,Date()))

        // Both bounds are strict, so a record stamped exactly at either bound is left out.
        val dailyNotesLastDays =  dailyrecords.filter {
            it.realRegistrationDate > startOfLastWeekDate &&
                it.realRegistrationDate < endOfToday }
        val countOfWeighedRegisteredDaysMoreThanThreeDays =
            dailyNotesLastDays.count{ it.isConnected }
           // Exactly 3 connected records still lets the sheet show. Only 4 or more stop it.
           if (
        countOfWeighedRegisteredDaysMoreThanThreeDays> 3
        ) {
            Log.d(TAG,"more than 4 days connected in a wkk")
            return
        }

        if (
            (lastTimeStreakBottomSheetShown != null)&&(
            DateUtils.daysDiff(Date(lastTimeStreakBottomSheetShown), Date()) < 7)) {
            Log.d(TAG,"less than seven days since last bottomsheet was shown")
            return
        }else{
            Log.d("LogEvent"," ====== notificationReminderBottomSheetShow ======")
            draletoAnalyticManager.getAnalytics().logEvent("notificationReminderBottomSheetShow", null)
            Log.d(TAG,"MUST SHOW")
            val edit = context.let { AppPreferences(it) }
            val currentData = edit.getStreakBottomSheetData() // Obtiene los datos guardados
            // The flag goes on the stored copy, not on this instance. If nothing is stored, no
            // flag is set and null is saved.
            currentData?.requireShown = true // Modifica el campo
            edit.setStreakBottomSheetData(currentData) // Guarda el objeto actualizado
            onShow()
        }
    }
}

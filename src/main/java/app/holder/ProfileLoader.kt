/*
 * Builds the profile statistics for a user id. When the id is the signed-in user, the daily
 * records come from the daily record repository, and an error there becomes an empty list. For any
 * other id, the user and the records come from a remote profile call, and an error there returns
 * null. The same four User methods then compute the totals and streaks over those records, and the
 * result is wrapped in ProfileData with the isCurrentUser flag. fetchCurrentUser must return a
 * user, because the !! throws otherwise and nothing here catches it.
 */
package app.holder

import android.content.Context
import app.planner.DailyRecordEntry
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

class ProfileLoader(
    private val context: Context,
    private val dataRepository: DailyRecordRepository2,
    private val apiService: UserRepository2,
) {

    suspend fun loadProfileData(userId:String): ProfileData? {

        println("fetching ")
        // A null current user throws NullPointerException, which reaches the caller of
        // loadProfileData.
        val currentUser = apiService.fetchCurrentUser()!!

        // The signed-in user's own records come from the daily record repository; any other id
        // goes through fetchUserProfileData, whose Success carries both that user and their
        // records.
        val response: Pair<User?,List<DailyRecord>>? = if (currentUser.userID == userId) {
            val res0 = dataRepository.fetchAllDailyRecords()
            val dailyRecords = when (res0) {
                is Response.Success -> res0.data
                is Response.Error -> emptyList()
            }

            Pair(currentUser,dailyRecords)
        } else {
            val startTime = System.currentTimeMillis()
            val result = apiService.fetchUserProfileData(userId, "")

            // An Error leaves the whole function with null, so no partial profile is ever built.
            val pair = when (result) {
                is Response.Success -> result.data
                is Response.Error -> return null
            }

            pair
        }
        // A null pair from the remote call gives no records and a null target user, which ends in
        // the null return below.
        val dailyRecords = response?.second ?: emptyList()
        val targetUser = response?.first

        return if (userId == currentUser.userID) {
            val totalDaysLogged = currentUser.fetchTotalDaysLogged(dailyRecords)
            // Keys each record by dailyRecordID with an empty plan item list for the streak call;
            // records sharing an ID collapse to the last one, as associateBy keeps the last value
            // per key.
            val res2 = dailyRecords.associateBy({ it.dailyRecordID }, {
                DailyRecordEntry(
                    planItems = mutableListOf(),
                    dailyRecord = it
                )
            })
            // Date() passes the current moment as the reference date for the streak.
            val totalDaysLoggedBestStreak =
                currentUser.fetchBestLoggedStreak(res2,date = Date(),currentUser.userID)
            val totalPerfectDays = currentUser.getTotalPerfectDays(dailyRecords,context)
            val perfectDaysBestStreak = currentUser.getBestPerfectStreak(dailyRecords)
            ProfileData(
                totalDaysLogged = totalDaysLogged,
                totalDaysLoggedBestStreak = totalDaysLoggedBestStreak,
                totalPerfectDays = totalPerfectDays,
                perfectDaysBestStreak = perfectDaysBestStreak,
                user = currentUser,
                isCurrentUser = true
            )
        } else if (targetUser != null) {
            // For another user the same methods are called on currentUser but over the target's
            // records; only the streak call passes the target's userID.
            val totalDaysLogged = currentUser.fetchTotalDaysLogged(dailyRecords)
            val res2 = dailyRecords.associateBy({ it.dailyRecordID }, {
                DailyRecordEntry(
                    planItems = mutableListOf(),
                    dailyRecord = it
                )
            })
            val totalDaysLoggedBestStreak =
                currentUser.fetchBestLoggedStreak(res2,date = Date(),userID = targetUser.userID)
            val totalPerfectDays = currentUser.getTotalPerfectDays(dailyRecords, context)
            val perfectDaysBestStreak = currentUser.getBestPerfectStreak(dailyRecords)
            ProfileData(
                totalDaysLogged = totalDaysLogged,
                totalDaysLoggedBestStreak = totalDaysLoggedBestStreak,
                totalPerfectDays = totalPerfectDays,
                perfectDaysBestStreak = perfectDaysBestStreak,
                user = targetUser,
                isCurrentUser = false
            )
        } else {
            // Reached when the remote success carried no user.
            return null
        }
    }
}

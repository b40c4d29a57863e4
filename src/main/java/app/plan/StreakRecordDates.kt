package app.plan

import app.notifications4.DateUtils.dateWithoutTime
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.google.firebase.auth.FirebaseAuth
import java.util.Date

/**
 * Whether this record's day comes after the day the signed-in account was created, both dates
 * cut to the day, as the streak screens' yellow-day check filters them (StreakScreens); with no
 * signed-in user the same fixed fallback time (-465) is used.
 */
fun DailyRecord.isGreaterThanUserCreationDate(): Boolean {
    val creation = FirebaseAuth.getInstance().currentUser?.metadata?.creationTimestamp ?: Date(-465).time
    return dateWithoutTime(realRegistrationDate) > dateWithoutTime(Date(creation))
}

package app.datastore

import app.sync3.DailyRecordSync
import app.sync3.FeedbackRepository
import app.sync3.UserRepository2
import javax.inject.Inject

/**
 * What the save-after-purchase step (app.billing.change.SavePurchaseDataLambda) works with: the
 * user store it marks the user in, the daily-record sync it starts and the feedback repository
 * that sends the mailing.
 */
class DataStore @Inject constructor(
    val userRepository: UserRepository2,
    val dailyRecordSync: DailyRecordSync,
    val feedbackRepository: FeedbackRepository,
)

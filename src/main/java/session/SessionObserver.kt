package session

import app.sync3.DailyRecordRepository2

/**
 * The diary repository that the notification service (Noti) keeps for the signed-in session; the
 * app component builds it with the diary repository, and Noti reads none of its members.
 */
class SessionObserver(val diaryRepository: DailyRecordRepository2)

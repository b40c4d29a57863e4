package daos

import androidx.room.RoomDatabase
import app.dailyrecord2.DailyRecordDaoImpl

/**
 * The database behind the daily records table, for RepetitiveExerciseRepository, which builds a
 * Room flow over it (ComposeUtils.createFlow). Guess: every DailyRecordDao the graph hands out is
 * the generated DailyRecordDaoImpl (as DailyRecordDao's KDoc says), whose database this is.
 */
val DailyRecordDao.db: RoomDatabase
    get() = (this as DailyRecordDaoImpl).database

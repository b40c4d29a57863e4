package daos

/**
 * The DAO type that AppComponent casts profileDaoProvider to; implemented by app.dailyrecord2.HistoryDao, which holds
 * the database for that table.
 */
interface ProfileDao

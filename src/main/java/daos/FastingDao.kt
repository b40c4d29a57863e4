package daos

/**
 * The DAO type that AppComponent casts fastingDaoProvider to; implemented by app.dailyrecord2.FastDatabase, which holds
 * the database for that table.
 */
interface FastingDao

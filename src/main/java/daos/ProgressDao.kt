package daos

/**
 * The DAO type that AppComponent casts progressDaoProvider to; implemented by app.dailyrecord2.UserDao, which holds
 * the database for that table.
 */
interface ProgressDao

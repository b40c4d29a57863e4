package daos

/**
 * The DAO type that AppComponent casts accountDaoProvider to; implemented by app.dailyrecord2.ChatDao, which holds
 * the database for that table.
 */
interface AccountDao

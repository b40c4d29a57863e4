package daos

/**
 * The DAO type that AppComponent casts logDaoProvider to; implemented by app.dailyrecord2.MailingDao, which holds
 * the database for that table.
 */
interface LogDao

package daos

/**
 * The DAO type that AppComponent casts weightDaoProvider to; implemented by app.dailyrecord2.UserDataAccess, which holds
 * the database for that table.
 */
interface WeightDao

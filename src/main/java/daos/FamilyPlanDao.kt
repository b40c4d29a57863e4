package daos

/**
 * The DAO type that AppComponent casts priveRiaDaoProvider to; implemented by app.dailyrecord2.SyncDao, which holds
 * the database for that table.
 */
interface FamilyPlanDao

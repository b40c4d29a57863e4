package daos

/**
 * The DAO type that AppComponent casts defaultExerciseDaoProvider to; implemented by app.dailyrecord2.CoachDao, which holds
 * the database for that table.
 */
interface DefaultExerciseDao

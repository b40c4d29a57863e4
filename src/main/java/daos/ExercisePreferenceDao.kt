package daos

/**
 * The DAO type that AppComponent casts exercisePreferenceDaoProvider to. DraletoDatabase declares no accessor that
 * returns it yet (SwitchingProvider asks for one that the database does not have).
 */
interface ExercisePreferenceDao

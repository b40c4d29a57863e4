package daos

/**
 * The DAO type that AppComponent casts exercisePreferenceDaoProvider to; implemented by app.dailyrecord2.RepetitivePreferenceDao (the repetitive exercise preference table), which
 * DraletoDatabase.getQuickItemDao returns.
 */
interface ExercisePreferenceDao

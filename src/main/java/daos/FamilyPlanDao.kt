package daos

import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia

/**
 * The family plan table (`FamilyModel`) as AppComponent hands it out (priveRiaDaoProvider);
 * implemented by app.dailyrecord2.SyncDao.
 */
interface FamilyPlanDao {
    /** The stored family plan, or null when the user has none. */
    fun getPriveRia(): PriveRia?

    /** Stores [priveRia] as the user's only family plan. */
    fun savePriveRia(priveRia: PriveRia)

    /** Removes the stored family plan. */
    fun clearPriveRia()
}

package daos

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UnlockedRecipeModel

/**
 * The DAO type that AppComponent casts backupDaoProvider to; implemented by
 * app.dailyrecord2.UnlockedRecipeDao.
 */
interface BackupDao {
    fun getUnlockedRecipe(userID: String, uid: String): UnlockedRecipeModel?
}

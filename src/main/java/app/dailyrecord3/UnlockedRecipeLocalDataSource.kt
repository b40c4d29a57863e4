/*
 * Finds a user's unlocked recipe by rebuilding its id from a computed date and the user id, and
 * stores new records through the DAO.
 */
package app.dailyrecord3

import com.dalrivo.technologies.Draleto.refactor.data.local.models.UnlockedRecipeModel

import app.dailyrecord2.UnlockedRecipeDao

import app.notifications4.DateUtils

import java.util.Date

class UnlockedRecipeLocalDataSource(private val unlockedRecipeDao: UnlockedRecipeDao) {

    fun getUnlockedRecipe(userID: String): UnlockedRecipeModel? {
        val actualDate = Date()
        // The day-of-week value minus one is the shift passed to modifyDateWithDays; a day value
        // of 1 gives 0.
        val dateToModify = DateUtils.getDayOfWeek(actualDate) - 1
        val firstDayOfWeek = DateUtils.modifyDateWithDays(dateToModify, actualDate)
        val recipeID = UnlockedRecipeModel.generateUnlockedRecipeIDModel(firstDayOfWeek, userID)
        // The DAO's nullable result is returned as is; nothing is created here.
        val unlockedRecipe = unlockedRecipeDao.getUnlockedRecipe(userID, recipeID)
        return unlockedRecipe
    }

    /** Stores [unlockedRecipe], replacing the stored record with the same id. */
    fun insertUnlockedRecipe(unlockedRecipe: UnlockedRecipeModel) = unlockedRecipeDao.insertUnlockedRecipe(unlockedRecipe)
}

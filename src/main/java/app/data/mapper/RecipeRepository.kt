package app.data.mapper

import android.database.sqlite.SQLiteFullException
import android.util.Log
import app.dailyrecord2.RecipeDao
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import daos.FamilyPlanDao
import java.util.Date

/**
 * A local store over one DAO. AppComponent builds it with no arguments and then sets [target] to
 * the DAO it reads: [RecipeDao] for the recipes that the sync, meal and auth repositories write,
 * or [FamilyPlanDao] for the family plan that PriveRiaRepository keeps.
 */
class RecipeRepository {

    /** The DAO behind this repository, set by AppComponent after construction. */
    var target: Any? = null

    private val recipeDao: RecipeDao
        get() = target as RecipeDao

    private val familyPlanDao: FamilyPlanDao
        get() = target as FamilyPlanDao

    /**
     * Stores [recipe] and returns its row id; a full disk is recorded and gives -1, any other
     * failure is recorded and rethrown.
     */
    fun insertRecipe(recipe: RecipeModel): Long {
        return try {
            recipeDao.insertAndReturnId(recipe)
        } catch (e: SQLiteFullException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            -1
        } catch (e: Exception) {
            Log.d("RecipeRepository", "insertRecipe ${recipe.uniqueID}")
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }

    /** Stores [recipes] in one transaction, replacing rows with the same uniqueID. */
    fun insertRecipes(recipes: List<RecipeModel>) {
        recipeDao.insertAndReturnIds(ArrayList(recipes))
    }

    /** [insertRecipes], in the call forms of the meal code. */
    fun insertFoods(recipes: List<RecipeModel>) = insertRecipes(recipes)
    fun saveRecipes(recipes: List<RecipeModel>) = insertRecipes(recipes)

    /** Writes [recipes] over their stored rows. */
    fun updateRecipes(recipes: List<RecipeModel>) = recipeDao.updateRecipes(recipes)

    /** [updateRecipes], in the call form of the meal code. */
    fun replaceFoods(recipes: List<RecipeModel>) = updateRecipes(recipes)

    /** Writes [recipe] over its stored row. */
    fun updateRecipe(recipe: RecipeModel) = updateRecipes(listOf(recipe))

    /** Deletes the stored rows of [recipes]. */
    fun deleteRecipes(recipes: List<RecipeModel>) = recipeDao.deleteRecipes(recipes)

    /** The stored recipe with [uniqueID], or null. */
    fun findRecipe(uniqueID: String): RecipeModel? = recipeDao.findRecipe(uniqueID)

    /** [findRecipe], in the call form of the image upload. */
    fun getRecipeByUid(uniqueID: String): RecipeModel? = findRecipe(uniqueID)

    /** The stored family plan, or null. */
    fun getPriveRia(): PriveRia? = familyPlanDao.getPriveRia()

    /** Stores [priveRia] as the user's family plan. */
    fun savePriveRia(priveRia: PriveRia) = familyPlanDao.savePriveRia(priveRia)

    /** Removes the stored family plan. */
    fun clearPriveRia() = familyPlanDao.clearPriveRia()

    /**
     * The recipes registered in the last 15 days whose uniqueID starts with [userKey] (MealItemsLoader's
     * recipes), as FoodLocalDataSource.getRecentFoods and QuickItemLocalDataSource.getRecentQuickItems
     * read foods and quick items. Guess: the same 15-day window as those two.
     */
    fun fetchRecipes(userKey: String): List<RecipeModel> {
        val firstRegistrationDate = DateUtils.modifyDays(-15, DateUtils.getTodayDate(Date()))
        return recipeDao.getRecentRecipes(userKey + "%", firstRegistrationDate)
    }
}

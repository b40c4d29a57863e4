package dailyrecord.usecase

import app.sync3.MealRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

class DailyRecordListSaver(
    private val mealRepository: MealRepository
) {
    suspend fun invoke(
        dailyRecords: ArrayList<DailyRecord>
    ): Response<*> {
        // Saves locally before syncing so the sync includes these records; the sync response is
        // returned as is, and a failing save throws before syncing.
        mealRepository.saveDailyRecordList(dailyRecords = dailyRecords)
        return mealRepository.syncDailyRecords()
    }

    /** The meal repository it saves through (SaveOrDeleteRecipeInFavorites deletes a recipe with it). */
    val database: MealRepository get() = mealRepository

    /** Guess: the remote side FetchRechangesLambda deletes a bookmark through, this saver itself. */
    val remoteSource: DailyRecordListSaver get() = this

    /**
     * Guess: bookmarks are stored as favourite recipes (BookmarkSaver saves them with saveRecipe, that is
     * saveRecipeToFavorites), so one is deleted as a favourite by its document id ([MealRepository.deleteFavorite]).
     */
    suspend fun deleteBookmark(bookmarkId: String, name: String): Response<Boolean> =
        mealRepository.deleteFavorite(bookmarkId, name)
}

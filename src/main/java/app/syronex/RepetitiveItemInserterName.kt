package app.syronex

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The rechange inserter under the name its post-process step (RechangeSyncLambda) holds it by. */
typealias RepetitiveItemInserter = RepetitiveItemInserter2

/**
 * [RepetitiveItemInserter2.syncFavoriteRecipe] under the argument names RechangeSyncLambda passes:
 * the migration flag, the favorite's id and the user.
 */
suspend fun RepetitiveItemInserter2.syncFavoriteRecipe(validateFlag: Boolean, tag: String?, user2: User) =
    syncFavoriteRecipe(validateFlag, tag, user2)

package bridges

import androidx.room.RoomDatabase
import app.dailyrecord2.EventHandler
import app.dailyrecord2.ShoppingListItemDao
import app.meal2.SessionStore
import app.migrations.Converters
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexModel
import daos.SavedRecipeDao

/**
 * A generated DAO handed on together with what it works with: AppComponent builds one from the
 * plan-sync DAO and the shopping-list DAO (ObvaBexRepositoryImpl's local store) and one from the
 * saved-recipe DAO and the session (MealRepository). [payload] is the DAO itself, which readers
 * query (ObvaBexMembersSourceFlow); [dao] writes the plan-sync rows on its database.
 */
class DaoBridge private constructor(val payload: Any, val companion: Any, database: RoomDatabase?) {

    constructor(syncDao: EventHandler, shoppingListItemDao: ShoppingListItemDao) :
        this(syncDao, shoppingListItemDao, syncDao.database)

    constructor(savedRecipeDao: SavedRecipeDao, sessionStore: SessionStore) : this(savedRecipeDao, sessionStore, null)

    val dao: ObvaBexTable = ObvaBexTable(database)

    /** The ObvaBexModel table of the plan-sync DAO's database (none for the saved-recipe bridge). */
    class ObvaBexTable(private val database: RoomDatabase?) {

        /** Stores [model], replacing the stored plan of the same id. */
        fun insert(model: ObvaBexModel) {
            val db = checkNotNull(database) { "This bridge holds no plan-sync DAO" }
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO ObvaBexModel (obvaBexID, creationDate, status, availablePlannerFoodIds, " +
                    "selectedMeals, suggestionType, accessDeepLink) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any?>(
                    model.obvaBexID, Converters.dateToTimestamp(model.creationDate), model.status,
                    Converters.stringsToString(model.availablePlannerFoodIds), Converters.integersToString(model.selectedMeals),
                    model.suggestionType, model.accessDeepLink,
                ),
            )
        }
    }
}

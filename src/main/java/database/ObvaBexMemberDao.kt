package database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dailyrecord2.ShoppingListItemDao
import app.dailyrecord2.TemporaryDiscountDao
import app.migrations.Converters
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscountModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexMemberModel
import java.util.Date

/**
 * The local tables that AppComponent hands to its repositories over one of the generated DAOs (it
 * builds one from the temporary-discount DAO and one from the shopping-list DAO; both read and
 * write the same database): the user's temporary discounts (TemporaryDiscountStore) and the
 * plan-sync members (MealRepository). Values are passed as SQL parameters.
 */
class ObvaBexMemberDao private constructor(private val database: RoomDatabase) {

    constructor(temporaryDiscountDao: TemporaryDiscountDao) : this(temporaryDiscountDao.database as RoomDatabase)

    constructor(shoppingListItemDao: ShoppingListItemDao) : this(shoppingListItemDao.database as RoomDatabase)

    /** The user's discount that ends last; null when none is stored. */
    fun getTemporaryDiscount(userId: String): TemporaryDiscountModel? =
        queryDiscounts("SELECT * FROM TemporaryDiscountModel WHERE userId = ? ORDER BY endDate DESC LIMIT 1", arrayOf(userId))
            .firstOrNull()

    /** The user's discount of offer type [type]; null when none is stored. */
    fun getTemporaryDiscountById(type: Int, userId: String): TemporaryDiscountModel? =
        queryDiscounts("SELECT * FROM TemporaryDiscountModel WHERE type = ? AND userId = ? LIMIT 1", arrayOf(type, userId))
            .firstOrNull()

    /** Stores [model], replacing the user's discount of the same type. */
    fun insertTemporaryDiscount(model: TemporaryDiscountModel) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO TemporaryDiscountModel (type, userId, status, startDate, endDate) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any?>(
                model.type, model.userId, model.status,
                Converters.dateToTimestamp(model.startDate), Converters.dateToTimestamp(model.endDate),
            ),
        )
    }

    /** Every member of the plan-sync groups stored on the device. */
    fun getAllObvaBexMembers(): List<ObvaBexMemberModel> =
        database.query(SimpleSQLiteQuery("SELECT * FROM ObvaBexMemberModel")).use { cursor ->
            val rows = ArrayList<ObvaBexMemberModel>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    ObvaBexMemberModel(
                        id = cursor.text("id"),
                        obvaBexID = cursor.text("obvaBexID"),
                        joinDate = cursor.date("joinDate") ?: Date(0),
                        isMaster = cursor.flag("isMaster"),
                        name = cursor.text("name"),
                        pictureUrl = cursor.text("pictureUrl"),
                        syncPlan = cursor.flag("syncPlan"),
                        syncFavorites = cursor.flag("syncFavorites"),
                        syncShoppingList = cursor.flag("syncShoppingList"),
                    )
                )
            }
            rows
        }

    /**
     * Replaces the stored members of plan [obvaBexId] by [members] in one transaction (the
     * realtime members listener, app.sync3.ObvaBexBlock). Values are passed as SQL parameters.
     */
    fun replaceObvaBexMembers(obvaBexId: String, members: List<ObvaBexMemberModel>) {
        val db = database.openHelper.writableDatabase
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM ObvaBexMemberModel WHERE obvaBexID = ?", arrayOf<Any?>(obvaBexId))
            for (member in members) {
                db.execSQL(
                    "INSERT OR REPLACE INTO ObvaBexMemberModel (id, obvaBexID, joinDate, isMaster, name, pictureUrl, syncPlan, syncFavorites, syncShoppingList) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any?>(
                        member.id, member.obvaBexID, Converters.dateToTimestamp(member.joinDate),
                        member.isMaster.toSqlFlag(), member.name, member.pictureUrl,
                        member.syncPlan.toSqlFlag(), member.syncFavorites.toSqlFlag(), member.syncShoppingList.toSqlFlag(),
                    ),
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun Boolean.toSqlFlag(): Long = if (this) 1L else 0L

    private fun queryDiscounts(sql: String, args: Array<Any>): List<TemporaryDiscountModel> =
        database.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            val rows = ArrayList<TemporaryDiscountModel>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    TemporaryDiscountModel(
                        type = cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                        userId = cursor.text("userId"),
                        status = cursor.getInt(cursor.getColumnIndexOrThrow("status")),
                        startDate = cursor.date("startDate") ?: Date(0),
                        endDate = cursor.date("endDate") ?: Date(0),
                    )
                )
            }
            rows
        }

    private fun Cursor.text(column: String): String = getString(getColumnIndexOrThrow(column))

    private fun Cursor.flag(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

    private fun Cursor.date(column: String): Date? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else Converters.fromTimestamp(getLong(index))
    }
}

/*
 * Binds product objects into Room insert statements for one of two tables, chosen by the owner
 * value fixed at construction. Room calls createQuery for the statement text and then bind for
 * each entity, so both methods branch on owner the same way and share one placeholder order.
 * Nested product data is stored as Gson JSON text built with type tokens.
 */
package app.dailyrecord2

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl
import com.dalrivo.technologies.Draleto.refactor.data.local.models.products.ProductsBillingClientModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.products.ProductsQonversionModel
import app.migrations.ProductDetailsToken
import app.migrations.QProductToken

// owner 0 inserts ProductsQonversionModel rows, any other value ProductsBillingClientModel rows
class ProductInsertAdapter(
    private val dao: ProductsDao,
    database: DraletoDatabase_Impl,
    private val owner: Int
) : EntityInsertionAdapter<Any>(database) {
    /**
     * Each column list fixes the bind indices below, so the two must change together. For example,
     * priceDouble is eighth in the billing query, which is why that branch calls bindDouble(8).
     * INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
     */
    override fun createQuery(): String =
        when (owner) {
            0 ->
                "INSERT OR REPLACE INTO `ProductsQonversionModel` (`storeID`,`price`,`priceDouble`,`priceByMonth`,`currencySymbol`,`product`,`disccount`,`precioTachado`) VALUES (?,?,?,?,?,?,?,?)"
            else ->
                "INSERT OR REPLACE INTO `ProductsBillingClientModel` (`storeID`,`price`,`priceByMonth`,`currencySymbol`,`disccount`,`precioTachado`,`productDetails`,`priceDouble`,`token`,`priceWithDiscount`,`playStoreCurrency`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }

    override fun bind(statement: SupportSQLiteStatement, `value`: Any) {
        when (owner) {
            0 -> {
                // The cast throws ClassCastException when the value is not a
                // ProductsQonversionModel, so callers must pass entities that match owner.
                var _tmp: ProductsQonversionModel = value as ProductsQonversionModel
                statement.bindString(1, _tmp.storeID)
                statement.bindString(2, _tmp.price)
                statement.bindDouble(3, _tmp.priceDouble)
                statement.bindString(4, _tmp.priceByMonth)
                statement.bindString(5, _tmp.currencySymbol)
                // The product is written as JSON using the declared type from QProductToken, not
                // its runtime class.
                val _tmp_21: String? =
                    Gson().toJson(_tmp.product, QProductToken().type)
                if (_tmp_21 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmp_21)
                }
                statement.bindString(7, _tmp.disccount)
                statement.bindString(8, _tmp.precioTachado)
            }
            else -> {
                var _tmp: ProductsBillingClientModel = value as ProductsBillingClientModel
                statement.bindString(1, _tmp.storeID)
                statement.bindString(2, _tmp.price)
                statement.bindString(3, _tmp.priceByMonth)
                statement.bindString(4, _tmp.currencySymbol)
                statement.bindString(5, _tmp.disccount)
                statement.bindString(6, _tmp.precioTachado)
                // A missing productDetails skips Gson entirely and is stored as SQL NULL.
                val _tmp_22: String? =
                    if (_tmp.productDetails == null) {
                        null
                    } else {
                        Gson().toJson(_tmp.productDetails, ProductDetailsToken().type)
                    }
                if (_tmp_22 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmp_22)
                }
                // Here priceDouble is at index 8, not index 3 as in the other branch, because each
                // table lists its columns in a different order.
                statement.bindDouble(8, _tmp.priceDouble)
                statement.bindString(9, _tmp.token)
                // The optional text columns use bindNull when empty, because bindString takes a
                // non-null String.
                if (_tmp.priceWithDiscount == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, _tmp.priceWithDiscount)
                }
                if (_tmp.playStoreCurrency == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, _tmp.playStoreCurrency)
                }
            }
        }
    }
}

package app.compose2

import android.content.Context
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodsMediumInfoProvider
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import app.datastore.provider.AppUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

/**
 * Helpers of the repositories and widgets: Room queries observed as flows, the medium log-foods
 * widget refresh and one-element lists.
 */
object ComposeUtils {

    /**
     * Asks the placed medium log-foods widgets to redraw; nothing is sent when none is placed.
     */
    @JvmStatic
    fun updateLogFoodsMediumWidget(context: Context) =
        AppUtils.updateWidgets(context, LogFoodsMediumInfoProvider::class.java)

    /**
     * The query that [callable] runs, as a flow that runs it again whenever one of [tables]
     * changes (in a transaction when [inTransaction]).
     */
    @JvmStatic
    fun <R> createFlow(
        db: RoomDatabase,
        inTransaction: Boolean,
        tables: Array<String>,
        callable: Callable<R>
    ): Flow<R> = CoroutinesRoom.createFlow(db, inTransaction, tables, callable)

    /** [createFlow] for a query whose callable is untyped (a Java raw Callable). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun createQueryFlow(
        db: RoomDatabase,
        inTransaction: Boolean,
        tables: Array<String>,
        callable: Callable<*>
    ): Flow<Any?> = createFlow(db, inTransaction, tables, callable as Callable<Any?>)

    @JvmStatic
    fun <T> singletonArrayList(element: T): ArrayList<T> = arrayListOf(element)

    /**
     * The five macro labels of a row (ScreenActionLambda mode 2), [trio] to [loto] in that order.
     * Guess: one line, the labels spread evenly across the width in the primary text colour.
     */
    @Composable
    fun MacroLabels(trio: String, linio: String, hollo: String, bollo: String, loto: String) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            listOf(trio, linio, hollo, bollo, loto).forEach { label ->
                Text(label, color = colorResource(2131099993))
            }
        }
    }
}

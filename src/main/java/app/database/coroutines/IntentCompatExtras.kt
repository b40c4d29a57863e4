package app.database.coroutines

import android.content.Intent
import androidx.core.content.IntentCompat
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/**
 * Typed reads (API 33 form) of the food extras that the barcode and create-food screens return to
 * DatabaseResultHandler; below API 33 the handler reads the same keys with getSerializableExtra.
 */
object IntentCompatExtras {

    /** The foods the barcode scan found, under "ARGS_FOOD". */
    fun foodList(intent: Intent): ArrayList<*>? =
        IntentCompat.getSerializableExtra(intent, "ARGS_FOOD", ArrayList::class.java)

    /** The food the create-food scan returned, under "ARGS_FOOD". */
    fun food(intent: Intent): Food? =
        IntentCompat.getSerializableExtra(intent, "ARGS_FOOD", Food::class.java)
}

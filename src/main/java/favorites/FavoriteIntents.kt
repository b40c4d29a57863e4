package favorites

import android.content.Intent
import app.database.coroutines.IntentCompatExtras
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food

/** Guess: the favourites screen's typed read (API 33 form) of the food a scan returned under "ARGS_FOOD". */
object FavoriteIntents {
    fun readFood(data: Intent): Food? = IntentCompatExtras.food(data)
}

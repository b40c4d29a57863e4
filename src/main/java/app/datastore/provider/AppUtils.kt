package app.datastore.provider

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.EditText
import app.meal.MealTypes
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodsInfoProvider
import kotlin.properties.ReadOnlyProperty

/**
 * App-wide helpers called by name from Kotlin and Java: the log-foods widget refresh, a text
 * field's focus, the settings stores' DataStore delegate, array copies and debug logging.
 */
object AppUtils {

    /**
     * Asks the placed small log-foods widgets to redraw (after the food country or the day's
     * meals change); nothing is sent when none is placed.
     */
    @JvmStatic
    fun updateLogFoodsWidget(context: Context) = updateWidgets(context, LogFoodsInfoProvider::class.java)

    /** Asks the placed widgets of [provider] to redraw; nothing is sent when none is placed. */
    @JvmStatic
    fun updateWidgets(context: Context, provider: Class<*>) {
        val component = ComponentName(context, provider)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)
        if (ids.isEmpty()) return
        val intent = Intent(context, provider).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        context.sendBroadcast(intent)
    }

    /** Focuses [field] with the cursor after its last character. */
    @JvmStatic
    fun focusAndSelectEnd(field: EditText) {
        field.requestFocus()
        field.setSelection(field.text?.length ?: 0)
    }

    /** The `Context.xxxDataStore by` delegate of the preferences file [name]. */
    @JvmStatic
    fun createDataStore(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> =
        preferencesDataStore(name = name)

    @JvmStatic
    fun getApplicationContext(context: Context): Context = context.applicationContext

    /**
     * Copies [source]'s elements [startIndex] until [endIndex] into [destination] from
     * [destinationOffset]; source and destination may be the same array.
     */
    @JvmStatic
    fun copyLongsRange(
        source: LongArray,
        destination: LongArray,
        destinationOffset: Int,
        startIndex: Int,
        endIndex: Int
    ): LongArray = source.copyInto(destination, destinationOffset, startIndex, endIndex)

    /** Logs [message] under [tag]: level 1 is debug, any other level a warning. */
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        if (level == 1) Log.d(tag, message) else Log.w(tag, message)
    }

    /** Logs a message of a Firestore component (its credentials provider) under the Firestore tag. */
    @JvmStatic
    fun logFirestore(level: Int, tag: String, message: String) {
        log(level, "Firestore", "($tag): $message")
    }

    /**
     * [recipe] with the meal tags (breakfast ... post-workout) that the recipe editor's chips picked, [meals]
     * (RecipeCreationCoroutine, UpdateRecipe); the other tags stay. Guess: a picked meal sets its tag, the others clear theirs.
     */
    @JvmStatic
    fun filterRecipeByMeals(recipe: Recipe, meals: Set<MealTypes>): Recipe = recipe.copy(
        recipeTags = recipe.recipeTags.copy(
            hasBreakfastTag = MealTypes.BREAKFAST in meals,
            hasLunchTag = MealTypes.LUNCH in meals,
            hasDinnerTag = MealTypes.DINNER in meals,
            hasMidMorningTag = MealTypes.MID_MORNING in meals,
            hasMidAfternoonTag = MealTypes.MID_AFTERNOON in meals,
            hasPreWorkoutTag = MealTypes.PRE_WORKOUT in meals,
            hasPostWorkoutTag = MealTypes.POST_WORKOUT in meals,
        )
    )
}

/*
 * Pairs an abstract writer base with a companion of static helpers that share only the file-level
 * constants. Each open element method of the base calls O with the descriptor and index, then
 * hands the value to an abstract single-value method. The helpers save and reload a
 * PersistedEvents object through Java serialization in an app-private file, read a header-and-size
 * field format from a Parcel, flatten meal lists, pick vitamin fields by enum ordinal, build a
 * running request queue and walk a Compose semantics tree for vertically scrollable nodes. The
 * other helpers are Compose UI: a plan sheet, a recipe card, dropdown and scroll menus, a macro
 * bar, a steps card, a ranking card and an achievement screen. For a Parcel object, N0 reads the
 * header and returns its end offset, each field is then read by a typed reader from its own header
 * int, and f0 checks that the position landed exactly on that end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
package com.facebook.appevents

import achievements.AchievementTracker
import achievements.AchievementType
import analytics.onSheetVisibilityChanged
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color as AndroidColor
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.isHidden
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import buttons.IconActionButton
import buttons.PodiumAvatar
import buttons.PrimaryButton
import coach.RecipesCoachContent
import coachdata.RecipesCoachListener
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.android.volley.toolbox.d_2
import com.facebook.internal.Utility
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import app.notifications4.capitalizeFirst
import app.notifications4.clickableWithDelay as debouncedClickable
import app.util.UnitConverter.formatNumber
import app.notifications4.NotificationUtils.toScaledSize
import dimens.StepsCardDimens
import dropdown.DropdownMenuPopup
import dropdown.ScrollableMenuPopup
import dropdown.drawScrollIndicator
import dropdown.trackScrolling
import health.HealthPermissionMap
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule
import levels.DistributionLevel
import macrochart.MacroSegment
import macrochart.SegmentLegend
import network.CacheDispatcher
import network.DefaultStack
import network.NetworkDispatcher
import network.QueueComponent
import network.RequestQueue
import nutrients.MacroDistributionState
import nutrition.model.VitaminType as Vitamin
import periods.periodLabel
import plan.PlanScreen
import plancontent.PlanSheetContent
import planactions.SheetActions
import planning.SheetData
import podium.PodiumLabelStyle
import podium.PodiumStyle
import ranking.RankingMenuItem
import ranking.RankingUiState
import recipecard.NutritionFacts
import recipecard.RecipeCardUiState
import modifiers.cardShadow
import share.RankingShareFooter
import sheets.CoachBottomSheet
import database.Holder
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as SqlDatabase
import store.ObjectStore
import store.StoreKey
import sync.SyncStepsButton
import app.theme.AppTheme
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme as AppTheme
import app.appevents.letters.getNavigator
import toolbar.AppToolbar
import toolbar.NavigationIcon
import toolbar.ToolbarAction
import unnamed.AppTypography
import parcel.ParcelReadException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.reflect.KClass
import com.facebook.FacebookSdk

/**
 * Subclasses supply every abstract member. The open element methods K, S, U, W, Y, Z and d0 all
 * begin by calling O(descriptor, index), so an override of O sees each element before its value
 * arrives. R and e0 are open with trivial defaults: R returns this and e0 does nothing.
 */
abstract class g_2 {

    abstract fun J(value: Boolean)

    /**
     * O runs first with the element position, then J with the value. U, W and d0 repeat this
     * pattern for Int, Long and String through T, V and c0.
     */
    open fun K(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        O(descriptor, index)
        J(value)
    }

    abstract fun K0(descriptor: SerialDescriptor): Boolean

    abstract fun L(value: Byte)

    abstract fun M(value: Char)

    abstract fun N(value: Double)

    abstract fun O(descriptor: SerialDescriptor, index: Int)

    abstract fun P(descriptor: SerialDescriptor, index: Int)

    abstract fun Q(value: Float)

    open fun R(descriptor: SerialDescriptor): g_2 {
        return this
    }

    /**
     * Calls O, then passes the element's own descriptor from getElementDescriptor(index) to R.
     * With the default R the caller gets this back, so element and value calls keep going to the
     * same instance.
     */
    open fun S(descriptor: SerialDescriptor, index: Int): g_2 {
        O(descriptor, index)
        return R(descriptor.getElementDescriptor(index))
    }

    abstract fun T(value: Int)

    /**
     * Unlike K, W and d0, this takes index and value before the descriptor, so positional callers
     * must keep this order. The behaviour is still O first, then T.
     */
    open fun U(index: Int, value: Int, descriptor: SerialDescriptor) {
        O(descriptor, index)
        T(value)
    }

    abstract fun V(value: Long)

    open fun W(descriptor: SerialDescriptor, index: Int, value: Long) {
        O(descriptor, index)
        V(value)
    }

    abstract fun X()

    /**
     * After O there are three cases. A serializer whose descriptor is nullable gets the value
     * through a0 as it is, null included. A non-nullable serializer with a null value makes the
     * method call X and skip a0. Otherwise a0 gets the non-null value. Example: a non-nullable
     * serializer given null reaches only X, while the same null with a nullable serializer reaches
     * a0.
     */
    open fun Y(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<Any?>, value: Any?) {
        O(descriptor, index)
        if (serializer.descriptor.isNullable) {
            a0(serializer, value)
            return
        }
        if (value == null) {
            X()
            return
        }
        a0(serializer, value)
    }

    /**
     * Skips Y's null check: after O the value always goes to a0, whatever the serializer's
     * nullability.
     */
    open fun Z(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<Any?>, value: Any?) {
        O(descriptor, index)
        a0(serializer, value)
    }

    abstract fun a0(serializer: SerializationStrategy<Any?>, value: Any?)

    abstract fun b0(value: Short)

    abstract fun c0(value: String)

    open fun d0(descriptor: SerialDescriptor, index: Int, value: String) {
        O(descriptor, index)
        c0(value)
    }

    open fun e0(descriptor: SerialDescriptor) {
    }

    abstract fun p0(): SerializersModule

    abstract fun w(descriptor: SerialDescriptor): g_2

    companion object {
        const val a = 0

        /**
         * File name that J0 writes and that w0 reads and then deletes, inside the app's private
         * files directory.
         */
        private const val PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents"

        private const val TAG = "com.facebook.appevents.g"

        /**
         * Writes the whole PersistedEvents object with one writeObject call. MODE_PRIVATE without
         * MODE_APPEND truncates, so the file holds only the latest object. Any Throwable, errors
         * included, is logged and the file is deleted, which drops whatever was partly written; a
         * failure of that delete is ignored.
         */
        @JvmStatic
        fun J0(eventsToPersist: PersistedEvents) {
            val context: Context = FacebookSdk.getApplicationContext()
            var ios: ObjectOutputStream? = null
            try {
                ios =
                    ObjectOutputStream(
                        BufferedOutputStream(
                            context.openFileOutput(
                                PERSISTED_EVENTS_FILENAME,
                                Context.MODE_PRIVATE,
                            )
                        )
                    )
                // writeObject needs PersistedEvents and everything it references to be
                // Serializable; otherwise NotSerializableException lands in the catch below and
                // the file is removed.
                ios.writeObject(eventsToPersist)
            } catch (e: Throwable) {
                Log.w(TAG, "Got unexpected exception while persisting events: ", e)
                try {
                    context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
                } catch (ignored: Exception) {
                    // ignore
                }
            } finally {
                // Closing the ObjectOutputStream flushes the BufferedOutputStream under it, so the
                // serialized bytes are complete in the file only once this runs.
                Utility.closeQuietly(ios)
            }
        }

        @JvmStatic
        @Synchronized
        fun w0(): PersistedEvents {
            val context: Context = FacebookSdk.getApplicationContext()
            var ois: ObjectInputStream? = null
            try {
                // openFileInput throws FileNotFoundException when nothing was saved. That case
                // returns an empty PersistedEvents without logging, though finally still attempts
                // the delete.
                val inputStream = context.openFileInput(PERSISTED_EVENTS_FILENAME)
                ois = f_2(BufferedInputStream(inputStream))

                // If the file holds another type, the cast throws ClassCastException, which the
                // generic catch logs before an empty PersistedEvents is returned.
                return ois.readObject() as PersistedEvents
            } catch (fnfe: FileNotFoundException) {
                // nothing persisted yet
            } catch (e: Exception) {
                Log.w(TAG, "Got unexpected exception while reading events: ", e)
            } finally {
                Utility.closeQuietly(ois)
                try {
                    // Runs after the return value above has been computed, so even a successful
                    // read removes the file.
                    context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
                } catch (e: Exception) {
                    Log.w(
                        TAG,
                        "Got unexpected exception when removing events file: ",
                        e,
                    )
                }
            }

            // Reached only when the file was missing or when reading or casting failed.
            return PersistedEvents()
        }

        /**
         * Treats size as extending from the corner: right is x + width and bottom is y + height.
         * Example: topLeft (10, 20) with size 30 × 40 gives IntRect(10, 20, 40, 60).
         */
        @JvmStatic
        fun j(topLeft: IntOffset, size: IntSize): IntRect {
            return IntRect(
                left = topLeft.x,
                top = topLeft.y,
                right = size.width + topLeft.x,
                bottom = size.height + topLeft.y
            )
        }

        /**
         * Rounds each edge separately with roundToInt, ties toward positive infinity, so the
         * result's width can differ by one from the rounded float width. Example: Rect(0.4, 1.5,
         * 10.6, 20.49) becomes IntRect(0, 2, 11, 20). A NaN edge makes roundToInt throw. P0 uses
         * this for a node's bounds in the root.
         */
        @JvmStatic
        fun I0(rect: Rect): IntRect {
            return IntRect(
                left = rect.left.roundToInt(),
                top = rect.top.roundToInt(),
                right = rect.right.roundToInt(),
                bottom = rect.bottom.roundToInt()
            )
        }

        /**
         * Reads the object header int and lets H0 decode the body size from it, reading one more
         * int for a long size. start is taken after that, so it is the first body byte. Throws
         * ParcelReadException when the low 16 bits are not 0x4F45 or when the computed end is out
         * of range. The returned end is what f0 checks once every field has been read.
         */
        @JvmStatic
        fun N0(parcel: Parcel): Int {
            val temp = parcel.readInt()
            val size = H0(temp, parcel)
            val start = parcel.dataPosition()
            if ((temp and 0xFFFF) != 0x4F45) {
                throw ParcelReadException(
                    "Expected object header. Got 0x${Integer.toHexString(temp)}",
                    parcel
                )
            }
            // end < start catches integer overflow: start 100 plus a size of 0x7FFFFFF0 wraps to a
            // negative end. end > dataSize catches a size longer than the data actually present.
            val end = start + size
            if (end < start || end > parcel.dataSize()) {
                throw ParcelReadException(
                    "Size read is invalid start=$start end=$end",
                    parcel
                )
            }
            return end
        }

        /** Skips over the current section for forward compatibility.  */
        @JvmStatic
        fun L0(temp: Int, parcel: Parcel) {
            // H0 returns the field's byte length and, for a long-size header, consumes the extra
            // size int, so adding the length lands on the next field header. Example: header
            // 0x00080003 gives 8 and moves the position forward 8 bytes.
            val position = H0(temp, parcel)
            parcel.setDataPosition(parcel.dataPosition() + position)
        }

        /**
         * Sends ACTION_APPWIDGET_UPDATE to the CaloriesConsumedCaloriesWidgetAndroid receiver with
         * the ids of all its placed widgets. The explicit Intent means only that component
         * receives it.
         */
        @JvmStatic
        fun M0(context: Context) {
            val intent = Intent(context, CaloriesConsumedCaloriesWidgetAndroid::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }

            val provider = ComponentName(
                context,
                CaloriesConsumedCaloriesWidgetAndroid::class.java
            )

            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(provider)

            // No broadcast is sent when no widget of this provider is placed.
            if (ids.isEmpty()) return

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }

        /**
         * Concatenates each meal's fetchMealItems() in list order into a new list; an empty meal
         * list gives an empty result.
         */
        @JvmStatic
        fun h0(meals: ArrayList<Meal>): ArrayList<MealItem> {
            val result = ArrayList<MealItem>()
            meals.forEach { meal ->
                result.addAll(meal.fetchMealItems())
            }
            return result
        }

        /**
         * For each meal, adds foods and then plannerFoods, keeping duplicates. Recipes and quick
         * items are left out, unlike i0.
         */
        @JvmStatic
        fun g0(meals: ArrayList<Meal>): ArrayList<Food> {
            val items = ArrayList<Food>()
            meals.forEach { meal ->
                items.addAll(meal.foods)
                items.addAll(meal.plannerFoods)
            }
            return items
        }

        /**
         * For each meal, appends foods, recipes, quickItems and plannerFoods, then the foods
         * inside each recipe. A recipe's foods therefore appear both within its Recipe element and
         * as separate elements. Example: a meal with food F and recipe R holding X and Y, and no
         * quick or planner items, gives [F, R, X, Y]. The result is a list of Any because these
         * element types differ.
         */
        @JvmStatic
        fun i0(meals: ArrayList<Meal>): ArrayList<Any> {
            val items = ArrayList<Any>()
            meals.forEach { meal ->
                items.addAll(meal.foods)
                items.addAll(meal.recipes)
                items.addAll(meal.quickItems)
                items.addAll(meal.plannerFoods)
                val foodList = ArrayList<Any>()
                meal.recipes.forEach { recipe: Recipe ->
                    foodList.addAll(recipe.foods)
                }
                items.addAll(foodList)
            }
            return items
        }

        /**
         * For the five known classes, returns the first meal that is an instance of the requested
         * class. Otherwise it falls back to the first meal of any type, giving null only for an
         * empty list. Any other KClass gives null even for a non-empty list. typeMeal is compared
         * by exact class, while list elements are tested with is, so a subclass instance matches
         * its parent's request.
         */
        @JvmStatic
        fun j0(mealList: ArrayList<Meal>, typeMeal: KClass<*>): Meal? {
            println(typeMeal.toString())
            return when (typeMeal) {
                Breakfast::class -> mealList.firstOrNull { it is Breakfast } ?: mealList.firstOrNull()

                MidMorning::class -> mealList.firstOrNull { it is MidMorning } ?: mealList.firstOrNull()

                Dinner::class -> mealList.firstOrNull { it is Dinner } ?: mealList.firstOrNull()

                MidAfternoon::class -> mealList.firstOrNull { it is MidAfternoon } ?: mealList.firstOrNull()

                Lunch::class -> mealList.firstOrNull { it is Lunch } ?: mealList.firstOrNull()

                else -> null
            }
        }

        /**
         * Chooses the field by the enum's ordinal, not its name, so reordering the Vitamin entries
         * changes which field is read. A null label or null nutrients gives null; an ordinal of 12
         * or more throws NoWhenBranchMatchedException. Example: ordinal 10 returns
         * nutrients.vitaminB12 and ordinal 11 returns folate.
         */
        @JvmStatic
        fun O0(nutrientType: Vitamin, label: NutritionLabel?): NutrientItem? {
            val n = label?.nutrients

            return when (nutrientType.ordinal) {
                0 -> n?.vitaminA
                1 -> n?.vitaminC
                2 -> n?.vitaminD
                3 -> n?.vitaminE
                4 -> n?.vitaminK
                5 -> n?.vitaminB1
                6 -> n?.vitaminB2
                7 -> n?.vitaminB3
                8 -> n?.vitaminB5
                9 -> n?.vitaminB6
                10 -> n?.vitaminB12
                11 -> n?.folate
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Uses the same ordinal order as O0 but reads the Double from NutrientsProgress. Keeping
         * both tables in one order makes a vitamin's item and progress refer to the same nutrient.
         * Null progress gives null.
         */
        @JvmStatic
        fun v0(nutrientType: Vitamin, progress: NutrientsProgress?): Double? {
            return when (nutrientType.ordinal) {
                0 -> progress?.vitaminA
                1 -> progress?.vitaminC
                2 -> progress?.vitaminD
                3 -> progress?.vitaminE
                4 -> progress?.vitaminK
                5 -> progress?.vitaminB1
                6 -> progress?.vitaminB2
                7 -> progress?.vitaminB3
                8 -> progress?.vitaminB5
                9 -> progress?.vitaminB6
                10 -> progress?.vitaminB12
                11 -> progress?.folate
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Perceived brightness of the color; true when it is light.
        @JvmStatic
        fun s0(color: Int): Boolean {
            // Computes sqrt(0.241·R² + 0.691·G² + 0.068·B²) over 0–255 channels, ignores alpha,
            // and calls the colour light above 130. Examples: white gives 255, light; pure red
            // gives about 125.2, dark; pure green about 212, light. Grey 128 is dark while grey
            // 131 is light.
            val red = AndroidColor.red(color)
            val green = AndroidColor.green(color)
            val blue = AndroidColor.blue(color)
            return sqrt(blue * blue * 0.068 + (green * green * 0.691 + red * red * 0.241)) > 130.0
        }

        /**
         * Multiplies alpha by amount only when amount is a number below 1. NaN or any amount of 1
         * or more returns the colour unchanged, so this never raises alpha. Example: alpha 0.8
         * with amount 0.5 gives 0.4.
         */
        @JvmStatic
        fun t0(color: Color, amount: Float): Color {
            return if (!amount.isNaN() && !(amount >= 1.0f)) {
                color.copy(alpha = color.alpha * amount)
            } else {
                color
            }
        }

        /**
         * Builds a RequestQueue from the d_2-wrapped component made with applicationContext and
         * from the component made with DefaultStack. It then starts one CacheDispatcher and one
         * NetworkDispatcher per slot of networkDispatchers, each with start(), so the queue it
         * returns is already running.
         */
        @JvmStatic
        fun u0(context: Context): RequestQueue {
            val cache = QueueComponent(DefaultStack())
            val applicationContext = context.applicationContext
            val network = QueueComponent(applicationContext, 4, false)

            val queue = RequestQueue(d_2(network), cache)

            // stop any running dispatchers before starting new ones
            val currentCacheDispatcher = queue.cacheDispatcher
            // The cache dispatcher and every non-null network dispatcher get quit set before
            // interrupt. Null slots, as on a queue whose dispatchers were never set, are skipped.
            if (currentCacheDispatcher != null) {
                currentCacheDispatcher.quit = true
                currentCacheDispatcher.interrupt()
            }
            for (dispatcher in queue.networkDispatchers) {
                if (dispatcher != null) {
                    dispatcher.quit = true
                    dispatcher.interrupt()
                }
            }
            // The cache dispatcher and all the network dispatchers are built from the same
            // networkQueue, cache and delivery objects taken from the queue.
            val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
            queue.cacheDispatcher = cacheDispatcher
            cacheDispatcher.start()
            // The number of network dispatchers is networkDispatchers.size as the queue fixes it;
            // each slot is overwritten and started in turn.
            for (i in queue.networkDispatchers.indices) {
                val dispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
                queue.networkDispatchers[i] = dispatcher
                dispatcher.start()
            }
            return queue
        }

        /**
         * Tells a missing key from a stored Int.MIN_VALUE by reading with two defaults. A missing
         * key returns each default, MIN_VALUE and then MAX_VALUE, while a stored MIN_VALUE comes
         * back both times, so only the missing case calls i_2.V(key). Example: a bundle without
         * "x" yields MIN_VALUE, then MAX_VALUE, so i_2.V("x") runs. A key holding a non-Int value
         * also returns the defaults and counts as missing.
         */
        @JvmStatic
        fun l0(bundle: Bundle, key: String): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)

            if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                i_2.V(key)
            }

            return value
        }

        /**
         * Returns get's result, or default when that is null, so a key stored with a null value
         * and an absent key both give default.
         */
        @JvmStatic
        fun m0(o: ObjectStore, key: StoreKey<*>, default: Serializable?): Any? {
            return o.get(key) ?: default
        }

        /**
         * Appends the HealthPermissionMap entry for recordType to the health read permission
         * prefix. A class with no entry throws IllegalArgumentException naming its simple name.
         * Example: an entry "STEPS" would give android.permission.health.READ_STEPS.
         */
        @JvmStatic
        fun n0(recordType: KClass<*>): String {
            if (HealthPermissionMap.map.get(recordType) == null) {
                throw IllegalArgumentException("Given recordType is not valid : ${recordType.simpleName}")
            }
            return "android.permission.health.READ_" + HealthPermissionMap.map.get(recordType)
        }

        /**
         * Returns the nested Bundle, or the result of i_2.V(key) when getBundle gives null.
         * getBundle gives null both for a missing key and for a value of another type.
         */
        @JvmStatic
        fun o0(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key) ?: i_2.V(key)
        }

        /**
         * Write counterpart of n0: the same validity check, with the health write permission
         * prefix.
         */
        @JvmStatic
        fun r0(recordType: KClass<*>): String {
            if (HealthPermissionMap.map.get(recordType) == null) {
                throw IllegalArgumentException("Given recordType is not valid : ${recordType.simpleName}")
            }
            return "android.permission.health.WRITE_" + HealthPermissionMap.map.getOrDefault(recordType, "")
        }

        /**
         * Reads a required long field from its header int. R0 demands a size of exactly 8, so a
         * field written with another size throws ParcelReadException instead of being misread. D0,
         * z0 and x0 follow this pattern for int (4), double (8) and boolean stored as int (4).
         */
        @JvmStatic
        fun F0(temp: Int, parcel: Parcel): Long {
            R0(parcel, temp, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun D0(temp: Int, parcel: Parcel): Int {
            R0(parcel, temp, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun z0(temp: Int, parcel: Parcel): Double {
            R0(parcel, temp, 8)
            return parcel.readDouble()
        }

        /**
         * Nullable boolean: a header size of 0 means null and nothing else is read. Otherwise the
         * size must be 4, and any non-zero int is true. The size already decoded goes to Q0 rather
         * than R0, because R0 would call H0 again and could read another int for a long-size
         * header. E0, G0, A0 and B0 do the same for Int, Long, Double and Float with sizes 4, 8, 8
         * and 4.
         */
        @JvmStatic
        fun y0(temp: Int, parcel: Parcel): Boolean? {
            val position = H0(temp, parcel)
            if (position == 0) {
                return null
            }
            Q0(parcel, position, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun E0(temp: Int, parcel: Parcel): Int? {
            val position = H0(temp, parcel)
            if (position == 0) {
                return null
            }
            Q0(parcel, position, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun G0(temp: Int, parcel: Parcel): Long? {
            val position = H0(temp, parcel)
            if (position == 0) {
                return null
            }
            Q0(parcel, position, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun A0(temp: Int, parcel: Parcel): Double? {
            val position = H0(temp, parcel)
            if (position == 0) {
                return null
            }
            Q0(parcel, position, 8)
            return parcel.readDouble()
        }

        @JvmStatic
        fun B0(temp: Int, parcel: Parcel): Float? {
            val position = H0(temp, parcel)
            if (position == 0) {
                return null
            }
            Q0(parcel, position, 4)
            return parcel.readFloat()
        }

        /**
         * Unlike y0, a zero size is not read as null here: R0 throws because 0 is not 4.
         */
        @JvmStatic
        fun x0(temp: Int, parcel: Parcel): Boolean {
            R0(parcel, temp, 4)
            return parcel.readInt() != 0
        }

        /**
         * Records the position just after the header and reads the Bundle. It then jumps to
         * startPosition + size, whatever readBundle consumed, so the next header is read from
         * where this field ends. A size of 0 returns null with nothing read. A, G, I, H, F, C, B,
         * E, C0, D and y use the same jump with other payloads.
         */
        @JvmStatic
        fun z(temp: Int, parcel: Parcel): Bundle? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val bundle = parcel.readBundle()
            parcel.setDataPosition(startPosition + position)
            return bundle
        }

        /**
         * createByteArray reads its own length before the bytes; the header size still decides
         * where the next field starts.
         */
        @JvmStatic
        fun A(temp: Int, parcel: Parcel): ByteArray? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val array = parcel.createByteArray()
            parcel.setDataPosition(startPosition + position)
            return array
        }

        @JvmStatic
        fun G(temp: Int, parcel: Parcel): ArrayList<String>? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val list = parcel.createStringArrayList()
            parcel.setDataPosition(startPosition + position)
            return list
        }

        /**
         * Here, in H and in D, the parcel comes first and the header int second, the reverse of
         * the other readers. creator builds every element of the list.
         */
        @JvmStatic
        fun <T> I(
            parcel: Parcel,
            temp: Int,
            creator: Parcelable.Creator<T>
        ): ArrayList<T>? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(startPosition + position)
            return list
        }

        @JvmStatic
        fun <T> H(
            parcel: Parcel,
            temp: Int,
            creator: Parcelable.Creator<T>
        ): Array<T>? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(startPosition + position)
            return array
        }

        @JvmStatic
        fun F(temp: Int, parcel: Parcel): Array<String>? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val array = parcel.createStringArray()
            parcel.setDataPosition(startPosition + position)
            return array
        }

        @JvmStatic
        fun C(temp: Int, parcel: Parcel): IntArray? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val array = parcel.createIntArray()
            parcel.setDataPosition(startPosition + position)
            return array
        }

        @JvmStatic
        fun B(temp: Int, parcel: Parcel): FloatArray? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val array = parcel.createFloatArray()
            parcel.setDataPosition(startPosition + position)
            return array
        }

        @JvmStatic
        fun E(temp: Int, parcel: Parcel): String? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val s = parcel.readString()
            parcel.setDataPosition(startPosition + position)
            return s
        }

        /**
         * A zero size returns null before readStrongBinder is called.
         */
        @JvmStatic
        fun C0(temp: Int, parcel: Parcel): IBinder? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }
            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(startPosition + position)
            return binder
        }

        /**
         * Lets creator.createFromParcel parse the body, then resets the position to the field end.
         * However many bytes the creator read, the next field starts at the declared boundary.
         */
        @JvmStatic
        fun <T : Parcelable> D(
            parcel: Parcel,
            temp: Int,
            creator: Parcelable.Creator<T>
        ): T? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }

            val p = creator.createFromParcel(parcel)

            parcel.setDataPosition(startPosition + position)
            return p
        }

        /**
         * Reads the unscaled value as big-endian two's-complement bytes, then the scale as an int.
         * Example: bytes [0x04, 0xD2] with scale 2 give unscaled 1234, so the value is 12.34. An
         * empty byte array makes BigInteger throw NumberFormatException.
         */
        @JvmStatic
        fun y(temp: Int, parcel: Parcel): BigDecimal? {
            val position = H0(temp, parcel)
            val startPosition = parcel.dataPosition()
            if (position == 0) {
                return null
            }

            val bigDecimal = BigDecimal(BigInteger(parcel.createByteArray()), parcel.readInt())

            parcel.setDataPosition(startPosition + position)
            return bigDecimal
        }

        /**
         * The high 16 bits hold the size unless they are all ones (0xFFFF). In that case the real
         * size follows as the next int, which is read and advances the parcel. The low 16 bits are
         * ignored here. Example: 0x00100005 gives 16 without reading; 0xFFFF0005 reads the next
         * int. Inline sizes therefore go up to 0xFFFE, and each header must be decoded only once.
         */
        @JvmStatic
        fun H0(temp: Int, parcel: Parcel): Int {
            if ((temp and 0xFFFF.inv()) != -0x10000) {
                return (temp shr 16) and 0xFFFF
            }
            // There is a writeSize after this header.
            return parcel.readInt()
        }

        /**
         * Calls H0 itself, so pass the raw header int, never a size decoded earlier.
         */
        @JvmStatic
        fun R0(parcel: Parcel, temp: Int, expectedSize: Int) {
            val size = H0(temp, parcel)
            if (size == expectedSize) {
                return
            }
            throw ParcelReadException(
                "Expected size $expectedSize got $size (0x${Integer.toHexString(size)})",
                parcel
            )
        }

        /**
         * Pass the end from N0 after every field is read; a position short of end or beyond it
         * throws.
         */
        @JvmStatic
        fun f0(end: Int, parcel: Parcel) {
            if (parcel.dataPosition() != end) {
                throw ParcelReadException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Checks a size that H0 already decoded, and unlike R0 reads nothing from the parcel.
         */
        @JvmStatic
        fun Q0(parcel: Parcel, size: Int, expectedSize: Int) {
            if (size == expectedSize) {
                return
            }
            throw ParcelReadException(
                "Expected size $expectedSize got $size (0x${Integer.toHexString(size)})",
                parcel
            )
        }

        /**
         * Caches one wrapper per Holder. The stored SqlDatabase is reused when isDelegate says it
         * wraps this same db. Otherwise db is wrapped anew and replaces the cached one, so a
         * holder switched to another database gets a new wrapper.
         */
        @JvmStatic
        fun q0(
            cacheItem: Holder,
            db: SQLiteDatabase
        ): SqlDatabase {
            // If we already opened this database, return the cached version!
            val cached = cacheItem.callback
            if (cached != null && cached.isDelegate(db)) {
                return cached
            }
            val newDb = SqlDatabase(db)
            cacheItem.callback = newDb
            return newDb
        }

        /**
         * Hashes each signing certificate with SHA-1, Base64-encodes it and joins the results with
         * ':'. digest() resets the MessageDigest, so each signature is hashed on its own rather
         * than cumulatively. A missing package or a missing SHA-1 algorithm returns an empty
         * string.
         */
        @JvmStatic
        fun k0(ctx: Context): String {
            try {
                val pm = ctx.packageManager
                val packageName = ctx.packageName
                val flags = PackageManager.GET_SIGNATURES
                val packageInfo = pm.getPackageInfo(packageName, flags)
                val signatures = packageInfo.signatures
                val appInfo = StringBuilder()
                val digest = MessageDigest.getInstance("SHA1")
                for (signature in signatures!!) {
                    digest.update(signature.toByteArray())
                    appInfo.append(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                    appInfo.append(":")
                }
                val len = appInfo.length
                // With no signatures the builder stays empty and an empty string is returned.
                if (len > 0) {
                    appInfo.setLength(len - 1) // get rid of the last separator character
                }
                return appInfo.toString()
            } catch (nse: PackageManager.NameNotFoundException) {
            } catch (nsa: NoSuchAlgorithmException) {
            }
            return ""
        }

        // Walks the semantics tree and reports every vertically scrollable node.
        @JvmStatic
        fun P0(fromNode: SemanticsNode, depth: Int, onCandidate: (ScrollCaptureCandidate) -> Unit) {
            // Depth-first with an explicit stack: children are appended and popped from the end,
            // so the last child is visited first. A node and its whole subtree are skipped when it
            // is hidden, marked InvisibleToUser, or has empty rounded root bounds. A node with
            // ScrollByOffset and a vertical range whose maxValue is above 0 is reported at depth +
            // 1. Its subtree is then searched by a recursive call instead of this stack, while any
            // other node's children are pushed. Example: from depth 0, an outer list reports at 1
            // and a list inside it at 2.
            val stack = mutableVectorOf<SemanticsNode>()
            var children = fromNode.getChildren(false, false)
            while (true) {
                stack.addAll(stack.size, children)
                while (true) {
                    if (stack.size == 0) {
                        return
                    }
                    val node = stack.removeAt(stack.size - 1)
                    if (node.isHidden) {
                        continue
                    }
                    val config = node.unmergedConfig
                    if (config.contains(SemanticsProperties.InvisibleToUser)) {
                        continue
                    }
                    // A visible node without a coordinator throws IllegalStateException, which
                    // ends the whole walk, including any recursive calls above it.
                    val coordinator = node.findCoordinatorToGetBounds()
                        ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                    val viewportBounds = I0(coordinator.boundsInRoot())
                    // Zero or negative width or height after rounding drops the node and its
                    // children. Example: top 10.2 and bottom 10.4 both round to 10, so the node is
                    // skipped.
                    if (viewportBounds.left >= viewportBounds.right || viewportBounds.top >= viewportBounds.bottom) {
                        continue
                    }
                    val scrollAction = config.getOrNull(SemanticsActions.ScrollByOffset)
                    val verticalRange = config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                    // A maxValue above 0 means the node has room to scroll. A scrollable node
                    // whose content fits is treated as a plain container, and its children are
                    // searched.
                    if (scrollAction != null && verticalRange != null && verticalRange.maxValue() > 0.0f) {
                        val candidateDepth = depth + 1
                        onCandidate(ScrollCaptureCandidate(node, candidateDepth, viewportBounds, coordinator))
                        P0(node, candidateDepth, onCandidate)
                        continue
                    }
                    children = node.getChildren(false, false)
                    break
                }
            }
        }

        /**
         * Registers a composable destination for route using the ComposeNavigator from builder's
         * provider. Both the argument and deep-link lists are empty, so the destination carries
         * only its route and content.
         */
        @JvmStatic
        fun x(
            builder: NavGraphBuilder,
            route: String,
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        ) {
            val arguments = emptyList<NamedNavArgument>()
            val deepLinks = emptyList<NavDeepLink>()
            val navigator = builder.provider.getNavigator(ComposeNavigator::class)
            val destination = ComposeNavigator.Destination(navigator, content)
            destination.route = route
            for (argument in arguments) {
                destination.addArgument(argument.name, argument.argument)
            }
            for (deepLink in deepLinks) {
                destination.addDeepLink(deepLink)
            }
            builder.addDestination(destination)
        }

        /**
         * Shows PlanSheetContent in a full-screen, square-cornered sheet while isVisible is true.
         * With no drag handle, gestures off and an empty onDismissRequest, the sheet cannot be
         * swiped or dismissed from inside and closes only when the caller passes isVisible false.
         * WindowInsets(0) adds no system bar padding around the content.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun a(
            screen: PlanScreen,
            sheetData: SheetData,
            isVisible: Boolean,
            actions: SheetActions,
            tracker: AchievementTracker,
        ) {
            // skipPartiallyExpanded opens the sheet straight to full height.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Keyed on Unit, so the effect runs once per entry into composition with that first
            // isVisible value; later changes of isVisible do not restart it.
            LaunchedEffect(Unit) {
                onSheetVisibilityChanged(tracker, isVisible, sheetState)
            }
            if (isVisible) {
                ModalBottomSheet(
                    onDismissRequest = {},
                    modifier = Modifier.fillMaxSize(),
                    sheetState = sheetState,
                    sheetGesturesEnabled = false,
                    shape = RoundedCornerShape(0.dp),
                    containerColor = colorResource(2131102702),
                    dragHandle = null,
                    contentWindowInsets = { WindowInsets(0) },
                ) {
                    PlanSheetContent(actions, sheetData)
                }
            }
        }

        /**
         * The card is 354dp tall and 250 to 260dp wide. The shadow is drawn before the border and
         * background, and the clip comes after them, so it only trims the content and the click
         * feedback. Taps pass the whole uiState and go through debouncedClickable with 1000L.
         */
        @Composable
        @JvmStatic
        fun b(uiState: RecipeCardUiState, onClick: (RecipeCardUiState) -> Unit) {
            Box(Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 20.dp)) {
                val shape = RoundedCornerShape(12.dp)
                Column(
                    Modifier
                        .align(Alignment.Center)
                        .height(354.dp)
                        .sizeIn(minWidth = 250.dp, maxWidth = 260.dp)
                        .dropShadow(
                            shape,
                            Shadow(
                                radius = 8.dp,
                                spread = 4.dp,
                                alpha = 0.05f,
                                color = colorResource(2131099993),
                                offset = DpOffset(0.dp, 0.dp),
                            )
                        )
                        .border(0.5.dp, colorResource(2131100327), shape)
                        .background(colorResource(2131099996), shape)
                        .clip(shape)
                        .debouncedClickable(1000L) { onClick(uiState) }
                ) {
                    c(uiState)
                }
            }
        }

        /**
         * The image area takes the height left after the title, nutrition row and spacers (weight
         * 1). A pill label is drawn over its bottom-left corner only when uiState.label is
         * non-null. The title stops at two lines with an ellipsis, and null nutrition texts become
         * empty strings.
         */
        @Composable
        @JvmStatic
        fun c(uiState: RecipeCardUiState) {
            Column(Modifier) {
                Box(Modifier.weight(1.0f)) {
                    d(uiState)
                    if (uiState.label != null) {
                        Row(
                            Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 14.dp, bottom = 14.dp)
                                .background(colorResource(2131101459), RoundedCornerShape(50))
                                .border(1.dp, colorResource(2131101477), RoundedCornerShape(50))
                                .padding(horizontal = 14.dp, vertical = 9.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Image(
                                painterResource(2131232593),
                                "",
                                colorFilter = ColorFilter.tint(colorResource(2131099993)),
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                uiState.label,
                                style = TextStyle(
                                    color = colorResource(2131099993),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(2131296270)),
                                ),
                            )
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Text(
                    uiState.title,
                    Modifier.padding(horizontal = 10.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = colorResource(2131099993),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296271)),
                    ),
                )
                Spacer(Modifier.height(11.dp))
                NutritionFacts(
                    uiState.caloriesText ?: "",
                    uiState.caloriesValue,
                    uiState.proteinText ?: "",
                    uiState.carbsText ?: "",
                    uiState.fatText ?: "",
                )
                Spacer(Modifier.height(16.dp))
            }
        }

        /**
         * Picks the image in priority order: a cropped network image for a mealPlanning recipe
         * with a non-empty pictureUrl, then an AI badge on a tinted box, then a user-created badge
         * on another box, otherwise a network image with default scaling. Both network branches
         * load uiState.imageUrl, while pictureUrl only decides the branch. A null recipe always
         * ends in the last branch.
         */
        @Composable
        @JvmStatic
        fun d(uiState: RecipeCardUiState) {
            val context = LocalContext.current
            val recipe = uiState.recipe
            val imageUrl = uiState.imageUrl
            val pictureUrl = recipe?.pictureUrl
            if (recipe?.subcollection == "mealPlanning" && pictureUrl != null && pictureUrl.isNotEmpty()) {
                println("uiState.imageUrl $imageUrl")
                AsyncImage(
                    model = ImageRequest.Builder(context).data(imageUrl).placeholder(2131232093).build(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else if (recipe != null && recipe.isGeneratedByAI) {
                Box(Modifier.fillMaxSize().background(colorResource(2131102406), RectangleShape)) {
                    Image(
                        painterResource(2131232361),
                        "is_generated_by_ai",
                        Modifier.size(80.dp).align(Alignment.Center),
                    )
                }
            } else if (recipe != null && recipe.isCreatedByUser) {
                Box(Modifier.fillMaxSize().background(colorResource(2131102407), RectangleShape)) {
                    Image(
                        painterResource(2131232751),
                        "is_created_by_user",
                        Modifier.size(60.dp).align(Alignment.Center),
                    )
                }
            } else {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(imageUrl).placeholder(2131232093).build(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        /**
         * Shows RecipesCoachContent inside CoachBottomSheet and forwards onDismiss to the sheet.
         */
        @Composable
        @JvmStatic
        fun e(recipesCoachUiState: List<*>, listener: RecipesCoachListener, onDismiss: () -> Unit) {
            CoachBottomSheet(null, true, false, 0.0f, 0.0f, null, onDismiss) {
                RecipesCoachContent(recipesCoachUiState, listener)
            }
        }

        /**
         * Shows DropdownMenuPopup under AppTheme(false) inside a column with an 8dp shadow,
         * passing both the centred and the original offset. modifier, dismissOnItemClick, offset,
         * containerColor and properties have defaults; the packed overloads below restore the last
         * four of these from mask bits.
         */
        @Composable
        @JvmStatic
        fun f(
            modifier: Modifier = Modifier.background(colorResource(2131100407), RectangleShape),
            expanded: Boolean,
            dropdownItems: List<DropDownItem>,
            dismissOnItemClick: Boolean = true,
            offset: DpOffset = DpOffset(0.dp, 0.dp),
            containerColor: Color = colorResource(2131101870),
            properties: PopupProperties = PopupProperties(),
            itemContent: @Composable (DropDownItem) -> Unit,
            onDismissRequest: () -> Unit,
        ) {
            Column(Modifier.shadow(8.dp)) {
                val menuWidth = remember { mutableIntStateOf(0) }
                val density = LocalDensity.current
                // shift the menu left by half of its width
                val centeredOffset = DpOffset(
                    offset.x - with(density) { (menuWidth.intValue / 2).toDp() },
                    offset.y,
                )
                AppTheme(false) {
                    DropdownMenuPopup(
                        dismissOnItemClick,
                        centeredOffset,
                        offset,
                        modifier,
                        containerColor,
                        expanded,
                        onDismissRequest,
                        properties,
                        dropdownItems,
                        itemContent,
                    )
                }
            }
        }

        /**
         * [f] in its compiled form, as the progress screens' compiled menus call it: the offset
         * packed as a DpOffset (x in the high 32 bits, y in the low) and the default mask (bit 3
         * dismissOnItemClick, 4 offset, 5 containerColor, 6 properties), with the container colour
         * as a Color.
         */
        @JvmStatic
        fun f(
            modifier: Modifier, expanded: Boolean, dropdownItems: List<DropDownItem>, dismissOnItemClick: Boolean,
            offset: Long, containerColor: Color, properties: PopupProperties?,
            itemContent: @Composable (DropDownItem) -> Unit, onDismissRequest: Function0<*>,
            composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, mask: Int,
        ) = (@Composable {
            // A set mask bit restores that parameter's default; otherwise the packed value is
            // used. Example: mask 16 gives a zero offset. With mask 0, offset 0x4120000041A00000
            // decodes the float bit patterns 10f and 20f into DpOffset(10.dp, 20.dp). A null
            // properties also becomes PopupProperties(). The lambda is invoked with the caller's
            // composer and 0.
            f(
                modifier = modifier,
                expanded = expanded,
                dropdownItems = dropdownItems,
                dismissOnItemClick = if (mask and 8 != 0) true else dismissOnItemClick,
                offset = if (mask and 16 != 0) DpOffset(0.dp, 0.dp) else DpOffset(
                    Float.fromBits((offset ushr 32).toInt()).dp,
                    Float.fromBits((offset and 0xffffffffL).toInt()).dp,
                ),
                containerColor = if (mask and 32 != 0) colorResource(2131101870) else containerColor,
                properties = if (mask and 64 != 0 || properties == null) PopupProperties() else properties,
                itemContent = itemContent,
                onDismissRequest = { onDismissRequest.invoke() },
            )
        } as (Composer, Int) -> Unit)(composer, 0)

        /** The compiled form above with the container colour packed as a Long (Color's value bits). */
        @JvmStatic
        fun f(
            modifier: Modifier, expanded: Boolean, dropdownItems: List<DropDownItem>, dismissOnItemClick: Boolean,
            offset: Long, containerColor: Long, properties: PopupProperties?,
            itemContent: @Composable (DropDownItem) -> Unit, onDismissRequest: Function0<*>,
            composer: Composer, changed: Int, mask: Int,
        ) = f(
            modifier, expanded, dropdownItems, dismissOnItemClick, offset, Color(containerColor.toULong()),
            properties, itemContent, onDismissRequest, composer, changed, mask,
        )

        /**
         * Items are 46dp each, and the popup may be at most six items plus 8dp, 284dp.
         * contentHeight grows with items.size, so seven or more items exceed that maximum.
         * Example: 8 items give 368dp of content for a 284dp popup. The scroll state and the
         * isScrolling flag are remembered outside AnimatedVisibility, so they survive while the
         * menu is faded out.
         */
        @Composable
        @JvmStatic
        fun g(modifier: Modifier, visible: Boolean, items: ArrayList<*>, offset: DpOffset) {
            val itemHeight = 46.dp
            val containerColor = colorResource(2131101870)
            val shape = RoundedCornerShape(20.dp)
            val maxHeight = itemHeight * 6 + 8.dp
            val contentHeight = itemHeight * items.size
            val scrollState = rememberScrollState()
            val indicatorColor = colorResource(2131100372)
            val isScrolling = remember { mutableStateOf(false) }
            // Restarts only if scrollState changes; trackScrolling is handed the same flag that
            // ScrollableMenuPopup receives.
            LaunchedEffect(scrollState) {
                trackScrolling(scrollState, isScrolling)
            }
            AnimatedVisibility(visible, enter = fadeIn(), exit = fadeOut()) {
                ScrollableMenuPopup(
                    modifier,
                    offset,
                    shape,
                    containerColor,
                    maxHeight,
                    scrollState,
                    contentHeight,
                    items,
                    itemHeight,
                    isScrolling,
                    indicatorColor,
                )
            }
        }

        /**
         * Passes 0 to m_2.k for a single segment and 14 otherwise, with 6 and null in every case
         * and SegmentLegend as content.
         */
        @Composable
        @JvmStatic
        fun h(segments: List<MacroSegment>) {
            m_2.k(if (segments.size == 1) 0 else 14, 6, null) {
                SegmentLegend(segments)
            }
        }

        /**
         * Draws one rounded 8dp bar per segment with a non-zero fraction, spaced 6dp apart only
         * when more than one segment is passed. Example: fractions 0.5, 0.3 and 0.2 give weights
         * 50, 30 and 20, so the bars share the row in that ratio after the gaps.
         */
        @Composable
        @JvmStatic
        fun i(segments: List<MacroSegment>) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(if (segments.size > 1) 6.dp else 0.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (segment in segments) {
                    // Compose requires a positive weight, so a zero fraction would fail in the
                    // weight call below; such segments get no bar.
                    if (segment.fraction == 0.0f) {
                        continue
                    }
                    Column(Modifier.weight(segment.fraction * 100.0f)) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(8.dp)
                                .clip(RoundedCornerShape(50))
                                .background(segment.color, RectangleShape)
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }

        /**
         * Builds carbs, protein, fat and fiber segments, each labelled with formatWhole of its
         * fraction × 100 plus '%'. For example, carbs of 0.45 hand formatWhole about 45. The badge
         * colours are picked by the level's ordinal.
         */
        @Composable
        @JvmStatic
        fun k(state: MacroDistributionState) {
            val segments = listOf(
                MacroSegment(
                    state.carbs,
                    colorResource(2131101640),
                    "${app.util.UnitConverter.formatWhole(state.carbs * 100)}%",
                    stringResource(2132088521),
                ),
                MacroSegment(
                    state.protein,
                    colorResource(2131101666),
                    "${app.util.UnitConverter.formatWhole(state.protein * 100)}%",
                    stringResource(2132086922),
                ),
                MacroSegment(
                    state.fat,
                    colorResource(2131101665),
                    "${app.util.UnitConverter.formatWhole(state.fat * 100)}%",
                    stringResource(2132088474),
                ),
                MacroSegment(
                    state.fiber,
                    colorResource(2131102509),
                    "${app.util.UnitConverter.formatWhole(state.fiber * 100)}%",
                    stringResource(2132088035),
                ),
            )
            val level: DistributionLevel = state.level
            // Ordinals 0 and 1 share one style. Ordinal 4 or more throws
            // NoWhenBranchMatchedException, here and in the text colour table below.
            val badgeColor = when (level.ordinal) {
                0, 1 -> colorResource(2131101646)
                2 -> colorResource(2131101644)
                3 -> colorResource(2131101642)
                else -> throw NoWhenBranchMatchedException()
            }
            val badgeTextColor = when (level.ordinal) {
                0, 1 -> colorResource(2131101647)
                2 -> colorResource(2131101645)
                3 -> colorResource(2131101643)
                else -> throw NoWhenBranchMatchedException()
            }
            Column(Modifier.fillMaxWidth()) {
                val badgeShape = RoundedCornerShape(100.dp)
                Column(
                    Modifier
                        .padding(horizontal = 17.dp)
                        .background(colorResource(2131101664), RoundedCornerShape(24.dp))
                        .border(0.5.dp, colorResource(2131101639), RoundedCornerShape(24.dp))
                        .padding(20.dp)
                ) {
                    // The badge and its 20dp gap appear only when message is non-empty.
                    if (state.message.isNotEmpty()) {
                        Box(Modifier.background(badgeColor, badgeShape).padding(horizontal = 8.dp, vertical = 3.dp)) {
                            BasicText(
                                state.message,
                                Modifier,
                                style = AppTypography.caption().copy(color = badgeTextColor, fontSize = 13.sp),
                            )
                        }
                        Spacer(Modifier.height(20.dp))
                    }
                    // Only positive fractions reach i and h, so i's spacing test and h's
                    // single-segment test count visible bars only.
                    val visibleSegments = remember { segments.filter { it.fraction > 0.0f } }
                    Column {
                        i(visibleSegments)
                        h(visibleSegments)
                    }
                }
            }
        }

        /**
         * Connected means both permission and connection. A tap then calls onOpen, otherwise
         * onConnect, through debouncedClickable with 800L. A null or zero goal shows 0 steps and
         * no progress. Otherwise progress is steps / goal clamped to 0–1, and the bar switches
         * colour once progress reaches 1. Example: 7,500 of 10,000 fills 75%, and 12,000 of 10,000
         * fills 100% in the other colour. A negative goal shows the steps but no progress.
         */
        @Composable
        @JvmStatic
        fun l(
            steps: Int,
            goal: Int?,
            stepsText: String,
            hasPermission: Boolean,
            isConnected: Boolean,
            onSync: () -> Unit,
            onOpen: () -> Unit,
            onConnect: () -> Unit,
            isLoading: Boolean,
            onPositioned: (LayoutCoordinates?) -> Unit,
        ) {
            val connected = hasPermission && isConnected
            // rememberUpdatedState lets the positioning and dispose callbacks reach the latest
            // onPositioned without restarting the DisposableEffect.
            val currentOnPositioned = rememberUpdatedState(onPositioned)
            val goalValue = goal ?: 0
            val shownSteps = if (goalValue == 0) 0 else steps
            val progress = if (goalValue > 0) {
                (shownSteps.toFloat() / goalValue).coerceIn(0.0f, 1.0f)
            } else {
                0.0f
            }
            val shape = RoundedCornerShape(StepsCardDimens.cornerRadius)
            val progressColor = if (progress >= 1.0f) {
                colorResource(2131100724)
            } else {
                colorResource(2131102515)
            }
            Column(
                Modifier
                    .padding(horizontal = StepsCardDimens.horizontalMargin)
                    .fillMaxWidth()
                    .cardShadow(shape)
                    .background(colorResource(2131101832), shape)
                    .border(0.5.dp, colorResource(2131101881), shape)
                    .padding(
                        start = StepsCardDimens.horizontalPadding,
                        top = StepsCardDimens.topPadding,
                        end = StepsCardDimens.horizontalPadding,
                        bottom = StepsCardDimens.bottomPadding,
                    )
                    .debouncedClickable(800L) { if (connected) onOpen() else onConnect() }
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    BasicText(
                        stringResource(2132087951),
                        style = AppTypography.title().copy(
                            color = colorResource(2131099993),
                            fontSize = StepsCardDimens.titleSize,
                        ),
                    )
                    // When not connected, a single-line label shrinks from 14sp toward 6sp in
                    // 0.25sp steps to fit, and neither the steps text nor the sync button is
                    // shown.
                    if (!connected) {
                        Spacer(Modifier.weight(1.0f))
                        BasicText(
                            stringResource(2132088078),
                            Modifier
                                .background(colorResource(2131101855), RoundedCornerShape(12.dp))
                                .padding(horizontal = 16.dp, vertical = 6.dp),
                            style = AppTypography.body().copy(color = colorResource(2131099993)),
                            maxLines = 1,
                            autoSize = TextAutoSize.StepBased(6.sp, 14.sp, 0.25.sp),
                        )
                    } else {
                        Spacer(Modifier.width(8.dp))
                        BasicText(
                            stepsText,
                            Modifier
                                .background(colorResource(2131101855), RoundedCornerShape(12.dp))
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            style = AppTypography.label().copy(color = colorResource(2131099993)),
                        )
                        Spacer(Modifier.weight(1.0f))
                        // Reports the sync button box's coordinates each time it is positioned,
                        // and null once it leaves composition, for example when connected turns
                        // false.
                        Box(Modifier.onGloballyPositioned { currentOnPositioned.value(it) }) {
                            DisposableEffect(Unit) {
                                onDispose { currentOnPositioned.value(null) }
                            }
                            SyncStepsButton(0, 0) { onSync() }
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(2131232969), "icon_steps", Modifier.size(32.dp))
                    Spacer(Modifier.width(6.dp))
                    Row(verticalAlignment = Alignment.Bottom) {
                        // Shows shownSteps, so a missing goal displays 0 over 0 even when steps
                        // were counted.
                        BasicText(
                            formatNumber(shownSteps).toString(),
                            style = AppTypography.value().copy(color = colorResource(2131099993)),
                        )
                        Spacer(Modifier.width(2.dp))
                        BasicText(
                            "/ ${formatNumber(goalValue)} ${stringResource(2132087946)}",
                            Modifier.padding(bottom = 2.dp),
                            style = AppTypography.body().copy(color = colorResource(2131102409)),
                        )
                    }
                    Icon(
                        painterResource(2131232384),
                        "edit",
                        Modifier.padding(8.dp).size(14.dp),
                        tint = colorResource(2131102409),
                    )
                }
                Spacer(Modifier.height(12.dp))
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(colorResource(2131101855), RectangleShape)
                ) {
                    // fillMaxWidth(progress) sizes the filled part as a fraction of the track;
                    // progress 0 leaves it zero width.
                    Box(
                        Modifier
                            .fillMaxWidth(progress)
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(progressColor, RectangleShape)
                    )
                }
            }
        }

        /**
         * A tinted logo, followed after an 8dp gap by a PREMIUM pill only when isPremium is true.
         */
        @Composable
        @JvmStatic
        fun m(modifier: Modifier, isPremium: Boolean) {
            Row(
                modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painterResource(2131232113),
                    "App Logo Share",
                    colorFilter = ColorFilter.tint(colorResource(2131099869)),
                )
                if (isPremium) {
                    Row(
                        Modifier
                            .background(colorResource(2131102778), RoundedCornerShape(13.2.dp))
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 1.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            "PREMIUM",
                            color = colorResource(2131102792),
                            style = AppTypography.badge().copy(fontSize = 7.sp, letterSpacing = 1.32.sp),
                        )
                    }
                }
            }
        }

        /**
         * Weighted spacers of 1 above and below the image and texts split the leftover height
         * equally. That keeps the block vertically centred between the toolbar and the two
         * buttons. Spacers reserve the status bar height at the top and the navigation bar height
         * at the bottom.
         */
        @Composable
        @JvmStatic
        fun n(onSecondaryClick: () -> Unit, onPrimaryClick: () -> Unit, onBack: () -> Unit) {
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                AppToolbar(
                    null,
                    NavigationIcon.ARROW,
                    ToolbarAction.EMPTY,
                    null,
                    { onBack() },
                    null,
                    "",
                    0.0f,
                    0.0f,
                    2131296271,
                    Color.Unspecified,
                )
                Spacer(Modifier.weight(1.0f))
                Image(painterResource(2131233695), "", Modifier.size(102.dp))
                Spacer(Modifier.height(32.dp))
                BasicText(
                    stringResource(2132088073),
                    Modifier.padding(horizontal = 50.dp),
                    style = AppTypography.headline().copy(
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(Modifier.height(12.dp))
                BasicText(
                    stringResource(2132088072),
                    Modifier.padding(horizontal = 50.dp),
                    style = AppTypography.subtitle().copy(
                        color = colorResource(2131102584),
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(Modifier.weight(1.0f))
                PrimaryButton(
                    Modifier.padding(horizontal = 20.dp),
                    false,
                    false,
                    stringResource(2132088077),
                    null,
                    Color.Unspecified,
                    null,
                    Color.Unspecified,
                    false,
                    0,
                    100.0f,
                    0.0f,
                    false,
                    { onPrimaryClick() },
                )
                Spacer(Modifier.height(12.dp))
                PrimaryButton(
                    Modifier.padding(horizontal = 20.dp),
                    false,
                    false,
                    stringResource(2132088076),
                    null,
                    colorResource(2131102351),
                    null,
                    Color.Unspecified,
                    false,
                    2131099869,
                    100.0f,
                    0.0f,
                    false,
                    { onSecondaryClick() },
                )
                Spacer(Modifier.height(15.dp))
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }

        /**
         * Calls p with the visibility menu, a 48dp rounded shape, the shared padding and
         * fillHeight true, forwarding the two toggles.
         */
        @Composable
        @JvmStatic
        fun o(
            modifier: Modifier,
            contentModifier: Modifier = Modifier,
            uiState: RankingUiState,
            language: String,
            isPremium: Boolean,
            togglePosition: () -> Unit,
            togglePercent: () -> Unit,
        ) {
            p(
                uiState,
                language,
                isPremium,
                togglePosition,
                togglePercent,
                modifier,
                true,
                RoundedCornerShape(48.dp),
                PaddingValues(22.dp, 16.dp, 22.dp, 24.dp),
                true,
            )
        }

        /**
         * Emits nothing when uiState.user is null. average is points / participants, or 0 with no
         * participants. topPercent is position / totalUsers × 100, raised to at least 0.1, shown
         * with one decimal below 1 and rounded from 1 up. Examples: position 3 of 5,000 is 0.06,
         * raised to 0.1 and shown "0.1"; position 150 of 1,000 shows "15"; position 0 or no users
         * gives "0".
         */
        @Composable
        @JvmStatic
        fun p(
            uiState: RankingUiState,
            language: String,
            isPremium: Boolean,
            togglePosition: () -> Unit,
            togglePercent: () -> Unit,
            modifier: Modifier,
            showMenu: Boolean,
            shape: Shape,
            contentPadding: PaddingValues,
            fillHeight: Boolean,
        ) {
            val context = LocalContext.current
            val menuExpanded = remember { mutableStateOf(false) }
            val user = uiState.user ?: return
            val points = user.points
            val participants = uiState.participants
            val average = if (participants > 0) points / participants else 0
            // Locale.US grouping uses commas whatever the device locale: 1234567 becomes
            // 1,234,567.
            val totalUsers = String.format(Locale.US, "%,d", user.totalUsers)
            val formattedPoints = String.format(Locale.US, "%,d", points)
            val position = user.position
            val topPercent = if (position > 0 && user.totalUsers > 0) {
                var percent = position.toDouble() / user.totalUsers * 100.0
                if (percent < 0.1) {
                    percent = 0.1
                }
                if (percent < 1.0) String.format(Locale.US, "%.1f", percent) else percent.roundToInt().toString()
            } else {
                "0"
            }
            Column(
                modifier
                    .then(Modifier)
                    .background(colorResource(2131102751), shape)
                    .padding(contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val showPosition = uiState.showPosition
                Box(Modifier.fillMaxWidth()) {
                    m(Modifier.align(Alignment.Center), isPremium)
                    if (showMenu) {
                        Box(Modifier.align(Alignment.CenterEnd)) {
                            IconActionButton(
                                painterResource(2131231404),
                                "Open visibility menu",
                                null,
                                42.dp,
                                null,
                                Color.Unspecified,
                                Color.Unspecified,
                                null,
                                21.dp,
                                colorResource(2131099869),
                                Color.Unspecified,
                                Color.Unspecified,
                                false,
                                { menuExpanded.value = true },
                            )
                            // Rebuilt only when showPosition or showPercent change, so the checked
                            // states follow uiState. Each item toggles and then closes the menu
                            // itself, since dismissOnItemClick is false below.
                            val items = remember(uiState.showPosition, uiState.showPercent) {
                                listOf(
                                    DropDownItem(
                                        "position",
                                        context.getString(2132087018),
                                        uiState.showPosition,
                                        null,
                                        0,
                                        null,
                                        {
                                            togglePosition()
                                            menuExpanded.value = false
                                        },
                                    ),
                                    DropDownItem(
                                        "group_percent",
                                        context.getString(2132087017),
                                        uiState.showPercent,
                                        null,
                                        0,
                                        null,
                                        {
                                            togglePercent()
                                            menuExpanded.value = false
                                        },
                                    ),
                                )
                            }
                            // Named arguments leave modifier, offset and properties at f's
                            // defaults.
                            f(
                                expanded = menuExpanded.value,
                                dropdownItems = items,
                                dismissOnItemClick = false,
                                containerColor = colorResource(2131100677),
                                itemContent = { item -> RankingMenuItem(item) },
                                onDismissRequest = { menuExpanded.value = false },
                            )
                        }
                    }
                }
                // With fillHeight, weighted spacers split the spare height; otherwise fixed 28dp
                // gaps are used, as q asks.
                if (fillHeight) {
                    Spacer(Modifier.weight(1.0f))
                } else {
                    Spacer(Modifier.height(28.dp))
                }
                Text(
                    capitalizeFirst(periodLabel(language, uiState.period)),
                    color = colorResource(2131100684),
                    style = AppTypography.period().copy(fontSize = 13.toScaledSize()),
                )
                Spacer(Modifier.height(12.dp))
                if (showPosition) {
                    // Positions 1 to 9 use an ordinal word and one title resource; other positions
                    // show "#" plus the number with another. "ES" has its own suffixes, while
                    // other languages give st, nd and rd for 1 to 3 and th for 4 to 9. Examples:
                    // position 2 gives "2do" in "ES" and "2nd" otherwise; position 12 gives "#12".
                    val titleRes = if (position in 1..9) 2132087793 else 2132087792
                    val positionText = if (position in 1..9) {
                        if (language == "ES") {
                            when (position) {
                                1 -> "1ro"
                                2 -> "2do"
                                3 -> "3ro"
                                4 -> "4to"
                                5 -> "5to"
                                6 -> "6to"
                                7 -> "7mo"
                                8 -> "8vo"
                                9 -> "9no"
                                else -> position.toString()
                            }
                        } else {
                            when (position) {
                                1 -> "1st"
                                2 -> "2nd"
                                3 -> "3rd"
                                else -> "${position}th"
                            }
                        }
                    } else {
                        "#$position"
                    }
                    Text(
                        stringResource(titleRes, positionText),
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTypography.headline().copy(fontSize = 24.toScaledSize()),
                    )
                    Spacer(Modifier.height(6.dp))
                    // The plural form is chosen from the raw totalUsers count, while the
                    // comma-formatted string is what the text shows.
                    Text(
                        pluralStringResource(2131951637, user.totalUsers, totalUsers),
                        color = colorResource(2131100684),
                        textAlign = TextAlign.Center,
                        style = AppTypography.body().copy(fontSize = 14.toScaledSize()),
                    )
                } else {
                    Text(
                        stringResource(2132087794),
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                        style = AppTypography.headline(),
                    )
                }
                Spacer(Modifier.height(22.dp))
                val avatarLabelStyle = AppTypography.period().copy(fontSize = 16.toScaledSize())
                PodiumAvatar(
                    position,
                    user.avatar,
                    null,
                    PodiumStyle(74, 110, 72, 2.dp, 2.dp, 2.dp, PodiumLabelStyle(26, 28.dp, 28.dp, avatarLabelStyle)),
                    colorResource(2131102751),
                    false,
                    !showPosition,
                    !showPosition,
                )
                Spacer(Modifier.height(18.dp))
                Text(
                    "@" + user.username,
                    color = colorResource(2131100696),
                    textAlign = TextAlign.Center,
                    style = AppTypography.username().copy(fontSize = 14.toScaledSize()),
                )
                Spacer(Modifier.height(28.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    r(stringResource(2132087542), formattedPoints, Modifier.weight(1.0f))
                    r(stringResource(2132087541), participants.toString(), Modifier.weight(1.0f))
                    r(stringResource(2132087540), average.toString(), Modifier.weight(1.0f))
                }
                if (fillHeight) {
                    Spacer(Modifier.weight(1.0f))
                } else {
                    Spacer(Modifier.height(28.dp))
                }
                // The share footer with topPercent animates in and out with showPercent.
                AnimatedVisibility(uiState.showPercent) {
                    RankingShareFooter(context, uiState, topPercent)
                }
            }
        }

        /**
         * Calls p with no menu, no-op toggles, a rectangle shape and fixed gaps, using the same
         * padding as o.
         */
        @Composable
        @JvmStatic
        fun q(modifier: Modifier, uiState: RankingUiState, language: String, isPremium: Boolean) {
            p(
                uiState,
                language,
                isPremium,
                {},
                {},
                modifier,
                false,
                RectangleShape,
                PaddingValues(22.dp, 16.dp, 22.dp, 24.dp),
                false,
            )
        }

        /**
         * A centred label of up to two lines above a single-line value; p lays out three of these
         * with equal weight.
         */
        @Composable
        @JvmStatic
        fun r(label: String, value: String, modifier: Modifier) {
            Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    label,
                    color = colorResource(2131100684),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = AppTypography.statLabel().copy(fontSize = 10.toScaledSize()),
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    value,
                    color = colorResource(2131100696),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTypography.value().copy(fontSize = 20.toScaledSize()),
                )
            }
        }

        /**
         * The label takes all the width left by the 8dp gap and the icon. isVisible picks one of
         * two icons, both tinted the same colour.
         */
        @Composable
        @JvmStatic
        fun s(text: String, isVisible: Boolean) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text,
                    Modifier.weight(1.0f),
                    color = colorResource(2131099869),
                    style = AppTypography.section(),
                )
                Spacer(Modifier.width(8.dp))
                Image(
                    painterResource(if (isVisible) 2131231404 else 2131231405),
                    "Visiblity Icon",
                    colorFilter = ColorFilter.tint(colorResource(2131099869)),
                )
            }
        }

        @Composable
        @JvmStatic
        fun t(backgroundColor: Color, textColor: Color, text: String) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(100))
                    .background(backgroundColor, RectangleShape)
                    .padding(horizontal = 10.dp, vertical = 8.dp)
            ) {
                BasicText(
                    text.uppercase(Locale.ROOT),
                    style = AppTypography.label().copy(color = textColor, fontSize = 14.toScaledSize()),
                )
            }
        }

        /**
         * Converts contentHeight and thumbHeight to pixels with the current density, then draws on
         * a full-height canvas of the given width. Example: 368dp of content at density 2.5 is
         * 920px.
         */
        @Composable
        @JvmStatic
        fun u(
            modifier: Modifier,
            scrollState: ScrollState,
            width: Dp,
            thumbHeight: Dp,
            contentHeight: Dp,
            color: Color,
            alwaysVisible: Boolean,
        ) {
            val density = LocalDensity.current
            val contentHeightPx = with(density) { contentHeight.toPx() }
            val thumbHeightPx = with(density) { thumbHeight.toPx() }
            Canvas(modifier.fillMaxHeight().width(width)) {
                drawScrollIndicator(contentHeightPx, thumbHeightPx, scrollState, alwaysVisible, color)
            }
        }

        /**
         * Covers type ordinals 0 to 3, each with its own title and image. For any other ordinal
         * the title is empty and the function returns before drawing, so nothing is shown.
         */
        @Composable
        @JvmStatic
        fun v(type: AchievementType, onContinue: (AchievementType) -> Unit) {
            val badgeBackground = colorResource(2131100305)
            val badgeText = colorResource(2131100306)
            val titleColor = colorResource(2131099869)
            val title = when (type.ordinal) {
                0 -> stringResource(2132084389)
                1 -> stringResource(2132084388)
                2 -> stringResource(2132084390)
                3 -> stringResource(2132084391)
                else -> ""
            }
            val image = when (type.ordinal) {
                0 -> painterResource(2131232085)
                1 -> painterResource(2131232084)
                2 -> painterResource(2131232086)
                3 -> painterResource(2131232087)
                else -> return
            }
            // The gradient follows the system dark setting, not the app theme.
            val gradient = if (!isSystemInDarkTheme()) {
                listOf(colorResource(2131100303), colorResource(2131100301))
            } else {
                listOf(colorResource(2131100302), colorResource(2131100304))
            }
            Column(
                Modifier.fillMaxSize().background(Brush.verticalGradient(gradient)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The top inset of the system bars plus 30dp, so the badge sits below the status
                // bar.
                Spacer(
                    Modifier.height(
                        WindowInsets.systemBars.asPaddingValues().calculateTopPadding() + 30.dp
                    )
                )
                t(badgeBackground, badgeText, stringResource(2132086961))
                Spacer(Modifier.height(22.dp))
                BasicText(
                    title,
                    Modifier.fillMaxWidth().padding(horizontal = 25.dp),
                    style = AppTypography.title().copy(
                        color = titleColor,
                        fontSize = 26.toScaledSize(),
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(Modifier.height(45.dp))
                // Takes the height left below the title. The image is top-aligned, while the 100dp
                // gradient strip and the button block are overlaid at the bottom of the same box.
                Box(Modifier.weight(1.0f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // BELDERIA scales to the full width; other types fit inside the box.
                    val contentScale = if (type == AchievementType.BELDERIA) ContentScale.FillWidth else ContentScale.Fit
                    Image(
                        image,
                        null,
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(horizontal = 16.dp)
                            .align(Alignment.TopCenter),
                        alignment = Alignment.TopCenter,
                        contentScale = contentScale,
                    )
                    Column(Modifier.align(Alignment.BottomCenter)) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(100.dp)
                                .background(
                                    Brush.verticalGradient(
                                        0.1f to colorResource(2131102660),
                                        1.0f to colorResource(2131100300),
                                    )
                                )
                        )
                        Column(Modifier.background(colorResource(2131100300), RectangleShape)) {
                            PrimaryButton(
                                Modifier.padding(horizontal = 18.dp),
                                false,
                                false,
                                stringResource(2132086960),
                                null,
                                Color.Unspecified,
                                null,
                                Color.Unspecified,
                                false,
                                0,
                                0.0f,
                                0.0f,
                                false,
                                { onContinue(type) },
                            )
                            Spacer(Modifier.height(16.dp))
                            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                        }
                    }
                }
            }
        }
    }
}

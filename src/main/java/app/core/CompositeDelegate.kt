/*
 * Lets one object play one of many unrelated roles, chosen by kind and backed by whatever object
 * the constructor stores in delegate. Most methods cast delegate to the type their role needs:
 * Room DAOs for the planner-food and repetitive-item tables, a state holder updated by
 * compare-and-set, fling physics, a Gson tree adapter, a consent-source map, a ContentInfo
 * builder, menu presenters, window-inset owners, a Parcel and others. A method called on an
 * instance built for another role fails with ClassCastException at its first cast, so callers must
 * pair each instance with the methods of its own role. Only toString, buildLoader and
 * onApplyWindowInsets read kind themselves to choose a branch. Within a role, order matters only
 * where the code shows it, as with the content-info builder being filled in before build.
 */
package app.core

import accessibility.ViewCommand
import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat as A0_2
import androidx.core.view.c_2
import androidx.core.view.g_2
import androidx.core.view.n0_2
import androidx.core.view.OnApplyWindowInsetsListener as v_2
import androidx.viewpager2.widget.ViewPager2
import animation.DecaySpec
import animation.DecelerationConstants
import animation.FloatDecaySpec
import animation.animationStateOf
import appdelegate.CompatDelegate
import appdelegate.ToolbarBar
import callbacks.DeliveryCallback
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.mlkit_vision_barcode.zzra
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo
import com.google.android.gms.internal.mlkit_vision_barcode.zzws
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.l_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RepetitiveRegularItemModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordProgressTrackerData
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import constants.MediaConstants
import content.ContextColors
import contentcompat.ContentInfoWrapper
import contentinfo.ContentInfoHelper
import app.migrations.Converters
import converters.NameListType
import converters.RecommendationListType
import converters.ServingSettingListType
import crypto.CryptoSettings
import androidx.room.util.getColumnIndexOrThrow
import app.dailyrecord2.MailingDao as LocalizedPlannerFoodDao
import app.dailyrecord2.RepetitiveRegularItemDao
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import dispatch.DeliveryTask
import drm.EventDispatcher
import drm.SessionError
import executor.HandlerExecutor
import fido.RequestOptions
import fling.FlingDefaults
import fling.FlingPhysics
import fling.SplineFlings
import flow.MutableStateHolder
import flow.StateFlows
import geometry.PackedOffset
import geometry.add
import graphics.InsetValues
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Date
import java.util.EnumMap
import java.util.Objects
import java.util.UUID
import kotlin.math.sign
import loader.LoaderFactory
import loader.Loader
import loader.LocalUriFetcherFactory
import loader.MultiLoaderFactory
import loader.ResourceUriLoader
import loader.UriLoader
import measurement.ConsentSource
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import measurement.MeasurementService
import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import network.NetworkRequest
import network.NetworkResponse
import pager.PageAccessibilityProvider
import photo.ZoomAttacher
import picker.PickerItem
import picker.PickerListener
import picker.WheelPicker
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import pointer.PointerEventData
import scroll.ScrollingScope
import snapping.ApproachAnimator
import snapping.ApproachResult
import snapping.DecayApproaches
import snapping.StepCallback
import androidx.room.util.appendPlaceholders
import storestate.DataState
import storestate.ErrorState
import storestate.FinalState
import storestate.StoreState
import storestate.UnexpectedState
import storestate.UninitializedState
import typetoken.TypeKey
import androidx.compose.ui.unit.Density as ScreenDensity
import unit.TextUnitTypes
import unit.TextUnits
import valuepicker.ValuePickerFragment
import vision.BarcodeModuleInfo
import widgets.OverflowMenuPresenter
import widgets.ViewUtils
import app.core.compiledletters.Y
import app.core.compiledletters.b
import app.core.compiledletters.buildFor
import app.core.compiledletters.g
import app.core.compiledletters.getRootMenu
import app.core.compiledletters.w0

class CompositeDelegate : RemoteCall<zzp, Any>, ViewCommand, c_2, PickerListener, l_2, FloatDecaySpec,
    LoaderFactory, LocalUriFetcherFactory, v_2, MenuBuilderCallback, ApproachAnimator<Float>, zzwo,
    MenuPresenterCallback {

    // Selects which of the roles below this instance serves.
    val kind: Int
    /**
     * Role-specific backing object set by the constructors; its runtime type must match the cast
     * each role's methods make, and it stays null for instances built with the (kind, flag)
     * constructor.
     */
    var delegate: Any? = null

    /**
     * Keeps target as the delegate; owner is accepted but not stored anywhere.
     */
    constructor(kind: Int, owner: Any?, target: Any?) {
        this.kind = kind
        delegate = target
    }

    /**
     * Leaves delegate null and ignores flag, so only methods that never read delegate can be used
     * on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Same as the three-argument form without an owner.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        delegate = target
    }

    /**
     * Consent-source role (kind 9). The entries are copied into a fresh EnumMap, so later changes
     * to the caller's map and to this one stay apart; setSource, setSourceFromCode and toString
     * all work on this copy.
     */
    constructor(key: EnumMap<ConsentType, ConsentSource>) {
        kind = 9
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        delegate = copy
        copy.putAll(key)
    }

    /**
     * Planner-food role (kind 11): the read, insert and delete methods for LocalizedPlannerFood
     * cast delegate back to this DAO and use its database and converters.
     */
    constructor(localizedPlannerFoodDao: LocalizedPlannerFoodDao) {
        kind = 11
        delegate = localizedPlannerFoodDao
    }

    /**
     * Repetitive-item role (kind 12): the read, insert and delete methods for
     * RepetitiveRegularItemModel cast delegate back to this DAO and use its database, insertion
     * adapter and shared delete statements.
     */
    constructor(repetitiveRegularItemDao: RepetitiveRegularItemDao) {
        kind = 12
        delegate = repetitiveRegularItemDao
    }

    /**
     * Kind alone picks the backing object: 9 gets an empty consent map, 14 an empty ArrayDeque,
     * and any other value a state holder starting at UninitializedState, which getCurrentState
     * reads and updateState swaps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> delegate = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            14 -> delegate = ArrayDeque<Any>()
            else -> delegate = StateFlows.create(UninitializedState.INSTANCE)
        }
    }

    /**
     * Fling-physics role (kind 16), used by durationNanos, targetValue, velocityFromNanos and
     * valueFromNanos. The coefficient grows linearly with density: at density 2.0 it is 2 ×
     * 386.0878 × 160 × 0.84 ≈ 103,780, twice the value at density 1.0.
     */
    constructor(density: ScreenDensity) {
        kind = 16
        val friction = FlingDefaults.FRICTION
        val physics = FlingPhysics()
        physics.friction = friction
        physics.physicalCoefficient = density.density * 386.0878f * 160.0f * 0.84f
        delegate = physics
    }

    /**
     * Delivery role (kind 2): postResponse hands its DeliveryTask to the executor built around
     * this handler.
     */
    constructor(handler: Handler) {
        kind = 2
        delegate = HandlerExecutor(handler)
    }

    /**
     * Content-info role (kind 3): the builder made from clip and source is filled in by a, e and g
     * and finished by build.
     */
    constructor(
        clip: ClipData,
        source: Int,
    ) {
        kind = 3
        val contentBuilder = ContentInfoHelper.newBuilder(clip, source)
        delegate = contentBuilder
    }

    /**
     * Writes a text unit to the Parcel delegate as one type byte, then its float value unless the
     * type is the zero type. The byte is 1 or 2 for the two type constants compared below and 0
     * otherwise; a value whose raw type equals 4294967296L writes byte 1 followed by its float.
     */
    fun writeTextUnit(value: Long) {
        val type = TextUnits.rawType(value)
        val isUnspecified = TextUnitTypes.isEqual(type, 0L)
        var code = 0
        if (!isUnspecified) {
            if (TextUnitTypes.isEqual(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.isEqual(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        // The float is written only when the raw type is non-zero, so a zero-type value takes
        // exactly one byte.
        if (!TextUnitTypes.isEqual(TextUnits.rawType(value), 0L)) {
            writeFloat(TextUnits.value(value))
        }
    }

    /**
     * Reads every LocalizedPlannerFood row into a list. Column positions are looked up by name
     * once, each row is then converted field by field, and the cursor and the pooled query are
     * released in finally whether the read completes or throws.
     */
    fun getAllLocalizedPlannerFoods(): ArrayList<LocalizedPlannerFood> {
        val _dao = delegate as LocalizedPlannerFoodDao
        val __converters = _dao.converters
        // No bind arguments; the query object comes from Room's pool and must be released, which
        // the finally block below does.
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM LocalizedPlannerFood", 0)
        val _db = _dao.database
        // Room throws here when the calling thread is inside a suspending transaction, so this
        // blocking read must run from plain threads or blocking transactions.
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(_db, _stmt, false)
        try {
            // getColumnIndexOrThrow fails with an exception when a column is missing, so a renamed
            // column surfaces here instead of as a wrong value later.
            val _cursorIndexOfUniqueID: kotlin.Int = getColumnIndexOrThrow(_cursor, "uniqueID")
            val _cursorIndexOfCaloriesPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "caloriesPerGram")
            val _cursorIndexOfCarbsPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "carbsPerGram")
            val _cursorIndexOfCategory: kotlin.Int = getColumnIndexOrThrow(_cursor, "category")
            val _cursorIndexOfCookingState: kotlin.Int = getColumnIndexOrThrow(_cursor, "cookingState")
            val _cursorIndexOfFatPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fatPerGram")
            val _cursorIndexOfFatSatPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fatSatPerGram")
            val _cursorIndexOfFatTransPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fatTransPerGram")
            val _cursorIndexOfFiberPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fiberPerGram")
            val _cursorIndexOfFirestoreDocId: kotlin.Int = getColumnIndexOrThrow(_cursor, "firestoreDocId")
            val _cursorIndexOfIconURL: kotlin.Int = getColumnIndexOrThrow(_cursor, "iconURL")
            val _cursorIndexOfIncludeInBreakfast: kotlin.Int = getColumnIndexOrThrow(_cursor, "includeInBreakfast")
            val _cursorIndexOfIncludeInDinner: kotlin.Int = getColumnIndexOrThrow(_cursor, "includeInDinner")
            val _cursorIndexOfIncludeInLunch: kotlin.Int = getColumnIndexOrThrow(_cursor, "includeInLunch")
            val _cursorIndexOfIncludeInMidAftertoon: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "includeInMidAftertoon",
            )
            val _cursorIndexOfIncludeInMidMorning: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "includeInMidMorning",
            )
            val _cursorIndexOfIsVisible: kotlin.Int = getColumnIndexOrThrow(_cursor, "isVisible")
            val _cursorIndexOfMacroType: kotlin.Int = getColumnIndexOrThrow(_cursor, "macroType")
            val _cursorIndexOfName: kotlin.Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfNeverWith: kotlin.Int = getColumnIndexOrThrow(_cursor, "neverWith")
            val _cursorIndexOfOnlyWith: kotlin.Int = getColumnIndexOrThrow(_cursor, "onlyWith")
            val _cursorIndexOfPlannerCategory: kotlin.Int = getColumnIndexOrThrow(_cursor, "plannerCategory")
            val _cursorIndexOfProteinPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "proteinPerGram")
            val _cursorIndexOfRecommendations: kotlin.Int = getColumnIndexOrThrow(_cursor, "recommendations")
            val _cursorIndexOfServingSettings: kotlin.Int = getColumnIndexOrThrow(_cursor, "servingSettings")
            val _cursorIndexOfSizeConvertionFactor: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "sizeConvertionFactor",
            )
            val _cursorIndexOfSodiumPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "sodiumPerGram")
            val _cursorIndexOfSugarsPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "sugarsPerGram")
            val _cursorIndexOfEnergyUnit: kotlin.Int = getColumnIndexOrThrow(_cursor, "energyUnit")
            val _cursorIndexOfOrderSelected: kotlin.Int = getColumnIndexOrThrow(_cursor, "orderSelected")
            val _cursorIndexOfSelectedSize: kotlin.Int = getColumnIndexOrThrow(_cursor, "selectedSize")
            val _cursorIndexOfNutrients: kotlin.Int = getColumnIndexOrThrow(_cursor, "nutrients")
            val _cursorIndexOfFoodSubcategoryUid: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "foodSubcategoryUid",
            )
            val _cursorIndexOfFoodCategoryUid: kotlin.Int = getColumnIndexOrThrow(_cursor, "foodCategoryUid")
            val _cursorIndexOfProcessingLevel: kotlin.Int = getColumnIndexOrThrow(_cursor, "processingLevel")
            val _cursorIndexOfVersion: kotlin.Int = getColumnIndexOrThrow(_cursor, "version")
            val _cursorIndexOfIsRecomended: kotlin.Int = getColumnIndexOrThrow(_cursor, "isRecomended")
            // Pre-sized to the row count; an empty table yields an empty list, never null.
            val _result: ArrayList<LocalizedPlannerFood> = ArrayList<LocalizedPlannerFood>(
                _cursor.count,
            )
            // The cursor starts before the first row, so each row is visited once and an empty
            // result skips the loop entirely.
            while (_cursor.moveToNext()) {
                val _item_1: LocalizedPlannerFood
                val _tmpUniqueID: kotlin.String = _cursor.getString(_cursorIndexOfUniqueID)
                val _tmpCaloriesPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfCaloriesPerGram)
                val _tmpCarbsPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfCarbsPerGram)
                val _tmpCategory: kotlin.String = _cursor.getString(_cursorIndexOfCategory)
                val _tmpCookingState: kotlin.String = _cursor.getString(_cursorIndexOfCookingState)
                val _tmpFatPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfFatPerGram)
                val _tmpFatSatPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfFatSatPerGram)
                val _tmpFatTransPerGram: kotlin.Double = _cursor.getDouble(
                    _cursorIndexOfFatTransPerGram,
                )
                val _tmpFiberPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfFiberPerGram)
                val _tmpFirestoreDocId: kotlin.String = _cursor.getString(_cursorIndexOfFirestoreDocId)
                val _tmpIconURL: kotlin.String = _cursor.getString(_cursorIndexOfIconURL)
                val _tmpIncludeInBreakfast: kotlin.Boolean
                // SQLite has no boolean type: flags are stored as integers and any non-zero value
                // reads as true, matching the 1 or 0 that insertLocalizedPlannerFoods binds.
                val _tmp: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInBreakfast)
                _tmpIncludeInBreakfast = _tmp != 0
                val _tmpIncludeInDinner: kotlin.Boolean
                val _tmp_1: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInDinner)
                _tmpIncludeInDinner = _tmp_1 != 0
                val _tmpIncludeInLunch: kotlin.Boolean
                val _tmp_2: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInLunch)
                _tmpIncludeInLunch = _tmp_2 != 0
                val _tmpIncludeInMidAftertoon: kotlin.Boolean
                val _tmp_3: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInMidAftertoon)
                _tmpIncludeInMidAftertoon = _tmp_3 != 0
                val _tmpIncludeInMidMorning: kotlin.Boolean
                val _tmp_4: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInMidMorning)
                _tmpIncludeInMidMorning = _tmp_4 != 0
                val _tmpIsVisible: kotlin.Boolean
                val _tmp_5: kotlin.Int = _cursor.getInt(_cursorIndexOfIsVisible)
                _tmpIsVisible = _tmp_5 != 0
                val _tmpMacroType: kotlin.String = _cursor.getString(_cursorIndexOfMacroType)
                val _tmpName: kotlin.String = _cursor.getString(_cursorIndexOfName)
                // name is stored as JSON text and decoded with Gson against NameListType's type;
                // the !! throws if the column holds the JSON literal null.
                val _tmpName_1: kotlin.collections.List<Nothing> =
                    Gson().fromJson<kotlin.collections.List<Nothing>>(_tmpName, NameListType().type)!!
                // neverWith and onlyWith go through Converters.toStringList, the counterpart of
                // Converters.stringsToString used on insert.
                val _tmpNeverWith = Converters.toStringList(
                    _cursor.getString(
                        _cursorIndexOfNeverWith,
                    ),
                )
                val _tmpOnlyWith = Converters.toStringList(
                    _cursor.getString(
                        _cursorIndexOfOnlyWith,
                    ),
                )
                // Read as nullable, but the constructor call below applies !!, so a NULL
                // plannerCategory in any row makes the whole read throw and return nothing.
                val _tmpPlannerCategory: kotlin.String? = _cursor.getString(
                    _cursorIndexOfPlannerCategory,
                )
                val _tmpProteinPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfProteinPerGram)
                val _tmpRecommendations: kotlin.String = _cursor.getString(_cursorIndexOfRecommendations)
                val _tmpRecommendations_1: kotlin.collections.List<Nothing> =
                    Gson().fromJson<kotlin.collections.List<Nothing>>(_tmpRecommendations, RecommendationListType().type)!!
                val _tmpServingSettings: kotlin.String = _cursor.getString(_cursorIndexOfServingSettings)
                val _tmpServingSettings_1: kotlin.collections.List<Nothing> =
                    Gson().fromJson<kotlin.collections.List<Nothing>>(_tmpServingSettings, ServingSettingListType().type)!!
                val _tmpSizeConvertionFactor: kotlin.Double = _cursor.getDouble(
                    _cursorIndexOfSizeConvertionFactor,
                )
                val _tmpSodiumPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfSodiumPerGram)
                val _tmpSugarsPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfSugarsPerGram)
                val _tmpEnergyUnit: kotlin.String = _cursor.getString(_cursorIndexOfEnergyUnit)
                val _tmpOrderSelected: kotlin.Int = _cursor.getInt(_cursorIndexOfOrderSelected)
                // Nullable columns are checked with isNull first, because getDouble and getInt
                // have no null result and would turn an absent value into a number.
                val _tmpSelectedSize: kotlin.Double?
                if (_cursor.isNull(_cursorIndexOfSelectedSize)) {
                    _tmpSelectedSize = null
                } else {
                    _tmpSelectedSize = _cursor.getDouble(_cursorIndexOfSelectedSize)
                }
                val _tmpNutrients: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfNutrients)) {
                    _tmpNutrients = null
                } else {
                    _tmpNutrients = _cursor.getString(_cursorIndexOfNutrients)
                }
                // The DAO's converters turn the nullable nutrients text into its model form;
                // nutrientsToString produces this text on insert.
                val _tmp_6 = __converters.toNutrients(_tmpNutrients)
                val _tmpFoodSubcategoryUid: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfFoodSubcategoryUid)) {
                    _tmpFoodSubcategoryUid = null
                } else {
                    _tmpFoodSubcategoryUid = _cursor.getString(_cursorIndexOfFoodSubcategoryUid)
                }
                val _tmpFoodCategoryUid: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfFoodCategoryUid)) {
                    _tmpFoodCategoryUid = null
                } else {
                    _tmpFoodCategoryUid = _cursor.getString(_cursorIndexOfFoodCategoryUid)
                }
                val _tmpProcessingLevel: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfProcessingLevel)) {
                    _tmpProcessingLevel = null
                } else {
                    _tmpProcessingLevel = _cursor.getString(_cursorIndexOfProcessingLevel)
                }
                // The stored id, possibly null, is mapped back to a ProcessingLevel by fromId; the
                // insert stores processingLevel.id.
                val _tmpProcessingLevel_1 = ProcessingLevel.Companion.fromId(
                    _tmpProcessingLevel,
                )
                val _tmpVersion: kotlin.Int?
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null
                } else {
                    _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
                }
                // Every column of the row is read before construction, so one failing value aborts
                // the read before the item is added.
                _item_1 = LocalizedPlannerFood(
                    uniqueID = _tmpUniqueID,
                    caloriesPerGram = _tmpCaloriesPerGram,
                    carbsPerGram = _tmpCarbsPerGram,
                    category = _tmpCategory,
                    cookingState = _tmpCookingState,
                    fatPerGram = _tmpFatPerGram,
                    fatSatPerGram = _tmpFatSatPerGram,
                    fatTransPerGram = _tmpFatTransPerGram,
                    fiberPerGram = _tmpFiberPerGram,
                    firestoreDocId = _tmpFirestoreDocId,
                    iconURL = _tmpIconURL,
                    includeInBreakfast = _tmpIncludeInBreakfast,
                    includeInDinner = _tmpIncludeInDinner,
                    includeInLunch = _tmpIncludeInLunch,
                    includeInMidAftertoon = _tmpIncludeInMidAftertoon,
                    includeInMidMorning = _tmpIncludeInMidMorning,
                    isVisible = _tmpIsVisible,
                    macroType = _tmpMacroType,
                    name = _tmpName_1,
                    neverWith = _tmpNeverWith,
                    onlyWith = _tmpOnlyWith,
                    plannerCategory = _tmpPlannerCategory!!,
                    proteinPerGram = _tmpProteinPerGram,
                    recommendations = _tmpRecommendations_1,
                    servingSettings = _tmpServingSettings_1,
                    sizeConvertionFactor = _tmpSizeConvertionFactor,
                    sodiumPerGram = _tmpSodiumPerGram,
                    sugarsPerGram = _tmpSugarsPerGram,
                    energyUnit = _tmpEnergyUnit,
                    orderSelected = _tmpOrderSelected,
                    selectedSize = _tmpSelectedSize,
                    nutrients = _tmp_6,
                    foodSubcategoryUid = _tmpFoodSubcategoryUid,
                    foodCategoryUid = _tmpFoodCategoryUid,
                    processingLevel = _tmpProcessingLevel_1,
                    version = _tmpVersion,
                )
                // isRecomended is not a constructor argument, so it is set on the built object
                // afterwards.
                val _tmpIsRecomended: kotlin.Boolean
                val _tmp_7: kotlin.Int = _cursor.getInt(_cursorIndexOfIsRecomended)
                _tmpIsRecomended = _tmp_7 != 0
                _item_1.isRecomended = _tmpIsRecomended
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    /** [getAllLocalizedPlannerFoods] under the names the repositories and screens call. */
    fun allPlannerFoods(): ArrayList<LocalizedPlannerFood> = getAllLocalizedPlannerFoods()
    fun getPlannerFoods(): ArrayList<LocalizedPlannerFood> = getAllLocalizedPlannerFoods()
    fun loadLocalizedPlannerFoods(): ArrayList<LocalizedPlannerFood> = getAllLocalizedPlannerFoods()

    /** [getLocalizedPlannerFoodsByIds] under the name the meal repository calls. */
    fun loadLocalizedPlannerFoodsByIds(listIDs: List<kotlin.String>): ArrayList<LocalizedPlannerFood> =
        getLocalizedPlannerFoodsByIds(listIDs)

    /**
     * Same row conversion as getAllLocalizedPlannerFoods, limited to rows whose firestoreDocId is
     * in listIDs. The IN list gets one placeholder per id: for three ids the SQL ends in "in
     * (?,?,?)" and the ids bind at positions 1, 2 and 3. An id with no row is simply absent, a
     * repeated id does not repeat its row, and with no ORDER BY the rows need not follow the order
     * of listIDs.
     */
    fun getLocalizedPlannerFoodsByIds(
        listIDs: List<kotlin.String>,
    ): ArrayList<LocalizedPlannerFood> {
        val _dao = delegate as LocalizedPlannerFoodDao
        val __converters = _dao.converters
        val _inputSize: kotlin.Int = listIDs.size
        val _sql: kotlin.String = buildString {
            append("SELECT * FROM LocalizedPlannerFood WHERE firestoreDocId in (")
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
        // SQLite bind positions start at 1, not 0.
        var _argIndex: kotlin.Int = 1
        for (_item: kotlin.String in listIDs) {
            _stmt.bindString(_argIndex, _item)
            _argIndex++
        }
        val _db = _dao.database
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(_db, _stmt, false)
        try {
            val _cursorIndexOfUniqueID: kotlin.Int = getColumnIndexOrThrow(_cursor, "uniqueID")
            val _cursorIndexOfCaloriesPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "caloriesPerGram")
            val _cursorIndexOfCarbsPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "carbsPerGram")
            val _cursorIndexOfCategory: kotlin.Int = getColumnIndexOrThrow(_cursor, "category")
            val _cursorIndexOfCookingState: kotlin.Int = getColumnIndexOrThrow(_cursor, "cookingState")
            val _cursorIndexOfFatPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fatPerGram")
            val _cursorIndexOfFatSatPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fatSatPerGram")
            val _cursorIndexOfFatTransPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fatTransPerGram")
            val _cursorIndexOfFiberPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "fiberPerGram")
            val _cursorIndexOfFirestoreDocId: kotlin.Int = getColumnIndexOrThrow(_cursor, "firestoreDocId")
            val _cursorIndexOfIconURL: kotlin.Int = getColumnIndexOrThrow(_cursor, "iconURL")
            val _cursorIndexOfIncludeInBreakfast: kotlin.Int = getColumnIndexOrThrow(_cursor, "includeInBreakfast")
            val _cursorIndexOfIncludeInDinner: kotlin.Int = getColumnIndexOrThrow(_cursor, "includeInDinner")
            val _cursorIndexOfIncludeInLunch: kotlin.Int = getColumnIndexOrThrow(_cursor, "includeInLunch")
            val _cursorIndexOfIncludeInMidAftertoon: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "includeInMidAftertoon",
            )
            val _cursorIndexOfIncludeInMidMorning: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "includeInMidMorning",
            )
            val _cursorIndexOfIsVisible: kotlin.Int = getColumnIndexOrThrow(_cursor, "isVisible")
            val _cursorIndexOfMacroType: kotlin.Int = getColumnIndexOrThrow(_cursor, "macroType")
            val _cursorIndexOfName: kotlin.Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfNeverWith: kotlin.Int = getColumnIndexOrThrow(_cursor, "neverWith")
            val _cursorIndexOfOnlyWith: kotlin.Int = getColumnIndexOrThrow(_cursor, "onlyWith")
            val _cursorIndexOfPlannerCategory: kotlin.Int = getColumnIndexOrThrow(_cursor, "plannerCategory")
            val _cursorIndexOfProteinPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "proteinPerGram")
            val _cursorIndexOfRecommendations: kotlin.Int = getColumnIndexOrThrow(_cursor, "recommendations")
            val _cursorIndexOfServingSettings: kotlin.Int = getColumnIndexOrThrow(_cursor, "servingSettings")
            val _cursorIndexOfSizeConvertionFactor: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "sizeConvertionFactor",
            )
            val _cursorIndexOfSodiumPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "sodiumPerGram")
            val _cursorIndexOfSugarsPerGram: kotlin.Int = getColumnIndexOrThrow(_cursor, "sugarsPerGram")
            val _cursorIndexOfEnergyUnit: kotlin.Int = getColumnIndexOrThrow(_cursor, "energyUnit")
            val _cursorIndexOfOrderSelected: kotlin.Int = getColumnIndexOrThrow(_cursor, "orderSelected")
            val _cursorIndexOfSelectedSize: kotlin.Int = getColumnIndexOrThrow(_cursor, "selectedSize")
            val _cursorIndexOfNutrients: kotlin.Int = getColumnIndexOrThrow(_cursor, "nutrients")
            val _cursorIndexOfFoodSubcategoryUid: kotlin.Int = getColumnIndexOrThrow(
                _cursor,
                "foodSubcategoryUid",
            )
            val _cursorIndexOfFoodCategoryUid: kotlin.Int = getColumnIndexOrThrow(_cursor, "foodCategoryUid")
            val _cursorIndexOfProcessingLevel: kotlin.Int = getColumnIndexOrThrow(_cursor, "processingLevel")
            val _cursorIndexOfVersion: kotlin.Int = getColumnIndexOrThrow(_cursor, "version")
            val _cursorIndexOfIsRecomended: kotlin.Int = getColumnIndexOrThrow(_cursor, "isRecomended")
            val _result: ArrayList<LocalizedPlannerFood> = ArrayList<LocalizedPlannerFood>(
                _cursor.count,
            )
            while (_cursor.moveToNext()) {
                val _item_1: LocalizedPlannerFood
                val _tmpUniqueID: kotlin.String = _cursor.getString(_cursorIndexOfUniqueID)
                val _tmpCaloriesPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfCaloriesPerGram)
                val _tmpCarbsPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfCarbsPerGram)
                val _tmpCategory: kotlin.String = _cursor.getString(_cursorIndexOfCategory)
                val _tmpCookingState: kotlin.String = _cursor.getString(_cursorIndexOfCookingState)
                val _tmpFatPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfFatPerGram)
                val _tmpFatSatPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfFatSatPerGram)
                val _tmpFatTransPerGram: kotlin.Double = _cursor.getDouble(
                    _cursorIndexOfFatTransPerGram,
                )
                val _tmpFiberPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfFiberPerGram)
                val _tmpFirestoreDocId: kotlin.String = _cursor.getString(_cursorIndexOfFirestoreDocId)
                val _tmpIconURL: kotlin.String = _cursor.getString(_cursorIndexOfIconURL)
                val _tmpIncludeInBreakfast: kotlin.Boolean
                val _tmp: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInBreakfast)
                _tmpIncludeInBreakfast = _tmp != 0
                val _tmpIncludeInDinner: kotlin.Boolean
                val _tmp_1: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInDinner)
                _tmpIncludeInDinner = _tmp_1 != 0
                val _tmpIncludeInLunch: kotlin.Boolean
                val _tmp_2: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInLunch)
                _tmpIncludeInLunch = _tmp_2 != 0
                val _tmpIncludeInMidAftertoon: kotlin.Boolean
                val _tmp_3: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInMidAftertoon)
                _tmpIncludeInMidAftertoon = _tmp_3 != 0
                val _tmpIncludeInMidMorning: kotlin.Boolean
                val _tmp_4: kotlin.Int = _cursor.getInt(_cursorIndexOfIncludeInMidMorning)
                _tmpIncludeInMidMorning = _tmp_4 != 0
                val _tmpIsVisible: kotlin.Boolean
                val _tmp_5: kotlin.Int = _cursor.getInt(_cursorIndexOfIsVisible)
                _tmpIsVisible = _tmp_5 != 0
                val _tmpMacroType: kotlin.String = _cursor.getString(_cursorIndexOfMacroType)
                val _tmpName: kotlin.String = _cursor.getString(_cursorIndexOfName)
                // As in the full read, a JSON null here makes the !! throw.
                val _tmpName_1: kotlin.collections.List<Nothing> =
                    Gson().fromJson<kotlin.collections.List<Nothing>>(_tmpName, NameListType().type)!!
                val _tmpNeverWith = Converters.toStringList(
                    _cursor.getString(
                        _cursorIndexOfNeverWith,
                    ),
                )
                val _tmpOnlyWith = Converters.toStringList(
                    _cursor.getString(
                        _cursorIndexOfOnlyWith,
                    ),
                )
                // As in the full read, a NULL plannerCategory throws at the constructor's !!.
                val _tmpPlannerCategory: kotlin.String? = _cursor.getString(
                    _cursorIndexOfPlannerCategory,
                )
                val _tmpProteinPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfProteinPerGram)
                val _tmpRecommendations: kotlin.String = _cursor.getString(_cursorIndexOfRecommendations)
                val _tmpRecommendations_1: kotlin.collections.List<Nothing> =
                    Gson().fromJson<kotlin.collections.List<Nothing>>(_tmpRecommendations, RecommendationListType().type)!!
                val _tmpServingSettings: kotlin.String = _cursor.getString(_cursorIndexOfServingSettings)
                val _tmpServingSettings_1: kotlin.collections.List<Nothing> =
                    Gson().fromJson<kotlin.collections.List<Nothing>>(_tmpServingSettings, ServingSettingListType().type)!!
                val _tmpSizeConvertionFactor: kotlin.Double = _cursor.getDouble(
                    _cursorIndexOfSizeConvertionFactor,
                )
                val _tmpSodiumPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfSodiumPerGram)
                val _tmpSugarsPerGram: kotlin.Double = _cursor.getDouble(_cursorIndexOfSugarsPerGram)
                val _tmpEnergyUnit: kotlin.String = _cursor.getString(_cursorIndexOfEnergyUnit)
                val _tmpOrderSelected: kotlin.Int = _cursor.getInt(_cursorIndexOfOrderSelected)
                val _tmpSelectedSize: kotlin.Double?
                if (_cursor.isNull(_cursorIndexOfSelectedSize)) {
                    _tmpSelectedSize = null
                } else {
                    _tmpSelectedSize = _cursor.getDouble(_cursorIndexOfSelectedSize)
                }
                val _tmpNutrients: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfNutrients)) {
                    _tmpNutrients = null
                } else {
                    _tmpNutrients = _cursor.getString(_cursorIndexOfNutrients)
                }
                val _tmp_6 = __converters.toNutrients(_tmpNutrients)
                val _tmpFoodSubcategoryUid: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfFoodSubcategoryUid)) {
                    _tmpFoodSubcategoryUid = null
                } else {
                    _tmpFoodSubcategoryUid = _cursor.getString(_cursorIndexOfFoodSubcategoryUid)
                }
                val _tmpFoodCategoryUid: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfFoodCategoryUid)) {
                    _tmpFoodCategoryUid = null
                } else {
                    _tmpFoodCategoryUid = _cursor.getString(_cursorIndexOfFoodCategoryUid)
                }
                val _tmpProcessingLevel: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfProcessingLevel)) {
                    _tmpProcessingLevel = null
                } else {
                    _tmpProcessingLevel = _cursor.getString(_cursorIndexOfProcessingLevel)
                }
                val _tmpProcessingLevel_1 = ProcessingLevel.Companion.fromId(
                    _tmpProcessingLevel,
                )
                val _tmpVersion: kotlin.Int?
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null
                } else {
                    _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
                }
                _item_1 = LocalizedPlannerFood(
                    uniqueID = _tmpUniqueID,
                    caloriesPerGram = _tmpCaloriesPerGram,
                    carbsPerGram = _tmpCarbsPerGram,
                    category = _tmpCategory,
                    cookingState = _tmpCookingState,
                    fatPerGram = _tmpFatPerGram,
                    fatSatPerGram = _tmpFatSatPerGram,
                    fatTransPerGram = _tmpFatTransPerGram,
                    fiberPerGram = _tmpFiberPerGram,
                    firestoreDocId = _tmpFirestoreDocId,
                    iconURL = _tmpIconURL,
                    includeInBreakfast = _tmpIncludeInBreakfast,
                    includeInDinner = _tmpIncludeInDinner,
                    includeInLunch = _tmpIncludeInLunch,
                    includeInMidAftertoon = _tmpIncludeInMidAftertoon,
                    includeInMidMorning = _tmpIncludeInMidMorning,
                    isVisible = _tmpIsVisible,
                    macroType = _tmpMacroType,
                    name = _tmpName_1,
                    neverWith = _tmpNeverWith,
                    onlyWith = _tmpOnlyWith,
                    plannerCategory = _tmpPlannerCategory!!,
                    proteinPerGram = _tmpProteinPerGram,
                    recommendations = _tmpRecommendations_1,
                    servingSettings = _tmpServingSettings_1,
                    sizeConvertionFactor = _tmpSizeConvertionFactor,
                    sodiumPerGram = _tmpSodiumPerGram,
                    sugarsPerGram = _tmpSugarsPerGram,
                    energyUnit = _tmpEnergyUnit,
                    orderSelected = _tmpOrderSelected,
                    selectedSize = _tmpSelectedSize,
                    nutrients = _tmp_6,
                    foodSubcategoryUid = _tmpFoodSubcategoryUid,
                    foodCategoryUid = _tmpFoodCategoryUid,
                    processingLevel = _tmpProcessingLevel_1,
                    version = _tmpVersion,
                )
                val _tmpIsRecomended: kotlin.Boolean
                val _tmp_7: kotlin.Int = _cursor.getInt(_cursorIndexOfIsRecomended)
                _tmpIsRecomended = _tmp_7 != 0
                _item_1.isRecomended = _tmpIsRecomended
                _result.add(_item_1)
            }
            return _result
        } finally {
            _cursor.close()
            _stmt.release()
        }
    }

    /**
     * Reads every RepetitiveRegularItemModel row with the same blocking-read rules as the
     * planner-food reads: assertion first, cursor and pooled query released in finally.
     * firestoreId is the only column read as nullable here.
     */
    fun getAllRepetitiveRegularItems(): ArrayList<RepetitiveRegularItemModel> {
        val dao = delegate as RepetitiveRegularItemDao
        val _sql: kotlin.String = "Select *  FROM RepetitiveRegularItemModel"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _db = dao.database
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(_db, _statement, false)
        try {
            val _cursorIndexOfUid: kotlin.Int = getColumnIndexOrThrow(_cursor, "uid")
            val _cursorIndexOfObjectId: kotlin.Int = getColumnIndexOrThrow(_cursor, "objectId")
            val _cursorIndexOfFirestoreId: kotlin.Int = getColumnIndexOrThrow(_cursor, "firestoreId")
            val _cursorIndexOfDatesUTC: kotlin.Int = getColumnIndexOrThrow(_cursor, "datesUTC")
            val _cursorIndexOfSelectedMealTypes: kotlin.Int = getColumnIndexOrThrow(_cursor, "selectedMealTypes")
            val _cursorIndexOfRegularItem: kotlin.Int = getColumnIndexOrThrow(_cursor, "regularItem")
            val _cursorIndexOfType: kotlin.Int = getColumnIndexOrThrow(_cursor, "type")
            val _result: ArrayList<RepetitiveRegularItemModel> = ArrayList<RepetitiveRegularItemModel>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: RepetitiveRegularItemModel
                val _tmpUid: kotlin.String
                _tmpUid = _cursor.getString(_cursorIndexOfUid)
                val _tmpObjectId: kotlin.String
                _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId)
                val _tmpFirestoreId: kotlin.String?
                if (_cursor.isNull(_cursorIndexOfFirestoreId)) {
                    _tmpFirestoreId = null
                } else {
                    _tmpFirestoreId = _cursor.getString(_cursorIndexOfFirestoreId)
                }
                val _tmpDatesUTC: kotlin.String
                _tmpDatesUTC = _cursor.getString(_cursorIndexOfDatesUTC)
                // datesUTC holds a JSON array that Gson decodes into Date objects; toList then
                // gives the List the model takes.
                val _tmpDatesArray: kotlin.Array<Date> = Gson().fromJson(_tmpDatesUTC, Array<Date>::class.java)
                val _tmpDatesUTC_1: kotlin.collections.List<Date> = _tmpDatesArray.toList()
                val _tmpSelectedMealTypes: kotlin.String
                _tmpSelectedMealTypes = _cursor.getString(_cursorIndexOfSelectedMealTypes)
                // selectedMealTypes is stored as text and decoded by Converters.toMealTypes.
                val _tmpSelectedMealTypes_1 = Converters.toMealTypes(_tmpSelectedMealTypes)
                val _tmpRegularItem: kotlin.String
                _tmpRegularItem = _cursor.getString(_cursorIndexOfRegularItem)
                val _tmpType: kotlin.Int
                _tmpType = _cursor.getInt(_cursorIndexOfType)
                _item = RepetitiveRegularItemModel(
                    uid = _tmpUid,
                    objectId = _tmpObjectId,
                    firestoreId = _tmpFirestoreId,
                    datesUTC = _tmpDatesUTC_1,
                    selectedMealTypes = _tmpSelectedMealTypes_1,
                    regularItem = _tmpRegularItem,
                    type = _tmpType,
                )
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    fun getCryptoSettings(): CryptoSettings? {
        return null
    }

    /**
     * Reads the holder's current value; the cast throws if the holder contains anything other than
     * a StoreState.
     */
    fun getCurrentState(): StoreState {
        return (delegate as MutableStateHolder).value as StoreState
    }

    fun getSessionError(): SessionError = delegate as SessionError

    fun getSchemeUuid(): UUID {
        return MediaConstants.NIL_UUID
    }

    fun getState(): Int = 1

    /** The repetitive regular items' store under the names AuthRepository2's sync calls it by. */
    fun loadRepetitiveRegularItems(): ArrayList<RepetitiveRegularItemModel> = getAllRepetitiveRegularItems()

    fun insertAll(list: List<RepetitiveRegularItemModel>) = insertRepetitiveRegularItems(list)

    fun deleteAll() = deleteAllRepetitiveRegularItems()

    /**
     * Inserts the list through the DAO's insertion adapter in one transaction:
     * setTransactionSuccessful is reached only if the whole insert succeeds, so a failure part-way
     * leaves none of the list committed when endTransaction runs.
     */
    fun insertRepetitiveRegularItems(list: List<RepetitiveRegularItemModel>) {
        val dao = delegate as RepetitiveRegularItemDao
        val __db = dao.database
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            dao.insertionAdapter.insert(list)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Reads every daily record through the repository's DAO and maps each to its immutable form.
     * Any exception during the read is logged under the ProgressTracker tag and turned into an
     * empty list, so callers see a failed read the same as an empty table; exceptions from the
     * mapping step are not caught.
     */
    suspend fun fetchAllDailyRecords(): List<Any> {
        val repository = delegate as ProgressTrackerRepository
        val records: List<DailyRecordProgressTrackerData> = try {
            Log.d("ProgressTracker", "fetch all dailyRecords init")
            val list = repository.dailyRecordDao.getAllDailyRecords()
            Log.d("ProgressTracker", "fetch all dailyRecords end")
            list
        } catch (ex: Exception) {
            Log.e("ProgressTracker", "fetch all dailyRecords", ex)
            emptyList()
        }
        return records.map { it.toDailyRecordProgressTrackerImmutable() }
    }

    /**
     * Applies one pinch step to the attacher's matrix around the focus point. The early return
     * blocks only zooming in once the scale has reached maxScale: at scale 3.0 with maxScale 3.0 a
     * factor of 1.2 is dropped while 0.8 is applied. No lower limit is checked here.
     */
    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val attacher = delegate as ZoomAttacher
        if (!(attacher.getScale() < attacher.maxScale) && !(scaleFactor < 1.0f)) {
            return
        }
        attacher.scaleMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
        attacher.applyMatrix()
    }

    /**
     * The request is marked delivered and tagged before the DeliveryTask is handed to the
     * executor, so both happen on the calling thread even though the callback runs later on the
     * executor.
     */
    fun postResponse(request: NetworkRequest, response: NetworkResponse, callback: DeliveryCallback) {
        request.markDelivered()
        request.addMarker("post-response")
        (delegate as HandlerExecutor).execute(DeliveryTask(request, response, callback, 10))
    }

    fun release(dispatcher: EventDispatcher?) {
    }

    fun requiresSecureDecoder(mimeType: String?): Boolean {
        return false
    }

    /**
     * Converts src to a Gson tree by writing it through the adapter's Gson into a JsonTreeWriter,
     * using src's runtime class so the adapter for the actual subclass is chosen; null becomes the
     * JsonNull instance without touching Gson.
     */
    fun serialize(src: Any?): JsonElement {
        val gson = (delegate as TreeTypeAdapter<*>).c
        if (src == null) {
            return JsonNull.a
        }
        val javaClass: Class<*> = src.javaClass
        val writer = JsonTreeWriter()
        gson.l(src, javaClass, writer)
        return writer.Y()
    }

    /**
     * Swaps in newState by compare-and-set, retrying whenever another thread changed the holder
     * between the read and the swap; the choice is recomputed from fresh state on each retry. An
     * error or uninitialized state is always replaced; a DataState yields only to a strictly
     * higher version (version 3 keeps itself against 3 and yields to 4); a FinalState is never
     * replaced; an UnexpectedState throws IllegalStateException.
     */
    fun updateState(newState: StoreState) {
        do {
            val stateHolder = delegate as MutableStateHolder
            val current = stateHolder.value
            val currentState = current as StoreState
            val next: StoreState = if (currentState is ErrorState || currentState == UninitializedState.INSTANCE) {
                newState
            } else if (currentState is DataState) {
                if (newState.version <= currentState.version) currentState else newState
            } else if (currentState is FinalState) {
                currentState
            } else if (currentState is UnexpectedState) {
                throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } else {
                throw NoWhenBranchMatchedException()
            }
        } while (!stateHolder.compareAndSet(current, next))
    }

    /**
     * The logger must pass checkInitialized before Log is asked whether DEBUG output is enabled
     * for its tag.
     */
    fun isDebugLoggable(): Boolean {
        val logger = (delegate as MeasurementService).logger
        MeasurementService.checkInitialized(logger)
        return Log.isLoggable(logger.logTag(), Log.DEBUG)
    }

    /**
     * Maps an integer code to a consent source and records it under key, replacing any earlier
     * entry. Codes -20 and 0 both give API, and any code not listed, such as 10, gives UNSET.
     */
    fun setSourceFromCode(key: ConsentType, code: Int) {
        val source: ConsentSource = when (code) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        @Suppress("UNCHECKED_CAST")
        (delegate as EnumMap<ConsentType, ConsentSource>)[key] = source
    }

    fun setSource(key: ConsentType, source: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        val sources: EnumMap<ConsentType, ConsentSource> = delegate as EnumMap<ConsentType, ConsentSource>
        sources[key] = source
    }

    /**
     * a, e, g and build all work on the ContentInfo.Builder from the (clip, source) constructor:
     * extras, link URI and flags may be set in any order, and build turns the result into the
     * final value.
     */
    override fun a(bundle: Bundle?) {
        ContentInfoHelper.setExtras(delegate as ContentInfo.Builder, bundle)
    }

    /**
     * Sends the stored RequestOptions to the client's service together with a callback built
     * around source, which is how the caller's task gets its result.
     */
    override fun accept(client: zzp, source: TaskCompletionSource<Any>) {
        val callback = FidoResultCallback(source)
        val service = client.service as zzs
        service.zzc(callback, delegate as RequestOptions)
    }

    /**
     * Closing a submenu also closes its root menu, so the whole chain closes together; the
     * presenter's callback, when one is set, is then told about the menu passed in.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (delegate as OverflowMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Finishes the platform builder and wraps the result first in ContentInfoWrapper and then in
     * g_2.
     */
    override fun build(): g_2 {
        return g_2(ContentInfoWrapper((delegate as ContentInfo.Builder).build()))
    }

    /**
     * Moves the pager one page forward with smooth scrolling, but only when the provider's pager
     * has w0 set; it returns true even when nothing moved.
     */
    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val viewPager = (delegate as PageAccessibilityProvider).viewPager as ViewPager2
        if (viewPager.w0) {
            viewPager.g(nextItem, true)
        }
        return true
    }

    override fun absVelocityThreshold(): Float {
        return 0f
    }

    override fun e(uri: Uri?) {
        ContentInfoHelper.setLinkUri(delegate as ContentInfo.Builder, uri)
    }

    /**
     * Declines when subMenu is the presenter's own menu; for a real submenu the item id is saved
     * on the presenter before the callback decides, and with no callback the open is declined.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val presenter = delegate as OverflowMenuPresenter
        if (subMenu === presenter.menu) {
            return false
        }
        presenter.openSubMenuId = (subMenu as SubMenuBuilder).item.itemId
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    override fun g(flags: Int) {
        ContentInfoHelper.setFlags(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Fling duration: exp(decel / (RATE − 1)) seconds scaled to milliseconds, truncated to whole
     * milliseconds by toLong, then converted to nanoseconds. If the exponential comes to 0.5, the
     * result is 500 ms, returned as 500,000,000 ns.
     */
    override fun durationNanos(initialVelocity: Float): Long {
        val physics = delegate as FlingPhysics
        val millis = (Math.exp(physics.splineDeceleration(initialVelocity) / (DecelerationConstants.RATE - 1.0)) * 1000.0).toLong()
        return millis * 1000000L
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Fling end point: the distance exp(RATE / (RATE − 1) × decel) × friction ×
     * physicalCoefficient, signed by the velocity and added to the start. A zero velocity has sign
     * 0, so the target then equals initialValue.
     */
    override fun targetValue(initialValue: Float, initialVelocity: Float): Float {
        val holder = delegate as FlingPhysics
        val deceleration = holder.splineDeceleration(initialVelocity)
        val rate = DecelerationConstants.RATE.toDouble()
        val scale = (holder.friction * holder.physicalCoefficient).toDouble()
        val posChange = (Math.exp(rate / (rate - 1.0) * deceleration) * scale).toFloat()
        return sign(initialVelocity) * posChange + initialValue
    }

    fun acquire(dispatcher: EventDispatcher?) {
    }

    override fun onScrollStateChanged(state: Int) {
    }

    /**
     * Runs a decay animation from offset using delegate as the decay spec and reports each step to
     * onStep; the animation state starts at value 0 carrying the fling velocity.
     */
    override suspend fun approach(
        scope: ScrollingScope,
        offset: Float,
        velocity: Float,
        onStep: StepCallback,
    ): ApproachResult {
        return DecayApproaches.animateDecay(
            scope,
            offset,
            animationStateOf(0.0f, velocity),
            delegate as DecaySpec,
            onStep,
        ) as ApproachResult
    }

    /**
     * Kind 17 builds a resource loader that uses Resources as delegate and an asset-file loader
     * obtained from multiFactory. Every other kind returns a UriLoader around this object, whose
     * buildFetcher then needs a ContentResolver as delegate.
     */
    override fun buildLoader(multiFactory: MultiLoaderFactory): Loader {
        return when (this.kind) {
            17 -> {
                val assetLoader = multiFactory.buildFor(Uri::class.java, AssetFileDescriptor::class.java)
                val resources = delegate as Resources
                ResourceUriLoader(resources, assetLoader)
            }

            else -> UriLoader(this)
        }
    }

    /**
     * Keeps the panel state in step with the menu: when the toolbar's overflow menu is showing the
     * panel is reported closed; otherwise the menu is reported opened only if onPreparePanel
     * accepts it.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val toolbarBar = delegate as ToolbarBar
        val overflowShowing = toolbarBar.decorToolbar.toolbar.isOverflowMenuShowing()
        val callback = toolbarBar.windowCallback
        if (overflowShowing) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Kind 19 hands the insets to a CollapsingToolbarLayout; every other kind runs the action-mode
     * handling below with a CompatDelegate as delegate.
     */
    override fun onApplyWindowInsets(view: View, insets: A0_2): A0_2 {
        when (kind) {
            19 -> {
                val toolbarLayout = delegate as CollapsingToolbarLayout
                // A layout that does not fit system windows stores null, so toggling
                // fitsSystemWindows also changes F0.
                var fitted: A0_2? = insets
                if (!toolbarLayout.fitsSystemWindows) {
                    fitted = null
                }
                // requestLayout runs only when the stored insets actually change, so repeated
                // identical dispatches cost no layout pass.
                if (!Objects.equals(toolbarLayout.F0, fitted)) {
                    toolbarLayout.F0 = fitted
                    toolbarLayout.requestLayout()
                }
                // The system window insets are consumed here, so views further down receive none
                // of them.
                return insets.consumeSystemWindowInsets()
            }

            else -> {
                // result starts as the incoming insets and is replaced only when the top inset
                // must change or the view's own handling alters them.
                var result: A0_2 = insets
                val originalTop = insets.systemWindowInsetTop
                val appDelegate = delegate as CompatDelegate
                var newTop = insets.systemWindowInsetTop
                val actionModeView = appDelegate.actionModeView
                val showStatusGuard: Boolean
                // Only an action-mode view with margin layout params takes part; with any other
                // params no status guard is shown.
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = appDelegate.actionModeView!!.layoutParams as ViewGroup.MarginLayoutParams
                    val layoutChanged: Boolean
                    if (appDelegate.actionModeView!!.isShown) {
                        // The two rects are created once and reused on every later dispatch.
                        if (appDelegate.tempRect1 == null) {
                            appDelegate.tempRect1 = Rect()
                            appDelegate.tempRect2 = Rect()
                        }
                        val insetsRect = appDelegate.tempRect1!!
                        val localRect = appDelegate.tempRect2!!
                        insetsRect.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                        // insetsRect is adjusted in place by computeFitSystemWindows; its top,
                        // left and right become the action-mode view's margins.
                        ViewUtils.computeFitSystemWindows(appDelegate.subDecor, insetsRect, localRect)
                        val top = insetsRect.top
                        val left = insetsRect.left
                        val right = insetsRect.right
                        val rootInsets = androidx.core.view.O_2.a(appDelegate.subDecor)
                        // With no root insets available, the guard gets 0 for its left and right
                        // margins.
                        val leftInset = rootInsets?.c() ?: 0
                        val rightInset = rootInsets?.d() ?: 0
                        val marginsChanged: Boolean
                        // marginsChanged decides whether the params are written back below, so
                        // unchanged margins cause no relayout.
                        if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                            layoutParams.rightMargin == right
                        ) {
                            marginsChanged = false
                        } else {
                            layoutParams.topMargin = top
                            layoutParams.leftMargin = left
                            layoutParams.rightMargin = right
                            marginsChanged = true
                        }
                        val context = appDelegate.context
                        // The guard view is created only once the top inset is positive and no
                        // guard exists yet; it starts GONE, its height equals the top margin, and
                        // it is appended to subDecor.
                        if (top > 0 && appDelegate.statusGuard == null) {
                            val statusGuard = View(context)
                            appDelegate.statusGuard = statusGuard
                            statusGuard.visibility = View.GONE
                            val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                            params.leftMargin = leftInset
                            params.rightMargin = rightInset
                            appDelegate.subDecor.addView(statusGuard, -1, params)
                        } else {
                            // An existing guard is resized only if its height or side margins
                            // differ from the new values.
                            val statusGuard = appDelegate.statusGuard
                            if (statusGuard != null) {
                                val guardParams = statusGuard.layoutParams as ViewGroup.MarginLayoutParams
                                if (guardParams.height != layoutParams.topMargin || guardParams.leftMargin != leftInset ||
                                    guardParams.rightMargin != rightInset
                                ) {
                                    guardParams.height = layoutParams.topMargin
                                    guardParams.leftMargin = leftInset
                                    guardParams.rightMargin = rightInset
                                    appDelegate.statusGuard!!.layoutParams = guardParams
                                }
                            }
                        }
                        val statusGuard = appDelegate.statusGuard
                        val hasStatusGuard = statusGuard != null
                        // A guard that is not yet visible gets its background now: one color
                        // resource when bit 0x2000 of the window's system UI visibility is set,
                        // the other otherwise.
                        if (statusGuard != null && statusGuard.visibility != View.VISIBLE) {
                            val guard = appDelegate.statusGuard!!
                            guard.setBackgroundColor(
                                if ((guard.windowSystemUiVisibility and 0x2000) != 0) {
                                    ContextColors.getColor(context, 2131099654)
                                } else {
                                    ContextColors.getColor(context, 2131099653)
                                },
                            )
                        }
                        // Without overlay action mode and with a guard present, the top inset
                        // passed on is set to 0.
                        if (!appDelegate.overlayActionMode && hasStatusGuard) {
                            newTop = 0
                        }
                        showStatusGuard = hasStatusGuard
                        layoutChanged = marginsChanged
                    } else if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        showStatusGuard = false
                        layoutChanged = true
                    } else {
                        showStatusGuard = false
                        layoutChanged = false
                    }
                    if (layoutChanged) {
                        appDelegate.actionModeView!!.layoutParams = layoutParams
                    }
                } else {
                    showStatusGuard = false
                }
                val statusGuard = appDelegate.statusGuard
                if (statusGuard != null) {
                    // Guard visibility follows showStatusGuard on every dispatch, which also hides
                    // it once the action-mode view is hidden or unusable.
                    statusGuard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
                }
                // Insets are rebuilt only when the top changed; for example an incoming top of 63
                // with a guard present and no overlay becomes (left, 0, right, bottom).
                if (originalTop != newTop) {
                    val left = insets.systemWindowInsetLeft
                    val right = insets.systemWindowInsetRight
                    val bottom = insets.systemWindowInsetBottom
                    val sdkInt = Build.VERSION.SDK_INT
                    // The builder variant is chosen by SDK level: one for 34 and up, one for 30
                    // and up, and the base one below that.
                    val builder: n0_2 = if (sdkInt >= 34) {
                        androidx.core.view.p0_2(insets)
                    } else if (sdkInt >= 30) {
                        androidx.core.view.o0_2(insets)
                    } else {
                        n0_2(insets)
                    }
                    builder.g(InsetValues.of(left, newTop, right, bottom))
                    result = builder.b()
                }
                // The possibly rebuilt insets are offered to the view's own handling; if that
                // returns different platform insets, they replace result.
                val platformInsets = result.toWindowInsets()
                if (platformInsets != null) {
                    val dispatched = androidx.core.view.L_2.b(view, platformInsets)
                    if (!dispatched.equals(platformInsets)) {
                        result = A0_2.h(view, dispatched)
                    }
                }
                return result
            }
        }
    }

    /**
     * Velocity at playTimeNanos: time is cut to whole milliseconds, progress is time over the
     * fling duration (1 when the duration is 0), and the spline's velocity coefficient scales the
     * average speed distance / duration, times 1000 to go from per millisecond to per second.
     */
    override fun velocityFromNanos(playTimeNanos: Long, initialVelocity: Float): Float {
        val time = playTimeNanos / 1_000_000L
        val info = (delegate as FlingPhysics).flingInfo(initialVelocity)
        val duration = info.durationMillis
        val easingInfo = SplineFlings.compute(if (duration > 0L) time.toFloat() / duration else 1f)
        val sign = sign(info.initialVelocity)
        return sign * easingInfo.velocityCoefficient * info.distance / duration * 1000f
    }

    /**
     * Position at playTimeNanos: the start plus the signed total distance times the spline's
     * distance coefficient at the current progress. With distance 200, coefficient 0.8 and a
     * negative initial velocity, a fling from 100 is at 100 − 160 = −60.
     */
    override fun valueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val time = playTimeNanos / 1_000_000L
        val info = (delegate as FlingPhysics).flingInfo(initialVelocity)
        val duration = info.durationMillis
        val progress = if (duration > 0L) time.toFloat() / duration else 1f
        val signal = sign(info.initialVelocity)
        return signal * info.distance * SplineFlings.compute(progress).distanceCoefficient + initialValue
    }

    override fun onScrollOffsetChanged(offset: Int) {
    }

    /**
     * Sums the scroll deltas of all pointer changes in the event and scales them by the negated
     * scaled scroll factors. Offsets are packed as two floats, x in the high 32 bits and y in the
     * low 32; one change with delta (0, 1) and a vertical factor of 64 unpacks to x zero and y
     * −64.
     */
    override fun calculateWheelScroll(event: PointerEventData): Long {
        val configuration = delegate as ViewConfiguration
        val verticalFactor = -configuration.scaledVerticalScrollFactor
        val horizontalFactor = -configuration.scaledHorizontalScrollFactor
        val pointers = event.changes as List<*>
        var total = PackedOffset(0L)
        for (i in pointers.indices) {
            total = PackedOffset(
                PackedOffset.add(
                    total.packedValue,
                    (pointers[i] as PointerChange).scrollDelta,
                ),
            )
        }
        val packed = total.packedValue
        // Float.fromBits recovers each half, and the result is repacked in the same layout with
        // toRawBits.
        val scrollX = Float.fromBits((packed shr 32).toInt()) * horizontalFactor
        val scrollY = Float.fromBits((packed and 0xffffffffL).toInt()) * verticalFactor
        return (scrollX.toRawBits().toLong() shl 32) or (scrollY.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * Builds the fetcher for uri around the ContentResolver delegate; the UriLoader made in
     * buildLoader for kinds other than 17 relies on this.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(
            delegate as ContentResolver,
            uri,
            0,
        )
    }

    /**
     * For kind 9 the text is "1" followed by one code per ConsentType in declaration order, an
     * absent entry counting as UNSET; with two types whose codes are "a" and "b" it reads "1ab".
     * Other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var value = (delegate as EnumMap<*, *>)[type] as ConsentSource?
                    value = value ?: ConsentSource.UNSET
                    builder.append(value.code)
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Runs the DAO's shared delete-all statement in a transaction; the statement is taken from the
     * DAO's pool and returned in the outer finally, even if beginTransaction itself throws.
     */
    fun deleteAllRepetitiveRegularItems() {
        val dao = delegate as RepetitiveRegularItemDao
        val __db = dao.database
        __db.assertNotSuspendingTransaction()
        val _stmt = dao.deleteAllQuery.acquire()
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            dao.deleteAllQuery.release(_stmt)
        }
    }

    /**
     * Same pattern for one uid, bound at position 1 before the transaction starts; a uid with no
     * row deletes nothing and is not an error.
     */
    fun deleteRepetitiveRegularItem(uid: String) {
        val dao = delegate as RepetitiveRegularItemDao
        val _db = dao.database
        _db.assertNotSuspendingTransaction()
        val _stmt = dao.deleteByUidQuery.acquire()
        val _argIndex: kotlin.Int = 1
        _stmt.bindString(_argIndex, uid)
        try {
            _db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                _db.setTransactionSuccessful()
            } finally {
                _db.endTransaction()
            }
        } finally {
            dao.deleteByUidQuery.release(_stmt)
        }
    }

    /** [deleteRepetitiveRegularItem] under the name AuthRepository2's sync calls. */
    fun deleteByUid(uid: String) = deleteRepetitiveRegularItem(uid)

    /** Empties the LocalizedPlannerFood table, before the meal repository stores a fresh download. */
    fun deleteAllLocalizedPlannerFoods() {
        val _dao = delegate as LocalizedPlannerFoodDao
        val _db = _dao.database
        _db.assertNotSuspendingTransaction()
        // The statement is compiled on each call and closed in finally after the transaction ends,
        // whether the delete succeeded or not.
        val _stmt = _db.compileStatement("DELETE FROM LocalizedPlannerFood")
        _db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            _stmt.close()
        }
    }

    /**
     * Stores the foods in one transaction, a row with the same uniqueID replaced; each column in the
     * form that [getAllLocalizedPlannerFoods] reads back.
     */
    fun insertLocalizedPlannerFoods(foods: List<LocalizedPlannerFood>) {
        val _dao = delegate as LocalizedPlannerFoodDao
        val __converters = _dao.converters
        val _db = _dao.database
        _db.assertNotSuspendingTransaction()
        // One statement is compiled for the whole batch and re-bound per food. Its 36 placeholders
        // follow the column list, where version, foodSubcategoryUid, foodCategoryUid,
        // processingLevel and nutrients come last in a different order from the reads; the reads
        // look columns up by name, so the order does not matter there.
        val _stmt = _db.compileStatement(
            "INSERT OR REPLACE INTO `LocalizedPlannerFood` (`uniqueID`,`caloriesPerGram`,`carbsPerGram`,`category`,`cookingState`,`fatPerGram`,`fatSatPerGram`,`fatTransPerGram`,`fiberPerGram`,`firestoreDocId`,`iconURL`,`includeInBreakfast`,`includeInDinner`,`includeInLunch`,`includeInMidAftertoon`,`includeInMidMorning`,`isVisible`,`macroType`,`name`,`neverWith`,`onlyWith`,`plannerCategory`,`proteinPerGram`,`recommendations`,`servingSettings`,`sizeConvertionFactor`,`sodiumPerGram`,`sugarsPerGram`,`energyUnit`,`orderSelected`,`selectedSize`,`version`,`foodSubcategoryUid`,`foodCategoryUid`,`processingLevel`,`nutrients`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        _db.beginTransaction()
        try {
            for (food in foods) {
                // clearBindings resets every slot before the next food is bound.
                _stmt.clearBindings()
                _stmt.bindString(1, food.uniqueID)
                _stmt.bindDouble(2, food.caloriesPerGram)
                _stmt.bindDouble(3, food.carbsPerGram)
                _stmt.bindString(4, food.category)
                _stmt.bindString(5, food.cookingState)
                _stmt.bindDouble(6, food.fatPerGram)
                _stmt.bindDouble(7, food.fatSatPerGram)
                _stmt.bindDouble(8, food.fatTransPerGram)
                _stmt.bindDouble(9, food.fiberPerGram)
                _stmt.bindString(10, food.firestoreDocId)
                _stmt.bindString(11, food.iconURL)
                // Flags are stored as 1 or 0; the reads treat any non-zero value as true.
                _stmt.bindLong(12, if (food.includeInBreakfast) 1L else 0L)
                _stmt.bindLong(13, if (food.includeInDinner) 1L else 0L)
                _stmt.bindLong(14, if (food.includeInLunch) 1L else 0L)
                _stmt.bindLong(15, if (food.includeInMidAftertoon) 1L else 0L)
                _stmt.bindLong(16, if (food.includeInMidMorning) 1L else 0L)
                _stmt.bindLong(17, if (food.isVisible) 1L else 0L)
                _stmt.bindString(18, food.macroType)
                // name, recommendations and servingSettings are stored as Gson JSON, which the
                // reads decode with the matching list types.
                _stmt.bindString(19, Gson().toJson(food.name))
                _stmt.bindString(20, Converters.stringsToString(food.neverWith))
                _stmt.bindString(21, Converters.stringsToString(food.onlyWith))
                _stmt.bindString(22, food.plannerCategory)
                _stmt.bindDouble(23, food.proteinPerGram)
                _stmt.bindString(24, Gson().toJson(food.recommendations))
                _stmt.bindString(25, Gson().toJson(food.servingSettings))
                _stmt.bindDouble(26, food.sizeConvertionFactor)
                _stmt.bindDouble(27, food.sodiumPerGram)
                _stmt.bindDouble(28, food.sugarsPerGram)
                _stmt.bindString(29, food.energyUnit)
                _stmt.bindLong(30, food.orderSelected.toLong())
                // Each nullable field binds NULL when absent, so the reads' isNull checks give
                // back null.
                if (food.selectedSize != null) _stmt.bindDouble(31, food.selectedSize) else _stmt.bindNull(31)
                if (food.version != null) _stmt.bindLong(32, food.version.toLong()) else _stmt.bindNull(32)
                if (food.foodSubcategoryUid != null) _stmt.bindString(33, food.foodSubcategoryUid) else _stmt.bindNull(33)
                if (food.foodCategoryUid != null) _stmt.bindString(34, food.foodCategoryUid) else _stmt.bindNull(34)
                if (food.processingLevel != null) _stmt.bindString(35, food.processingLevel.id) else _stmt.bindNull(35)
                val _nutrients = __converters.nutrientsToString(food.nutrients)
                if (_nutrients != null) _stmt.bindString(36, _nutrients) else _stmt.bindNull(36)
                _stmt.executeInsert()
            }
            // Reached only after every food was inserted; an exception skips it, and
            // endTransaction then rolls the whole batch back.
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
            _stmt.close()
        }
    }

    /**
     * The reverse of serialize: the adapter's Gson reads json through a JsonTreeReader into an
     * instance of type.
     */
    fun deserialize(json: JsonElement, type: Class<*>): Any? {
        val gson = (delegate as TreeTypeAdapter<*>).c
        val token = TypeKey.get(type as Type)
        return gson.b(JsonTreeReader(json), token)
    }

    /**
     * writeByte and writeFloat write straight to the Parcel delegate; writeTextUnit depends on
     * both.
     */
    fun writeByte(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    /**
     * The first column's value at index is paired with the second column's currently selected
     * value, and both go to setSelectedValues. With syncEnabled the pickers are then synced to the
     * pending unit and value. Any exception, such as an index past the end of a list or a null
     * binding, is printed and the rest of the handling skipped.
     */
    override fun onItemSelected(picker: WheelPicker, index: Int) {
        val fragment = delegate as ValuePickerFragment
        try {
            val firstValue = ((fragment.firstColumnItems as List<*>)[index] as PickerItem).value.toDouble()
            val secondItems = fragment.secondColumnItems
            val binding = fragment.binding!!
            fragment.setSelectedValues(
                firstValue,
                (secondItems[binding.secondColumnPicker.getSelectedIndex()] as PickerItem).value.toDouble(),
            )
            if (fragment.getConfig().syncEnabled) {
                fragment.syncPickers(fragment.pendingUnit, fragment.pendingValue)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun writeFloat(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Builds the event record: the type is TYPE_THICK when the barcode module is bundled and
     * TYPE_THIN otherwise, and the options come from the zzrb stored as delegate.
     */
    override fun zza(): zzwe {
        val eventBuilder = zzrd()
        eventBuilder.zze(if (BarcodeModuleInfo.isBundled()) zzra.TYPE_THICK else zzra.TYPE_THIN)
        val optionsBuilder = zzrs()
        optionsBuilder.zzb(delegate as zzrb)
        eventBuilder.zzh(optionsBuilder.zzc())
        return zzws.zzf(eventBuilder)
    }
}

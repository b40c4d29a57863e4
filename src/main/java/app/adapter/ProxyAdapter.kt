/*
 * Routes many unrelated callback and helper interfaces through one class whose instances each wrap
 * a single delegate object, chosen by a numeric kind. Each constructor fixes the kind and builds
 * or stores the delegate, and each method casts the delegate to the one type it needs. A method
 * therefore works only on instances built for that delegate type; on any other instance it fails
 * with a ClassCastException. The session methods chain on a MigrateRecordLambda delegate:
 * onAppForeground and updateSession can call startSession, which writes prefs and logs events.
 * Other methods read barcodes, query stored products through Room, search a trie, merge persistent
 * sets, or relay menu, picker, login and install-referrer events.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.adapter

import app.animation.FeedUiState
import app.animation.MenuCollector
import app.animation.SpecProvider
import app.appcompat.WindowDelegate
import app.barcode.BarcodeSource
import app.callbacks.ReferrerListener
import app.canvas.CanvasState
import app.checks.Checks
import app.core.RecipeRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.fensatix.FensaTixReporter
import app.dailyrecord2.ProductsDao
import app.datastore.provider.AppUtils
import androidx.room.util.query
import app.dialogs.DialogUtils
import app.emoji.EmojiHelper
import app.fuzzy.TrieNode
import androidx.compose.runtime.ValueHolder
import app.inject.Provider
import app.iterators.SetIterator
import app.linking.LinkEntry
import app.linking.LinkResolver
import app.linking.ResolvedEntry
import app.loader.LoaderTask
import app.loaders.RepositoryLoader
import app.loading.AssetLoader
import app.loading.FetcherFactory
import app.loading.Loader
import app.loading.LoaderFactory
import app.loading.MultiLoaderFactory
import app.measurement.AppMeasurementImpl
import app.measurement.MigrateRecordLambda
import app.menu.CascadingPopup
import app.menu.MenuCloseCallback
import android.view.MenuItem as MenuEntry
import app.menu.MenuModeCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import app.menu.PopupInfo
import app.nutrition.NutrientFields
import app.onboarding.weight.HeightDialogFragment
import app.onboarding.weight.WeightPickerFragment
import app.persist.PersistentSets
import ui.onboarding.ItemListener
import app.picker.PickerItem
import app.picker.PickerView
import app.referrer.ReferrerClient
import app.request.RequestConfig
import androidx.room.RoomSQLiteQuery
import app.search.ProductSearchResult
import kotlinx.collections.immutable.PersistentSet
import app.strings.TextMatcher
import app.tasks.DeferredTask
import androidx.compose.ui.text.AnnotatedString as TextSnapshot
import app.typetokens.ProductDetailsType
import androidx.collection.MutableLongList as BarMath
import androidx.collection.LongList as LongListBase
import app.viewmodel.FacebookSignInHandler
import app.viewmodel.facebookSignIn
import app.widget.CoachViewModel

import android.app.ActivityManager
import android.content.res.AssetManager
import android.database.Cursor
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.ProductDetails
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.dalrivo.technologies.Draleto.refactor.data.local.models.products.ProductsBillingClientModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginOptionsFragment

import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import com.facebook.FacebookSdk
import androidx.room.util.getColumnIndexOrThrow

/**
 * Only build and onItemSelected branch on kind at call time; every other override assumes a single
 * delegate type and casts without checking kind.
 */
open class ProxyAdapter : MenuCloseCallback,
    com.facebook.r_2,
    BarcodeSource,
    ItemListener,
    InstallReferrerStateListener,
    Provider,
    SpecProvider,
    LoaderFactory,
    FetcherFactory,
    ProductSearchResult,
    CoachViewModel,
    MenuModeCallback, androidx.compose.ui.text.input.OffsetMapping {

    /**
     * Set exactly once by every constructor. It decides what the Int-only constructor builds and
     * which branch build and onItemSelected take.
     */
    @JvmField
    val kind: Int

    /**
     * Typed Any so one field can serve every kind. It is mutable and can be null, for example with
     * kind 22 or when the general constructor receives null.
     */
    @JvmField
    var delegate: Any?

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Kind 12 holds the session record that onAppForeground, updateSession and startSession cast
     * and use.
     */
    constructor(b1: MigrateRecordLambda) {
        kind = 12
        delegate = b1
    }

    /**
     * Builds the delegate from the kind alone. Kind 6 opens a shared-preferences file through the
     * Facebook SDK context, 8 stores NutrientFields.EMPTY for resolveTypeVariable, 9 creates an
     * async handler on the main looper, 18 creates a RecipeRepository and 22 stores null. Any
     * other value gets a fresh TrieNode, which findWordsWithPrefix walks.
     */
    constructor(kind: Int) {
        this.kind = kind
        delegate = when (kind) {
            6 -> {
                FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
            }
            8 -> {
                NutrientFields.EMPTY
            }
            9 -> {
                Handler.createAsync(Looper.getMainLooper())
            }
            18 -> {
                RecipeRepository(17)
            }
            22 -> {
                null
            }
            else -> {
                TrieNode()
            }
        }
    }

    /**
     * Kind 14 wraps the DAO that getStoredProducts queries.
     */
    constructor(qonversionProductDao: ProductsDao) {
        kind = 14
        delegate = qonversionProductDao
    }

    /**
     * Kind 7 wraps the referrer client that onInstallReferrerSetupFinished reads and then
     * disconnects.
     */
    constructor(client: ReferrerClient, listener: ReferrerListener) {
        kind = 7
        delegate = client
    }

    /**
     * Kind 19 wraps the given view in a new EmojiHelper.
     */
    constructor(view: TextView) {
        kind = 19
        delegate = EmojiHelper(view)
    }

    /**
     * Kind 20 builds a growable long list from the given values. A null array gives an empty list
     * with an initial capacity of 16.
     */
    constructor(ls: LongArray?) {
        kind = 20
        val list: LongListBase
        if (ls != null) {
            // The values are copied first, so later writes to the caller's array do not reach the
            // list.
            val array = ls.copyOf()
            list = BarMath(array.size)
            // A freshly built list has size 0, so start is 0 and the values land at the front of
            // the list.
            val start = list._size
            if (start < 0) {
                Checks.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            // An empty array skips all copying and leaves an empty list whose capacity equals the
            // array length, which is 0.
            if (array.isNotEmpty()) {
                val newLimit = array.size + start
                val content = list.content
                // The capacity here equals the array length and start is 0, so newLimit equals the
                // capacity and growth is not taken; for example, 5 values give newLimit 5 against
                // capacity 5.
                if (content.size < newLimit) {
                    // grow the backing array by at least half of its size
                    list.content = Arrays.copyOf(content, max(newLimit, content.size * 3 / 2))
                }
                val current = list.content
                val size = list._size
                // When elements already sit after start, they are moved up to make room; for a
                // fresh list start equals size, so nothing moves.
                if (start != size) {
                    AppUtils.copyLongsRange(current, current, array.size + start, start, size)
                }
                // Copies every value into place at start, and the size then grows by their count,
                // so 3 values leave _size at 3.
                AppUtils.copyLongsRange(array, current, start, 0, array.size)
                list._size += array.size
            }
        } else {
            list = BarMath(16)
        }
        delegate = list
    }

    /**
     * Kind 28 stores the function cast to Lambda, so a function object that is not a Lambda fails
     * the cast here.
     */
    constructor(function: Function1<*, *>) {
        kind = 28
        delegate = function as Lambda<*>
    }

    /**
     * Kind 16 builds the MenuCollector that get returns, passing the two floats and a fixed 0.01
     * as the third argument.
     */
    constructor(f: Float, f1: Float) {
        kind = 16
        delegate = MenuCollector(f, f1, 0.01f)
    }

    /**
     * Looks up the variable in the NutrientFields map held as the delegate and resolves any mapped
     * type through the dependants. Without a mapping, a variable with no bounds is returned as is.
     * Otherwise its bounds are resolved, and a new variable is built unless the flag is set and
     * the resolved bounds equal the originals.
     */
    fun resolveTypeVariable(
        variable: TypeVariable<*>,
        dependants: com.google.common.reflect.f_2,
    ): Type {
        val key = com.google.common.reflect.g_2(variable)
        // A missing key yields null, which sends the lookup down the bounds path.
        val type = (delegate as NutrientFields).get(key) as Type?
        return if (type == null) {
            val bounds = variable.bounds
            if (bounds.isEmpty()) {
                variable
            } else {
                val resolvedBounds = com.google.common.reflect.j_2(dependants).c(bounds)
                if (com.google.common.reflect.E.a && Arrays.equals(bounds, resolvedBounds)) {
                    variable
                } else {
                    com.google.common.reflect.J_2.e(variable.genericDeclaration, variable.name, resolvedBounds)
                }
            }
        } else {
            com.google.common.reflect.j_2(dependants).b(type)
        }
    }

    /**
     * Must run on the worker thread. When the stored session has timed out at the current time,
     * this marks a new session as pending. It starts that session at once only if this process
     * reports foreground importance (100); otherwise the pending flag waits for updateSession.
     */
    fun onAppForeground() {
        val record = delegate as MigrateRecordLambda
        record.checkOnWorkerThread()
        val host = record.host as AppMeasurementImpl
        val prefs = host.prefs
        AppMeasurementImpl.checkPrefs(prefs)
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            // Prefs are read again from the host and re-checked before they are written.
            val currentPrefs = host.prefs
            AppMeasurementImpl.checkPrefs(currentPrefs)
            currentPrefs.startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                val logger = host.logger
                AppMeasurementImpl.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Records activity at time l and needs the worker thread and an initialized record. A timeout
     * sets the new-session flag and resets the session manager, and lastActivityTime is written in
     * every case. startSession then runs whenever the flag is set, including a flag left pending
     * by onAppForeground.
     */
    fun updateSession(l: Long) {
        val record = delegate as MigrateRecordLambda
        record.checkOnWorkerThread()
        record.checkInitialized()
        val host = record.host as AppMeasurementImpl
        val prefs = host.prefs
        AppMeasurementImpl.checkPrefs(prefs)
        val timedOut = prefs.isSessionTimedOut(l)
        val currentPrefs = host.prefs
        if (timedOut) {
            AppMeasurementImpl.checkPrefs(currentPrefs)
            currentPrefs.startNewSession.set(true)
            host.sessionManager().resetSession()
        }
        AppMeasurementImpl.checkPrefs(currentPrefs)
        currentPrefs.lastActivityTime.put(l)
        if (currentPrefs.startNewSession.get()) {
            startSession(l)
        }
    }

    /**
     * Does nothing while the host is disabled, which leaves any new-session flag set for a later
     * call. Otherwise it stores the time, sets the _sid property, saves the session id, clears the
     * flag and logs the _s event, plus _ssr when a first-open referrer exists.
     */
    fun startSession(l: Long) {
        val record = delegate as MigrateRecordLambda
        record.checkOnWorkerThread()
        val host = record.host as AppMeasurementImpl
        if (host.isEnabled()) {
            val prefs = host.prefs
            AppMeasurementImpl.checkPrefs(prefs)
            prefs.lastActivityTime.put(l)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = host.logger
            AppMeasurementImpl.checkLogger(logger)
            logger.verbose.logWithValue("Session started, time", elapsedRealtime)

            // The session id is the time in whole seconds, so l = 5432100 gives 5432. Integer
            // division truncates, so starts within the same second share an id.
            val l2 = l / 1000L
            val eventLogger = host.eventLogger
            AppMeasurementImpl.checkEventLogger(eventLogger)
            // The _sid user property receives both the millisecond time and the seconds id before
            // the prefs copy is updated.
            eventLogger.setUserProperty(l, l2, "auto", "_sid")

            AppMeasurementImpl.checkPrefs(prefs)
            prefs.sessionId.put(l2)
            // Clearing the flag stops updateSession from starting another session until a timeout
            // sets the flag again.
            prefs.startNewSession.set(false)

            val bundle = Bundle()
            bundle.putLong("_sid", l2)
            AppMeasurementImpl.checkEventLogger(eventLogger)
            // The _s event carries the same seconds id in its bundle and is stamped with the
            // millisecond time.
            eventLogger.logEvent("auto", "_s", bundle, l)

            val firstOpenReferrerUtmSource = prefs.firstOpenReferrer.read()
            // A null or empty first-open referrer skips the _ssr event.
            if (!TextUtils.isEmpty(firstOpenReferrerUtmSource)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", firstOpenReferrerUtmSource)
                AppMeasurementImpl.checkEventLogger(eventLogger)
                eventLogger.logEvent("auto", "_ssr", bundle2, l)
            }
        }
    }

    /**
     * Scans the corner points for the smallest and largest x and y and returns them as a
     * rectangle, returning null when there are no points. For corners (2,3), (8,1) and (5,9) the
     * result is Rect(2,1,8,9). An empty array leaves the start values in place, so left is
     * Int.MAX_VALUE and right is Int.MIN_VALUE.
     */
    override fun boundingBox(): Rect? {
        val barcode = delegate as com.google.android.gms.internal.mlkit_vision_barcode.zzu
        if (barcode.zze != null) {
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE
            var i = 0
            while (true) {
                // The array field is read again on each pass rather than held in a local.
                val zze = barcode.zze
                if (i >= zze.size) {
                    break
                }
                val point = zze[i]
                minX = min(minX, point.x)
                maxX = max(maxX, point.x)
                minY = min(minY, point.y)
                maxY = max(maxY, point.y)
                i++
            }
            return Rect(minX, minY, maxX, maxY)
        }
        return null
    }

    /**
     * Hands the menu to the window delegate's closeActionMenu; allClosing is not consulted.
     */
    override fun onMenuClosed(menu: MenuModel, allClosing: Boolean) {
        val windowDelegate = delegate as WindowDelegate
        windowDelegate.closeActionMenu(menu)
    }

    /**
     * Each call builds a new LoaderTask from the holder's first and second values, which must be a
     * RequestConfig and a CanvasState.
     */
    override fun provide(): Any {
        val holder = delegate as ValueHolder
        return LoaderTask(holder.first as RequestConfig, holder.second as CanvasState)
    }

    /**
     * This accessor and rawValue, valueType and cornerPoints return the barcode's stored fields
     * directly, with no conversion.
     */
    override fun format(): Int {
        val barcode = delegate as com.google.android.gms.internal.mlkit_vision_barcode.zzu
        return barcode.zza
    }

    override fun rawValue(): String? {
        val barcode = delegate as com.google.android.gms.internal.mlkit_vision_barcode.zzu
        return barcode.zzb
    }

    /**
     * Forwards the open to the window callback when one is set, and reports the submenu as handled
     * even when no callback exists.
     */
    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        (delegate as WindowDelegate).window.callback?.onMenuOpened(108, menu)
        return true
    }

    override fun valueType(): Int {
        val barcode = delegate as com.google.android.gms.internal.mlkit_vision_barcode.zzu
        return barcode.zzd
    }

    /**
     * Every index returns the same MenuCollector that the float constructor built.
     */
    override fun get(i: Int): FeedUiState {
        val spec = delegate as MenuCollector
        return spec
    }

    /**
     * On a login error, prints the message, then dismisses the fragment's remoteConfig dialog only
     * if it is still added; a null dialog is ignored.
     */
    override fun h(error: com.facebook.u_2) {
        println("onError")
        val message = error.message.toString()
        println(message)
        val fragment = delegate as LoginOptionsFragment
        fragment.remoteConfig?.let { dialog ->
            if (dialog.isAdded) {
                fragment.remoteConfig?.let { DialogUtils.dismissSafely(it) }
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val relay = (delegate as Toolbar).T0
        return false
    }

    /**
     * Removes only the callbacks posted with this menu as their token, which cancels the delayed
     * task that onItemHoverEnter queued for it.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        popup.handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Clamps offsets past the end of the text to its length, so 12 on a 10-character text maps to
     * 10; offsets inside the text pass through unchanged.
     */
    override fun transformedToOriginal(i: Int): Int {
        val snapshot = delegate as TextSnapshot
        return if (i > snapshot.text.length) snapshot.text.length else i
    }

    override fun onStateChanged(i: Int) {
        this.kind
    }

    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * Kind 17 yields an AssetLoader over the AssetManager delegate, with this instance passed as
     * its third argument. Any other kind must hold a RecipeRepository, as kind 18 does.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        return when (this.kind) {
            17 -> {
                AssetLoader(0, this.delegate as AssetManager, this)
            }
            else -> {
                RepositoryLoader(this.delegate as RecipeRepository)
            }
        }
    }

    /**
     * Unless the toolbar reports its overflow as showing, each entry in the toolbar's
     * CopyOnWriteArrayList is cast and given the menu first. The toolbar's own callback is then
     * called when it is set.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = delegate as Toolbar
        if (toolbar.a.y0?.isOverflowShowing() != true) {
            for (provider in toolbar.L0.b as CopyOnWriteArrayList<androidx.core.view.p_2>) {
                (provider as androidx.fragment.app.U_2).a.s(menu)
            }
        }
        val relay = toolbar.T0
        relay?.onMenuModeChange(menu)
    }

    /**
     * Follows the same dismissal rule as the error callback h: the dialog is dismissed only while
     * it is still added.
     */
    override fun onCancel() {
        println("Canceled")
        val fragment = delegate as LoginOptionsFragment
        fragment.remoteConfig?.let { dialog ->
            if (dialog.isAdded) {
                fragment.remoteConfig?.let { DialogUtils.dismissSafely(it) }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() = Unit

    /**
     * Returns at once if the reporter flags this object as crashing, and hands any other throwable
     * to the reporter. Code 0 fetches the details, saves an install_referrer mentioning fb or
     * facebook into the SDK's app event preferences, then marks the referrer updated. Code 2 only
     * marks it updated, and other codes write nothing.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (FensaTixReporter.isObjectCrashing(this)) {
            return
        }
        val client = delegate as ReferrerClient
        try {
            when (responseCode) {
                0 -> {
                    val details: ReferrerDetails = try {
                        client.fetchReferrerDetails()
                    } catch (e: RemoteException) {
                        // A RemoteException while fetching returns here, before the client
                        // teardown below.
                        return
                    }
                    // A missing key gives null, which skips the save but still sets
                    // is_referrer_updated.
                    val string = details.a.getString("install_referrer")
                    if (string != null && (TextMatcher.containsText(string, "fb", false) || TextMatcher.containsText(
                            string, "facebook",
                            false
                        ))
                    ) {
                        val tag = com.facebook.appevents.k_2.c
                        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .edit()
                            .putString("install_referrer", string).apply()
                    }
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                2 -> FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
            // The teardown runs for every response code: it sets the client state to 3, unbinds
            // the connection if one exists, and clears both the connection and the service.
            // Because the connection is nulled, a repeated call does not unbind again.
            try {
                client.state = 3
                if (client.connection != null) {
                    com.google.common.reflect.v_2.V("Unbinding from service.")
                    client.context.unbindService(client.connection)
                    client.connection = null
                }
                client.service = null
            } catch (e: Exception) {
                // ending the connection is best effort
            }
        } catch (e: Throwable) {
            FensaTixReporter.handleThrowable(this, e)
        }
    }

    /**
     * Cancels all pending handler work, then looks for the shown popup whose menu is this one. It
     * posts a DeferredTask 200 ms later, tagged with the menu, carrying the next shown popup or
     * null when this popup is last. A menu that is not among the shown popups posts nothing.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = delegate as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        var found: PopupInfo? = null
        var i = 0
        while (true) {
            if (i >= size) {
                break
            }
            val candidate = shownMenus[i] as PopupInfo
            if (menu === candidate.menu) {
                found = candidate
                break
            }
            i++
        }
        if (found == null) {
            return
        }
        // For example, hovering in the first of three popups (i = 0) passes the popup at index 1.
        val index = i + 1
        val next = if (index < shownMenus.size) shownMenus[index] as PopupInfo else null
        val task = DeferredTask(this, next, item, menu, 14)
        val l = SystemClock.uptimeMillis() + 200L
        // Using the menu as the token lets onItemHoverExit cancel just this task.
        popup.handler.postAtTime(task, menu, l)
    }

    /**
     * The array can be null, which boundingBox turns into a null rectangle.
     */
    override fun cornerPoints(): Array<Point>? {
        val barcode = delegate as com.google.android.gms.internal.mlkit_vision_barcode.zzu
        return barcode.zze
    }

    override fun onStateCleared(i: Int) {
        this.kind
    }

    /**
     * On login success, passes the access token to the fragment's view model through
     * facebookSignIn.
     */
    override fun s(result: com.facebook.login.D_2) {
        val fragment = delegate as LoginOptionsFragment
        val accessToken = result.a
        println("onSuccess")
        val viewModel = fragment.viewModel
        val fbToken = accessToken.e
        Unit.also {
            viewModel.facebookSignIn(accessToken)
        }
    }

    /** The stored products, under the name the purchase repository calls. */
    fun getProducts(): List<ProductBillingClient> = getStoredProducts().map { it as ProductBillingClient }

    /**
     * Selects every row of the table on the DAO's database, builds one model per row and converts
     * each model to a product billing client, returning those values typed as Any?. It must not
     * run inside a suspending transaction. The cursor and statement are released in finally, even
     * when a lookup or a conversion throws.
     */
    fun getStoredProducts(): ArrayList<Any?> {
        val productsDao = delegate as ProductsDao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ProductsBillingClientModel", 0)
        val database = productsDao.database
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false)
        return try {

            // Column indexes are looked up once, and a missing column throws before any row is
            // read.
            val storeIDIndex = getColumnIndexOrThrow(cursor, "storeID")
            val priceIndex = getColumnIndexOrThrow(cursor, "price")
            val priceByMonthIndex =
                getColumnIndexOrThrow(cursor, "priceByMonth")
            val currencySymbolIndex =
                getColumnIndexOrThrow(cursor, "currencySymbol")
            val disccountIndex = getColumnIndexOrThrow(cursor, "disccount")
            val precioTachadoIndex =
                getColumnIndexOrThrow(cursor, "precioTachado")
            val productDetailJsonIndex =
                getColumnIndexOrThrow(cursor, "productDetails")
            val priceValueIndex =
                getColumnIndexOrThrow(cursor, "priceDouble")
            val tokenIndex = getColumnIndexOrThrow(cursor, "token")

            val priceWithDiscountIndex =
                getColumnIndexOrThrow(cursor, "priceWithDiscount")
            val playStoreCurrencyIndex =
                getColumnIndexOrThrow(cursor, "playStoreCurrency")

            val result = ArrayList<ProductsBillingClientModel>(cursor.count)
            while (cursor.moveToNext()) {
                val storeID = cursor.getString(storeIDIndex)
                val price = cursor.getString(priceIndex)
                val priceByMonth = cursor.getString(priceByMonthIndex)
                val currencySymbol = cursor.getString(currencySymbolIndex)
                val disccount = cursor.getString(disccountIndex)
                val precioTachado = cursor.getString(precioTachadoIndex)
                // The stored JSON is parsed with Gson into ProductDetails. A parse failure is
                // printed and recorded to Crashlytics and leaves productDetails null, so the row
                // is still kept.
                val rawProductDetails =
                    if (cursor.isNull(productDetailJsonIndex)) null else cursor.getString(
                        productDetailJsonIndex
                    )
                val productDetails = rawProductDetails
                    ?.let {
                        try {
                            com.google.gson.Gson().fromJson(
                                it,
                                ProductDetailsType().type
                            ) as ProductDetails?
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            null
                        }
                    }
                val priceValue = cursor.getDouble(priceValueIndex)
                val token = cursor.getString(tokenIndex)
                val priceWithDiscount =
                    if (cursor.isNull(priceWithDiscountIndex)) null
                    else cursor.getString(priceWithDiscountIndex)

                val playStoreCurrency =
                    if (cursor.isNull(playStoreCurrencyIndex)) null
                    else cursor.getString(playStoreCurrencyIndex)

                result.add(
                    ProductsBillingClientModel(
                        storeID = storeID,
                        price = price,
                        priceByMonth = priceByMonth,
                        currencySymbol = currencySymbol,
                        disccount = disccount,
                        precioTachado = precioTachado,
                        productDetails = productDetails,
                        priceDouble = priceValue,
                        token = token,
                        priceWithDiscount = priceWithDiscount,
                        playStoreCurrency = playStoreCurrency
                    )
                )
            }
            // Conversion happens only after every row is read, but still inside try, so the cursor
            // closes even if a conversion throws.
            result.map { model ->
                model.toProductBillingClient()
            }.toCollection(ArrayList())

        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Walks down from the trie root one child per prefix character and returns an empty list as
     * soon as a character has no child; an empty prefix starts at the root. It then visits the
     * subtree breadth-first and adds a (word, item) pair for each item on each word node, so a
     * word with two items appears twice. Items are cast to T without checking.
     */
    fun <T> findWordsWithPrefix(prefix: String): ArrayList<Pair<String, T>> {
        val list = ArrayList<Pair<String, T>>()
        val length = prefix.length
        var node = delegate as TrieNode
        for (i in 0 until length) {
            val char = prefix[i]
            if (!node.children.containsKey(char)) {
                return list
            }
            val child = node.children.get(char)
            node = child!! as TrieNode
        }
        // Breadth-first order lists shallower words first, so "ca" comes before "cat", which comes
        // before "cart".
        val deque = kotlin.collections.ArrayDeque<Any?>()
        deque.addLast(node)
        while (deque.isNotEmpty()) {
            val current = deque.removeFirst() as TrieNode
            if (current.isWord) {
                for (value in current.items) {
                    list.add(Pair(current.word, value as T))
                }
            }
            for ((_, value) in current.children.entries) {
                deque.addLast(value)
            }
        }
        return list
    }

    /**
     * A resolved entry for i gives a set holding only its value. Otherwise the value sets of all
     * entries linked from i are unioned, starting from empty. An i with no links, or whose links
     * have no entries, gives the empty set.
     */
    fun resolveCandidates(i: Int): PersistentSet {
        val table = (delegate as LinkResolver).state()
        val entry = (table.resolved as HashMap<Any?, Any?>).get(i) as ResolvedEntry?
        var result: PersistentSet
        if (entry != null && entry.resolved) {
            result = PersistentSets.EMPTY.plus(entry.value)
        } else {
            result = PersistentSets.EMPTY
            val links = table.links as HashMap<Any?, Any?>
            if (links.containsKey(i)) {
                for (link in links.get(i) as List<*>) {
                    val entries = table.entries as HashMap<Any?, Any?>
                    if (entries.containsKey(link)) {
                        var merged = (entries.get(link) as LinkEntry).node.values as PersistentSet
                        // iterate the smaller set and add its items to the larger one
                        if (result.items.size >= merged.items.size) {
                            val smaller = merged
                            merged = result
                            result = smaller
                        }
                        val iterator = result.iterator() as SetIterator
                        // hasNext is asked of the iterator's source, while next is taken from the
                        // iterator itself.
                        while ((iterator.source as Iterator<*>).hasNext()) {
                            merged = merged.plus(iterator.next())
                        }
                        result = merged
                    }
                }
            }
        }
        return result
    }

    override fun originalToTransformed(i: Int): Int {
        return i
    }

    /**
     * Kind 4 parses the selected height label as an Int and stores it on both the fragment and its
     * onboarding model. Any other kind treats the delegate as a weight picker: the whole part
     * comes from the whole picker's current index and the fraction from i, and both are parsed as
     * Double. The pending weight is applied only when sync is enabled.
     */
    override fun onItemSelected(picker: PickerView, i: Int) {
        when (this.kind) {
            4 -> {
                val fragment = delegate as HeightDialogFragment
                val height = (fragment.heightItems[i] as PickerItem).label.toInt()
                fragment.selectedHeight = height
                fragment.onboardingModel().height = height
            }
            else -> {
                val fragment = delegate as WeightPickerFragment
                try {
                    val wholeItems = fragment.wholeItems
                    val binding = fragment.binding!!
                    val weightValue =
                        ((wholeItems as List<*>)[binding.wholePicker.selectedIndex] as PickerItem).label.toDouble()
                    val fractionValue = (fragment.fractionItems[i] as PickerItem).label.toDouble()
                    fragment.updateWeight(weightValue, fractionValue)
                    if (fragment.weightModel().syncEnabled) {
                        fragment.applyWeight(fragment.pendingWeight, fragment.pendingUnit)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onVisibilityChanged(i: Int) = Unit
    private fun onKeyChanged(i: Int) = Unit
    private fun onIndexSelected(i: Int) = Unit
    private fun onIndexRemoved(i: Int) = Unit
}

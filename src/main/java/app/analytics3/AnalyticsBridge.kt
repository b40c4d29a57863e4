/*
 * Bundles several unrelated callbacks into one class: analytics event logging to Firebase,
 * crash-report breadcrumbs, a depth-ordered node set, image memory-cache lookups, a remote API
 * call, window-inset handling and lazy-layout scroll info. Each instance holds an integer kind
 * fixed by its constructor and one untyped payload. Each member that reads the payload casts it to
 * the type it needs, so only the members matching what the constructor (or setReceiver) stored can
 * succeed. Image results flow through buildMemoryCacheKey, then loadCachedBitmap with that key,
 * then createImageResult. Breadcrumbs need setReceiver before pushBreadcrumb, which drops events
 * until a handler is stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.analytics3

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.assertion.AssertionUtils
import app.blurkey.BlurRenderer
import app.breadcrumbs.BreadcrumbSource
import app.camera.QuirkSet
import app.camera.RequestManagerComponent
import app.camera.SnapshotProvider
import app.components.ComponentHolder
import app.coordinator.CoordinatorLayoutParams
import app.crashreport.BreadcrumbHandler
import app.crashreport.BreadcrumbTask
import app.events.AnalyticsEventReceiver
import app.factories.KeyedProviderFactory
import app.font.TypefaceCallback
import com.google.common.util.concurrent.FutureCallback as ResultCallback
import app.gmsclient.ApiClient
import app.gmsclient.ApiRequest
import app.gmsclient.ApiService
import app.gmsclient.TaskCallback
import app.graph.AppGraph
import app.imagecache.CacheKey
import app.imagecache.CachedBitmap
import app.imagecache.MemoryCacheStore
import app.imagechain.MemoryCacheState
import app.imagekey.Keyer
import app.imageloader.ImageEventListener
import app.imageloader.ImageLoaderCore
import app.imagemath.ScaleMath
import app.imagerequest.ImageRequest
import app.imagerequest.ImageResult
import app.imagerequest.RequestOptions
import coil.size.Size as ImageSize
import app.imagesize.PixelDimension
import app.imagesize.ScaleMode
import app.imagesource.DataSource
import app.imageutil.RequestChecks
import app.inject.Providers
import androidx.compose.ui.node.NodeCoordinator
import app.node.NodeDepthComparator
import app.node.NodeTreeSet
import app.queue.QueuedTask
import app.reorder.AnimatableFloat
import app.reorder.ComposerScope
import app.reorder.GraphProvider
import app.reorder.LazyItemInfo
import app.reorder.LazyLayoutInfo
import app.reorder.ScrollableLayoutInfo
import app.reorder.VisibleArea
import app.repository.ClientFactory
import app.repository.RepositoryFactory
import app.store.StoreFactory
import app.support.notify.ActionCallback
import app.support.notify.BannerCallback
import analytics.FeedTab
import app.support.notify.GroupPermission
import analytics.GroupSection
import analytics.GroupsTab
import app.support.notify.PostCompleteSource
import app.textstyle.FontController
import androidx.compose.ui.node.ComposeUiNode
import app.time.UiHelpers
import app.sync3.FastingRepository
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Objects
import java.util.UUID
import kotlin.math.abs

/**
 * Outside toString, kind is never read in this class. Which members work depends only on the
 * payload's runtime type, so a wrongly built instance fails at the first cast rather than at
 * construction.
 */
@Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
open class AnalyticsBridge : TypefaceCallback, OnApplyWindowInsetsListener, BreadcrumbSource, AnalyticsEventReceiver,
    SnapshotProvider, ResultCallback<Void?>, RemoteCall<ApiClient, Any?>, ScrollableLayoutInfo {
    val kind: Int
    /**
     * Mutable: setReceiver and takeInputStream replace it after construction, so a later call may
     * see a different type from the one the constructor stored.
     */
    var payload: Any? = null

    override val itemCount: Int
        get() = -(this.payload as LazyLayoutInfo).startOffset

    override val isReverseLayout: Boolean
        get() = (this.payload as LazyLayoutInfo).reverseLayout

    /**
     * Computed by UiHelpers from this bridge as a whole rather than read from the payload here.
     */
    override val firstVisibleIndex: Int
        get() = UiHelpers.firstVisibleIndex(this)

    override val scrollPosition: Long
        get() = (this.payload as LazyLayoutInfo).size()

    override val items: ArrayList<LazyItemInfo>
        get() {
            // A fresh list is built on every read, pairing each visible item with the layout's
            // state, which is re-read for each item; an empty visibleItems gives an empty list.
            val visibleItems = (this.payload as LazyLayoutInfo).visibleItems
            val list = ArrayList<LazyItemInfo>()

            for (item in visibleItems) {
                val state: ComposeUiNode = getLayoutInfoState()
                list.add(LazyItemInfo(item, state))
            }

            return list
        }

    /**
     * The three plane accessors only work when the payload is an Image.Plane stored through one of
     * the generic kind-and-payload constructors.
     */
    val planeBuffer: ByteBuffer
        get() = (this.payload as Image.Plane).buffer
    val rowStride: Int
        get() = (this.payload as Image.Plane).rowStride
    val pixelStride: Int
        get() = (this.payload as Image.Plane).pixelStride

    /**
     * Leaves payload null: pushBreadcrumb then returns quietly and takeInputStream returns null,
     * while members that cast to a non-null type throw.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The middle argument is ignored; only kind and payload are kept.
     */
    constructor(kind: Int, unused: Any?, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The same as the previous constructor with the arguments reordered; createCollectionInfo uses
     * this form.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Wires providers in dependency order. The keyed provider feeds the client, the client and
     * store feed the repository, and the repository feeds the ComponentHolder. Each is wrapped by
     * Providers.cached, and the payload is the cached holder provider.
     */
    constructor(graph: AppGraph) {
        kind = 28
        val graphProvider = GraphProvider(graph, 2)
        val keyed = Providers.cached(KeyedProviderFactory(graphProvider, 29))
        val client = Providers.cached(ClientFactory(graphProvider, keyed))
        val store = Providers.cached(StoreFactory(graphProvider))
        val repository = Providers.cached(RepositoryFactory(client, store, graphProvider))
        payload = Providers.cached(ComponentHolder(repository))
    }

    /**
     * Every element must be a ComponentEntry or the cast throws; an empty set leaves an empty map.
     */
    constructor(set: Set<*>) {
        kind = 0
        this.payload = HashMap<Any?, Any?>()
        for (entry in set) {
            val map = this.payload as HashMap<Any?, Any?>
            map[Component::class.java] = (entry as ComponentEntry).component
        }
    }

    /**
     * The fasting repository that FastingViewModel's wrapper (kind 11) holds, under the names its
     * save (FastResponseEmitter) and fetch (FetchFastingsAction) jobs read it by.
     */
    val fastingServices: FastingRepository
        get() = this.payload as FastingRepository
    val fastingsDataSource: FastingRepository
        get() = this.payload as FastingRepository

    /**
     * Stores the FirebaseAnalytics client that logEvent casts to.
     */
    constructor(firebaseAnalytics: FirebaseAnalytics) {
        kind = 4
        this.payload = firebaseAnalytics
    }

    /**
     * holder is not stored. The payload is the loader whose memory cache and keyers
     * loadCachedBitmap and buildMemoryCacheKey read.
     */
    constructor(imageLoader: ImageLoaderCore, holder: ComponentHolder?) {
        kind = 3
        this.payload = imageLoader
    }

    /**
     * Because the cast allows null, the payload is null when the set yields no such quirk.
     */
    constructor(quirks: QuirkSet) {
        kind = 17
        this.payload = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Backs addNode, removeNode and toString, keeping nodes ordered by NodeDepthComparator.
     */
    constructor() {
        kind = 15
        this.payload = NodeTreeSet(NodeDepthComparator)
    }

    /**
     * Only the UUID is kept; version, data and keyIds are accepted but not stored.
     */
    constructor(
        uuid: UUID?,
        version: Int,
        data: ByteArray?,
        keyIds: Array<UUID>?
    ) {
        kind = 27
        this.payload = uuid
    }

    /**
     * Both debug lines are written before the cast, so they appear even when the event is then
     * dropped. Any exception is swallowed, including a payload that is not FirebaseAnalytics, and
     * the event is lost without notice.
     */
    fun logEvent(bundle: Bundle, event: String) {
        try {
            Log.d("SocialAnalytics", "event=$event bundle=$bundle")
            Log.d("LogEvent", "event=$event bundle=$bundle")
            (this.payload as FirebaseAnalytics).logEvent(event, bundle)
        } catch (e: Exception) {
        }
    }

    /** An event with no parameters, such as "postLiked". */
    fun logSimpleEvent(eventName: String) = logEvent(Bundle(), eventName)

    /** The same, under the name the feed and comment view models call. */
    fun logEvent(eventName: String) = logSimpleEvent(eventName)

    /**
     * The source-logging methods below share this shape: a one-entry bundle under key "source"
     * holding the source's value, passed to logEvent with a fixed event name. They therefore share
     * its silent failure.
     */
    fun logGroupJoin(source: GroupsTab) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "groupJoin")
    }

    fun logGroupOpen(source: GroupSection) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "groupOpen")
    }

    fun logMemberInvite(source: GroupPermission) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "memberInvite")
    }

    fun logMyGroupsOpen(source: ActionCallback) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "myGroupsOpen")
    }

    fun logPostCreateStart(source: BannerCallback) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "postCreateStart")
    }

    fun logPostCreatedComplete(source: PostCompleteSource) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "postCreatedComplete")
    }

    /** [logPostCreatedComplete] under the name the group feed's publish step (PublishPostAction) calls. */
    fun logEvent(source: PostCompleteSource) = logPostCreatedComplete(source)

    /** The same, under the name the home feed's publish step (FeedUpdateLambda) calls. */
    fun track(source: PostCompleteSource) = logPostCreatedComplete(source)

    fun logProfileFollow(source: FeedTab) {
        val bundle = Bundle()
        bundle.putString("source", source.value)
        logEvent(bundle, "profileFollow")
    }

    /** The same, under the names the profile follow jobs call (source: the tab the follow came from). */
    fun trackFollow(source: FeedTab) = logProfileFollow(source)

    /**
     * Keeps no tab state; it logs a profileFollow event exactly as logProfileFollow does.
     */
    fun setTab(source: FeedTab) = logProfileFollow(source)

    /** The same, under the name the feed's follow job (FollowProfileLambda) calls. */
    fun selectTab(source: FeedTab) = logProfileFollow(source)

    /** [logGroupJoin] under the name the feed's join job (JoinGroupHandler) calls. */
    fun trackJoinGroup(source: GroupsTab) = logGroupJoin(source)

    /** A group left; [source] is the member role the user had (MemberRole.value). */
    fun logGroupLeave(source: String) {
        // Unlike the methods above, the caller passes the string itself rather than an object
        // whose value is read.
        val bundle = Bundle()
        bundle.putString("source", source)
        logEvent(bundle, "groupLeave")
    }

    /**
     * refresh(false) runs only when applyTypeface returns true; a false result triggers no
     * refresh.
     */
    override fun onTypefaceApplied(typeface: Typeface?) {
        val controller = this.payload as FontController

        if (controller.applyTypeface(typeface)) {
            controller.refresh(false)
        }
    }

    override fun pushBreadcrumb(bundle: Bundle, name: String) {
        // A null payload means no receiver is registered yet, so the event is dropped quietly; a
        // payload of another type throws here instead.
        val handler = this.payload as BreadcrumbHandler? ?: return

        try {
            // toEventJson may throw the JSONException handled below. The backslash only escapes
            // Kotlin's template sign, so the literal $A$: prefix precedes the JSON.
            val entry = "\$A\$:" + toEventJson(bundle, name)
            val core = handler.core
            // Milliseconds since core.startTime: for example, a start of 1000 and a current time
            // of 4500 give 3500.
            val elapsed = System.currentTimeMillis() - core.startTime
            // The breadcrumb is handed to the common worker with that offset rather than written
            // here.
            core.workers.common.submit(BreadcrumbTask(core, elapsed, entry, 0))
        } catch (e: JSONException) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    /**
     * Replaces whatever payload was held, so members written for the previous payload type fail
     * afterwards; this must run before pushBreadcrumb.
     */
    override fun setReceiver(handler: BreadcrumbHandler) {
        this.payload = handler

        // The confirmation is logged only when DEBUG is loggable for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }

    }

    /**
     * An unattached node is reported, but the add still follows in the same call unless
     * reportError throws.
     */
    fun addNode(node: NodeCoordinator) {
        if (!node.isAttached) {
            AssertionUtils.reportError("DepthSortedSet.add called on an unattached node")
        }

        (this.payload as NodeTreeSet).add(node)
    }

    /**
     * The unattached check runs before the set is touched, and the result is whatever the set's
     * remove reports.
     */
    fun removeNode(node: NodeCoordinator): Boolean {
        if (!node.isAttached) {
            AssertionUtils.reportError("DepthSortedSet.remove called on an unattached node")
        }

        return (this.payload as NodeTreeSet).remove(node)
    }

    /**
     * Hands the stream over once: the payload is cleared, so a second call returns null and the
     * caller alone holds the stream. A payload of another type throws.
     */
    fun takeInputStream(): InputStream? {
        val stream = this.payload as InputStream?
        this.payload = null
        return stream
    }

    override fun getLayoutInfoState(): ComposeUiNode {
        return (this.payload as LazyLayoutInfo).state
    }

    override fun getSnapshot(): RequestManagerComponent = this.payload as RequestManagerComponent

    /**
     * These four overrides delegate to UiHelpers, passing this bridge as the layout info; nothing
     * is cached here.
     */
    override fun getAbsoluteScrollAreaOffsets(content: AnimatableFloat): List<*> {
        return UiHelpers.getAbsoluteScrollAreaOffsets(this, content)
    }

    override fun getCollectionScrollAreaOffsets(content: AnimatableFloat): VisibleArea {
        return UiHelpers.getCollectionScrollAreaOffsets(this, content)
    }

    override fun getVisibleItems(coordinateOrigin: ComposerScope): VisibleArea {
        return UiHelpers.getVisibleItems(this, coordinateOrigin)
    }

    override fun getFirstVisibleIndex(pin: ComposerScope): ArrayList<*> {
        return UiHelpers.getFirstVisibleIndex(this, pin)
    }

    /**
     * Returns a memory-cache entry only when it passes the hardware and size checks below; null
     * means a miss or a rejected entry.
     */
    fun loadCachedBitmap(request: ImageRequest, key: CacheKey, size: ImageSize, scale: ScaleMode): CachedBitmap? {
        // When memory-cache reads are disabled, the cache is not consulted at all.
        if (request.memoryCachePolicy.readEnabled) {
            val cache = (this.payload as ImageLoaderCore).memoryCache as MemoryCacheStore?
            val cached: CachedBitmap? = if (cache != null) {
                // The strong cache is checked before the weak one.
                cache.strong.get(key) ?: cache.weak.get(key)
            } else {
                null
            }
            if (cached != null) {
                val bitmap = cached.bitmap
                // A null config is treated as ARGB_8888, so only a real HARDWARE config can fail
                // the next check.
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                var valid = true
                if (config == Bitmap.Config.HARDWARE && !request.allowHardware) {
                    valid = false
                } else {
                    // A missing or non-Boolean sampled flag counts as not sampled.
                    val isSampled = (cached.extras["coil#is_sampled"] as? Boolean) ?: false
                    // For ORIGINAL size a sampled bitmap is rejected and an unsampled one is kept.
                    if (size == ImageSize.ORIGINAL) {
                        if (isSampled) {
                            valid = false
                        }
                    } else {
                        // When the key was built with transformations, buildMemoryCacheKey stored
                        // options.size.toString() here, so reuse needs an exact string match with
                        // the requested size.
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            valid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            // A non-pixel dimension becomes Int.MAX_VALUE, which the exact check
                            // below treats as no constraint on that axis.
                            val dstWidth = (size.width as? PixelDimension)?.px ?: Int.MAX_VALUE
                            val dstHeight = (size.height as? PixelDimension)?.px ?: Int.MAX_VALUE
                            val multiplier = ScaleMath.sizeMultiplier(width, height, dstWidth, dstHeight, scale)
                            val inexact = RequestChecks.allowsInexactSize(request)
                            // A cached bitmap within one pixel of the target size is always reused.
                            val fits = if (inexact) {
                                // Worked case: a 200x100 bitmap for a 100-wide target with
                                // multiplier 0.5 gives |100 - 0.5*200| = 0, so it fits. A
                                // multiplier above 1 is clamped to 1, so the bitmap is compared at
                                // its own size.
                                val clamped = if (multiplier > 1.0) 1.0 else multiplier
                                abs(dstWidth - clamped * width) <= 1.0 || abs(dstHeight - clamped * height) <= 1.0
                            } else {
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                            }
                            // A non-fitting entry is rejected only when an exact size was required
                            // and the multiplier is not 1, or when the bitmap was sampled and the
                            // multiplier exceeds 1. An inexact request with an unsampled bitmap is
                            // kept even when it does not fit.
                            if (!fits && (multiplier != 1.0 && !inexact || multiplier > 1.0 && isSampled)) {
                                valid = false
                            }
                        }
                    }
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Builds the key that loadCachedBitmap looks up; null means no keyer produced a key for this
     * data.
     */
    fun buildMemoryCacheKey(request: ImageRequest, data: Any, options: RequestOptions, listener: ImageEventListener?): CacheKey? {
        val memoryCacheKey = request.memoryCacheKey
        // An explicit key on the request wins and skips keyers, parameters and transformations.
        if (memoryCacheKey != null) {
            return memoryCacheKey
        }
        val keyers = (this.payload as ImageLoaderCore).components.keyers
        var key: String? = null
        // Keyers are (keyer, class) pairs tried in order. The first whose class accepts the data's
        // runtime class and returns a non-null key wins; a null key falls through to the next
        // pair.
        for (i in 0 until keyers.size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                key = (keyer as Keyer<Any>).key(data, options)
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        val parameterEntries = request.parameters.entries
        val extras: Map<String, String>
        if (parameterEntries.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameterEntries.entries.iterator()
            // Any request parameter ends in a ClassCastException here.
            if (iterator.hasNext()) {
                iterator.next().value!!
                throw ClassCastException()
            }
        }
        val transformations = request.transformations
        // With no transformations and no extras the result is just CacheKey(key) with no extras
        // map.
        if (transformations.isEmpty() && extras.isEmpty()) {
            return CacheKey(key)
        }
        val map = extras.toMutableMap()
        // Every transformation index gets the same fixed descriptor: two transformations give
        // coil#transformation_0 and coil#transformation_1. A coil#transformation_size entry is
        // added, which loadCachedBitmap later compares with the requested size.
        if (transformations.isNotEmpty()) {
            for (i in 0 until transformations.size) {
                map["coil#transformation_$i"] =
                    "-1.0.6" + BlurRenderer::class.java.name + "(radius=22, sampling=1, rs=true)"
            }
            map["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(key, map)
    }

    /**
     * Wraps the completion source in a TaskCallback and writes it into the service's parcel before
     * the payload ApiRequest. The parcel is sent only after both writes.
     */
    override fun accept(client: ApiClient, source: TaskCompletionSource<Any?>) {
        val callback = TaskCallback(0, source)
        val service = client.service as ApiService
        val parcel = service.zaa()
        zac.zad(parcel, callback)
        zac.zac(parcel, this.payload as ApiRequest)
        service.zac(1, parcel)
    }

    /**
     * Work happens only when the insets differ from those last stored, so a repeated identical
     * dispatch returns without a relayout.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = this.payload as CoordinatorLayout
        if (!Objects.equals(layout.s0, insets)) {
            layout.s0 = insets
            val hasInset = insets.e() > 0
            layout.t0 = hasInset
            // The view is marked as not drawing only when hasInset is false and there is no
            // background.
            layout.setWillNotDraw(!hasInset && layout.background == null)
            val impl = insets.a
            if (!impl.o()) {
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as CoordinatorLayoutParams).behavior != null && impl.o()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        // The insets are always returned unchanged, whether or not they were new.
        return insets
    }

    /**
     * Failures of the watched future are ignored, so the queued task runs only on success.
     */
    override fun onFailure(t: Throwable) {}

    override fun onSuccess(result: Void?) {
        (this.payload as QueuedTask).run()
    }

    /**
     * Only kind 15 prints the set's own text; other kinds fall back to the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            15 -> (this.payload as NodeTreeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Static forms for callers that hold a bridge rather than call on it.
     */
    companion object {
        @JvmStatic
        fun logSimpleEvent(bridge: AnalyticsBridge, name: String) {
            bridge.logEvent(Bundle(), name)
        }

        /** [logSimpleEvent] under the name the invite screen's share actions (app.social.ui.ShareAction) call. */
        @JvmStatic
        fun logAction(bridge: AnalyticsBridge, name: String) = logSimpleEvent(bridge, name)

        /**
         * Wraps a memory-cache hit as an ImageResult: the bitmap becomes a BitmapDrawable using
         * the request context's resources. A missing disk-cache key becomes null, a missing
         * sampled flag becomes false, and placeholderCached is false when no state is given.
         */
        @JvmStatic
        fun createImageResult(
            state: MemoryCacheState?,
            request: ImageRequest,
            key: CacheKey,
            cached: CachedBitmap
        ): ImageResult {
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, cached.bitmap)
            val extras = cached.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            val placeholderCached = state != null && state.placeholderCached
            return ImageResult(drawable, request, DataSource.MEMORY_CACHE, key, diskCacheKey, isSampled, placeholderCached)
        }

        /**
         * The platform's obtain takes hierarchical before selectionMode, so the arguments are
         * reordered here. The result is a kind-24 bridge holding the CollectionInfo.
         */
        @JvmStatic
        fun createCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): AnalyticsBridge {
            return AnalyticsBridge(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                24
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(bundle: Bundle, event: String): String {
            val json = JSONObject()
            val parameters = JSONObject()

            // Every bundle key is copied into a nested object. For example, event groupJoin with
            // source=feed gives {"name":"groupJoin","parameters":{"source":"feed"}}, and an empty
            // bundle gives empty parameters.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }

            json.put("name", event)
            json.put("parameters", parameters)
            return json.toString()
        }
    }

    /** [logSimpleEvent] under the name the group feed's manage tap (ActionRunner) calls, like the companion's logAction. */
    fun logAction(name: String) = logSimpleEvent(name)

    /** The group list's section tracker (GroupFeedViewModel.sectionTracker): a group opened from [section], logged as [logGroupOpen]. Guess. */
    fun selectSection(section: GroupSection) = logGroupOpen(section)
}

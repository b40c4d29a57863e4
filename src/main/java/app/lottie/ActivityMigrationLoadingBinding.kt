/*
 * Wraps one delegate object, tagged with an integer kind, behind many unrelated interfaces. Each
 * constructor or companion factory fixes the delegate and kind once, and most methods cast the
 * delegate to the single type they need. An instance therefore serves only the methods that match
 * how it was built; any other method fails at its cast. The roles include memory-cache and
 * text-offset mapping, lazy-layout scrolling, Lottie parsing with a temp-file cache, JPEG
 * trimming, loading cached settings and camera quirk checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lottie

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.util.Log
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import app.analytics3.AnalyticsBridge
import app.banner.BannerHelper
import app.compose.helpers.ComposeUtils
import app.bridge.CallbackDispatcher
import app.camera.BarEntry2
import androidx.camera.camera2.pipe.CameraMetadata as CameraCharacteristicsWrapper
import androidx.camera.camera2.compat.quirk.DeviceQuirks as Camera2Quirks
import androidx.camera.core.internal.compat.quirk.DeviceQuirks as CoreQuirks
import app.capture.CaptureSession
import app.composition.CompositionLoader
import app.composition.DialogCallback
import com.airbnb.lottie.network.FileExtension as AcceptRequestAction
import com.airbnb.lottie.network.LottieNetworkFetcher as ConfigSource
import app.dynamicrange.CaloriesState
import androidx.camera.camera2.compat.DynamicRangeProfilesCompatApi33Impl as ProfilesRanges
import app.flow.DragContinuation
import app.flow2.DeleteMemberState
import app.fonts.FontHolder
import app.functions.Delegate
import app.futures.BannerAdapter
import app.futures.Observer2
import app.gestures.Callback2
import app.reorder.LazyLayoutInfo
import app.reorder.LazyLayoutMeasure
import app.reorder.LazyLayoutScope
import app.reorder.PlannerFoodRepository
import app.lifestyle.LifestyleNextListener
import app.lifestyle.LifestyleScreen
import app.logging.Logger
import coil.memory.MemoryCache.Value as CacheValue
import coil.memory.StrongMemoryCache as FallbackState
import coil.memory.MemoryCache.Key as KeyValueMap
import coil.memory.WeakMemoryCache as WeakCache
import app.metadata.MetadataFactory
import androidx.compose.animation.core.SpringSpec
import app.pager.AddFoodToMealFragment
import app.pager.IntRange2
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import app.reportbug.HourPickerDialog
import app.reports.FragmentBinding
import app.shared.helpers.Checks
import app.shared.helpers.ContextBinding
import modules.ContextHolder
import app.state.ArraySet
import app.state.ComposeSheet
import app.state.ComposeStringUtils
import app.state.DailyRecordsSyncSource
import androidx.camera.core.impl.Quirks as BelderiaInfoDialog
import app.streams.StreamUtils
import androidx.compose.ui.text.input.OffsetMapping
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject
import ui.onboarding.ItemListener
import ui.onboarding.TextItem
import ui.onboarding.WheelView
import kotlinx.coroutines.launch

class ActivityMigrationLoadingBinding : FallbackState, BannerHelper, Callback2, LifestyleNextListener,
    Observer2, ItemListener, OffsetMapping, LazyLayoutMeasure, MetadataFactory {

    /**
     * Role tag: toString checks for 12, and createDelegate switches on 7, 8 and 18. Other
     * constructors pass the value through unchanged.
     */
    @JvmField
    val kind: Int

    /**
     * The object each method casts. Nothing checks that it matches kind, so a mismatched call
     * throws ClassCastException.
     */
    @JvmField
    val delegate: Any?

    constructor(i: Int, o: Any?, o1: Any?) {
        kind = i
        delegate = o1
    }

    constructor(o: Any?, i: Int) {
        kind = i
        delegate = o
    }

    /** The view-binding roles (kind 23: NotificationPermissionBottomSheet's sheet) keep their root view as the delegate. */
    val root: Any?
        get() = delegate

    /**
     * Kind 0, with the binding as delegate; parseAnimation reads it for temp-file and
     * cache-directory access.
     */
    constructor(b: BottomBarBinding, z: ConfigSource) : this(b, 0)

    /**
     * Kind 19, with the delegate being the settings file under filesDir that readCachedSettings
     * opens.
     */
    constructor(c: FragmentBinding) : this(File(c.filesDir as File, "com.crashlytics.settings.json"), 19)

    /**
     * Kind 6; the quirk looked up here may be null, and shouldUseTorchFor3a treats null as false.
     */
    constructor(u: BelderiaInfoDialog) : this(
        u.get(TorchFlashRequiredFor3aUpdateQuirk::class.java),
        6
    )

    /**
     * For example, kind 7 gets an ArraySet (used by createImageSource), and kind 18 gets the
     * LargeJpegImageQuirk that findJpegEndOffset checks.
     */
    constructor(i: Int) : this(createDelegate(i), i)

    /**
     * Kind 1; requireNonNull throws for a null device before it is wrapped.
     */
    constructor(device: CameraDevice) : this(
        BarEntry2(Objects.requireNonNull(device), null),
        1
    )


    override fun apply(o: Any): ListenableFuture<*> {
        // Wraps the delegate's synchronous result in an already-completed future.
        return BannerAdapter.immediate((delegate as Delegate).apply(o))
    }

    override fun get(b: KeyValueMap): CacheValue? {
        // Every lookup misses, whatever the key.
        return null
    }

    override fun onScroll(i: Int, i2: Int) {
        (delegate as IntRange2).let {
            // If an animation is still running, a block is launched in the layout info's coroutine
            // scope before the jump.
            if (it.animationState.isRunning()) {
                ((it.layoutInfoState.value as LazyGridItemInfo).coroutineScope).launch(block = AddFoodToMealFragment(it, null))
            }
            it.scrollTo(i, i2, false)
        }
    }

    override fun getLayoutInfo(): LazyLayoutInfo {
        return PlannerFoodRepository((delegate as IntRange2).layoutInfo(), 0)
    }

    override fun set(b: KeyValueMap, b2: Bitmap, map: Map<String, Any>) {
        // The bitmap's allocation size, not its pixel count, is what the weak cache records for
        // this entry.
        val bitmapByteCount = b2.allocationByteCount
        (delegate as WeakCache).set(b, b2, map, bitmapByteCount)
    }

    override fun onScrollStateChanged(i: Int) {

    }

    override fun getLaneCount(): Int {
        // Reads the delegate's current lane count from its position state.
        return (delegate as IntRange2).position.laneCount.intValue()
    }

    fun createImageSource(): AnalyticsBridge {
        // Snapshots the delegate set into a list, paired with 8.
        return AnalyticsBridge(ComposeSheet.toList(delegate as ArraySet), 8)
    }

    override fun scroll(f: Float, m0: SpringSpec, j: LazyLayoutScope): Any? {
        // Forwards the scroll delta and spring spec unchanged to the delegate's animation.
        return DeleteMemberState.animateBy(
            delegate as IntRange2,
            f,
            m0,
            j
        )
    }

    override fun getResult(): DailyRecordsSyncSource {
        throw NullPointerException()
    }

    // Maps a transformed offset back to the original text, skipping the two inserted characters.
    override fun mapIndexBack(i: Int): Int {
        (delegate as DragContinuation).let {
            // Example with first=3, second=6, last=9: transformed 2 stays 2, 4 becomes 3, 8
            // becomes 6, and anything past 10 clamps to 9.
            return if (i <= it.first - 1) {
                i
            } else if (i <= it.second - 1) {
                i - 1
            } else if (i <= it.last + 1) {
                i - 2
            } else {
                it.last
            }
        }
    }

    /**
     * Ignores trim requests; nothing is released.
     */
    override fun trimMemory(i: Int) {}

    override fun getViewportSize(): Int {
        // Reads the delegate's current viewport size from its position state.
        return (delegate as IntRange2).position.viewportSize.intValue()
    }

    public override fun setTypeface(typeface: Typeface?) {
        val b = delegate as FontHolder
        // Invalidation happens only when the holder reports that the typeface actually changed.
        if (b.updateTypeface(typeface)) {
            b.invalidate(false)
        }
    }

    @Throws(IOException::class)
    fun parseAnimation(
        context: Context,
        s: String,
        inputStream: InputStream,
        s2: String?,
        s3: String?
    ): DialogCallback {
        // The input is zip if the content type names a zip type or the URL path ends in .lottie.
        // Anything after the first '?' is ignored, so "a/b.lottie?v=2" counts as zip.
        val anyZip = s2?.contains("application/zip") == true
                || s2?.contains("application/x-zip") == true
                || s2?.contains("application/x-zip-compressed") == true
                || s.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray().get(0).endsWith(".lottie")


        // Gzip is tested only after zip fails, using gzip content types or a .tgs path suffix.
        val anyGzip = !anyZip && (s2?.contains("application/gzip") == true
                || s2?.contains("application/x-gzip") == true
                || s.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray().get(0).endsWith(".tgs"))

        val lottieResult: DialogCallback
        val b = delegate as BottomBarBinding
        val acceptRequestAction: AcceptRequestAction
        // In each branch a non-null s3 first writes the stream to a temp file and parses from that
        // file with s as the key. Otherwise the stream is parsed directly with no key.
        if (anyZip) {
            Logger.debug()
            acceptRequestAction = AcceptRequestAction.ZIP
            lottieResult = if (s3 != null) {
                val file =
                    b.writeTempFile(s, inputStream, acceptRequestAction)
                CompositionLoader.fromZipStream(
                    context,
                    ZipInputStream(FileInputStream(file)),
                    s
                )
            } else {
                CompositionLoader.fromZipStream(context, ZipInputStream(inputStream), null)
            }
        } else if (anyGzip) {
            Logger.debug()
            acceptRequestAction = AcceptRequestAction.GZIP
            lottieResult = if (s3 != null) {
                val file =
                    b.writeTempFile(s, inputStream, acceptRequestAction)
                CompositionLoader.fromJsonStream(GZIPInputStream(FileInputStream(file)), s)
            } else {
                CompositionLoader.fromJsonStream(GZIPInputStream(inputStream), null)
            }
        } else {
            Logger.debug()
            acceptRequestAction = AcceptRequestAction.JSON
            lottieResult = if (s3 != null) {
                val file =
                    b.writeTempFile(s, inputStream, acceptRequestAction)
                CompositionLoader.fromJsonStream(FileInputStream(file.absolutePath), s)
            } else {
                CompositionLoader.fromJsonStream(inputStream, null)
            }
        }


        // The temp file is promoted only when caching was requested and parsing produced a value.
        // Its path loses ".temp", and the result is returned even if the rename fails.
        if (s3 != null && lottieResult.value != null) {
            val name = BottomBarBinding.cacheFileName(s, acceptRequestAction, true)
            val file2 = File(b.cacheDir(), name)
            val file3 = File(file2.absolutePath.replace(".temp", ""))
            val renameTo = file2.renameTo(file3)
            file3.toString()
            Logger.debug()

            if (!renameTo) {
                val str = "Unable to rename cache file " + file2.absolutePath + " to " + file3.absolutePath + "."
                Logger.warning(str)
            }
        }
        return lottieResult
    }

    override fun onPositionChanged(i: Int) {

    }

    fun findJpegEndOffset(bArr: ByteArray): Int {
        // Trimming is attempted only when the quirk is present and the device is a listed Samsung
        // model, the quirk's other check passes, or the array exceeds 10,000,000 bytes. In every
        // other case the full length is returned.
        val fixQuirk = delegate as LargeJpegImageQuirk?
        if (fixQuirk != null && ("Samsung".equals(Build.BRAND, ignoreCase = true) &&
                    LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) ||
                    LargeJpegImageQuirk.b() ||
                    bArr.size > 10000000)
        ) {
            // Walks the JPEG segments; once the start-of-scan marker is reached,
            // searches for the end-of-image marker and returns the offset just past it.
            var i = 2
            var end = -1
            // The bound guarantees that the marker and both length bytes at i..i+3 are readable.
            while (i + 4 <= bArr.size) {
                val b: Byte = bArr[i]
                if (b != 0xFF.toByte()) {
                    // A non-marker byte stops the walk, and the full length is returned.
                    break
                }

                var i2 = i + 2
                // Big-endian segment length; for example, bytes 00 10 give 16, and the next
                // segment starts at i+18.
                val i3: Int = (bArr[i2].toInt() and 255 shl 8) or (bArr[i + 3].toInt() and 255)
                // On start-of-scan, the code scans forward for FF D9 and records the offset just
                // past it. If it is never found, the full length is returned.
                if (bArr[i + 1] == 0xDA.toByte()) {
                    while (i2 + 2 <= bArr.size) {
                        if (bArr[i2] == 0xFF.toByte() && bArr[i2 + 1] == 0xD9.toByte()) {
                            end = i2 + 2
                            break
                        }
                        i2++
                    }
                    break
                }
                // The length is masked to 0..65535, so i always advances and the loop ends.
                i += i3 + 2
            }
            return if (end != -1) end else bArr.size
        }
        return bArr.size
    }

    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = delegate as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(StreamUtils.readToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            // Any read or JSON parse error yields null, the same as a missing file.
            return null
        } finally {
            // Runs on every path, including when the stream was never opened.
            StreamUtils.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    fun shouldUseTorchFor3a(): Boolean {
        // True only when the quirk exists and CaptureSession.resolve returns something other than
        // 5.
        val z: Boolean = ((delegate as TorchFlashRequiredFor3aUpdateQuirk?)?.let {
            CaptureSession.resolve(
                it.a,
                5
            ) != 5
        }) ?: false
        android.util.Log.d("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $z")
        return z
    }

    // Maps an original offset to the transformed text, accounting for the two inserted characters.
    override fun mapIndexForward(i: Int): Int {
        (delegate as DragContinuation).let {
            // Example with first=3, second=6, last=9: 2 stays 2, 4 becomes 5, 7 becomes 9, and
            // anything past 9 clamps to 11.
            return if (i < it.first) {
                i
            } else if (i < it.second) {
                i + 1
            } else if (i <= it.last) {
                i + 2
            } else {
                it.last + 2
            }
        }
    }

    fun setEnabled(z: Boolean) {
        val screen: LifestyleScreen = delegate as LifestyleScreen
        // Passes the flag to the screen's controller under the screen's key.
        screen.controller.setEnabled(screen.key, z)
    }

    override fun toString(): String {
        // Kind 12 instances print their delegate, which must then be a String.
        return if (kind == 12) {
            delegate as String
        } else super.toString()
    }

    override fun onItemSelected(picker: WheelView, i: Int) {
        val dialog = delegate as HourPickerDialog
        // Stores the text of the option at index i. The options list comes from the dialog, so i
        // must be in its range.
        dialog.selectedHour = ((dialog.options.value as List<*>)[i] as TextItem).text
    }

    override fun createMetadata(): Any {
        // Builds the binding from the context held in the delegate's payload.
        return ContextBinding(((delegate as PlannerFoodRepository).payload as ContextHolder).context)
    }

    companion object {
        @JvmStatic
        fun fromDynamicRangeProfiles(d: CameraCharacteristicsWrapper): ActivityMigrationLoadingBinding {
            val dynamicRangeProfiles: DynamicRangeProfiles? =
                if (Build.VERSION.SDK_INT >= 33) d.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles? else null
            return if (dynamicRangeProfiles != null) {
                Checks.checkState(
                    "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                    Build.VERSION.SDK_INT >= 33
                )
                ActivityMigrationLoadingBinding(
                    ProfilesRanges(dynamicRangeProfiles),
                    2
                )
            } else CaloriesState.DEFAULT
        }

        @JvmStatic
        fun attachTo(o: ComposeStringUtils): ActivityMigrationLoadingBinding {
            // The instance is built before it is registered, so the listener holds a fully
            // constructed reference.
            val b = ActivityMigrationLoadingBinding(7)
            // Registers a dispatcher tagged 3 that carries both this binding and the source.
            o.addListener(CallbackDispatcher(3, b, o))
            return b
        }

        private fun createDelegate(kind: Int): Any? =
            when (kind) {
                7 -> ArraySet.create()
                8 -> LinkedHashMap<Any?, Any?>()
                18 -> CoreQuirks.get(LargeJpegImageQuirk::class.java)
                else -> Camera2Quirks.get(SmallDisplaySizeQuirk::class.java)
            }
    }
}

/*
 * Gathers unrelated top-level helpers: a parser that turns vector path text into PathNode arrays,
 * Firebase Messaging delivery logging to analytics and a BigQuery transport, conversion of Health
 * Connect period aggregates into SDK result objects, RSA key parsing and signature checks,
 * text-range and array/set utilities, and Compose screens for the coach chat, nutrition summary,
 * memories list, paywall and sync banner. The file-wide suppression lets the code reach library
 * members that are normally hidden, such as the Health Connect aggregation maps and the standard
 * library's set builder internals. The messaging helpers run in a fixed order: logMessageDelivery
 * first checks hasAnalyticsFlag and calls logScionEvent, then gates the BigQuery export on
 * isBigQueryExportEnabled. buildHealthRecordQuery hands its response getters to buildMetricsMap,
 * which does the unit conversions. The composables hold little state of their own and report user
 * actions upward through callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.helpers2

import androidx.health.connect.client.impl.platform.aggregate.DOUBLE_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.DURATION_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.ENERGY_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.GRAMS_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.KILOGRAMS_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.LENGTH_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.LONG_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.POWER_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.PRESSURE_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.TEMPERATURE_DELTA_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.VELOCITY_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.aggregate.VOLUME_AGGREGATION_METRIC_TYPE_MAP
import androidx.health.connect.client.impl.platform.request.toAggregationType
import android.os.ext.SdkExtensions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.health.connect.AggregateRecordsGroupedByPeriodResponse
import android.health.connect.datatypes.AggregationType
import android.health.connect.datatypes.DataOrigin
import android.health.connect.datatypes.units.Energy
import android.health.connect.datatypes.units.Length
import android.health.connect.datatypes.units.Mass
import android.health.connect.datatypes.units.Power
import android.health.connect.datatypes.units.Pressure
import android.health.connect.datatypes.units.TemperatureDelta
import android.health.connect.datatypes.units.Velocity
import android.health.connect.datatypes.units.Volume
import android.media.MediaCodecInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.InputDevice
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.metadata.DataOrigin as SdkDataOrigin
import androidx.health.connect.client.units.Energy as SdkEnergy
import androidx.health.connect.client.units.Mass as SdkMass
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.R
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.savedstate.serialization.SavedStateConfiguration
import coach.AnimatedRichText
import coach.ChatInteractions
import coach.CoachMessage
import coach.CoachProfile
import coach.MessageFieldDecoration
import coach.ReplyTarget
import coach.SmallIconButton
import coach.parseMarkdown
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.facebook.FacebookSdk
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.ProductData
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import components.AppSwitch
import components.ScaledLayout
import database.DatabaseBuilder
import dialogs.ConfirmationDialog
import dialogs.InputDialogContent
import app.notifications4.formatIntWithGrouping
import androidx.compose.ui.graphics.vector.PathNode
import hints.BubbleShape
import hints.CoachHintState
import hints.HintBubbleContent
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders
import memories.ActionsDropdownMenu
import app.ui.lambdas2.CoachMemoryItem as Memory
import memories.MemoryCardComposables
import app.ui.components.NavigationBarSpacer
import modifiers.cardShadow
import modifiers.inputFieldDefaults
import app.notifications4.onClickModifier as singleClickable
import app.notifications4.clickableWithDelay as throttledClickable
import navigation.ChatRoute
import navigation.CoachNavDisplay
import navigation.CoachRoute
import navigation.CoachRoutes
import navigation.OnboardingRoute
import navigation.trackBackStack
import paywall.PaywallActions
import paywall.PaywallComposables
import paywall.PaywallSource
import app.calorie.CaloriePlan as EditedPlan
import security.OpenIdKeyFetcher
import androidx.compose.ui.graphics.vector.PathBuilder
import sync.SyncBannerData
import sync.SyncStatusCard
import tags.ComponentTag
import androidx.compose.material3.MaterialTheme
import app.notifications4.NotificationUtils.toScaledSize
import units.EnergyUnits
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.URL
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.LocalDateTime
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.collections.builders.SetBuilder
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.sequences.generateSequence

/**
 * Every member is abstract, so subclasses supply all behaviour. Four members take a raw Class and
 * answer reflective questions about records: whether it is one, its component names, its canonical
 * constructor and the accessor for a field. moveTo is a separate path operation on a PathBuilder.
 */
abstract class NavigationHelper {
    abstract fun getAccessor(raw: Class<*>, field: Field): Method

    abstract fun getCanonicalRecordConstructor(raw: Class<*>): Constructor<*>

    abstract fun moveTo(target: PathBuilder, x: Float, y: Float)

    abstract fun getRecordComponentNames(raw: Class<*>): Array<String>

    abstract fun isRecord(raw: Class<*>): Boolean
}

/**
 * Returns a new array of exactly size elements. It copies min(size, fs.size) values from the front
 * and leaves any extra slots at 0f. For example, a 6-slot buffer with size 2 keeps its first two
 * values. A negative size throws IllegalArgumentException before anything is allocated.
 */
fun resizeFloatArray(fs: FloatArray, size: Int): FloatArray {
    if (size < 0) {
        throw IllegalArgumentException()
    } else {
        val length = fs.size
        if (length < 0) {
            throw ArrayIndexOutOfBoundsException()
        } else {
            val min = Math.min(size, length)
            val fs1 = FloatArray(size)
            System.arraycopy(fs, 0, fs1, 0, min)
            return fs1
        }
    }
}

/**
 * Splits path text into one token per command letter, then parses each token's numbers into a
 * float array. For "M10,20L5-3z" the result is M[10,20], L[5,-3] and z[]. Numbers may be separated
 * by spaces or commas, or simply run together where a '-' or a second '.' starts the next one. The
 * letters 'e' and 'E' count as exponent markers, not commands. A number that cannot be parsed
 * throws a RuntimeException whose message includes the offending token.
 */
fun parsePathData(s: String): Array<PathNode> {
    val list = ArrayList<PathNode>()
    var start = 0
    var end = 1
    while (end < s.length) {
        // advance to the next command letter; 'e' and 'E' belong to exponents
        while (end < s.length) {
            val c = s[end]
            // The product (c - 'Z') * (c - 'A') is at most zero exactly when c lies between 'A'
            // and 'Z' inclusive, and the same holds for the lowercase pair. The scan therefore
            // stops at any ASCII letter other than e or E.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }

        // Whitespace around a token is trimmed, and tokens that are empty after trimming add no
        // node. This covers text that starts with spaces or has gaps between commands.
        val token = s.substring(start, end).trim()
        if (token.isNotEmpty()) {
            val fs: FloatArray
            if (token[0] != 'z' && token[0] != 'Z') {
                fs = try {
                    // Each number takes at least one character, so the token length is an upper
                    // bound on the count. The buffer is trimmed to the real count afterwards by
                    // resizeFloatArray.
                    val buf = FloatArray(token.length)
                    val length = token.length
                    var count = 0
                    // Parsing starts at index 1 because index 0 holds the command letter.
                    var i4 = 1
                    while (i4 < length) {
                        // These flags are reset for every number. i5 is raised right after 'e' or
                        // 'E', i6 once a '.' has been seen, and i7 when the number has ended. i8
                        // means the character that ended the number also begins the next one, so
                        // it must not be skipped.
                        var i5 = 0
                        var i6 = 0
                        var i7 = 0
                        var i8 = 0
                        var i9 = i4

                        while (i9 < token.length) {
                            val c = token[i9]
                            if (c == ' ') {
                                i5 = 0
                                i7 = 1
                            } else if (c == 'E' || c == 'e') {
                                i5 = 1
                            } else {
                                when (c) {
                                    ',' -> {
                                        i5 = 0
                                        i7 = 1
                                    }
                                    '-' -> if (i9 != i4 && i5 == 0) {
                                        i5 = 0
                                        i7 = 1
                                        i8 = 1
                                    } else {
                                        i5 = 0
                                    }
                                    '.' -> if (i6 == 0) {
                                        i5 = 0
                                        i6 = 1
                                    } else {
                                        i5 = 0
                                        i7 = 1
                                        i8 = 1
                                    }
                                    else -> i5 = 0
                                }
                            }

                            if (i7 != 0) {
                                break
                            }
                            i9++
                        }

                        // An empty slice adds nothing. This happens with adjacent separators such
                        // as ", ", where the space ends a zero-length number.
                        if (i4 < i9) {
                            buf[count] = token.substring(i4, i9).toFloat()
                            count++
                        }

                        // When the ending character opens the next number ('-' or '.'), the next
                        // scan starts on it. Otherwise the separator is skipped.
                        i4 = if (i8 != 0) i9 else i9 + 1
                    }
                    resizeFloatArray(buf, count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException("error in parsing \"$token\"", e)
                }
            } else {
                fs = FloatArray(0)
            }

            // Close commands ('z' or 'Z') get an empty float array and skip number parsing
            // entirely.
            list.add(PathNode(token[0], fs))
        }

        // The next token starts at the letter where the scan stopped, and scanning resumes one
        // character past it.
        start = end
        end++
    }
    // The loop exits before a final lone letter becomes a token. In "M1z", after "M1" start is 2
    // and end is 3, which equals the length, so the loop stops. This check then adds the trailing
    // 'z' with no numbers.
    if (end - start == 1 && start < s.length) {
        list.add(PathNode(s[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

fun buildDatabase(
    context: Context,
    klass: Class<*>,
    name: String?
): DatabaseBuilder {
    // Null, empty and whitespace-only names are all rejected with IllegalArgumentException before
    // any builder is created.
    if (name.isNullOrBlank()) {
        throw IllegalArgumentException("Cannot build a database with null or"
                + " empty name. If you are trying to create an in memory"
                + " database, use Room.inMemoryDatabaseBuilder")
    }
    // The class is passed through an unchecked cast to Class<Any>, so no check on its type happens
    // here.
    return DatabaseBuilder(context, klass as Class<Any>, name)
}

fun logDebug(tag: String, message: String) {
    // The message is written only when the tag is enabled at DEBUG level, so a disabled tag costs
    // just the isLoggable check.
    if (Log.isLoggable(tag, Log.DEBUG)) {
        Log.d(tag, message)
    }
}

/** The barcode screen's form: [message] under [tag], logged for [owner] (the calling fragment) like the two-argument form. */
fun logDebug(owner: Any?, message: String, tag: String) = logDebug(tag, message)

/**
 * Builds a new array of the same length by passing each element through PathNode(...). Replacing
 * entries in the result leaves the original array untouched.
 */
fun copyPathData(pathData: Array<PathNode>): Array<PathNode> {
    return Array(pathData.size) { PathNode(pathData[it]) }
}

/**
 * @return `true` if the app has enabled the exporting delivery metrics to BigQuery,
 * `false` otherwise.
 */
fun isBigQueryExportEnabled(): Boolean {
    // The default FirebaseApp must exist before anything else is read. If it is missing, an
    // IllegalStateException is caught and the answer is false.
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.i(
            "FirebaseMessaging",
            "FirebaseApp has not being initialized. Device might be in direct boot mode. Skip exporting"
                    + " delivery metrics to Big Query"
        )
        return false
    }
    val firebaseApp = FirebaseApp.getInstance()
    val applicationContext = firebaseApp.applicationContext

    val preferences: SharedPreferences =
        applicationContext.getSharedPreferences("com.google.firebase.messaging", 0)
    // A value stored in the messaging SharedPreferences takes precedence over the manifest. When
    // the key is present, its stored boolean is returned as is.
    if (preferences.contains("export_to_big_query")) {
        return preferences.getBoolean("export_to_big_query", false)
    }

    // was the flag explicitly set in the manifest?
    try {
        // Falls back to the application meta-data key, read only when the package manager, the
        // application info and the meta-data bundle are all present.
        val packageManager = applicationContext.packageManager
        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData
                    .containsKey("delivery_metrics_exported_to_big_query_enabled")
            ) {
                return applicationInfo.metaData
                    .getBoolean("delivery_metrics_exported_to_big_query_enabled", false)
            }
        }
    } catch (e: PackageManager.NameNotFoundException) {
        // ignored
    }
    // No stored value, no meta-data key, or a NameNotFoundException all end here with false.
    return false
}

fun logServiceConnectionError(message: String) {
    // Written only when the ServiceConnection tag is loggable at ERROR level.
    if (Log.isLoggable("ServiceConnection", Log.ERROR)) {
        Log.e("ServiceConnection", message)
    }
}

/**
 * Same gating as logServiceConnectionError, but the exception is passed through so its stack trace
 * is included when logged.
 */
fun logServiceConnectionException(message: String?, e: Exception?) {
    if (Log.isLoggable("ServiceConnection", Log.ERROR)) {
        Log.e("ServiceConnection", message, e)
    }
}

/** Returns 2 if an AVC decoder covers 720p60, 1 if it reports other performance points, else 0. */
fun queryAvcPerformanceLevel(requiresSecureDecoder: Boolean): Int {
    try {
        val format = Format.Builder().setSampleMimeType("video/avc").build()
        if (format.sampleMimeType != null) {
            // A Format holding only the H.264 MIME type is enough for the soft-match query. The
            // requiresSecureDecoder flag filters for secure decoders.
            val decoderInfos = MediaCodecUtil.getDecoderInfosSoftMatch(
                MediaCodecSelector.DEFAULT, format, requiresSecureDecoder, false
            )
            // Decoders are checked in the order the query returns them. Any decoder lacking
            // capabilities, video capabilities or a non-empty list of performance points is
            // skipped, and the first decoder that has points decides the result.
            for (i in 0 until decoderInfos.size) {
                val capabilities = decoderInfos[i].capabilities
                if (capabilities != null) {
                    val videoCapabilities = capabilities.videoCapabilities
                    if (videoCapabilities != null) {
                        val supportedPerformancePoints = videoCapabilities.supportedPerformancePoints
                        if (supportedPerformancePoints != null && supportedPerformancePoints.isNotEmpty()) {
                            // 1280 by 720 at 60 frames per second is the single point tested. Any
                            // listed point that covers it gives 2; if none covers it, that same
                            // decoder gives 1.
                            val point = MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
                            for (j in supportedPerformancePoints.indices) {
                                if (supportedPerformancePoints[j].covers(point)) {
                                    return 2
                                }
                            }
                            return 1
                        }
                    }
                }
            }
        }
    } catch (e: MediaCodecUtil.DecoderQueryException) {
    }
    // Reached when no decoder reports performance points or the decoder query throws
    // DecoderQueryException.
    return 0
}

fun findNavController(view: View): NavController {
    // Walks from the view up through its parents while each parent is a View, taking the first
    // NavController found in the navigation tag. The nearest ancestor with a controller therefore
    // wins. If none has one, an IllegalStateException naming the view is thrown.
    return generateSequence(view) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.nav_controller_view_tag) as? NavController }
        .firstOrNull() ?: throw IllegalStateException("View $view does not have a NavController set")
}

fun Fragment.toNavController(): NavController {
    // Delegates to NavHostFragment.findNavController, which resolves the controller from the
    // fragment's hierarchy.
    return NavHostFragment.findNavController(this)
}

/**
 * Uses formatIntWithGrouping's text when it returns a non-null value. Otherwise the plain decimal
 * form of code is used.
 */
fun resolveErrorName(code: Int): String = formatIntWithGrouping(code) ?: code.toString()

fun findFieldOrNull(kc: KClass<*>, vararg names: String): Field? {
    // Only names[0] is used. Any field returned is made accessible before it is handed back.
    // NoSuchFieldException turns into null, and calling with no names returns null at once.
    if (names.isNotEmpty()) {
        val key = arrayOf(names[0])
        return try {
            val field = findFieldOrNull(kc, *key)
            if (field != null) {
                field.isAccessible = true
            }
            field
        } catch (e: NoSuchFieldException) {
            null
        }
    }
    return null
}

fun parsePublicKey(s: String): PublicKey {
    // Newlines and the PEM header and footer lines are removed so that only the Base64 body is
    // left to decode.
    val cleanKey = s.replace("\n", "")
        .replace("-----BEGIN PUBLIC KEY-----", "")
        .replace("-----END PUBLIC KEY-----", "")

    val bytes = Base64.decode(cleanKey, Base64.DEFAULT)
    // The decoded bytes are read as an X.509 SubjectPublicKeyInfo structure. The factory then
    // accepts only RSA keys and throws for other key types or malformed data.
    val keySpec = X509EncodedKeySpec(bytes)

    val factory = KeyFactory.getInstance("RSA")
    return factory.generatePublic(keySpec)
}

fun fetchOpenIdKey(kid: String): String? {
    val host = "www." + FacebookSdk.getFacebookDomain()

    val feedUrl = URL(
        "https",
        host,
        "/.well-known/oauth/openid/keys/"
    )

    // The lock, condition and result holder are shared with the OpenIdKeyFetcher task, which runs
    // on the SDK's executor. The caller waits on the condition, so this call blocks its thread for
    // up to the wait time.
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val result = Ref.ObjectRef<String?>()
    FacebookSdk.getExecutor().execute(OpenIdKeyFetcher(feedUrl, result, kid, lock, condition, 1))
    lock.lock()
    try {
        // wait up to five seconds for the key to be fetched
        condition.await(5000L, TimeUnit.MILLISECONDS)
    } finally {
        lock.unlock()
    }
    // Returns whatever the fetcher stored in result.element. If nothing was stored before the wait
    // ended, this is null.
    return result.element
}

fun hashSetOf(vararg os: Any?): HashSet<Any?> =
    os.toCollection(HashSet(os.size))

/**
 * Shifts i1 right by i2 bits and keeps the low five bits, giving a value from 0 to 31. For
 * example, i1 = 736 and i2 = 5 gives 736 >> 5 = 23, and 23 and 0x1F = 23.
 */
fun extractBitsLow(i1: Int, i2: Int): Int =
    (i1 shr i2) and 0x1F

/**
 * Same operation: five bits of i1 starting at bit i2, returned as 0 to 31.
 */
fun extractBitsHigh(i1: Int, i2: Int): Int =
    (i1 shr i2) and 0x1F

fun PointerEvent.isMouseEvent(): Boolean {
    // Changes whose pointer type is Mouse are passed over. At the first change of another type,
    // the result depends on the platform MotionEvent: if its source is mouse or touchpad the
    // result is true, otherwise false. An event whose changes are all mouse pointers, or one with
    // no changes, returns true.
    val changes = this.changes
    for (i in changes.indices) {
        if (changes[i].type == PointerType.Mouse) {
            continue
        }
        val event = motionEvent
        if (event == null || !event.isFromSource(InputDevice.SOURCE_MOUSE)) {
            val event1 = motionEvent
            if (event1 == null || !event1.isFromSource(InputDevice.SOURCE_TOUCHPAD)) {
                return false
            }
        }
        break
    }
    return true
}

fun linkedHashSetOf(vararg elements: Any?): LinkedHashSet<Any?> =
    elements.toCollection(LinkedHashSet<Any?>(elements.size) as MutableCollection<Any?>) as LinkedHashSet<Any?>

fun logMessageDelivery(intent: Intent?) {
    // The analytics event "_nr" is logged before any BigQuery checks. It therefore happens even
    // when the export below is disabled. The !! holds because hasAnalyticsFlag is false for a null
    // intent.
    if (hasAnalyticsFlag(intent)) {
        logScionEvent(intent!!.extras, "_nr")
    }

    // Direct-boot deliveries and a disabled export stop here, after the analytics step.
    if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action || !isBigQueryExportEnabled()) {
        return
    }

    // Without a transport factory there is nowhere to send the event, so the function logs an
    // error and returns.
    val transportFactory = FirebaseMessaging.transportFactory.get()
    if (transportFactory == null) {
        Log.e(
            "FirebaseMessaging",
            "TransportFactory is null. Skip exporting message delivery metrics to Big Query"
        )
        return
    }

    var messageDeliveryMetricsParam: MessagingClientEvent? = null
    if (intent != null) {
        val extras = intent.extras ?: Bundle.EMPTY
        // The TTL may arrive as an Int or as a numeric String. A non-numeric string is logged and
        // becomes 0, as does a missing value or any other type.
        val ttlValue = extras.get("google.ttl")
        val ttl = when (ttlValue) {
            is Int -> ttlValue
            is String -> try {
                ttlValue.toInt()
            } catch (e: NumberFormatException) {
                Log.w("FirebaseMessaging", "Invalid TTL: $ttlValue")
                0
            }
            else -> 0
        }

        // When "google.to" is missing or empty, the Firebase installation ID is fetched
        // synchronously. This blocks the thread, and failures or interruptions are rethrown as
        // RuntimeException.
        var to = extras.getString("google.to")
        if (TextUtils.isEmpty(to)) {
            try {
                to = Tasks.await(FirebaseInstallations.getInstance().id)
            } catch (e: ExecutionException) {
                throw RuntimeException(e)
            } catch (e: InterruptedException) {
                throw RuntimeException(e)
            }
        }

        val applicationId = FirebaseApp.getInstance().applicationContext.packageName
        val messageType =
            if (NotificationParams.isNotification(extras)) MessagingClientEvent.MessageType.DISPLAY_NOTIFICATION
            else MessagingClientEvent.MessageType.DATA_MESSAGE

        // 1 = high, 2 = normal, 0 = unknown
        val deliveredPriority = extras.getString("google.delivered_priority")
        // A reduced-priority flag of "1" only applies when no delivered priority is present, and
        // it yields the normal priority (2). Otherwise the delivered priority is used, falling
        // back to "google.priority".
        val priority = if (deliveredPriority == null && "1" == extras.getString("google.priority_reduced")) {
            2
        } else {
            when (deliveredPriority ?: extras.getString("google.priority")) {
                "high" -> 1
                "normal" -> 2
                else -> 0
            }
        }

        // Translates the priority code into the value written to the event. For example, "high"
        // gives 1 and then 10; "normal" gives 2 and then 5; anything else gives 0.
        val priorityValue = when (priority) {
            2 -> 5
            1 -> 10
            else -> 0
        }

        // "google.message_id" is preferred, with plain "message_id" as the fallback. If both are
        // missing, the builder receives "".
        var messageId = extras.getString("google.message_id")
        if (messageId == null) {
            messageId = extras.getString("message_id")
        }

        val from = extras.getString("from")
        // "from" is recorded as the topic only when it starts with "/topics/". Direct sends leave
        // the topic empty.
        val topic = if (from != null && from.startsWith("/topics/")) {
            from
        } else {
            ""
        }

        val collapseKey = extras.getString("collapse_key") ?: ""
        val analyticsLabel = extras.getString("google.c.a.m_l") ?: ""
        val analyticsComposerId = extras.getString("google.c.a.c_l") ?: ""

        // The project number comes from the first source that parses: the message's sender ID
        // extra, then the app's GCM sender ID, then the app ID. A parse failure in an earlier
        // source is logged and the next source is tried.
        val senderId: Long = run {
            if (extras.containsKey("google.c.sender.id")) {
                try {
                    return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "error parsing project number", e)
                }
            }
            val firebaseApp = FirebaseApp.getInstance()
            val options = firebaseApp.options
            val gcmSenderId = options.gcmSenderId
            if (gcmSenderId != null) {
                try {
                    return@run java.lang.Long.parseLong(gcmSenderId)
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "error parsing sender ID", e)
                }
            }
            val appId = firebaseApp.options.applicationId
            // An app ID without the "1:" prefix is parsed whole. One with the prefix uses its
            // second colon-separated field, so "1:12345:android:abc" gives 12345. Missing or
            // unparsable parts give 0.
            if (!appId.startsWith("1:")) {
                try {
                    java.lang.Long.parseLong(appId)
                } catch (e: NumberFormatException) {
                    Log.w("FirebaseMessaging", "error parsing app ID", e)
                    0L
                }
            } else {
                val parts = appId.split(":").toTypedArray()
                if (parts.size >= 2) {
                    val projectNumber = parts[1]
                    if (projectNumber.isNotEmpty()) {
                        try {
                            java.lang.Long.parseLong(projectNumber)
                        } catch (e: NumberFormatException) {
                            Log.w("FirebaseMessaging", "error parsing app ID", e)
                            0L
                        }
                    } else {
                        0L
                    }
                } else {
                    0L
                }
            }
        }

        // The delivery event as the reporting proto's builder takes it (sent from an Android
        // client; message type DISPLAY_NOTIFICATION or DATA_MESSAGE as chosen above).
        messageDeliveryMetricsParam = MessagingClientEvent.newBuilder()
            .setProjectNumber(if (senderId > 0L) senderId else 0L)
            .setMessageId(messageId ?: "")
            .setInstanceId(to)
            .setMessageType(messageType)
            .setSdkPlatform(MessagingClientEvent.SDKPlatform.ANDROID)
            .setPackageName(applicationId)
            .setCollapseKey(collapseKey)
            .setPriority(priorityValue)
            .setTtl(ttl)
            .setTopic(topic)
            .setEvent(MessagingClientEvent.Event.MESSAGE_DELIVERED)
            .setAnalyticsLabel(analyticsLabel)
            .setComposerLabel(analyticsComposerId)
            .build()
    }

    if (messageDeliveryMetricsParam != null) {
        try {
            // The product ID comes from the intent's "google.product_id" extra, using the literal
            // as the default.
            val productData = ProductData.withProductId(intent.getIntExtra("google.product_id", 111881503))
            // Events go to the FCM_CLIENT_EVENT_LOGGING transport, proto-encoded by serialising
            // each extension to bytes.
            val transport = transportFactory.getTransport(
                "FCM_CLIENT_EVENT_LOGGING",
                MessagingClientEventExtension::class.java,
                Encoding.of("proto"),
                Transformer<MessagingClientEventExtension, ByteArray> { it.toByteArray() }
            )
            val extension = MessagingClientEventExtension(messageDeliveryMetricsParam)
            // Scheduling is fire-and-forget and the completion callback ignores its result.
            // RuntimeExceptions from building the transport or scheduling are logged as warnings
            // and swallowed.
            transport.schedule(Event.ofData(extension, productData)) { }
        } catch (ex: RuntimeException) {
            Log.w("FirebaseMessaging", "Failed to send big query analytics payload.", ex)
        }
    }
}

@Composable
fun AiChatContent(modifier: Modifier = Modifier, state: CoachHintState, onClick: () -> Unit) {
    // Android 12 (API 31) and earlier count as legacy. The flag is passed to HintBubbleContent to
    // choose how the bubble is drawn.
    val isLegacyAndroid = Build.VERSION.SDK_INT <= 31
    // Local copy of state.isVisible that the LaunchedEffect updates whenever the source value
    // changes. AnimatedVisibility reads this copy.
    val visible = remember { mutableStateOf(state.isVisible) }
    LaunchedEffect(state.isVisible) {
        visible.value = state.isVisible
    }
    val arrowHeight = 10f
    val shape = BubbleShape(20, arrowHeight, 5)
    // The whole full-width row is the click target, not just the bubble. Clicks are handled even
    // while the bubble is hidden.
    Box(Modifier.fillMaxWidth().singleClickable { onClick() }) {
        // The bubble fades in over 450 ms and out over 250 ms, aligned to the end of the row.
        AnimatedVisibility(
            visible = visible.value,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = fadeIn(tween(450)),
            exit = fadeOut(tween(250))
        ) {
            HintBubbleContent(isLegacyAndroid, shape, arrowHeight)
        }
    }
}

@Composable
fun ChatInputBar(
    modifier: Modifier,
    coach: CoachProfile?,
    value: TextFieldValue,
    attachedImage: String?,
    replyTarget: ReplyTarget?,
    canSend: Boolean,
    focusRequester: FocusRequester,
    onInputClick: () -> Unit,
    onMicClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    onRemoveImage: () -> Unit,
    onCloseReply: () -> Unit,
    onSend: () -> Unit
) {
    val shape = RoundedCornerShape(28.dp)
    // Recomputed only when the reply text changes. Blank or missing text gives "", and any other
    // text gets an "@" prefix.
    val replyLabel = remember(replyTarget?.text) {
        replyTarget?.text?.takeUnless { it.isBlank() }?.let { "@$it" } ?: ""
    }
    Column(modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp)) {
        // The outer card is clickable as a whole and forwards to onInputClick. The background
        // colour depends on the system dark theme, with a thin border in a third colour.
        Column(
            Modifier.clip(shape)
                .singleClickable { onInputClick() }
                .background(
                    if (isSystemInDarkTheme()) colorResource(2131100697) else colorResource(2131102750),
                    shape
                )
                .border(0.5.dp, colorResource(2131102474), shape)
                .padding(10.dp)
        ) {
            AnimatedVisibility(visible = replyTarget != null) {
                ReplyPreview(replyTarget, onCloseReply)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val imageRequest = ImageRequest.Builder(LocalContext.current).data(coach?.imageUrl)
                    .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true)
                AsyncImage(
                    model = imageRequest,
                    contentDescription = coach?.name ?: "",
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(8.dp))
                Column(Modifier.weight(1f).singleClickable { onInputClick() }) {
                    // The attached-image preview and its spacer appear only for a non-blank image
                    // string.
                    if (attachedImage != null && !attachedImage.isBlank()) {
                        AttachedImagePreview(attachedImage, onRemoveImage)
                        Spacer(Modifier.height(10.dp))
                    }
                    // Typing is disabled until a coach profile is present. The IME Send action
                    // calls onSend only when canSend is true, and the field grows to at most seven
                    // lines.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth()
                            .focusRequester(focusRequester)
                            .inputFieldDefaults()
                            .onFocusChanged { onFocusChanged(it.isFocused) },
                        enabled = coach != null,
                        textStyle = MaterialTheme.typography.bodyMedium.copy(
                            color = colorResource(2131099869),
                            fontSize = 15.sp,
                            lineHeight = 18.sp
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(onSend = { if (canSend) onSend() }),
                        maxLines = 7,
                        cursorBrush = SolidColor(colorResource(2131099869)),
                        decorationBox = { innerTextField ->
                            MessageFieldDecoration(value, attachedImage, replyLabel, innerTextField)
                        }
                    )
                }
                Spacer(Modifier.width(8.dp))
                // When sending is possible the send icon is shown. Otherwise a microphone icon
                // inside a themed circle is shown. Both pass 2000L to the same delayed-click
                // helper.
                if (canSend) {
                    Image(
                        painterResource(2131233634),
                        null,
                        Modifier.size(40.dp).throttledClickable(2000L, onSend)
                    )
                } else {
                    val background = if (!isSystemInDarkTheme()) colorResource(2131100665) else colorResource(2131100694)
                    Box(Modifier.background(background, CircleShape).padding(11.dp).clip(CircleShape)) {
                        val tint = if (!isSystemInDarkTheme()) colorResource(2131100687) else colorResource(2131100683)
                        Image(
                            painterResource(2131233635),
                            null,
                            Modifier.throttledClickable(2000L, onMicClick),
                            colorFilter = ColorFilter.tint(tint)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun NutritionSummary(editedPlans: List<EditedPlan>, isKilojoules: Boolean, modifier: Modifier) {
    // Each value is the average over all edited plans. For example, 2000 and 2200 calories give
    // 2100. With no plans every value is 0 because averageOrZero guards the empty case.
    val calories = averageOrZero(editedPlans.mapTo(ArrayList()) { it.calories })
    val proteins = averageOrZero(editedPlans.mapTo(ArrayList()) { it.proteins })
    val carbs = averageOrZero(editedPlans.mapTo(ArrayList()) { it.carbs })
    val fats = averageOrZero(editedPlans.mapTo(ArrayList()) { it.fats })
    val energyUnit = if (isKilojoules) "kJ" else "kcal"
    val shape = RoundedCornerShape(34.dp)
    val backgroundColor = if (isSystemInDarkTheme()) colorResource(2131100666) else colorResource(2131102750)
    val borderColor = if (isSystemInDarkTheme()) colorResource(2131100699) else colorResource(2131100665)
    val titleColor = if (isSystemInDarkTheme()) colorResource(2131100678) else colorResource(2131100687)
    val dividerColor = if (isSystemInDarkTheme()) colorResource(2131100698) else colorResource(2131100669)
    val baseModifier = modifier.fillMaxWidth()
    // The card shadow is added only in the light theme; in dark mode the border alone outlines the
    // card.
    val cardModifier = if (!isSystemInDarkTheme()) baseModifier.then(Modifier.cardShadow(shape)) else baseModifier
    Box(
        cardModifier.clip(shape)
            .background(backgroundColor)
            .border(0.5.dp, borderColor, shape)
            .padding(horizontal = 18.dp, vertical = 12.dp)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(2132083198),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = titleColor,
                    fontSize = 12.toScaledSize(),
                    fontWeight = FontWeight(510),
                    lineHeight = 16.sp
                )
            )
            Spacer(Modifier.width(18.dp))
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val caloriesColor = if (isSystemInDarkTheme()) colorResource(2131100671) else colorResource(2131100687)
                // Calories are first converted by EnergyUnits.toDisplayEnergy for the chosen unit,
                // then formatted by resolveErrorName, with "kJ" or "kcal" appended.
                Text(
                    resolveErrorName(EnergyUnits.toDisplayEnergy(calories, isKilojoules)) + " " + energyUnit,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = caloriesColor,
                        fontSize = 12.toScaledSize(),
                        fontWeight = FontWeight(600),
                        lineHeight = 22.sp
                    )
                )
                Divider(dividerColor)
                // The macro label uses the first character of the string resource, uppercased. If
                // the string is empty, "P" is used, and the carbs and fats labels fall back to "C"
                // and "F" the same way.
                val proteinLetter = stringResource(2132086963).firstOrNull()?.toString()?.uppercase() ?: "P"
                LabelValueText(resolveErrorName(proteins.roundToInt()), proteinLetter, Color(4292364092L))
                Divider(dividerColor)
                val carbsLetter = stringResource(2132083275).firstOrNull()?.toString()?.uppercase() ?: "C"
                LabelValueText(resolveErrorName(carbs.roundToInt()), carbsLetter, Color(4282946708L))
                Divider(dividerColor)
                val fatsLetter = stringResource(2132084375).firstOrNull()?.toString()?.uppercase() ?: "F"
                LabelValueText(resolveErrorName(fats.roundToInt()), fatsLetter, Color(4292970283L))
            }
        }
    }
}

@Composable
fun Divider(color: Color) {
    // Emits three children straight into the caller's layout: a 7 dp gap, a 3 dp round dot and
    // another 7 dp gap. It is meant to sit inside a Row.
    Spacer(Modifier.width(7.dp))
    Box(Modifier.size(3.dp).clip(CircleShape).background(color))
    Spacer(Modifier.width(7.dp))
}

@Composable
fun LabelValueText(text: String, text1: String, color: Color) {
    // Shows text, then a space, then text1. In NutritionSummary this reads as the rounded amount
    // followed by the macro letter, as in "120 P".
    Text(
        "$text $text1",
        maxLines = 1,
        style = MaterialTheme.typography.titleSmall.copy(
            color = color,
            fontSize = 12.toScaledSize(),
            fontWeight = FontWeight(600),
            lineHeight = 16.sp
        )
    )
}

@Composable
fun ChatBubbleRow(
    message: CoachMessage?,
    interactions: ChatInteractions,
    onLinkClick: (String) -> Unit,
    onLongPress: () -> Unit
) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        val textStyle = LocalTextStyle.current.copy(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(2131296269)),
            lineHeight = 22.sp
        )
        // A null message renders an empty, non-animated text. Animation runs only while the
        // message is marked as streaming.
        val isStreaming = message?.isStreaming ?: false
        val content = message?.reply?.content ?: ""
        // Markdown is parsed from the full reply content on every recomposition, so the text grows
        // as streamed content arrives.
        val annotated = parseMarkdown(content, null)
        AnimatedRichText(
            text = annotated,
            style = textStyle,
            animate = isStreaming,
            onLinkClick = { onLinkClick(it) },
            onLongPress = { onLongPress() }
        )
        Spacer(Modifier.height(10.dp))
    }
}

@Composable
fun CoachNavHost(
    modifier: Modifier = Modifier,
    userId: Long,
    isFirstDay: Boolean,
    isPremium: Boolean,
    selectedDate: Long?,
    goBack: () -> Unit,
    onOpenPlan: () -> Unit,
    onOpenPaywall: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenProgress: () -> Unit,
    onOpenMemories: () -> Unit,
    onOpenRecipes: () -> Unit,
    onShare: () -> Unit
) {
    // On the first day the stack starts with Chat and then Onboarding, so Onboarding is shown
    // first and going back lands on Chat. On other days Chat is the only start entry.
    val startRoutes: Array<CoachRoute> = if (isFirstDay) {
        arrayOf(ChatRoute, OnboardingRoute(true))
    } else {
        arrayOf(ChatRoute)
    }
    // The configuration's serializers module must know every CoachRoute subtype, or the back stack
    // cannot be saved and restored.
    val backStack = rememberNavBackStack(
        SavedStateConfiguration { serializersModule = CoachRoutes.serializersModule },
        *startRoutes
    )
    // Keyed on the back stack instance, so tracking starts once per stack and restarts only if a
    // new stack object is created.
    LaunchedEffect(backStack) {
        trackBackStack(backStack)
    }
    SharedTransitionLayout {
        CoachNavDisplay(
            backStack, userId, isFirstDay, isPremium, selectedDate, goBack, onOpenPlan,
            onOpenSettings, onOpenProgress, onOpenMemories, onOpenRecipes, onOpenPaywall, onShare
        )
    }
}

@Composable
fun MemoryItemCard(memory: Memory, onEdit: () -> Unit, onDelete: () -> Unit) {
    // Controls the actions dropdown. The dots icon opens it, and every menu action or a dismiss
    // closes it.
    val expanded = remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth()
            .background(colorResource(2131099742), RoundedCornerShape(24.dp))
            .padding(start = 18.dp, top = 16.dp, end = 6.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            memory.text,
            Modifier.weight(1f),
            color = colorResource(2131102613),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium
        )
        Box(
            Modifier.size(36.dp).singleClickable { expanded.value = true }.align(Alignment.Top),
            contentAlignment = Alignment.TopCenter
        ) {
            Image(
                painterResource(2131232912),
                "Memory actions",
                Modifier.padding(top = 4.dp).size(18.dp),
                colorFilter = ColorFilter.tint(colorResource(2131102644))
            )
            // Each item's action closes the menu first, then calls onEdit or onDelete, so the menu
            // is already closed when the callback runs.
            val items = listOf(
                DropDownItem("1", stringResource(2132083944), false, 2131232384, 0, null, {
                    expanded.value = false
                    onEdit()
                }),
                DropDownItem("2", stringResource(2132083824), false, 2131233724, 2131102304, null, {
                    expanded.value = false
                    onDelete()
                })
            )
            ActionsDropdownMenu(
                expanded = expanded.value,
                items = items,
                containerColor = colorResource(2131099740),
                header = MemoryCardComposables.menuHeader,
                onDismissRequest = { expanded.value = false }
            )
        }
    }
}

@Composable
fun PaywallContent(
    paywallComesFrom: PaywallSource,
    state: PaywallUIState,
    actions: PaywallActions,
    user: User?
) {
    // Chooses between two title strings: one when the paywall was opened from the FREELOGS source,
    // another in all other cases.
    val title = stringResource(if (paywallComesFrom == PaywallSource.FREELOGS) 2132086494 else 2132086490)
    Box(Modifier.fillMaxWidth().padding(top = 15.dp)) {
        if (state.showCloseButton) {
            IconButton(
                onClick = { actions.onCloseClick() },
                modifier = Modifier.align(Alignment.TopStart).padding(start = 10.dp),
                content = PaywallComposables.closeIcon
            )
        }
        Column(
            Modifier.fillMaxWidth().align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Image(
                    painterResource(2131233172),
                    "Video Frame",
                    Modifier.width(256.dp).height(380.dp),
                    contentScale = ContentScale.FillBounds
                )
                // The offscreen compositing strategy keeps the DstIn blend below inside this box.
                // The frame image then acts as an alpha mask, cutting the video to the frame's
                // shape without affecting anything behind the box.
                Box(
                    Modifier.width(240.dp).height(380.dp).padding(top = 8.dp)
                        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen),
                    contentAlignment = Alignment.Center
                ) {
                    // Adds the looping video first, so the mask image drawn after it clips the
                    // video.
                    VideoPlayerView(Modifier.matchParentSize(), user)
                    Image(
                        painterResource(2131233172),
                        null,
                        Modifier.matchParentSize().graphicsLayer(blendMode = BlendMode.DstIn),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
            Spacer(Modifier.height(15.dp))
            BasicText(
                title,
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 26.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(10.dp))
            BasicText(
                stringResource(2132086365),
                style = LocalTextStyle.current.copy(
                    color = colorResource(2131099869),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(Modifier.height(20.dp))
        }
    }
}

@Composable
fun SyncStatusItem(
    modifier: Modifier = Modifier,
    data: SyncBannerData,
    syncKey: String,
    visible: Boolean = true,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onAction: (Boolean) -> Unit
) {
    // Both flags are saved per syncKey, so they survive recreation and reset when the key changes.
    // shown records that the entrance finished, and exited records that an exit finished.
    val shown = rememberSaveable(syncKey) { mutableStateOf(false) }
    val exited = rememberSaveable(syncKey + "_exit") { mutableStateOf(false) }
    // A new transition state is created whenever a flag changes, starting at shown.value with
    // target true. The first time it starts hidden and animates in. After shown becomes true, any
    // new state starts already visible, so the banner does not animate again.
    val transitionState = remember(shown.value, exited.value) {
        MutableTransitionState(shown.value).apply { targetState = true }
    }
    // Runs when the transition settles. A finished entrance sets shown, and a finished exit toward
    // hidden sets exited.
    LaunchedEffect(transitionState.currentState, transitionState.targetState, transitionState.isIdle) {
        if (transitionState.isIdle && transitionState.currentState) {
            shown.value = true
        }
        if (transitionState.isIdle && !transitionState.targetState) {
            exited.value = true
        }
    }
    // Once a flag is set, the matching animation becomes None. This way a restored banner neither
    // fades in again nor runs its exit animation again.
    val enter = if (shown.value) {
        EnterTransition.None
    } else {
        fadeIn(tween(260, easing = FastOutSlowInEasing)) + expandVertically(tween(260, easing = FastOutSlowInEasing))
    }
    val exit = if (exited.value) {
        ExitTransition.None
    } else {
        fadeOut(tween(180, easing = FastOutSlowInEasing)) + shrinkVertically(tween(180, easing = FastOutSlowInEasing))
    }
    val providerName = data.providerName
    val status = data.status
    // The status string picks the text. Null, "failed" and "error" each have their own strings,
    // while "synced" and any other value share one. Only the "error" strings omit the provider
    // name.
    val title = when (status) {
        null -> stringResource(2132086776, providerName)
        "failed" -> stringResource(2132086780, providerName)
        "error" -> stringResource(2132086778)
        "synced" -> stringResource(2132086775, providerName)
        else -> stringResource(2132086775, providerName)
    }
    val message = when (status) {
        null -> stringResource(2132086758, providerName)
        "failed" -> stringResource(2132086781, providerName)
        "error" -> stringResource(2132086779)
        "synced" -> stringResource(2132086775, providerName)
        else -> stringResource(2132086775, providerName)
    }
    // Three button labels: one for a null status, one for a healthy status, and one for "failed"
    // or "error".
    val buttonText = if (status == null) {
        stringResource(2132087031)
    } else if (status != "failed" && status != "error") {
        stringResource(2132087032)
    } else {
        stringResource(2132087033)
    }
    // Any status other than "failed" or "error" counts as healthy, including null and values the
    // code does not list.
    val isHealthy = status != "failed" && status != "error"
    AnimatedVisibility(visibleState = transitionState, enter = enter, exit = exit) {
        SyncStatusCard(data, onDismiss, title, message, onAction, isHealthy, buttonText, onRetry)
    }
}

@Composable
fun LabeledSwitchColumn(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The switch is laid out through ScaledLayout(0.65f). The label sits below it in this
        // column version and beside it in LabeledSwitchRow.
        AppSwitch(
            modifier = Modifier.layout(ScaledLayout(0.65f)),
            checked = checked,
            onCheckedChange = onCheckedChange,
            checkedColor = colorResource(2131100724),
            uncheckedColor = colorResource(2131100681)
        )
        Text(
            stringResource(2132083579),
            style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(2131099993), fontSize = 14.toScaledSize())
        )
    }
}

@Composable
fun LabeledSwitchRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Same switch, colours and label as LabeledSwitchColumn, placed side by side with a 10 dp
        // gap.
        AppSwitch(
            modifier = Modifier.layout(ScaledLayout(0.65f)),
            checked = checked,
            onCheckedChange = onCheckedChange,
            checkedColor = colorResource(2131100724),
            uncheckedColor = colorResource(2131100681)
        )
        Spacer(Modifier.width(10.dp))
        Text(
            stringResource(2132083579),
            style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(2131099993), fontSize = 14.toScaledSize())
        )
    }
}

@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    // The whole column, icon and label together, is the click target.
    Column(
        Modifier.singleClickable { onClick() },
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(2131233408), null, Modifier.size(22.dp))
        Spacer(Modifier.height(5.dp))
        Text(
            text,
            style = MaterialTheme.typography.bodyMedium.copy(color = colorResource(2131099993), fontSize = 14.toScaledSize())
        )
    }
}

@Composable
fun CloseIconButton(onClick: () -> Unit) {
    // The 28 dp box is the touch area around a 20 dp icon tinted with a fixed colour resource.
    Box(Modifier.size(28.dp).singleClickable { onClick() }, contentAlignment = Alignment.Center) {
        Image(
            painterResource(2131233406),
            null,
            Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(colorResource(2131101873))
        )
    }
}

@Composable
fun InputDialog(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The entered text lives here and stays while InputDialog is in the composition. Removing the
    // dialog and showing it again starts with an empty field.
    val text = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        InputDialogContent(text, onConfirm, onDismiss)
    }
}

@Composable
fun ReplyPreview(replyTarget: ReplyTarget?, onClose: () -> Unit) {
    // With no reply target nothing is drawn. This matters during the exit animation in
    // ChatInputBar, which can recompose after the target becomes null.
    if (replyTarget == null) {
        return
    }
    Column(Modifier.fillMaxWidth().padding(start = 58.dp, top = 2.dp, end = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A prefix string and a space come first, then the replied-to text in bold.
                val label = buildAnnotatedString {
                    append(stringResource(2132087231))
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(replyTarget.text)
                    }
                }
                val color = if (isSystemInDarkTheme()) colorResource(2131100683) else colorResource(2131100678)
                Text(label, style = MaterialTheme.typography.bodyMedium.copy(color = color, fontSize = 13.sp))
            }
            SmallIconButton(
                painter = painterResource(2131233637),
                contentDescription = stringResource(2132083256),
                iconSize = 16.dp,
                buttonSize = 16.dp,
                onClick = onClose
            )
        }
        Spacer(Modifier.height(12.dp))
        HorizontalDivider(
            thickness = 0.5.dp,
            color = if (isSystemInDarkTheme()) colorResource(2131100694) else colorResource(2131100686)
        )
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun MemoriesContent(
    createdByUser: List<Memory>,
    learnedByCoach: List<Memory>,
    count: Int,
    onBack: () -> Unit,
    onAdd: () -> Unit,
    onEdit: (Memory) -> Unit,
    onDelete: (Memory) -> Unit
) {
    // Holds the memory awaiting confirmation. Deleting only takes effect through the dialog, while
    // editing calls onEdit immediately.
    val memoryToDelete = remember { mutableStateOf<Memory?>(null) }
    Column(
        Modifier.fillMaxWidth()
            .background(colorResource(2131102751))
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 8.dp))
        PlanCounterRow(count, onBack, onAdd)
        Spacer(Modifier.height(20.dp))
        // Each section's heading and cards are left out when its list is empty. The user-created
        // section also adds 20 dp of space after itself.
        if (createdByUser.isNotEmpty()) {
            Text(stringResource(2132085398), color = colorResource(2131099869), style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(12.dp))
            for (memory in createdByUser) {
                MemoryItemCard(memory, { onEdit(memory) }, { memoryToDelete.value = memory })
                Spacer(Modifier.height(12.dp))
            }
            Spacer(Modifier.height(20.dp))
        }
        if (learnedByCoach.isNotEmpty()) {
            Text(stringResource(2132085200), color = colorResource(2131099869), style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(12.dp))
            for (memory in learnedByCoach) {
                MemoryItemCard(memory, { onEdit(memory) }, { memoryToDelete.value = memory })
                Spacer(Modifier.height(12.dp))
            }
        }
        NavigationBarSpacer()
    }
    // The dialog stays open while a memory is pending. Confirming calls onDelete for it and then
    // clears it; any dismissal just clears it.
    if (memoryToDelete.value != null) {
        ConfirmationDialog(
            title = stringResource(2132083841),
            message = stringResource(2132088225),
            confirmText = stringResource(2132083840),
            dismissText = stringResource(2132083256),
            onConfirm = {
                memoryToDelete.value?.let { onDelete(it) }
                memoryToDelete.value = null
            },
            onDismiss = { memoryToDelete.value = null },
            onDismissRequest = { memoryToDelete.value = null },
            confirmColor = colorResource(2131102304),
            dismissColor = colorResource(2131102750)
        )
    }
}

@Composable
fun PlanCounterRow(count: Int, onBack: () -> Unit, onAdd: () -> Unit) {
    // With fewer than 10 memories the add button uses its active colours, otherwise muted ones.
    // canAdd only selects these colours here.
    val canAdd = count < 10
    val addBackground = if (canAdd) colorResource(2131102785) else colorResource(2131099717)
    val addContent = if (canAdd) colorResource(2131099868) else colorResource(2131102600)
    Box(Modifier.fillMaxWidth()) {
        Box(
            Modifier.size(40.dp).align(Alignment.CenterStart).singleClickable { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(2131232618),
                "Back",
                Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(2131099869))
            )
        }
        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(2132087362), color = colorResource(2131099869), style = MaterialTheme.typography.titleLarge)
            // The counter string is formatted with the current count and the fixed maximum of 10.
            Text(
                stringResource(2132087363, count, 10),
                color = colorResource(2131102617),
                style = MaterialTheme.typography.labelMedium
            )
        }
        Row(
            Modifier.align(Alignment.CenterEnd)
                .background(addBackground, RoundedCornerShape(100.dp))
                .singleClickable { onAdd() }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(2131232711),
                "Add",
                Modifier.size(10.dp),
                colorFilter = ColorFilter.tint(addContent)
            )
            Spacer(Modifier.width(6.dp))
            Text(stringResource(2132082771), color = addContent, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
fun LearnedAndCreatedSection(
    createdByUser: List<Memory>,
    learnedByCoach: List<Memory>,
    count: Int,
    onBack: () -> Unit,
    onAdd: () -> Unit,
    onEdit: (Memory) -> Unit,
    onDelete: (Memory) -> Unit
) {
    // Passes every argument straight to MemoriesContent, unchanged and in the same order.
    MemoriesContent(createdByUser, learnedByCoach, count, onBack, onAdd, onEdit, onDelete)
}

@Composable
fun AttachedImagePreview(imageUrl: String, onRemove: () -> Unit) {
    // The 80 dp preview is clipped to rounded corners, and a 24 dp circular remove button sits in
    // its top-end corner.
    Box(Modifier.size(80.dp).clip(RoundedCornerShape(20.dp))) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Box(
            Modifier.align(Alignment.TopEnd)
                .padding(top = 8.dp, end = 8.dp)
                .size(24.dp)
                .clip(CircleShape)
                .background(colorResource(2131102750))
                .singleClickable(onRemove),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(2131232336),
                stringResource(2132083414),
                Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(2131099868))
            )
        }
    }
}

@Composable
fun VideoPlayerView(
    modifier: Modifier,
    user: User?
) {
    val context = LocalContext.current
    // A user language of "ES" selects one raw video resource. Any other language, or no user,
    // selects the other.
    val videoResId = if (user?.language == "ES") 2132017180 else 2132017179
    // The player is remembered without keys, so it is built once when this composable enters the
    // composition. A later change of user does not switch the video. It starts playing when ready
    // and loops the single item.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(Uri.parse("android.resource://" + context.packageName + "/" + videoResId)))
            prepare()
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    // The player is released when the view leaves the composition. Without this, its decoder and
    // resources would stay held.
    DisposableEffect(Unit) {
        onDispose { player.release() }
    }
    AndroidView(
        factory = { PlayerView(context).apply { this.player = player } },
        modifier = modifier
    )
}

/**
 * Treats the buffer as alternating keys and values and returns a copy two slots longer with key
 * and value placed at keyIndex and keyIndex + 1. For example, [k0,v0,k1,v1] with keyIndex 2
 * becomes [k0,v0,k,v,k1,v1]. An even keyIndex keeps the pairs aligned.
 */
fun insertEntryAt(buffer: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> {
    val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)
    buffer.copyInto(newBuffer, endIndex = keyIndex)
    buffer.copyInto(newBuffer, keyIndex + 2, keyIndex, buffer.size)
    newBuffer[keyIndex] = key
    newBuffer[keyIndex + 1] = value
    return newBuffer
}

/**
 * Reverse of insertEntryAt: drops the two slots at keyIndex and keyIndex + 1 and shifts the rest
 * left. For example, [k0,v0,k1,v1] with keyIndex 0 becomes [k1,v1].
 */
fun removeEntryAt(keyIndex: Int, buffer: Array<Any?>): Array<Any?> {
    val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)
    buffer.copyInto(newBuffer, endIndex = keyIndex)
    buffer.copyInto(newBuffer, keyIndex, keyIndex + 2, buffer.size)
    return newBuffer
}

fun singleSet(o1: Any?): Set<Any?> {
    // Collections.singleton returns an immutable one-element set, which may hold null.
    return java.util.Collections.singleton(o1)
}

/**
 * Kotlin's average() returns NaN for an empty list, so the empty case returns 0.0 explicitly.
 */
fun averageOrZero(list: ArrayList<Double>): Double = if (list.isEmpty()) 0.0 else list.average()

fun finalizeSet(builder: SetBuilder<Any?>): Set<Any?> {
    // Calls build on the builder's backing set. A non-empty builder is returned as the set, and an
    // empty one is replaced by SetBuilder.Empty.
    val backing = builder.backing
    backing.build()
    return if (backing.size > 0) builder else SetBuilder.Empty
}

fun hasAnalyticsFlag(intent: Intent?): Boolean {
    // True only for a non-null intent whose action is not direct boot, whose extras exist, and
    // whose "google.c.a.e" string equals "1".
    if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action) {
        val extras = intent.extras ?: return false
        return "1" == extras.getString("google.c.a.e")
    }
    return false
}

fun logScionEvent(bundle: Bundle?, event: String?) {
    // Without a default FirebaseApp, the function logs an error and returns without touching the
    // bundle.
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        Log.e("FirebaseMessaging", "Default FirebaseApp has not been initialized. Skip logging event to GA.")
        return
    }
    // A null bundle is treated as empty, so only the message-type entry can still be set.
    val extras = bundle ?: Bundle()
    val scionPayload = Bundle()
    val composerId = extras.getString("google.c.a.c_id")
    if (composerId != null) {
        scionPayload.putString("_nmid", composerId)
    }
    val composerLabel = extras.getString("google.c.a.c_l")
    if (composerLabel != null) {
        scionPayload.putString("_nmn", composerLabel)
    }
    val messageLabel = extras.getString("google.c.a.m_l")
    if (!TextUtils.isEmpty(messageLabel)) {
        scionPayload.putString("label", messageLabel)
    }
    val messageChannel = extras.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(messageChannel)) {
        scionPayload.putString("message_channel", messageChannel)
    }
    // "from" is recorded under "_nt" only when it starts with "/topics/".
    var topic = extras.getString("from")
    if (topic == null || !topic.startsWith("/topics/")) {
        topic = null
    }
    if (topic != null) {
        scionPayload.putString("_nt", topic)
    }
    // Both timestamps are parsed as Int. A value that does not parse is logged as a warning and
    // left out, while the other fields are still sent.
    val messageTime = extras.getString("google.c.a.ts")
    if (messageTime != null) {
        try {
            scionPayload.putInt("_nmt", Integer.parseInt(messageTime))
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e)
        }
    }
    var useDeviceTime: String? = null
    if (extras.containsKey("google.c.a.udt")) {
        useDeviceTime = extras.getString("google.c.a.udt")
    }
    if (useDeviceTime != null) {
        try {
            scionPayload.putInt("_ndt", Integer.parseInt(useDeviceTime))
        } catch (e: NumberFormatException) {
            Log.w("FirebaseMessaging", "Error while parsing use_device_time in GCM event", e)
        }
    }
    // The "_nmc" message class, "display" or "data", is added only for the "_nr" and "_nf" events.
    val messageType = if (NotificationParams.isNotification(extras)) "display" else "data"
    if ("_nr" == event || "_nf" == event) {
        scionPayload.putString("_nmc", messageType)
    }
    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
        Log.d("FirebaseMessaging", "Logging to scion event=$event scionPayload=$scionPayload")
    }
    // Events are logged under the "fcm" origin. If no AnalyticsConnector is registered, the event
    // is dropped with a warning.
    val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
    if (analytics != null) {
        analytics.logEvent("fcm", event, scionPayload)
    } else {
        Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
    }
}

fun buildHealthRecordQuery(
    response: AggregateRecordsGroupedByPeriodResponse<Any>,
    metrics: Set<AggregateMetric<*>>,
    time: LocalDateTime,
    time1: LocalDateTime,
): AggregationResultGroupedByPeriod {
    // Data origins are read only when the Upside Down Cake extension version is at least 10.
    // Otherwise every metric reports an empty origin set.
    val function: (AggregationType<Any>) -> Set<DataOrigin> =
        if (SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) >= 10) response::getDataOrigins else { _ -> emptySet() }
    return AggregationResultGroupedByPeriod(
        buildMetricsMap(metrics, response::get, function),
        time,
        time1,
        true
    )
}

/**
 * The tag is the runtime class's simple name, so every instance of one class gets an equal tag.
 */
fun tagFor(o1: Any): ComponentTag = ComponentTag(o1.javaClass.simpleName)

/**
 * Moves a range to account for deleted text. For target [5,10): deleting [2,4) gives [3,8);
 * deleting [7,12) gives [5,7); deleting [3,7) gives [3,6); deleting [4,11) collapses it to [4,4).
 * A range wholly before the deletion is unchanged.
 */
fun adjustRangeAfterDelete(target: TextRange, deleted: TextRange): TextRange {
    var targetMin = target.min
    var targetMax = target.max
    // The ranges overlap only when each starts before the other ends. Touching ranges, such as a
    // cursor at 5 and a deletion [5,7), do not overlap.
    if ((deleted.min < target.max) and (target.min < deleted.max)) {
        if (deleted.contains(target)) {
            targetMin = deleted.min
            targetMax = targetMin
        } else if (target.contains(deleted)) {
            targetMax -= deleted.length
        } else {
            val deletedMin = deleted.min
            if (targetMin >= deleted.max || deletedMin > targetMin) {
                targetMax = deleted.min
            } else {
                targetMin = deleted.min
                targetMax -= deleted.length
            }
        }
    } else if (targetMax > deleted.min) {
        // The target lies wholly after the deletion, so both ends shift left by the deleted
        // length.
        targetMin -= deleted.length
        targetMax -= deleted.length
    }
    return TextRange(targetMin, targetMax)
}

fun verifySignature(key: PublicKey, data: String, signature: String): Boolean {
    // Any exception, including bad Base64, an unsuitable key or a missing algorithm, yields false.
    // A malformed input is therefore indistinguishable from a signature that does not match.
    return try {
        // Checks an RSA signature over the SHA-256 of the UTF-8 bytes of data. The signature text
        // must be URL-safe Base64.
        val instance = Signature.getInstance("SHA256withRSA")
        instance.initVerify(key)
        instance.update(data.toByteArray(Charsets.UTF_8))
        val bytes = Base64.decode(signature, Base64.URL_SAFE)
        instance.verify(bytes)
    } catch (e: Exception) {
        false
    }
}

fun logServiceConnectionWarning(message: String, e: Exception?) {
    // Written only when the ServiceConnection tag is loggable at WARN level, with the exception,
    // which may be null, attached.
    if (Log.isLoggable("ServiceConnection", Log.WARN)) {
        Log.w("ServiceConnection", message, e)
    }
}

fun buildMetricsMap(
    metrics: Set<AggregateMetric<*>>,
    function: (AggregationType<Any>) -> Any?,
    function1: (AggregationType<Any>) -> Set<DataOrigin>,
): AggregationResult {
    // Queries each metric once through function and keeps only non-null values. Metrics that
    // return null appear in neither output map.
    val metricValues = buildMap<AggregateMetric<*>, Any> {
        for (metric in metrics) {
            val value = function(metric.toAggregationType())
            if (value != null) {
                put(metric, value)
            }
        }
    }
    // Long and duration metrics are copied under their metric keys, and each value must be a Long.
    val longValues = buildMap<String, Long> {
        for ((key, value) in metricValues) {
            if (key !in LONG_AGGREGATION_METRIC_TYPE_MAP && key !in DURATION_AGGREGATION_METRIC_TYPE_MAP) {
                continue
            }
            put(key.metricKey, value as Long)
        }
    }
    // Other metrics are converted to the SDK's units: energy to kilocalories, mass to grams or
    // kilograms depending on which map holds the metric, and length, pressure, power, velocity and
    // volume to metres, mmHg, watts, m/s and litres. For example, 250000 calories is stored as
    // 250.0. A metric found in no map is dropped.
    val doubleValues = buildMap<String, Double> {
        for ((key, value) in metricValues) {
            when (key) {
                in DOUBLE_AGGREGATION_METRIC_TYPE_MAP -> put(key.metricKey, value as Double)
                in ENERGY_AGGREGATION_METRIC_TYPE_MAP ->
                    put(key.metricKey, SdkEnergy.calories((value as Energy).inCalories).inKilocalories)
                in GRAMS_AGGREGATION_METRIC_TYPE_MAP -> put(key.metricKey, (value as Mass).inGrams)
                in LENGTH_AGGREGATION_METRIC_TYPE_MAP -> put(key.metricKey, (value as Length).inMeters)
                in KILOGRAMS_AGGREGATION_METRIC_TYPE_MAP ->
                    put(key.metricKey, SdkMass.grams((value as Mass).inGrams).inKilograms)
                in PRESSURE_AGGREGATION_METRIC_TYPE_MAP ->
                    put(key.metricKey, (value as Pressure).inMillimetersOfMercury)
                in POWER_AGGREGATION_METRIC_TYPE_MAP -> put(key.metricKey, (value as Power).inWatts)
                in TEMPERATURE_DELTA_METRIC_TYPE_MAP -> {
                    // Temperature-delta values need extension version 13 or higher. Below that,
                    // require throws IllegalArgumentException and the whole result is abandoned.
                    require(SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) >= 13)
                    put(key.metricKey, (value as TemperatureDelta).inCelsius)
                }
                in VELOCITY_AGGREGATION_METRIC_TYPE_MAP ->
                    put(key.metricKey, (value as Velocity).inMetersPerSecond)
                in VOLUME_AGGREGATION_METRIC_TYPE_MAP -> put(key.metricKey, (value as Volume).inLiters)
            }
        }
    }
    // Origins from every requested metric are merged by package name. The HashSet keeps one entry
    // per package, even if several metrics report the same app.
    val dataOrigins = HashSet<SdkDataOrigin>()
    for (metric in metrics) {
        dataOrigins.addAll(function1(metric.toAggregationType()).map { SdkDataOrigin(it.packageName) })
    }
    return AggregationResult(longValues, doubleValues, dataOrigins)
}

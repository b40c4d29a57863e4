/*
 * Gathers Facebook login-bundle parsing into AccessToken and AuthenticationToken, byte and number
 * conversions, LiveData observation wrappers, Firestore index-segment matching, thin suspend
 * forwards to UserRepository, and Compose UI for chat input, collapsing headers, rankings, group
 * actions and onboarding. Most composables take state as plain parameters and report user actions
 * through lambdas. The route composables (SocialScreen, SocialOnboardingRoute) get Hilt view
 * models scoped to the hosting Activity when one is found and feed their collected StateFlow into
 * those renderers. RankingSection and AnimatedStep form a chain in which each step's animation
 * reveals and starts the next. The UiHelpers companion exposes several of these as @JvmStatic
 * functions callable through the class.
 */
package app.coroutines

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import app.coroutines.reorderletters.r
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.protobuf.ByteString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import buttons.RoundedButton
import carousel.AutoScrollingImageRow
import carousel.ScrollDirection
import app.jalvazo.MelbeTroUIState
import coil.compose.AsyncImage
import coil.request.ImageRequest
import collapsing.FloatStateHolder
import collapsing.HeaderNestedScrollConnection
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.google.firebase.firestore.core.FieldFilter
import com.google.firebase.firestore.core.OrderBy
import com.google.firebase.firestore.model.FieldIndex
import com.dalrivo.technologies.Draleto.refactor.core.bases.buildWithPlaceholders
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupMemberStatus
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.GroupRole
import app.permission.DarkColors as DarkThemeColors
import common.EventObserver
import app.permission.LightColors as LightThemeColors
import components.AppButton
import buttons.CircleIconButton
import components.ConfirmationDialog
import app.ui.components.NavigationBarSpacer as NavigationBarsSpacer
import components.SectionHeader
import app.ui.components.SheetDragHandle
import components.SocialFailureDialog
import components.StepBottomButton
import components.StepTopBar
import app.feed2.FeedPostListItem
import app.group2.GroupAction
import groupactions.GroupActionItem
import app.search.location.CreateGroupUiState
import groups.CreateGroupViewModel
import kotlinx.coroutines.launch
import location.LocationState
import modifiers.cardShadow
import app.notifications4.noRippleClickable
import onboarding.SocialOnboardingViewModel
import org.json.JSONException
import org.json.JSONObject
import permissions.rememberLocationPermissionHandler
import rank.RankListItem
import ranking.RankMedalAvatar
import group.model.Arrow as RankTrend
import repository.UserDataSource
import app.sync3.UserRepository
import shared.MainViewModel
import group.model.Group2
import unnamed.boldTextStyle
import theme.groupNameTextStyle
import unnamed.headlineTextStyle
import unnamed.labelTextStyle
import theme.pointsTextStyle
import unnamed.regularTextStyle
import theme.subtitleTextStyle
import unnamed.titleTextStyle
import theme.unitTextStyle
import extensions.findActivity
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.foundation.text.TextAutoSize
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

abstract class UiHelpers {

    /**
     * Subclasses decide how the list is consumed; the star projection means no element type is
     * checked at this boundary.
     */
    abstract fun submitItems(items: ArrayList<*>)

    companion object {

        /** The file's observeLiveData, called through the class as Java-style callers do. */
        @JvmStatic
        fun <T> observeLiveData(viewModel: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
            viewModel.observe(lifecycleOwner, EventObserver(viewModel, observer))
        }

        // Narrows a Long to Int by round-tripping: the cast keeps the low 32 bits, and if widening
        // the result back does not give the input, require throws IllegalArgumentException with
        // the value in the message. Example: 2147483648 casts to -2147483648, which widens to a
        // different Long, so it throws; 42 passes through unchanged.
        @JvmStatic
        fun toIntChecked(l1: Long): Int {
            val i1 = l1.toInt()
            require(i1.toLong() == l1) { "Out of range: %s".format(l1) }
            return i1
        }

        // Builds an AccessToken from the extras of an app-service reply, returning null when
        // either the access token or the user id is missing or empty. Declined and expired
        // permissions are passed as null, the source is fixed to FACEBOOK_APPLICATION_SERVICE, and
        // the refresh time is the moment of the call.
        @JvmStatic
        fun accessTokenFromAppServiceBundle(
            bundle: Bundle,
            applicationId: String
        ): AccessToken? {
            val accessTokenSource = AccessTokenSource.FACEBOOK_APPLICATION_SERVICE
            // Both date reads here pass Date(0) as the base to Utility.getBundleLongAsDate, unlike
            // accessTokenFromLoginBundle, which uses the current time for expires_in.
            val expires: Date? =
                Utility.getBundleLongAsDate(
                    bundle,
                    "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH",
                    Date(0)
                )
            val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpirationTime: Date? =
                Utility.getBundleLongAsDate(
                    bundle,
                    "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME",
                    Date(0)
                )

            // The dates and permissions are read before this check but dropped if no token is
            // present; an empty string is treated the same as a missing one.
            if (token.isNullOrEmpty()) {
                return null
            }

            val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
            if (userId.isNullOrEmpty()) {
                return null
            }

            val graphDomain = bundle.getString("graph_domain")

            // Argument order follows the AccessToken constructor: the two nulls are the declined
            // and expired permission lists, and Date() is the last refresh time.
            return AccessToken(
                token,
                applicationId,
                userId,
                permissions,
                null,
                null,
                accessTokenSource,
                expires,
                Date(),
                dataAccessExpirationTime,
                graphDomain
            )
        }

        // Builds an AccessToken from a login result bundle. A missing or empty access_token yields
        // null, but a missing or malformed signed_request throws FacebookException, because the
        // user id is only taken from that payload.
        @JvmStatic
        fun accessTokenFromLoginBundle(
            previousPermissions: Collection<String?>,
            bundle: Bundle,
            accessTokenSource: AccessTokenSource,
            applicationId: String
        ): AccessToken? {
            // expires_in is resolved against the current time, while data_access_expiration_time
            // uses Date(0) as its base, so the two keys are read with different reference points.
            val expires: Date? = Utility.getBundleLongAsDate(bundle, "expires_in", Date())
            val token = bundle.getString("access_token")
                ?: return null
            val dataAccessExpirationTime: Date? = Utility.getBundleLongAsDate(
                bundle,
                "data_access_expiration_time",
                Date(0)
            )

            // The caller's previous permissions are kept unless the bundle carries a non-empty
            // granted_scopes value, which replaces them entirely rather than merging.
            var permissions = previousPermissions

            val grantedPermissionsStr = bundle.getString("granted_scopes")
            if (!grantedPermissionsStr.isNullOrEmpty()) {
                // Comma split without trimming: "email,public_profile" gives ["email",
                // "public_profile"], while "email, public_profile" keeps the leading space on the
                // second entry.
                permissions = ArrayList(grantedPermissionsStr.split(","))
            }
            // Declined and expired scopes stay null, not empty lists, when their keys are absent
            // or empty.
            val declinedPermissions = bundle.getString("denied_scopes")
            val declinedPermissionsList: List<String?>? =
                if (!declinedPermissions.isNullOrEmpty()) {
                    ArrayList(declinedPermissions.split(","))
                } else null
            val expiredPermissionsStr = bundle.getString("expired_scopes")
            val expiredPermissionsList: List<String?>? =
                if (!expiredPermissionsStr.isNullOrEmpty()) {
                    ArrayList(expiredPermissionsStr.split(","))
                } else null
            // token is already non-null at this point; this catches the empty-string case, and
            // only after the scope parsing has run.
            if (token.isEmpty()) {
                return null
            }

            val graphDomain = bundle.getString("graph_domain")

            val UTF8 = Charset.forName("UTF-8")
            val signedRequest = bundle.getString("signed_request")
            // Unlike the token checks, a missing or empty signed_request is an error rather than a
            // null result.
            if (signedRequest.isNullOrEmpty()) {
                throw FacebookException(
                    "Authorization response does not contain the signed_request"
                )
            }
            var userId: String
            // Exactly two dot-separated parts are required, so "a.b.c" or a string with no dot
            // fails. Only the second part is used: its bytes are Base64-decoded, read as UTF-8
            // JSON, and its user_id string taken.
            val signedRequestParts = signedRequest.split(".")
            try {
                if (signedRequestParts.size != 2) {
                    // This FacebookException is thrown inside the try but is not caught by the
                    // clauses below, which only catch UnsupportedEncodingException and
                    // JSONException, so it propagates unchanged.
                    throw FacebookException("Failed to retrieve user_id from signed_request")
                }
                val data = Base64.decode(signedRequestParts[1], Base64.DEFAULT)
                // JSONObject.getString throws JSONException when user_id is absent, which the
                // catch below turns into the same FacebookException message.
                userId = JSONObject(String(data, UTF8)).getString("user_id")
            } catch (ex: UnsupportedEncodingException) {
                throw FacebookException("Failed to retrieve user_id from signed_request")
            } catch (ex: JSONException) {
                throw FacebookException("Failed to retrieve user_id from signed_request")
            }

            return AccessToken(
                token,
                applicationId,
                userId,
                permissions,
                declinedPermissionsList,
                expiredPermissionsList,
                accessTokenSource,
                expires,
                Date(),
                dataAccessExpirationTime,
                graphDomain
            )
        }

        // Returns null when id_token or the nonce is null or empty; otherwise constructs an
        // AuthenticationToken and rewraps any exception it throws as a FacebookException that
        // keeps the original message and cause.
        @JvmStatic
        fun authenticationTokenFromBundle(bundle: Bundle, nonce: String?): AuthenticationToken? {
            val rawToken = bundle.getString("id_token")
            if (rawToken.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                return null
            }

            return try {
                AuthenticationToken(
                    rawToken,
                    nonce
                )
            } catch (ex: Exception) {
                throw FacebookException(ex.message, ex)
            }
        }

        // Runs transform inside DataStore.edit, which applies the changes atomically and returns
        // the Preferences as written; if transform throws, the edit is not persisted and the
        // exception reaches the caller.
        @JvmStatic
        suspend fun editDataStore(
            dataStore: DataStore<Preferences>,
            transform: suspend (prefs: MutablePreferences) -> Unit
        ): Preferences {
            return dataStore.edit {
                transform(it)
            }
        }

        // Renders bytes as a C-style escaped string: named escapes for backslash, CR, LF, tab,
        // both quotes and the BEL, BS, VT and FF controls; printable ASCII 0x20 to 0x7e as is;
        // every other byte as a three-digit octal escape. The builder is pre-sized to the byte
        // count, the shortest possible output since each byte yields at least one char.
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.byteAt(i)

                when (b) {
                    '\\'.code.toByte() -> builder.append("\\\\")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\t'.code.toByte() -> builder.append("\\t")
                    // 34 and 39 are the double-quote and single-quote codes; each is written with
                    // a backslash before it.
                    34.toByte() -> builder.append("\\\"")
                    39.toByte() -> builder.append("\\\'")
                    0x07.toByte() -> builder.append("\\a")//7
                    0x08.toByte() -> builder.append("\\b")//8
                    0x0B.toByte() -> builder.append("\\v")//11
                    0x0C.toByte() -> builder.append("\\f")//12
                    else -> if (b >= 0x20 && b <= 0x7e) {
                        builder.append(b.toInt().toChar())
                    } else {
                        // octal escape of the byte
                        builder.append('\\')
                        // The three digits come from bits 7..6, 5..3 and 2..0; the masks cut off
                        // the sign extension of negative bytes. Byte 0x80 (-128) gives 2, 0, 0, so
                        // \200, and byte 0x01 gives \001.
                        builder.append((48 + (b.toInt().ushr(6) and 3)).toChar())
                        builder.append((48 + (b.toInt().ushr(3) and 7)).toChar())
                        builder.append((48 + (b.toInt() and 7)).toChar())
                    }
                }
            }
            return builder.toString()
        }

        // Joins the trimmed post text and the trimmed photo URL, separated by a blank line when
        // both are present. Example: content "  hi " with photoUrl "p.jpg" gives "hi\n\np.jpg"; a
        // post with only a photo URL gives just the URL.
        @JvmStatic
        fun buildDisplayText(item: FeedPostListItem): String {
            val content = item.content.trim()
            // A null photoUrl becomes an empty string, so it takes the same path as a blank one.
            val photoUrl = item.photoUrl?.trim().orEmpty()
            val builder = StringBuilder()

            if (content.isNotBlank()) {
                builder.append(content)
            }
            if (photoUrl.isNotBlank()) {
                if (builder.isNotEmpty()) {
                    builder.append("\n\n")
                }
                builder.append(photoUrl)
            }
            // When both parts are blank, the username is shown instead, and "Draleto" if that is
            // blank too, so the result is never empty.
            if (builder.isEmpty()) {
                builder.append(item.profileUsername.ifBlank { "Draleto" })
            }
            return builder.toString()
        }

        /** The file's observeOnce ([LiveData.observeOnce]: a single value, then the observer is removed), called through the class. */
        @JvmStatic
        fun <T> observeOnce(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
            liveData.observeOnce(lifecycleOwner, observer)
        }

        /**
         * The file's [RankingSection] composable in the (onFinished, composer, changed) form that compiled callers
         * (LambdaDispatcher kind 5) call through the class.
         */
        @JvmStatic
        fun RankingSection(onFinished: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
            (@Composable { app.coroutines.RankingSection(onFinished) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        }

        /**
         * The file's [GroupInfoHeader] composable in the (group, composer, changed) form that compiled callers
         * (CallbackDispatcher case 15) call through the class.
         */
        @JvmStatic
        fun GroupInfoHeader(group: CreateGroupUiState, composer: androidx.compose.runtime.Composer, changed: Int) {
            (@Composable { app.coroutines.GroupInfoHeader(group) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        }
    }
}

/**
 * Forwards every argument in order to UserRepository.upsertUser, adding a fixed false as the last
 * argument, and returns its Response unchanged.
 */
internal suspend fun fetchPage(
    userRepository: UserRepository,
    start: String,
    end: String,
    allMeals: Boolean,
    calories: Long?,
    forceNetworkCall: Boolean,
    typesIds: List<String>,
    groupIds: List<String>
): Response<Boolean> {
    return userRepository.upsertUser(
        start,
        end,
        allMeals,
        calories,
        forceNetworkCall,
        typesIds,
        groupIds,
        false
    )
}

/**
 * Builds the pager's fling behavior from PagerDefaults with a spline decay remembered for the
 * current density. With the default atMost(1), a fling moves at most one page from where it
 * started; a slow release moves on once the drag passes 20 percent of the page
 * (snapPositionalThreshold 0.2) and snaps back otherwise. The default snap spring uses the Int
 * visibility threshold, so it settles at whole-pixel precision.
 */
@Composable
fun rememberSwipeState(
    state: PagerState,
    pagerSnapDistance: PagerSnapDistance = PagerSnapDistance.atMost(1),
    snapAnimationSpec: AnimationSpec<Float> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = Int.VisibilityThreshold.toFloat()
    )
): TargetedFlingBehavior {
    return PagerDefaults.flingBehavior(
        state = state,
        pagerSnapDistance = pagerSnapDistance,
        decayAnimationSpec = rememberSplineBasedDecay(),
        snapAnimationSpec = snapAnimationSpec,
        snapPositionalThreshold = 0.2f
    )
}

/**
 * Packs four bytes big-endian into an Int, the first argument in the top byte. Each is masked with
 * 0xff before shifting so negative bytes do not smear sign bits: (0x01, 0x02, 0x03, 0x04) gives
 * 0x01020304, and (-1, 0, 0, 0) gives 0xFF000000, a negative Int.
 */
internal fun bytesToInt(all: Byte, white: Byte, black: Byte, red: Byte) =
    ((all.toInt() and 0xff) shl 24) or
            ((white.toInt() and 0xff) shl 16) or
            ((black.toInt() and 0xff) shl 8) or
            (red.toInt() and 0xff)

/**
 * On API 34 and later the typed Bundle.getParcelable is used. Earlier versions read the value
 * untyped and keep it only if clazz.isInstance accepts it, so a value of another type or an absent
 * key gives null rather than a ClassCastException.
 */
internal fun <T : Parcelable?> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= 34) {
        getParcelable(key, clazz)
    } else {
        val value = getParcelable<Parcelable>(key)
        if (clazz.isInstance(value)) clazz.cast(value) else null
    }
}

/**
 * Passes the weight to UserRepository.registerWeight with the flag fixed to true and returns its
 * result untyped.
 */
internal suspend fun saveWeight(userRepository: UserRepository, weightReq: Weight): Any? {
    return userRepository.registerWeight(weightReq, true)
}

/**
 * True only when the filter is non-null, targets the same field path as the index segment, and
 * agrees with the segment on being an array filter. A CONTAINS segment accepts only ARRAY_CONTAINS
 * or ARRAY_CONTAINS_ANY, and any other segment kind accepts only the remaining operators. Example:
 * an EQUAL filter on the right field matches an ASCENDING segment, while an ARRAY_CONTAINS filter
 * does not.
 */
fun FieldFilter?.matchesArrayFilter(data: FieldIndex.Segment): Boolean {
    if (this == null) return false
    if (this.field != data.fieldPath) return false
    val isContainsFilter =
        this.operator == FieldFilter.Operator.ARRAY_CONTAINS || this.operator == FieldFilter.Operator.ARRAY_CONTAINS_ANY
    return (data.kind == FieldIndex.Segment.Kind.CONTAINS) == isContainsFilter
}

/**
 * Matches an ordering against an index segment: the field path must be the same and the direction
 * must agree, ASCENDING with ASCENDING or DESCENDING with DESCENDING. A CONTAINS segment never
 * matches any OrderBy.
 */
fun OrderBy.matchesFlagsFilter(data: FieldIndex.Segment): Boolean {
    if (this.field != data.fieldPath) return false
    return (data.kind == FieldIndex.Segment.Kind.ASCENDING && this.direction == OrderBy.Direction.ASCENDING) ||
            (data.kind == FieldIndex.Segment.Kind.DESCENDING && this.direction == OrderBy.Direction.DESCENDING)
}

/**
 * Registers the observer wrapped in an EventObserver that is also given this LiveData.
 * LiveData.observe ties delivery to the owner: values arrive only while it is at least STARTED,
 * and the registration is dropped when it is DESTROYED. The companion and top-level
 * observeLiveData, observeWith and observeMediatorLiveData all make this same call.
 */
fun <T> LiveData<T>.observeLiveData(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<in T>
) {
    observe(lifecycleOwner, EventObserver(this, observer))
}

/** [observeLiveData] with the live data ([viewModel]) as the first argument, the form most callers write. */
fun <T> observeLiveData(viewModel: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    viewModel.observe(lifecycleOwner, EventObserver(viewModel, observer))
}

/** [observeLiveData] under the name some screens use: [observer] gets the first value once. */
fun <T> LiveData<T>.observeWith(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    observe(lifecycleOwner, EventObserver(this, observer))
}

/**
 * Same registration as observeLiveData, for a MediatorLiveData; a mediator only listens to its
 * added sources while it has an active observer, so this call is what starts them.
 */
fun <T> MediatorLiveData<T>.observeMediatorLiveData(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    observe(lifecycleOwner, EventObserver(this, observer))
}

/**
 * Keeps one x0.a_2 per PagerState. The remember key is only state, so a later orientation change
 * with the same pager reuses the instance built with the first orientation.
 */
@Composable
fun rememberPagerScrollConnection(state: PagerState, orientation: Orientation): x0.a_2 {
    return remember(state) { x0.a_2(state, orientation) }
}

/**
 * Clamps instead of wrapping: 3_000_000_000 gives Int.MAX_VALUE (2147483647) and -3_000_000_000
 * gives Int.MIN_VALUE, where a plain toInt would keep only the low 32 bits. toIntChecked throws
 * for the same inputs instead.
 */
fun saturatedToInt(value: Long): Int {
    if (value > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    }
    if (value < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}

/**
 * Starts block on the current thread, skipping the dispatcher, with receiver as its receiver and
 * coroutine as its continuation; startCoroutineUninterceptedOrReturn runs it until its first
 * suspension. A suspension is returned as COROUTINE_SUSPENDED. An exception thrown while starting
 * is wrapped in jm.v_2 and then treated like any other result, and every result that is not a
 * suspension is passed to coroutine.K.
 */
@Suppress("UNCHECKED_CAST")
fun runCoroutineUndispatched(coroutine: pm.s_2, receiver: pm.s_2, block: Function2<Any?, Any?, Any?>): Any? {
    val result: Any? = try {
        (block as suspend Any?.() -> Any?).startCoroutineUninterceptedOrReturn(
            receiver,
            coroutine as Continuation<Any?>
        )
    } catch (e: Throwable) {
        jm.v_2(false, e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // What K returns decides the outcome: jm.J_2.e gives COROUTINE_SUSPENDED, a jm.v_2 has its a
    // rethrown here, and anything else is returned through jm.J_2.v.
    val state = coroutine.K(result)
    // the coroutine still waits for its children
    if (state === jm.J_2.e) return COROUTINE_SUSPENDED
    if (state is jm.v_2) throw state.a
    return jm.J_2.v(state)
}

/**
 * For la.b, the array a is copied from index b_2 up to but not including c, with no per-element
 * work. Any other collection is copied to an array and each element narrowed with Number.toInt,
 * which truncates: 2.7 gives 2, -2.7 gives -2, and a Long keeps only its low 32 bits, so
 * 4294967301 gives 5.
 */
fun Collection<Number>.toIntArray(): IntArray {
    if (this is la.b) {
        return Arrays.copyOfRange(a, b_2, c)
    }
    val boxed = toTypedArray<Any?>()
    return IntArray(boxed.size) { index -> (boxed[index]!! as Number).toInt() }
}

/**
 * Parses an optional leading minus and decimal digits into an Int. It returns null for an empty
 * string, a lone "-", a value outside Int range, or any char whose la.c_2.a lookup falls outside
 * 0..9. Chars at or above 0x80 are rejected without a lookup, and no surrounding whitespace is
 * skipped.
 */
fun String.parseIntOrNull(): Int? {
    val parsed: Long? = run {
        if (isEmpty()) return@run null
        var index = if (this[0] == '-') 1 else 0
        val negative = index == 1
        if (index == length) return@run null
        val first = this[index++]
        val firstDigit = if (first < '\u0080') la.c_2.a[first.code].toInt() else -1
        if (firstDigit < 0 || firstDigit >= 10) return@run null
        // accumulate negatively to cover Long.MIN_VALUE
        var accum = -firstDigit.toLong()
        val cap = Long.MIN_VALUE / 10
        while (index < length) {
            val ch = this[index++]
            val digit = if (ch < '\u0080') la.c_2.a[ch.code].toInt() else -1
            // accum < cap means multiplying by 10 would pass Long.MIN_VALUE, so the string is
            // rejected before the multiply; the check after the multiply does the same for
            // subtracting the digit.
            if (digit < 0 || digit >= 10 || accum < cap) return@run null
            accum *= 10
            if (accum < digit + Long.MIN_VALUE) return@run null
            accum -= digit
        }
        // Trace of "-12": accum goes -1, -10, -12 and is returned as is; for "12" the same accum
        // is negated to 12. "9223372036854775808" reaches Long.MIN_VALUE with no minus sign, has
        // no positive counterpart, and so gives null.
        if (negative) accum else if (accum == Long.MIN_VALUE) null else -accum
    }
    // The Long is kept only if it survives a round trip through Int: "3000000000" parses as a Long
    // but narrows to a different value, so the result is null.
    return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
}

/**
 * The source is cast to UserRepository, so any other UserDataSource implementation throws
 * ClassCastException here; the map goes to updateUser with the flag fixed to false.
 */
internal suspend fun updateUserData(source: UserDataSource, fields: HashMap<*, *>): Any? {
    return (source as UserRepository).updateUser(fields, false)
}

/**
 * No arguments give Collections.emptyList(). Otherwise the vararg array is handed to la.b together
 * with 0 and apis.size; la.b is the same type whose a, b_2 and c toIntArray copies from directly.
 */
internal fun asReadOnlyList(vararg apis: Int): List<Int> {
    return when (apis.size) {
        0 -> Collections.emptyList()
        else -> la.b(0, apis.size, apis)
    }
}

/**
 * Returns the trimmed content, or null when it is empty or only whitespace: "  " gives null and "
 * hi " gives "hi".
 */
fun FeedPostListItem.trimmedOrNull(): String? {
    val trimmed = content.trim()
    return if (trimmed.isBlank()) null else trimmed
}


/**
 * Animates a change of character: the new one slides up from a full height below while fading in,
 * and the old one slides out upward while fading out, all over value milliseconds. The transition
 * lambda is remembered per value, so it is rebuilt only when the duration changes. A recomposition
 * with the same digit runs no animation.
 */
@Composable
fun AnimatedDigit(digit: Char, style: TextStyle, value: Int) {
    AnimatedContent(
        targetState = digit,
        transitionSpec = remember<AnimatedContentTransitionScope<Char>.() -> ContentTransform>(value) {
            {
                (slideInVertically(tween(value)) { it } + fadeIn(tween(value))) togetherWith
                        (slideOutVertically(tween(value)) { -it } + fadeOut(tween(value)))
            }
        },
        label = "digitAnimation"
    ) { target ->
        Text(text = target.toString(), style = style)
    }
}

/**
 * Draws the text one character at a time so that each animates on its own: "12:05" becomes four
 * AnimatedDigit slots around a static colon. Every character except ':' goes through
 * AnimatedDigit. A slot is identified by its position in the string, so when the length changes
 * the characters move into other slots and animate as changes.
 */
@Composable
fun AnimatedText(modifier: Modifier = Modifier, text: String, style: TextStyle, value: Int) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        text.forEach { char ->

            if (char == ':') {

                Text(text = ":", style = style)

            } else {

                val digit = char

                AnimatedDigit(
                    digit = digit,
                    style = style,
                    value = value
                )
            }
        }
    }
}

/**
 * Chat input row that shows either a text field or, once state.currentImageUri is set, a thumbnail
 * of that image with a remove control. The single round button sends when there is text or an
 * image, and otherwise opens the system photo picker limited to images. The row's height in dp is
 * reported through onImageSelected on every layout pass.
 */
@Composable
internal fun ImageMessageInput(
    modifier: Modifier,
    state: MelbeTroUIState,
    onImageSelected: (Any?) -> Unit,
    onSend: (Any?) -> Unit
) {
    val context: Context = LocalContext.current
    // The larger of the navigation-bar and keyboard insets is used, so the content clears
    // whichever is taller without adding both.
    val bottomInset = max(
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
        WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    )
    val density = LocalDensity.current
    // The picker result, a Uri or null when the user backs out, goes straight to onSend.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { result ->
        onSend(result)
    }
    // The gradient reaches the solid colour at 40 percent of the height normally, but at 10
    // percent while the keyboard is up.
    val gradientEnd = if (!state.isKeyboardUp) {
        0.4f to colorResource(2131102751)
    } else {
        0.1f to colorResource(2131102751)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(0.05f to Color.Transparent, gradientEnd))
            .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = bottomInset + 16.dp)
    ) {
        val replyMessage = state.selectedReplyMessage
        Column {
            AnimatedVisibility(
                visible = replyMessage != null,
                modifier = Modifier.padding(end = 4.dp)
            ) {
                Text(text = replyMessage?.toString().orEmpty(), modifier = Modifier.clickable { onSend(context) })
            }
        }
        var rowModifier = Modifier.fillMaxWidth()
        // The extra top padding applies only while a reply preview is shown above the input row.
        if (replyMessage != null) {
            rowModifier = rowModifier.then(Modifier.padding(top = 16.dp))
        }
        Row(
            modifier = rowModifier.onGloballyPositioned {
                onImageSelected(with(density) { it.size.height.toDp() })
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            val isSending = state.isSendingMessage
            val imageUri: Uri? = state.currentImageUri
            // A selected image replaces the text field entirely; state.currentMessage is not
            // touched here and reappears once the image is cleared.
            if (imageUri == null) {
                BasicTextField(
                    value = state.currentMessage,
                    onValueChange = { onSend(it) },
                    modifier = c.a_2.q(
                        Modifier
                            .weight(1f)
                            .defaultMinSize(minHeight = 40.dp)
                            .onFocusChanged { onSend(it) }
                            .clip(RoundedCornerShape(22.dp))
                            .background(colorResource(2131102449))
                            .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                    ),
                    enabled = !isSending,
                    textStyle = regularTextStyle().copy(color = colorResource(2131099869)),
                    maxLines = 5,
                    minLines = 1,
                    cursorBrush = SolidColor(colorResource(2131102785)),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) { innerTextField() }
                    }
                )
            } else {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(22.dp))
                        .background(colorResource(2131102449)),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(modifier = Modifier.padding(18.dp), contentAlignment = Alignment.TopStart) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(imageUri)
                                .crossfade(true)
                                .build(),
                            contentDescription = "Imagen seleccionada de galeria",
                            modifier = Modifier
                                .width(120.dp)
                                .height(120.dp)
                                .clip(RoundedCornerShape(20.dp)),
                            contentScale = ContentScale.Crop
                        )
                        // Tapping the corner control reports removal as onSend(null), without a
                        // ripple.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .noRippleClickable { onSend(null) },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Box(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .background(colorResource(2131102750), CircleShape)
                                    .padding(3.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Icon(
                                    painter = painterResource(2131232336),
                                    contentDescription = "Eliminar imagen",
                                    modifier = Modifier.size(16.dp),
                                    tint = colorResource(2131099868)
                                )
                            }
                        }
                    }
                }
            }

            // canSend blocks the button while a message is sending or the screen is loading.
            // isEmpty is true only when there is no image and no text, and it switches the button
            // from sending to opening the picker.
            val canSend = !isSending && !state.isLoading
            val message = state.currentMessage
            val isEmpty = imageUri == null && message.isEmpty()
            var buttonModifier = Modifier.clip(CircleShape)
            // Background choice: an enabled empty button and a disabled button get the same
            // colour, and only an enabled button with content gets the other one.
            if (canSend) {
                buttonModifier = buttonModifier.then(
                    Modifier.background(
                        if (isEmpty) colorResource(2131102443) else colorResource(2131102447)
                    )
                )
            }
            val sendModifier = if (!canSend) {
                buttonModifier.then(Modifier.background(colorResource(2131102443)))
            } else buttonModifier
            // The icon is tinted as active only when the button can send and has content.
            val iconTint = if (canSend && !isEmpty) colorResource(2131099868) else colorResource(2131100685)
            val icon = if (isEmpty) painterResource(2131232340) else painterResource(2131233660)

            CircleIconButton(
                painter = icon,
                contentDescription = when {
                    imageUri != null -> "Enviar imagen"
                    message.isNotEmpty() -> "Enviar mensaje"
                    else -> "Subir imagen"
                },
                modifier = sendModifier,
                size = 40.dp,
                iconSize = 20.dp,
                iconTint = iconTint,
                clickDebounceMs = 500L,
                enabled = canSend,
                onClick = {
                    if (isEmpty) {
                        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    } else {
                        onSend(message)
                    }
                }
            )
        }
    }
}

/**
 * Collapsing layout: a header with parallax at the top, a content box that slides between an
 * expanded and a collapsed position, and a sticky area shown once the holder's collapsed offset
 * reaches its max offset. Nested scroll from the children goes through a
 * HeaderNestedScrollConnection, which is given the expanded MutableState itself along with the
 * holder, the list state and the scope.
 */
@Composable
fun AnimatedFadeInContent(
    modifier: Modifier,
    state: FloatStateHolder,
    listState: LazyListState,
    parallaxFactor: Float,
    header: @Composable (Float) -> Unit,
    stickyContent: @Composable (LazyListState) -> Unit,
    content: @Composable (Float) -> Unit,
    onExpandedChange: (Boolean) -> Unit
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    val connectionHolder = remember { mutableStateOf<Any?>(null) }
    val expanded = remember { mutableStateOf(state.isExpanded()) }
    val headerHeight = remember { mutableStateOf(0f) }
    val initialAnimationDone = remember { mutableStateOf(false) }

    // expanded mirrors the holder whenever isExpanded() changes; the next effect then reports
    // every new value to onExpandedChange, including the initial one on first composition.
    LaunchedEffect(state.isExpanded()) { expanded.value = state.isExpanded() }
    LaunchedEffect(expanded.value) { onExpandedChange(expanded.value) }

    val hasProgress = remember(state.progress()) { derivedStateOf { state.progress() > 0f } }
    val isExpanded = expanded.value
    // The collapsed target moves the content up by its own measured height: with a 300 px content
    // box the target is -300 collapsed and 0 expanded.
    val targetTranslation = if (isExpanded) 0f else -headerHeight.value
    // the first placement jumps straight to the target
    val snapToTarget = !initialAnimationDone.value && headerHeight.value > 0f
    val translation = animateFloatAsState(
        targetValue = targetTranslation,
        animationSpec = if (snapToTarget) snap() else spring(stiffness = 400f),
        label = "HeaderTranslation"
    )
    // Once the snap has been used, initialAnimationDone turns true, so every later target change
    // runs the spring with stiffness 400. The height must already be measured above zero, so
    // nothing snaps before the first layout.
    LaunchedEffect(snapToTarget) {
        if (snapToTarget) initialAnimationDone.value = true
    }
    // Sticky content starts at the holder's collapsed offset plus the current translation, so it
    // moves along with the content box while it animates.
    val stickyTop = remember(translation.value, state) {
        derivedStateOf { state.collapsedOffset() + translation.value }
    }
    val stickyTopDp = with(density) { stickyTop.value.toDp() }
    // The sticky area is composed only while collapsedOffset() is at least maxOffset().
    val showSticky = remember(state.collapsedOffset(), state.maxOffset()) {
        derivedStateOf { state.collapsedOffset() >= state.maxOffset() }
    }
    val expandedNow = expanded.value
    // A new connection is built whenever the holder, the list state or the expanded value changes;
    // connectionHolder and scope stay the same across rebuilds.
    val connection = remember(state, listState, expandedNow) {
        HeaderNestedScrollConnection(connectionHolder, state, listState, expanded, scope)
    }

    Box(modifier = modifier.nestedScroll(connection)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { state.onHeaderPositioned(it.size.height.toFloat()) }
                .clipToBounds()
        ) {
            // The parallax shift in pixels is progress times parallaxFactor: progress 0.5 with
            // factor 100 moves the header down 50 px, and the clipToBounds on the outer box keeps
            // it from drawing outside.
            Box(modifier = Modifier.graphicsLayer { translationY = state.progress() * parallaxFactor }) {
                header(state.progress())
            }
        }
        if (showSticky.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = stickyTopDp)
                    .clipToBounds()
            ) {
                stickyContent(listState)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { headerHeight.value = it.size.height.toFloat() }
                .graphicsLayer {
                    // With a 300 px box: on collapse isExpanded is already false while translation
                    // is still 0, so the content starts 300 px down and slides up to 0 as
                    // translation reaches -300; on expand it moves from -300 down to 0.
                    translationY = if (isExpanded) translation.value else translation.value + headerHeight.value
                    // The content stays fully transparent until progress() is above zero or the
                    // first snap has run.
                    alpha = if (hasProgress.value || initialAnimationDone.value) 1f else 0f
                }
        ) {
            content(state.progress())
        }
    }
}

/**
 * Step 2 of a flow (StepTopBar and StepBottomButton both get step 2) showing the group summary
 * from CreateGroupViewModel; the bottom button calls createGroup. The view model comes from the
 * hosting Activity when findActivity finds one, so other screens of that Activity share it;
 * otherwise the default Hilt owner is used. A failure shows SocialFailureDialog wired to retry and
 * dismissError, and loading shows the ActionButton dialog on top.
 */
@Composable
fun SocialScreen(
    onBack: () -> Unit,
    callbacks: () -> Unit
) {
    val activity = LocalContext.current.findActivity()
    val viewModel: CreateGroupViewModel =
        activity?.let { hiltViewModel<CreateGroupViewModel>(it) } ?: hiltViewModel()
    val state by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102751))
            .verticalScroll(rememberScrollState())
    ) {
        StepTopBar(step = 2, onBack = onBack)
        GroupInfoHeader(state)
        Spacer(modifier = Modifier.weight(1f))
        StepBottomButton(step = 2, onClick = { viewModel.createGroup() })
        // A spacer of the navigation-bar inset height keeps the button above the system bar.
        Spacer(
            modifier = Modifier.height(
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            )
        )
    }
    state.errorFailure?.let { failure ->
        SocialFailureDialog(
            failure = failure,
            onRetry = { viewModel.retry() },
            onDismiss = { viewModel.dismissError() }
        )
    }
    if (state.isLoading) {
        ActionButton()
    }
}


/**
 * Sheet body for one family member: photo, a title string formatted with the member's name, and
 * two buttons. The first button passes myMember to onClick; the second calls onRemove, and its
 * bottom padding is the navigation-bar inset plus 15 dp. A null member shows the placeholders and
 * an empty name.
 */
@Composable
internal fun FamilyMemberItem(
    member: PriveRiaMember?,
    myMember: PriveRiaMember?,
    onClick: (PriveRiaMember?) -> Unit,
    onRemove: () -> Unit
) {
    val context = LocalContext.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        SheetDragHandle()
        Spacer(modifier = Modifier.height(25.dp))
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(member?.photoUrl)
                .buildWithPlaceholders(2131232109, 2131232109, 2131232109, true),
            contentDescription = "",
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape),
            placeholder = painterResource(2131232112),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(20.dp))
        var name = member?.name ?: ""
        if (name.length > 15) {
            name = name.substring(0, 16) + "..."
        }
        BasicText(
            text = stringResource(2132084278, name),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = LocalTextStyle.current.copy(
                color = colorResource(2131099869),
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(2131296269)),
                textAlign = TextAlign.Center
            )
        )
        Spacer(modifier = Modifier.height(34.dp))
        AppButton(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            text = stringResource(2132084279),
            backgroundColor = colorResource(2131102304),
            textColorRes = 2131102750,
            onClick = { onClick(myMember) }
        )
        Spacer(modifier = Modifier.height(10.dp))
        AppButton(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp
            ),
            text = stringResource(2132083256),
            backgroundColor = colorResource(2131100282),
            textColorRes = 2131099869,
            onClick = { onRemove() }
        )
    }
}

/**
 * Hosts FamilyMemberItem in a modal sheet that opens straight to full height
 * (skipPartiallyExpanded). A drag or outside tap hides the sheet and then calls onRemove; a click
 * in the item hides it and then calls onClick with the selection. invokeOnCompletion runs these
 * callbacks even if the hide is cancelled. The item's remove button calls onRemove directly, with
 * no hide step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FamilyMemberDetailCard(
    member: PriveRiaMember?,
    myMember: PriveRiaMember?,
    onClick: (PriveRiaMember?) -> Unit,
    onRemove: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Keyed on myMember, so each new non-null value shows the sheet again, while a null value
    // leaves the sheet as it is.
    LaunchedEffect(myMember) {
        if (myMember != null) sheetState.show()
    }
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion { onRemove() }
        },
        sheetState = sheetState,
        containerColor = colorResource(2131099995)
    ) {
        FamilyMemberItem(
            member = member,
            myMember = myMember,
            onClick = { selected ->
                scope.launch { sheetState.hide() }.invokeOnCompletion { onClick(selected) }
            },
            onRemove = onRemove
        )
    }
}

/**
 * Renders LoadingIndicator only while visible is true; content becomes the indicator's outer
 * modifier, and defaultDp is passed on as its background colour resource id.
 */
@Composable
fun ShowIfVisible(
    modifier: Modifier = Modifier,
    content: Modifier = Modifier,
    visible: Boolean,
    defaultDp: Int = 2131100387
) {
    if (!visible) return
    LoadingIndicator(modifier, content, defaultDp)
}

/**
 * Full-size box in the given background colour with a 70 dp progress ring and a 65 dp image
 * centred over each other. contentModifier is applied to the full-size box and modifier to the 70
 * dp centre box.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    backgroundColorRes: Int = 2131100387
) {
    Box(
        modifier = contentModifier
            .then(Modifier.fillMaxSize())
            .background(colorResource(backgroundColorRes)),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = modifier.size(70.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(70.dp),
                color = colorResource(2131100758),
                strokeWidth = 3.dp,
                trackColor = Color(0xFFE3B008)
            )
            Image(
                painter = painterResource(2131232093),
                contentDescription = "Cargando",
                modifier = Modifier.size(65.dp)
            )
        }
    }
}

/**
 * Shows LoadingIndicator in a modal Dialog that neither back press nor an outside tap can dismiss.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Dialog(
        onDismissRequest = { onClick() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        LoadingIndicator()
    }
}

/**
 * Picks the group action buttons from the viewer's relationship and draws them as equal-width
 * labels in a 40 dp row. Leave first asks for confirmation in a MessageBanner and calls
 * onClick(GroupAction.Leave) only once that is confirmed; every other action calls onClick at
 * once.
 */
@Composable
fun GroupStatusBadges(
    group: Group2?,
    modifier: Modifier,
    isAdmin: Boolean,
    onClick: (GroupAction) -> Unit
) {
    // Recomputed only when group changes by equality; a change inside the same group instance does
    // not refresh the actions.
    val actions = remember(group) {
        val relationship = group?.relationship
        val permissions = relationship?.permissions
        val myRole = relationship?.role
        // Owners, and anyone whose permissions allow managing members, get Edit and Share;
        // everyone else is sorted into the cases below.
        if (myRole != GroupRole.OWNER && (permissions == null || !permissions.canManageMembers)) {
            // Non-managers: a pending request offers only Cancel; a member, or anyone allowed to
            // share, gets Leave and Share; all others get Join. && binds tighter than ||, so
            // either condition alone is enough. Example: role MEMBER, null permissions, a status
            // that is not pending and isMember true gives Leave and Share.
            if (relationship?.memberStatus == GroupMemberStatus.PENDING) {
                listOf(GroupActionItem(2132086496, GroupAction.CancelRequest))
            } else if (relationship != null && relationship.isMember || permissions != null && permissions.canShare) {
                listOf(
                    GroupActionItem(2132085154, GroupAction.Leave),
                    GroupActionItem(2132087531, GroupAction.Share)
                )
            } else {
                listOf(GroupActionItem(2132087727, GroupAction.Join))
            }
        } else {
            listOf(
                GroupActionItem(2132083957, GroupAction.Edit),
                GroupActionItem(2132087531, GroupAction.Share)
            )
        }
    }
    val showConfirmation = remember { mutableStateOf(false) }
    if (actions.isEmpty()) return
    MessageBanner(
        visible = showConfirmation.value,
        text = stringResource(2132085154),
        onDismiss = { showConfirmation.value = false },
        onConfirm = {
            showConfirmation.value = false
            onClick(GroupAction.Leave)
        },
        onSecondary = {}
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        actions.forEach { item ->
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                Text(
                    text = stringResource(item.title),
                    modifier = Modifier.clickable {
                        if (item.action == GroupAction.Leave && group != null) {
                            showConfirmation.value = true
                        } else {
                            onClick(item.action)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Lazy list with title as its first row and one clickable row per element, labelled by toString().
 * Rows have no keys, so positions identify them, and the title shifts every element's index in
 * listState by one.
 */
@Composable
internal fun <T> ListSection(
    listState: LazyListState,
    items: ArrayList<T>,
    title: String,
    onClick: (T) -> Unit
) {
    LazyColumn(modifier = Modifier, state = listState) {
        item { Text(text = title) }

        items(items) { item ->
            Text(text = item.toString(), modifier = Modifier.clickable { onClick(item) })
        }
    }
}

/**
 * One ranking row with the trend arrow, rank number, avatar, username and points. highlighted
 * swaps the background and text colours, and a tap on the row calls goToProfile without a ripple.
 */
@Composable
fun RankingItem(item: RankListItem, highlighted: Boolean, goToProfile: () -> Unit) {

    val context = LocalContext.current
    val backgroundColor = if (highlighted) colorResource(2131102457) else colorResource(2131102751)
    val textColor = if (highlighted) colorResource(2131102501) else colorResource(2131102504)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 18.dp)
            .height(48.dp)
            .noRippleClickable { goToProfile() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(24.dp)
                .height(32.dp),
            contentAlignment = Alignment.Center
        ) {
            // UP and DOWN use the same image, with DOWN rotated 180 degrees and pinned to the
            // bottom of the 24 x 32 dp box instead of the top; any other trend leaves only the
            // number in the box.
            when (item.arrow) {
                RankTrend.UP -> Image(
                    painter = painterResource(2131232744),
                    contentDescription = "Better Rank",
                    modifier = Modifier.align(Alignment.TopCenter),
                    colorFilter = ColorFilter.tint(colorResource(2131100724))
                )

                RankTrend.DOWN -> Image(
                    painter = painterResource(2131232744),
                    contentDescription = "Better Rank",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .rotate(180f),
                    colorFilter = ColorFilter.tint(colorResource(2131102304))
                )

                else -> {}
            }
            val rank = item.rank
            Text(
                text = rank.toString(),
                color = textColor,
                style = if (!highlighted && (1 > rank || rank >= 4)) regularTextStyle() else boldTextStyle()
            )
        }
        val rank = item.rank
        val photoUrl = item.photo
        // Ranks 1 to 3 get RankMedalAvatar instead of the plain photo, the same range that gets
        // bold numbers.
        if (rank in 1..3) {
            RankMedalAvatar(rank = item.rank, size = 32.dp, photoUrl = photoUrl)
        } else {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(photoUrl)
                    .buildWithPlaceholders(2131233649, 2131233649, 2131233649, true),
                contentDescription = "Profile Photo",
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        Text(text = item.username, color = textColor, style = labelTextStyle())
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = item.points.toString(), color = textColor, style = pointsTextStyle())
            Text(text = "pts", color = textColor, style = unitTextStyle())
        }
    }
}

/**
 * Wraps one lazy item: the item whose key equals state.s.value is drawn above its neighbours
 * (zIndex 1) and shifted vertically by state.r(), while the others get animateItemModifier. The
 * combined modifier, enabled and the match flag are then passed with content to C7.d_2.t.
 */
@Composable
fun LazyItemScope.SwipeableTab(
    state: Um.Q_2,
    key: String,
    modifier: Modifier,
    enabled: Boolean,
    animateItemModifier: Modifier,
    content: @Composable (Boolean) -> Unit
) {
    val isDragging = derivedStateOf { key == state.s.value }
    val offsetModifier = if (isDragging.value) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = state.r() }
    } else if (key == state.s.value) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = state.q() }
    } else {
        animateItemModifier
    }
    C7.d_2.t(state, key, modifier.then(offsetModifier), enabled, isDragging.value, content)
}

/**
 * Modal sheet with a text and two buttons, composed only while visible. Both buttons hide the
 * sheet first and run their callbacks after the hide completes: the first calls onConfirm, the
 * second calls onSecondary and then onDismiss. A drag or outside tap calls onDismiss directly, so
 * onSecondary does not run in that case.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessageBanner(
    visible: Boolean,
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onSecondary: () -> Unit
) {
    // Sheet state and scope are remembered before the visibility check, so they are kept while the
    // banner is hidden and the early return never skips a remember call.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    if (!visible) return

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.padding(
            top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        ),
        sheetState = sheetState,
        containerColor = colorResource(2131099738)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = text
            )
            AppButton(
                text = text,
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion { onConfirm() }
                }
            )
            AppButton(
                text = text,
                onClick = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onSecondary()
                        onDismiss()
                    }
                }
            )
        }
    }
}

/**
 * Text-entry step with a title, a subtitle, a bordered multi-line field and a continue button. The
 * field requests focus once, when the section first enters composition. canContinue enables the
 * button only when the trimmed text is non-empty, so "   " keeps it disabled.
 */
@Composable
fun OnboardingInputSection(
    text: String,
    onBack: () -> Unit,
    onValueChange: (String) -> Unit,
    onNext: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val canContinue = text.trim().isNotEmpty()
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 18.dp, top = 52.dp, end = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(2132087259),
            color = colorResource(2131099869),
            textAlign = TextAlign.Center,
            style = headlineTextStyle()
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(2132087260),
            color = colorResource(2131100688),
            textAlign = TextAlign.Center,
            style = subtitleTextStyle()
        )
        Spacer(modifier = Modifier.height(30.dp))
        BasicTextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = c.a_2.q(
                Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, colorResource(2131099883), RoundedCornerShape(24.dp))
                    .padding(18.dp)
                    .defaultMinSize(minHeight = 124.dp)
                    .focusRequester(focusRequester)
            ),
            textStyle = regularTextStyle().copy(color = colorResource(2131099869)),
            maxLines = 8,
            cursorBrush = SolidColor(colorResource(2131102785)),
            decorationBox = { innerTextField ->
                Box {
                    if (text.isEmpty()) Text(text = "")
                    innerTextField()
                }
            }
        )
        Spacer(modifier = Modifier.height(30.dp))
        AppButton(
            enabled = canContinue,
            text = stringResource(2132088744),
            height = 50.dp,
            onClick = onNext
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Location-permission step with two auto-scrolling image rows and two buttons. The share button
 * asks the handler for location at once when location.isGranted is true; otherwise it sets
 * permissionRequested and opens a ConfirmationDialog whose four callbacks each close the dialog
 * and either cancel, skip, open settings or request location. Skip calls onSkip and then
 * onAction(Unit). On a grant, onNext runs and then onAction receives permissionRequested's current
 * value.
 */
@Composable
fun OnboardingScreen(
    progress: Float?,
    onAction: (Any) -> Unit,
    onNext: () -> Unit,
    onSkip: () -> Unit,
    location: LocationState
) {
    val showPermissionDialog = remember { mutableStateOf(false) }
    val permissionRequested = remember { mutableStateOf(false) }
    val permissionHandler = rememberLocationPermissionHandler(
        location,
        onResult = { onAction(it) },
        onGranted = {
            onNext()
            onAction(permissionRequested.value)
        },
        onDenied = { permissionRequested.value = false }
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131102751))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(
                WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 60.dp
            )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2132087843),
                color = colorResource(2131099869),
                autoSize = TextAutoSize.StepBased(20.sp, 28.sp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = titleTextStyle()
            )
            Text(
                text = stringResource(2132087842),
                color = colorResource(2131100688),
                autoSize = TextAutoSize.StepBased(),
                textAlign = TextAlign.Center,
                maxLines = 4,
                style = regularTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(60.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sixteen entries, the same eight drawables listed twice, shared by both rows.
            val images = listOf(
                2131233611, 2131233612, 2131233613, 2131233614,
                2131233615, 2131233616, 2131233617, 2131233618,
                2131233611, 2131233612, 2131233613, 2131233614,
                2131233615, 2131233616, 2131233617, 2131233618
            )
            // The first row is given images.size - 4, which is 12, and scrolls left; the second is
            // given 0 and scrolls right.
            AutoScrollingImageRow(images, images.size - 4, ScrollDirection.Left, 16.dp) { imageRes ->
                Image(painter = painterResource(imageRes), contentDescription = null)
            }
            AutoScrollingImageRow(images, 0, ScrollDirection.Right, 16.dp) { imageRes ->
                Image(painter = painterResource(imageRes), contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(48.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RoundedButton(
                text = stringResource(2132087533),
                onClick = {
                    if (location.isGranted) {
                        permissionHandler.requestLocation()
                    } else {
                        permissionRequested.value = true
                        showPermissionDialog.value = true
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(17.dp, 17.dp, 17.dp, 17.dp)
            )
            RoundedButton(
                text = stringResource(2132087618),
                onClick = {
                    onSkip()
                    onAction(Unit)
                },
                modifier = Modifier.fillMaxWidth(),
                containerColor = colorResource(2131102470),
                contentPadding = PaddingValues(17.dp, 17.dp, 17.dp, 17.dp),
                contentColor = colorResource(2131102448)
            )
            NavigationBarsSpacer()
        }
    }
    if (showPermissionDialog.value) {
        ConfirmationDialog(
            title = stringResource(2132085247),
            message = stringResource(2132085246),
            primaryText = stringResource(2132086285),
            secondaryText = stringResource(2132087618),
            dismissText = stringResource(2132083256),
            onDismissRequest = {
                permissionHandler.cancel()
                showPermissionDialog.value = false
            },
            onConfirm = {
                onSkip()
                permissionHandler.cancel()
                permissionRequested.value = false
                showPermissionDialog.value = false
            },
            onCancel = {
                permissionHandler.openSettings()
                permissionRequested.value = false
                showPermissionDialog.value = false
            },
            onClose = {
                permissionHandler.requestLocation()
                permissionRequested.value = false
                showPermissionDialog.value = false
            }
        )
    }
}

/**
 * Connects OnboardingScreen to SocialOnboardingViewModel and MainViewModel, both scoped to the
 * hosting Activity when one is found. trackScreenViewed runs once each time this enters
 * composition, onAction receives every screen action, and the accept and skip buttons report to
 * the two tracking methods. The progress collected from MainViewModel is passed through.
 */
@Composable
fun SocialOnboardingRoute() {
    val activity = LocalContext.current.findActivity()
    val viewModel: SocialOnboardingViewModel =
        activity?.let { hiltViewModel<SocialOnboardingViewModel>(it) } ?: hiltViewModel()
    val mainViewModel: MainViewModel =
        activity?.let { hiltViewModel<MainViewModel>(it) } ?: hiltViewModel()

    val progress by mainViewModel.onboardingProgress.collectAsState()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { viewModel.trackScreenViewed() }

    OnboardingScreen(
        progress = progress,
        onAction = viewModel::onAction,
        onNext = viewModel::trackShareLocationAccepted,
        onSkip = viewModel::trackShareLocationSkipped,
        location = state.location
    )
}

/**
 * Read-only card for a group: photo, name, location, member count, optional description and
 * privacy. A null location falls back to a fixed string resource, the member line is always
 * formatted for a count of one, and the description is left out when blank.
 */
@Composable
fun GroupInfoHeader(
    group: CreateGroupUiState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SectionHeader(modifier = Modifier.align(Alignment.Start), text = stringResource(2132083647))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .cardShadow(RoundedCornerShape(24.dp))
                .background(colorResource(2131102459), RoundedCornerShape(24.dp))
                .border(1.dp, colorResource(2131102465), RoundedCornerShape(24.dp))
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(group.photoUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Group Photo",
                    modifier = Modifier
                        .size(88.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = group.name,
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                        style = groupNameTextStyle()
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f, fill = false),
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(2131232542),
                                contentDescription = "Location Group Icon",
                                modifier = Modifier.size(20.dp)
                            )
                            val location = group.location
                            val locationText = location?.displayName() ?: stringResource(2132088853)
                            Text(
                                text = locationText,
                                color = colorResource(2131102493),
                                style = regularTextStyle()
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(2131232603),
                                contentDescription = "Member Group Icon",
                                modifier = Modifier.size(20.dp)
                            )
                            Text(
                                text = pluralStringResource(2131951623, 1, 1),
                                color = colorResource(2131102493),
                                style = regularTextStyle()
                            )
                        }
                    }
                }
                if (!group.description.isBlank()) {
                    Text(
                        text = group.description,
                        color = colorResource(2131099869),
                        textAlign = TextAlign.Center,
                        style = regularTextStyle()
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val isPrivate = group.isPrivate
                    // isPrivate picks both the icon and the label, so the two always agree.
                    val privacyIcon = if (isPrivate) {
                        painterResource(2131232729)
                    } else {
                        painterResource(2131232731)
                    }
                    Image(
                        painter = privacyIcon,
                        contentDescription = "Privacy Group Icon",
                        modifier = Modifier.size(20.dp)
                    )
                    val privacyText = if (isPrivate) stringResource(2132083648) else stringResource(2132083651)
                    Text(
                        text = privacyText,
                        color = colorResource(2131102493),
                        style = regularTextStyle()
                    )
                }
            }
        }
    }
}


/**
 * One row of a step list whose badge fills in when total reaches index. That run animates progress
 * from 0 to 1 over 1000 ms, switches the badge to a check mark, pulses its scale to 1.2 and back,
 * and then calls onFinishStep. When progress first reaches 0.5, the badge colour starts a 400 ms
 * fade to the accent and onMidAnimation is called.
 */
@Composable
fun AnimatedStep(
    index: Int,
    total: Int,
    stepName: String,
    visible: Boolean,
    onMidAnimation: () -> Unit,
    onFinishStep: () -> Unit
) {
    val colors = if (isSystemInDarkTheme()) DarkThemeColors else LightThemeColors
    val scale = remember { Animatable(1f) }
    val progress = remember { Animatable(0f) }
    val isCompleted = remember { mutableStateOf(false) }
    val midReached = remember { mutableStateOf(false) }
    val initialColor = colorResource(2131101451)
    // The start colour is captured once, at first composition; a later theme change does not reset
    // targetColor.
    val targetColor = remember { mutableStateOf(initialColor) }
    val animatedColor by animateColorAsState(targetColor.value, tween(400), label = "")

    // Keyed on total, so the effect restarts each time the caller advances the step, and only the
    // row whose index equals the new total does any work. Rows already finished keep their
    // completed state, since nothing resets it.
    LaunchedEffect(total) {
        if (total == index) {
            progress.animateTo(1f, tween(1000))
            isCompleted.value = true
            scale.animateTo(1.2f)
            scale.animateTo(1f)
            midReached.value = false
            onFinishStep()
        }
    }
    // Keyed on progress.value, so it relaunches on every animation frame; the midReached flag
    // makes the colour change and onMidAnimation happen only once per run.
    LaunchedEffect(progress.value, midReached.value) {
        if (progress.value >= 0.5f && !midReached.value) {
            midReached.value = true
            targetColor.value = colors.accent
            onMidAnimation()
        }
    }
    AnimatedVisibility(visible = visible, enter = fadeIn(tween(500))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .scale(scale.value)
                    .background(animatedColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(text = if (isCompleted.value) "\u2713" else index.toString())
            }
            Text(
                text = stepName,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}

/**
 * Draws a full track circle, then an arc that starts at the top (-90 degrees) and sweeps clockwise
 * through 360 times progress degrees: 0.25 covers a quarter. At 1 or more the arc switches to the
 * theme accent. Both strokes are 3 dp wide with round caps.
 */
@Composable
fun ProgressBar(progress: Float) {
    val context = LocalContext.current
    val colors = if (isSystemInDarkTheme()) DarkThemeColors else LightThemeColors
    Box {
        val density = LocalDensity.current
        val stroke = Stroke(
            width = with(density) { 3.dp.toPx() },
            cap = StrokeCap.Round,
            join = StrokeJoin.Round
        )
        // Dark theme uses black for the arc and a darker track; light theme reads the arc colour
        // from resources.
        val progressColor = if (isSystemInDarkTheme()) Color(0xFF000000) else colorResource(2131099761)
        val trackColor = Color(if (isSystemInDarkTheme()) 0xFF686868 else 0xFFE4E0CF)
        Canvas(modifier = Modifier.size(24.dp)) {
            drawArc(color = trackColor, startAngle = 0f, sweepAngle = 360f, useCenter = false, style = stroke)
            drawArc(
                color = if (progress >= 1f) colors.accent else progressColor,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                style = stroke
            )
        }
    }
}

/**
 * Drives three AnimatedStep rows as a chain. The first effect shows the list and sets currentStep
 * to 1, so step 1 animates; its midpoint reveals step 2, and its end sets currentStep to 2, which
 * starts step 2. Step 2's midpoint reveals step 3 and its end sets 3, and step 3's end calls
 * onFinished. Each step thus appears halfway through the previous one and starts filling once that
 * one finishes.
 */
@Composable
fun RankingSection(onFinished: () -> Unit) {
    // currentStep is passed as each row's total, and that is what selects the row that animates.
    val currentStep = remember { mutableIntStateOf(0) }
    val visible = remember { mutableStateOf(false) }
    val firstStepVisible = remember { mutableStateOf(false) }
    val secondStepVisible = remember { mutableStateOf(false) }
    val thirdStepVisible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        visible.value = true
        firstStepVisible.value = true
        currentStep.intValue = 1
    }
    if (visible.value) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
        ) {
            AnimatedStep(
                1,
                currentStep.intValue,
                stringResource(2132086230),
                firstStepVisible.value,
                { secondStepVisible.value = true },
                { currentStep.intValue = 2 }
            )
            AnimatedStep(
                2,
                currentStep.intValue,
                stringResource(2132086231),
                secondStepVisible.value,
                { thirdStepVisible.value = true },
                { currentStep.intValue = 3 }
            )
            AnimatedStep(
                3,
                currentStep.intValue,
                stringResource(2132086232),
                thirdStepVisible.value,
                {},
                { onFinished() }
            )
        }
    }
}

/**
 * Pill-shaped label with no click handling of its own; enabled only switches between bold and
 * regular text, so any behaviour has to come through modifier.
 */
@Composable
fun PrimaryButton(text: String, enabled: Boolean = false, modifier: Modifier) {

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = colorResource(2131102728)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            style = if (enabled) boldTextStyle() else regularTextStyle()
        )
    }
}

/**
 * Line chart of weights scaled to fill the canvas, with label3 above it and label1 and label2 at
 * the left and right below. An empty list draws nothing. Each new weights list animates the line
 * alpha to 1 and then calls onClick.
 */
@Composable
fun WeightChart(
    weights: List<Float>,
    label1: String,
    label2: String,
    label3: String,
    animate: Boolean,
    onClick: () -> Unit
) {
    if (weights.isEmpty()) return

    // With animate true the alpha already starts at 1, so animateTo has nothing to do and onClick
    // follows at once; with false the lines fade in from 0.
    val animationProgress = remember { Animatable(if (animate) 1f else 0f) }
    LaunchedEffect(weights) {
        animationProgress.animateTo(1f)
        onClick()
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(top = 16.dp, bottom = 16.dp)
    ) {
        Column {
            Text(text = label3)
            Canvas(modifier = Modifier.weight(1f).fillMaxWidth()) {
                val maxWeight = weights.maxOrNull() ?: 0f
                val minWeight = weights.minOrNull() ?: 0f
                // Equal weights would give a zero range, so 1 is used instead and every point
                // lands on the bottom edge.
                val range = (maxWeight - minWeight).takeIf { it > 0f } ?: 1f
                // Points are spread evenly across the width; a single weight draws no segment,
                // because the loop below starts at index 1.
                val stepX = if (weights.size > 1) size.width / (weights.size - 1) else 0f
                for (i in 1 until weights.size) {
                    // Lower weights are drawn lower, since y is the canvas height minus the scaled
                    // value. Example with weights 70, 72, 71 and height 100: the range is 2, so y
                    // is 100, 0 and 50, and x is 0, width/2 and width.
                    val startY = size.height - (weights[i - 1] - minWeight) / range * size.height
                    val endY = size.height - (weights[i] - minWeight) / range * size.height
                    drawLine(
                        color = Color.Gray,
                        start = androidx.compose.ui.geometry.Offset(stepX * (i - 1), startY),
                        end = androidx.compose.ui.geometry.Offset(stepX * i, endY),
                        alpha = animationProgress.value
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = label1)
                Text(text = label2)
            }
        }
    }
}

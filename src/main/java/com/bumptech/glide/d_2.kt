/*
 * Provides an abstract kotlinx.serialization decoder that routes every typed read through one
 * untyped decodeValue hook, plus a companion of static helpers that callers reach as static
 * methods on d_2. The decoder also acts as its own composite decoder, so structures, elements and
 * inline values all draw from the same stream of values that a subclass supplies. The companion
 * holds unrelated pieces: Compose screens for the plan configuration flow and its rows, sheets and
 * buttons, and non-UI utilities for permissions, CameraX quirk detection, Volley 304 responses and
 * stream reading, Lottie keyframe parsing, packed offset arithmetic, time formatting and nutrient
 * lookups. Most helpers work only on their parameters; the only mutable shared state is the two
 * volatile network fields.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")
package com.bumptech.glide

import android.app.AppOpsManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.view.View
import android.widget.ImageView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk
import androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk
import androidx.camera.camera2.internal.compat.quirk.CamcorderProfileResolutionQuirk
import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureNoResponseQuirk
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionStuckQuirk
import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.internal.compat.quirk.FlashTooSlowQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWashedOutImageQuirk
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk
import androidx.camera.camera2.internal.compat.quirk.IncorrectCaptureStateQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegCaptureDownsizingQuirk
import androidx.camera.camera2.internal.compat.quirk.JpegHalCorruptImageQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraOutputConfigNullPointerQuirk
import androidx.camera.camera2.internal.compat.quirk.LegacyCameraSurfaceCleanupQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.internal.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk
import androidx.camera.camera2.internal.compat.quirk.TemporalNoiseQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.camera2.internal.compat.quirk.YuvImageOnePixelShiftQuirk
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettings
import androidx.camera.core.impl.QuirkSettingsHolder
import androidx.camera.core.impl.Quirks
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.changelist.Operations
import app.changelistletters.b
import app.changelistletters.c
import app.changelistletters.f
import app.changelistletters.g
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import animatable.AnimatableFloatValues
import animatable.AnimatableValues
import borders.drawCustomBottomBorder
import buttons.ButtonContents
import buttons.DefaultActions
import buttons.LayerBlocks
import clicks.ClickActions
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.network.NetworkCache
import com.airbnb.lottie.network.NetworkFetcher
import com.airbnb.lottie.parser.GradientColorParser
import com.airbnb.lottie.parser.KeyframesParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.JsonUtf8Reader
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.value.Keyframe
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyLog
import com.android.volley.toolbox.ByteArrayPool
import com.android.volley.toolbox.PoolingByteArrayOutputStream
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import common.formatMessage
import components.CaloriesProgressBar
import components.rememberSheetNavigator
import app.ui.dimens.Dimens
import effects.EntryDisposeEffects
import entrystate.EntryStateViewModel
import app.navigation.entryletters.saveableStateHolder
import errors.CheckFailedException
import events.PlanEvent
import goalsheet.GoalSheetContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import login.LoginViewModel
import loginbanner.LoginBannerContent
import nutrition.nutrients.NutrientRange as IntakeLevel
import nutrition.model.MineralType as Mineral
import modifiers.bottomShadow
import navhost.getNavController
import app.navigation.safeNavigate
import navigator.SheetScreen
import planactions.FragmentActions
import planactions.LauncherActions
import planactions.RedoPlanActions
import planactions.ResultActions
import planactions.ScopeActions
import planhost.HostActions
import planitems.ParamsActions
import planitems.UserActions
import planner.PlannerSwitchActions
import positioning.LayoutCallbacks
import premium.PremiumDialogFragment
import regularitem.RegularItemFragment
import app.navigation.navController as navControllerOf
import settings.PlanScreenEffects
import settings.launchHealthSync
import sheet.SheetSingletons
import sheet.StartScreen
import sheetcontent.SheetNavigatorContent
import app.widgets.RangeStatus as IntakeStatus
import unnamed.TextStyles
import app.permission.ScreenColors as AppColors
import app.permission.DarkColors as DarkAppColors
import app.permission.LightColors as LightAppColors
import app.notifications4.capitalizeFirst
import app.notifications4.noRippleClickable as clickableWithoutRipple
import utils.isCurrentFragment
import uiutils.pxToDp
import app.notifications4.showAlertDialog
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TreeSet
import java.util.concurrent.ExecutionException

/**
 * Subclasses supply values by overriding decodeValue; every primitive read casts that value, so
 * one of the wrong boxed type fails with ClassCastException rather than SerializationException.
 * Because beginStructure, decodeInline and decodeInlineElement return this, nested objects and
 * inline classes are read in sequence from the same source.
 */
abstract class d_2 : Decoder, CompositeDecoder {

    /**
     * The default fails on the first primitive read, naming the runtime class, so a subclass that
     * overrides neither this nor the typed reads cannot decode anything.
     */
    open fun decodeValue(): Any =
        throw SerializationException("${this::class} can't retrieve untyped values")

    /**
     * Returning true means this base never reports a null marker by itself; a subclass must
     * override it for decodeNullableSerializableElement to yield null.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * Each primitive read below is an unchecked cast of decodeValue(); for example, a boxed Int
     * handed to decodeLong throws ClassCastException, because an Integer is not a Long and no
     * widening takes place.
     */
    override fun decodeBoolean(): Boolean = decodeValue() as Boolean

    override fun decodeByte(): Byte = decodeValue() as Byte

    override fun decodeShort(): Short = decodeValue() as Short

    override fun decodeInt(): Int = decodeValue() as Int

    override fun decodeLong(): Long = decodeValue() as Long

    override fun decodeFloat(): Float = decodeValue() as Float

    override fun decodeDouble(): Double = decodeValue() as Double

    override fun decodeChar(): Char = decodeValue() as Char

    override fun decodeString(): String = decodeValue() as String

    /**
     * The value must already be the enum's ordinal index as an Int; a name String would fail the
     * cast.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue() as Int

    /**
     * The descriptor is ignored and no new decoder is created, so an inline class's underlying
     * value is the next value from the same stream.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * The deserializer is handed this same object as its Decoder, so all nested reads come back
     * through decodeValue.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    /**
     * No separate composite decoder is opened; the structure's fields are read by this object, and
     * decodeElementIndex is left to the subclass.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    /**
     * Nothing to unwind, since beginStructure opened no state of its own.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * The element reads ignore descriptor and index and take the next value, so values must arrive
     * in exactly the order the deserializer asks for them.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * The element's own descriptor is looked up and passed on, but decodeInline ignores it and
     * returns this decoder.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * previousValue is dropped, so a fresh value is always decoded instead of being merged into an
     * existing one.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // Null is returned only when the target descriptor is non-nullable and decodeNotNullMark
        // says false. Traces: nullable descriptor means the first operand is false and the value
        // is decoded; non-nullable with a mark of true also decodes; non-nullable with a mark of
        // false returns null. With the base mark always true, this returns null only in subclasses
        // that override it.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        // Nullable targets reach here with no null check, so their deserializer must handle a null
        // value itself.
        return decodeSerializableValue(deserializer)
    }

    companion object {
        @Volatile
        @JvmField
        var networkFetcher: NetworkFetcher? = null

        /**
         * Same visibility rules as networkFetcher: a volatile, directly written static field that
         * starts as null.
         */
        @Volatile
        @JvmField
        var networkCache: NetworkCache? = null

        const val ZERO_INDEX = 0

        /**
         * Both view models are force-unwrapped, so params missing either one throws
         * NullPointerException on the first composition.
         */
        @Composable
        @JvmStatic
        fun ConfigurePlanScreen(params: ComposeParams) {
            val menuSharedViewModel = params.menuSharedViewModel!!
            // Observing switchedData as state makes this screen recompose whenever the shared user
            // value changes, and the delegated user is null until the LiveData holds a value.
            val user by menuSharedViewModel.switchedData.observeAsState()
            val configurationPlanViewModel = params.configurationPlanViewModel!!
            // The launch sits directly in the composable body rather than in an effect, so it is
            // started on each composition pass of this function; it runs on the IO dispatcher in
            // the view model's scope and so outlives the composition.
            configurationPlanViewModel.viewModelScope.launch(Dispatchers.IO) {
                configurationPlanViewModel.loadConfiguration()
            }
            // The user may still be null here; ConfigurePlanContent returns without drawing
            // anything until it is known.
            ConfigurePlanContent(params, user)
        }

        /**
         * Draws a calories progress bar whose width comes from averageConsumedCalories or, when
         * that is null, from the screen width, scaled by 1.65. Color and layout values are passed
         * straight to CaloriesProgressBar, with carCal becoming the bar's main color.
         */
        @Composable
        @JvmStatic
        fun CaloriesLabel(
            fontSize: Float,
            barWidth: Float,
            metratonSize: Float,
            lineWidth: Float,
            isBackgroundTransparent: Boolean,
            isKJ: Boolean,
            isBig: Boolean = true,
            averageConsumedCalories: Dp?,
            consumedCalories: Int,
            proteinCal: Color,
            carCal: Color = colorResource(2131099695),
            left: Boolean = false,
            fatCal: Color = colorResource(2131099693),
            externalSession: Int = 20,
            pseudoPhase: Int = 14,
            internalPacket: Int? = null,
        ) {
            // Worked width: averageConsumedCalories of 200.dp gives 200 × 1.65 = 330; with null on
            // a 360 dp wide screen it gives 360 × 1.65 = 594.
            val configuration = LocalConfiguration.current
            // Falls back to the screen width when no explicit width is given
            val width = (averageConsumedCalories?.value ?: configuration.screenWidthDp.toFloat()) * 1.65f
            // With a transparent background the unit is the bare "kJ" or "kcal"; otherwise a space
            // and a localized string resource are appended to it, so the label is longer in the
            // opaque variant.
            val unit = if (isBackgroundTransparent) {
                if (isKJ) "kJ" else "kcal"
            } else if (isKJ) {
                "kJ " + stringResource(2132085216)
            } else {
                "kcal " + stringResource(2132085216)
            }
            // carCal is passed as the color argument while proteinCal and fatCal keep their own
            // names; averageConsumedCalories reaches the bar only through the scaled width, and
            // the three Int tuning values are forwarded unchanged.
            CaloriesProgressBar(
                color = carCal,
                width = width,
                metratonSize = metratonSize,
                lineWidth = lineWidth,
                unit = unit,
                modifier = Modifier.padding(horizontal = 15.dp),
                fontSize = fontSize,
                barWidth = barWidth,
                isBackgroundTransparent = isBackgroundTransparent,
                isKJ = isKJ,
                isBig = isBig,
                consumedCalories = consumedCalories,
                proteinCal = proteinCal,
                fatCal = fatCal,
                left = left,
                internalPacket = internalPacket,
                externalSession = externalSession,
                pseudoPhase = pseudoPhase,
            )
        }

        /**
         * Hosts LoginBannerContent in a full-width centered box and feeds it the observed login
         * state.
         */
        @Composable
        @JvmStatic
        fun LoginBanner(
            animatedVisibility: Float,
            screenHeight: Float,
            maxCardHeight: Float,
            onGoogleSignIn: Float,
            isGoogleLoggingIn: Boolean,
            loginViewModel: LoginViewModel,
        ) {
            // The State object itself is passed down rather than its value, so LoginBannerContent
            // reads the current login state and recomposes on changes.
            val loginUiState = loginViewModel.loginState.observeAsState()
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Arguments are positional and in a different order from this function's
                // parameters: onGoogleSignIn goes first, ahead of animatedVisibility, so
                // reordering either signature silently swaps Float values.
                LoginBannerContent(
                    onGoogleSignIn,
                    animatedVisibility,
                    screenHeight,
                    maxCardHeight,
                    isGoogleLoggingIn,
                    loginUiState
                )
            }
        }

        /**
         * Shows a reminder block with a title and the formatted reminder time, and reports its
         * layout through a LayoutCallbacks built on plannerFoods.
         */
        @Composable
        @JvmStatic
        fun ReminderTimeRow(
            modifier: Modifier,
            timeMillis: Long?,
            plannerFoods: Function1<Long, Unit>,
        ) {
            // Worked case for the guard below: Date(timeMillis).time is just timeMillis, so a
            // value one minute before System.currentTimeMillis() returns at once and nothing is
            // composed, while a value one minute ahead is shown.
            val density = LocalDensity.current
            // Past or missing reminders are not shown
            if (timeMillis == null || Date(timeMillis).time < System.currentTimeMillis()) {
                return
            }
            // The same 20.dp serves as the side padding and as the height of the spacers above the
            // icon and below the time text.
            val horizontalPadding = 20.dp
            // Keyed only on density, so the LayoutCallbacks and the plannerFoods it captured are
            // kept across recompositions; a new plannerFoods lambda from the caller is picked up
            // only when density changes.
            val onPositioned = remember(density) {
                LayoutCallbacks(plannerFoods, density, 8)
            }
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colorResource(2131102293), RectangleShape)
                    .padding(horizontal = horizontalPadding)
                    .onGloballyPositioned(onPositioned),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 0.5 dp divider across the top separates the block from the content above it.
                HorizontalDivider(Modifier.fillMaxWidth(), 0.5.dp, colorResource(2131100322))
                Spacer(Modifier.height(horizontalPadding))
                Image(painterResource(2131232369), "", Modifier.size(26.dp))
                val spacing = 10.dp
                Spacer(Modifier.height(spacing))
                // Both text lines take the current LocalTextStyle and override color, size and
                // font, so they follow the ambient style for everything else.
                val title = stringResource(2132083725)
                Text(
                    title,
                    fontSize = 18.sp,
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099993),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(listOf(Font(2131296271)))
                    )
                )
                Spacer(Modifier.height(spacing))
                // The pattern gives a 12-hour clock with an AM/PM marker in the device locale; for
                // example, 13:05 local time formats as 1:05 PM in an English locale.
                val formatter = DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault())
                // The epoch milliseconds are converted in the device's default zone, so the same
                // reminder shows a different clock time after a time zone change.
                val formattedTime = Instant.ofEpochMilli(timeMillis).atZone(ZoneId.systemDefault()).format(formatter)
                // The explicit fontSize of 18.sp takes precedence over the 14.sp inside the style,
                // because Text merges its explicit parameters over the given style.
                Text(
                    stringResource(2132083726, formattedTime),
                    fontSize = 18.sp,
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099993),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(listOf(Font(2131296270))),
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(Modifier.height(horizontalPadding))
                // A spacer the height of the navigation bar inset keeps the last line above the
                // system navigation bar.
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }

        /** Packs two ints into one long, the first one in the high 32 bits. */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long =
            (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        /**
         * Provides the back stack entry as ViewModelStoreOwner, LifecycleOwner and
         * SavedStateRegistryOwner, so viewModel() calls inside the content are scoped to this
         * entry. ProvideSaveableState must run inside the provider, because it obtains its
         * EntryStateViewModel from the current ViewModelStoreOwner.
         */
        @Composable
        @JvmStatic
        fun NavBackStackEntry.ProvideEntryOwners(
            saveableStateHolder: SaveableStateHolder,
            content: @Composable () -> Unit
        ) {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides this,
                LocalLifecycleOwner provides this,
                LocalSavedStateRegistryOwner provides this
            ) {
                saveableStateHolder.ProvideSaveableState(content)
            }
        }

        /**
         * A full-width rounded button inside a card with a bottom shadow and bottom border; clicks
         * go through a remembered ClickActions that holds the last click time and the latest
         * onClick.
         */
        @Composable
        @JvmStatic
        fun BottomActionButton(onClick: () -> Unit) {
            val borderColor = colorResource(2131101881)
            val cornerRadius = Dimens.cornerRadius
            val shadowShape = RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius)
            // The click time state survives recomposition and is shared with ClickActions, which
            // reads and updates it.
            val lastClickTime = remember { mutableLongStateOf(0L) }
            // rememberUpdatedState lets the once-created ClickActions call the newest onClick,
            // rather than the lambda captured on the first composition.
            val currentOnClick = rememberUpdatedState(onClick)
            // Remembered with no keys, so the same ClickActions instance is reused for the life of
            // this composable; it gets 27, the click time state and the updated onClick.
            val debouncedClick = remember { ClickActions(27, lastClickTime, currentOnClick) }
            // One zero value serves both as top padding and as all three button elevations, which
            // keeps the button flat.
            val noPadding = 0.dp
            Column(modifier = Modifier.graphicsLayer(LayerBlocks(5)).padding(top = noPadding)) {
                Row(modifier = Modifier.graphicsLayer(LayerBlocks(6)).padding(top = noPadding)) {
                    // Modifier order matters: the shadow is drawn first, the background over it,
                    // then the bottom border, and the final padding applies inside all of them.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.horizontalPadding)
                            .bottomShadow(shadowShape)
                            .background(
                                colorResource(2131101832),
                                RoundedCornerShape(bottomEnd = cornerRadius, bottomStart = cornerRadius)
                            )
                            .graphicsLayer(LayerBlocks(7))
                            .drawCustomBottomBorder(0.5.dp, borderColor)
                            .padding(top = 10.dp, bottom = 14.dp)
                    ) {
                        // RoundedCornerShape(50) means 50 percent corners, giving a pill shape at
                        // any height.
                        Button(
                            onClick = debouncedClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.buttonHorizontalPadding),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131101855)),
                            elevation = ButtonDefaults.buttonElevation(noPadding, noPadding, noPadding),
                            content = ButtonContents.label
                        )
                    }
                }
                Spacer(Modifier.height(Dimens.bottomSpacing))
            }
        }

        /**
         * Shows a full-height modal sheet with gestures turned off and hosts a sheet navigator
         * that starts at StartScreen.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun NavigableBottomSheet(
            isVisible: Boolean,
            onDismiss: () -> Unit,
            onSecondaryAction: () -> Unit,
            onExtraAction: () -> Unit = DefaultActions(28),
        ) {
            // skipPartiallyExpanded makes the sheet go straight between hidden and expanded.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // Keyed on isVisible, so each change launches show or hide once and cancels the
            // previous animation.
            LaunchedEffect(isVisible) {
                if (isVisible) sheetState.show() else sheetState.hide()
            }
            // The screen height in pixels, converted to dp, caps the sheet width.
            val sheetMaxWidth = pxToDp(LocalResources.current.displayMetrics.heightPixels)
            // The sheet state and effect are set up before this return so they stay in
            // composition; while hidden, neither the navigator nor the sheet is composed.
            if (!isVisible) {
                return
            }
            // The navigator is created only while visible and starts from StartScreen.
            val navigator = rememberSheetNavigator(arrayOf<SheetScreen>(StartScreen))
            // Keyed on onDismiss, so a new dismiss lambda is built only when the caller passes a
            // different one.
            val dismiss = remember(onDismiss) { { onDismiss() } }
            // With gestures disabled and no drag handle, the sheet can only be dismissed through
            // onDismissRequest or by the content calling onDismiss.
            ModalBottomSheet(
                onDismissRequest = dismiss,
                modifier = Modifier.statusBarsPadding(),
                sheetState = sheetState,
                sheetMaxWidth = sheetMaxWidth.dp,
                sheetGesturesEnabled = false,
                shape = RectangleShape,
                containerColor = colorResource(2131099957),
                dragHandle = null,
                contentWindowInsets = SheetSingletons.windowInsets,
            ) {
                // Arguments are positional and ordered onDismiss, onExtraAction,
                // onSecondaryAction, unlike this function's parameters.
                SheetNavigatorContent(navigator, onDismiss, onExtraAction, onSecondaryAction)
            }
        }

        /**
         * A round 56 dp icon button with a label below it; clicks come without a ripple, and the
         * icon is tinted only when isTinted is true.
         */
        @Composable
        @JvmStatic
        fun ShortcutButton(
            iconRes: Int,
            text: String,
            onClick: () -> Unit,
            isTinted: Boolean = true,
        ) {
            // Keyed on onClick so the wrapper changes only when the caller's lambda changes.
            val clickAction = remember(onClick) { { onClick() } }
            Column(
                modifier = Modifier.clickableWithoutRipple(clickAction),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // RoundedCornerShape(100) rounds fully, so the 56 dp box is a circle.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .size(56.dp)
                        .background(colorResource(2131101871), RoundedCornerShape(100)),
                    contentAlignment = Alignment.Center
                ) {
                    // A null filter keeps the drawable's own colors, which is how the untinted
                    // buttons in the row keep multicolored icons.
                    val tint = if (isTinted) {
                        ColorFilter.tint(colorResource(2131099993))
                    } else {
                        null
                    }
                    // A null content description marks the icon as decorative; the text below
                    // carries the label.
                    Image(painterResource(iconRes), null, colorFilter = tint)
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    text,
                    color = colorResource(2131099993),
                    style = TextStyles.regular().copy(fontSize = 12.sp)
                )
            }
        }

        /**
         * Six shortcut buttons in a horizontally scrolling row, each with a fixed icon and string
         * resource and one callback in parameter order.
         */
        @Composable
        @JvmStatic
        fun ShortcutButtonsRow(
            modifier: Modifier,
            onFirstAction: () -> Unit,
            onSecondAction: () -> Unit,
            onThirdAction: () -> Unit,
            onFourthAction: () -> Unit,
            onFifthAction: () -> Unit,
            onSixthAction: () -> Unit,
        ) {
            Row(
                modifier = modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(start = 8.dp, top = 20.dp, end = 8.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                ShortcutButton(2131233622, stringResource(2132083595), onFirstAction)
                ShortcutButton(2131232772, stringResource(2132086749), onSecondAction)
                // The third and fifth buttons pass false, so their icons keep their own colors.
                ShortcutButton(2131232705, stringResource(2132086751), onThirdAction, false)
                ShortcutButton(2131232815, stringResource(2132087767), onFourthAction)
                ShortcutButton(2131232861, stringResource(2132086750), onFifthAction, false)
                ShortcutButton(2131232867, stringResource(2132084981), onSixthAction)
            }
        }

        /**
         * Builds the plan settings screen: it first acts once on an openView argument, then on the
         * open-foods-menu and open-goal-settings flags, then draws a scrolling list of setting
         * rows and an optional goal sheet. The lazies, launchers and showGoalSheet state are
         * shared between the one-shot dispatch and the rows.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun ConfigurePlanContent(params: ComposeParams, user: User?) {
            // Nothing is drawn until the observed user is known; ConfigurePlanScreen may call this
            // with null.
            if (user == null) {
                return
            }
            val context = LocalContext.current
            // The palette follows the system dark theme on each composition.
            val colors: AppColors = if (isSystemInDarkTheme()) DarkAppColors else LightAppColors
            val fragment = params.fragment
            // Each lazy runs its ParamsActions initializer on the first read of value, and new
            // lazies are created on every composition, so each pass reads afresh.
            val openFoodsMenu = lazy(ParamsActions(params, 12))
            val openGoalSettings = lazy(ParamsActions(params, 13))
            val openViewArgument = lazy(ParamsActions(params, 14))
            val showGoalSheet = remember { mutableStateOf(false) }
            // This read forces the openView lazy, and the String cast throws ClassCastException if
            // the initializer produced anything else.
            println("configurePlanScreen openview -> " + (openViewArgument.value as String))
            // Launched by the redo plan dialog and row; its result goes to ResultActions with
            // params and context.
            val redoPlanLauncher = rememberLauncherForActivityResult(
                androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                ResultActions(params, context, 2)
            )
            // Launched for health sync; its result is ignored.
            val healthSyncLauncher = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}
            val openView = openViewArgument.value as String
            // Opens the screen requested through the "openView" argument once, then clears it
            if (openView != "") {
                // The argument is blanked before dispatch so a later read finds "" and does not
                // repeat it; params.fragment is force-unwrapped, and with a null arguments bundle
                // the safe call skips the write.
                val arguments = params.fragment!!.arguments
                arguments?.putString("openView", "")
                // Each known openView value maps to exactly one action: navigation to a fixed
                // destination, showing the goal sheet, a view model event, a health sync launch, a
                // dialog or a premium gate. An unmatched value does nothing beyond having been
                // cleared.
                if (openView == "selectFoodsMenu") {
                    navControllerOf(params).safeNavigate(2131427451, null)
                } else if (openView == "selectFoodsBreakfast" ||
                    openView == "selectFoodsMorningSnack" ||
                    openView == "selectFoodLunch" ||
                    openView == "selectFoodAfternoonSnack" ||
                    openView == "selectFoodDinner"
                ) {
                    // The meal value is forwarded as "openView" in the bundle, so the destination
                    // gets the requested meal; all navigations here share the same four enter and
                    // exit animations.
                    getNavController(params.fragment).navigate(
                        2131428958,
                        bundleOf("openView" to openView),
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                } else if (openView == "numberOfMealsSettings") {
                    // fragment is the local read from params.fragment at the top, so this uses the
                    // same fragment as the other branches.
                    getNavController(fragment).navigate(
                        2131427454,
                        Bundle(),
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                } else if (openView == "goalAndCaloriesSettings" ||
                    openView == "goalWeightSettings" ||
                    openView == "caloriesSettings"
                ) {
                    // Three values open the same goal sheet by setting state; the sheet itself is
                    // composed near the end of the column.
                    showGoalSheet.value = true
                } else if (openView == "dietTypeAndMacrosSettings") {
                    // PlanEvent(6) is passed to the view model when it is present, and nothing
                    // happens when it is null.
                    params.configurationPlanViewModel?.onEvent(PlanEvent(6))
                } else if (openView == "suggestionTypesSettings") {
                    getNavController(params.fragment).navigate(
                        2131427456,
                        Bundle(),
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                } else if (openView == "servingSystemSettings") {
                    getNavController(params.fragment).navigate(
                        2131427455,
                        Bundle(),
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                } else if (openView == "healthSyncSettings") {
                    // Keyed on Unit inside this branch, so the health sync is launched once when
                    // the branch enters composition and is not restarted by recompositions while
                    // it stays.
                    LaunchedEffect(Unit) {
                        launchHealthSync(context, healthSyncLauncher)
                    }
                } else if (openView == "userDataSettings") {
                    navControllerOf(params).navigate(
                        2131427458,
                        Bundle(),
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                } else if (openView == "redoPlan") {
                    // Shows a confirmation dialog on the fragment; the negative button does
                    // nothing and the positive one starts redoPlanLauncher through
                    // LauncherActions.
                    val fragment2 = params.fragment!!
                    showAlertDialog(
                        fragment2,
                        AlertDialobOject(
                            title = context.getString(2132087118),
                            body = context.getString(2132087116),
                            possitiveButtonText = context.getString(2132087117),
                            negativeButtonText = context.getString(2132083256),
                            onClickListenerNegativeButton = {},
                            onClickListenerPossitiveButton = LauncherActions(context, redoPlanLauncher, 5),
                        ),
                        false,
                        6
                    )
                } else if (openView == "syncPlanSettings") {
                    // Premium users go straight to the destination; others see a
                    // PremiumDialogFragment shown on the parent fragment manager with an empty
                    // tag.
                    if (user.isPremium) {
                        navControllerOf(params).safeNavigate(2131427492, null)
                    } else {
                        val dialog: DialogFragment = PremiumDialogFragment()
                        val fragment2 = params.fragment!!
                        dialog.show(fragment2.parentFragmentManager, "")
                    }
                } else if (openView == "smartFeatures") {
                    navControllerOf(params).navigate(
                        2131427457,
                        Bundle(),
                        NavOptions.Builder()
                            .setEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim)
                            .setExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim)
                            .setPopEnterAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim)
                            .setPopExitAnim(com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim)
                            .build()
                    )
                }
            }
            // The flag is compared with == false, so a null LiveData value counts as not opened
            // only if it is false; for example null skips this branch and falls through to the
            // goal settings check.
            if ((openFoodsMenu.value as Boolean) &&
                params.configurationPlanViewModel!!.hasOpenedFoodsMenu.value == false
            ) {
                val fragment1 = params.fragment!!
                if (isCurrentFragment(fragment1, params.fragment)) {
                    // The flag is set before navigating, so later compositions of this screen do
                    // not navigate again.
                    params.configurationPlanViewModel!!.setFoodsMenuOpened(true)
                    getNavController(params.fragment).safeNavigate(2131427451, null)
                }
            } else if (openGoalSettings.value as Boolean) {
                val fragment1 = params.fragment!!
                if (isCurrentFragment(fragment1, params.fragment)) {
                    // The goal sheet is shown at most once per stored flag, because the flag is
                    // set true before the state that shows it.
                    if (params.configurationPlanViewModel!!.hasOpenedGoalSheet.value == false) {
                        val data = params.configurationPlanViewModel!!.hasOpenedGoalSheet
                        data.value = true
                        showGoalSheet.value = true
                    }
                }
            }
            // This scope and the sheet state below are handed to the goal sheet content and the
            // screen effects so they can drive the sheet from callbacks.
            val scope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                com.google.common.reflect.v_2.o(onBackClick = FragmentActions(fragment, 8))
                Text(
                    context.getString(2132086742),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colors.textColor,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(2131296271))
                    )
                )
                // The planner on/off switch comes first, ahead of the tappable setting rows, each
                // of which is followed by a one-pixel divider.
                PlannerToggleRow(params, context.getString(2132082933), user)
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(FragmentActions(fragment, 9), 2131230993, context.getString(2132084637))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(FragmentActions(fragment, 10), 2131233295, context.getString(2132085945))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                // The energy unit is read from the current shared LiveData value rather than the
                // user parameter, and three force-unwraps mean a missing user, preferences or
                // metric preferences throws here.
                val menuSharedViewModel = params.menuSharedViewModel!!
                val preferences = (menuSharedViewModel.switchedData.value!! as User).preferences
                val metricPreferences = preferences?.metricPreferences!!
                // The row title takes a capitalized unit string chosen by the kJ preference and
                // inserts it into a formatted string resource.
                val energyUnit = if (metricPreferences.isKj) {
                    capitalizeFirst(context.getString(2132085178))
                } else {
                    capitalizeFirst(context.getString(2132083200))
                }
                val caloriesTitle = context.getString(2132086142, energyUnit)
                // Remembered with no keys, so the same lambda keeps setting the same showGoalSheet
                // state.
                val openGoalSheet = remember { { showGoalSheet.value = true } }
                PlanSettingItem(openGoalSheet, 2131232909, caloriesTitle)
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(ParamsActions(params, 16), 2131232694, context.getString(2132083880))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(ParamsActions(params, 17), 2131232570, context.getString(2132088022))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                // This row starts the health sync launcher through LauncherActions, the same
                // launcher the healthSyncSettings argument uses.
                PlanSettingItem(
                    LauncherActions(context, healthSyncLauncher, 7),
                    2131232211,
                    stringResource(2132088069)
                )
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(UserActions(user, params, 1), 2131233697, context.getString(2132088083))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(Color.Gray, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(ParamsActions(params, 18), 2131233755, context.getString(2132082825))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                PlanSettingItem(ParamsActions(params, 11), 2131232487, context.getString(2132087647))
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                // The redo plan row gets the launcher as well as params and context.
                PlanSettingItem(
                    RedoPlanActions(params, context, redoPlanLauncher, 2),
                    2131233535,
                    context.getString(2132087117)
                )
                HorizontalDivider(
                    Modifier.fillMaxWidth().height(1.dp).background(colors.dividerColor, RectangleShape),
                    color = colors.dividerColor
                )
                // The sheet is composed only while showGoalSheet is true, and dismissing it sets
                // the state back to false, which removes it.
                if (showGoalSheet.value) {
                    val closeGoalSheet = remember { { showGoalSheet.value = false } }
                    ModalBottomSheet(
                        onDismissRequest = closeGoalSheet,
                        modifier = Modifier,
                        sheetState = sheetState,
                        containerColor = colors.backgroundColor,
                        dragHandle = null,
                    ) {
                        // The local openView still holds the argument's value for this pass even
                        // though the bundle was cleared, and showGoalSheet is passed so the
                        // content can close the sheet.
                        GoalSheetContent(user, params, openView, scope, showGoalSheet)
                    }
                }
                // Screen-level effects get the fragment plus host and scope callbacks built from
                // params.
                PlanScreenEffects(params.fragment, HostActions(params, 8), ScopeActions(params, scope))
            }
        }

        /**
         * One tappable settings row: a tinted icon, text that takes the remaining width, and an
         * untinted trailing arrow.
         */
        @Composable
        @JvmStatic
        fun PlanSettingItem(navigateTo: () -> Unit, icon: Int, text: String) {
            val colors: AppColors = if (isSystemInDarkTheme()) DarkAppColors else LightAppColors
            // Keyed on navigateTo, so the click wrapper changes only when the caller passes a
            // different action.
            val onClick = remember(navigateTo) { { navigateTo() } }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(vertical = 25.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(icon),
                    null,
                    Modifier.size(30.dp),
                    colorFilter = ColorFilter.tint(colors.textColor)
                )
                Spacer(Modifier.width(10.dp))
                // weight(1f) lets the text take all remaining space, which pushes the arrow to the
                // end of the row.
                Text(
                    text,
                    Modifier.weight(1f),
                    color = colors.textColor,
                    fontFamily = FontFamily(Font(2131296270)),
                    style = TextStyle(fontSize = 16.sp)
                )
                Image(painterResource(2131230973), "arrow", Modifier.size(17.dp))
            }
        }

        /**
         * A settings row with a switch whose checked state is local, seeded from the user's
         * planner flag and changed through PlannerSwitchActions.
         */
        @Composable
        @JvmStatic
        fun PlannerToggleRow(params: ComposeParams, title: String, user: User) {
            val context = LocalContext.current
            val colors: AppColors = if (isSystemInDarkTheme()) {
                DarkAppColors
            } else {
                LightAppColors
            }
            // Remembered without a key, so only the first user value seeds the switch; a later
            // user object with a different flag does not reset it.
            val isPlannerOn = remember { mutableStateOf(user.diet.isPlannerOn) }
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 25.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(2131233166), null, Modifier.size(30.dp))
                Spacer(Modifier.width(10.dp))
                Text(
                    title,
                    Modifier.weight(1f),
                    color = colors.textColor,
                    style = TextStyle(fontSize = 16.sp, fontFamily = FontFamily(Font(2131296270)))
                )
                // The thumb color always comes from the light palette, while track and border
                // colors follow the current theme.
                val thumbColor = LightAppColors.thumbColor
                val switchColors = SwitchDefaults.colors(
                    checkedThumbColor = thumbColor,
                    checkedTrackColor = colors.trackColor,
                    uncheckedThumbColor = thumbColor,
                    uncheckedTrackColor = colors.accentColor,
                    uncheckedBorderColor = colors.accentColor
                )
                // PlannerSwitchActions receives the state holder along with context, params and
                // user, so the switch's checked value changes through it.
                Switch(
                    checked = isPlannerOn.value,
                    onCheckedChange = PlannerSwitchActions(9, context, params, user, isPlannerOn),
                    modifier = Modifier.height(31.dp),
                    enabled = true,
                    colors = switchColors
                )
            }
        }

        /**
         * Binds this holder to the entry's EntryStateViewModel and provides saveable state under
         * that view model's id, so saved UI state is keyed per entry.
         */
        @Composable
        @JvmStatic
        fun SaveableStateHolder.ProvideSaveableState(content: @Composable () -> Unit) {
            val viewModel = viewModel<EntryStateViewModel>()
            // The holder is stored on the view model on each composition, so it always refers to
            // the current holder.
            viewModel.saveableStateHolder = this
            SaveableStateProvider(viewModel.id, content)
            // Keyed on the view model, so the disposal work in EntryDisposeEffects runs when this
            // leaves composition or the view model changes.
            DisposableEffect(viewModel, EntryDisposeEffects(viewModel, 11))
        }

        /**
         * Applies a tint to the button's drawable, resolving a stateful tint to a single color for
         * the combined state of the layout and the button.
         */
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            var drawable = button.drawable
            if (drawable != null) {
                // mutate() keeps the tint from leaking to other drawables that share the same
                // constant state.
                drawable = drawable.mutate()
                if (tintList != null && tintList.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    // The merged state array holds the layout's states followed by the button's;
                    // for example layout [focused] and button [pressed] give [focused, pressed],
                    // since copyOf pads with zeros that arraycopy then overwrites.
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    drawable.setTintList(
                        ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.defaultColor))
                    )
                } else {
                    // A non-stateful tint is set as is, and a null tint clears any tint.
                    drawable.setTintList(tintList)
                }
                // The mode is changed only when one is given, so a null keeps the previous mode.
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            // mutate() can return the same instance; the drawable is set back only when it is a
            // new object.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /** Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied. */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            // Both ids come from this process, so uid always equals myUid below and the branch
            // choice rests on the package name alone.
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // A plain permission check that fails ends here, before any app op is consulted.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            // A permission with no app op is granted once the check above passes.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            // With no package name on the context, the first package for the uid stands in; a uid
            // with no packages is reported as denied.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val myUid = Process.myUid()
            val myPackageName = context.packageName
            val mode: Int
            // The else branch is taken only when the package name differs from the context's, for
            // example when the context had none and the fallback supplied one.
            if (myUid == uid && Objects.equals(myPackageName, packageName)) {
                val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                val callingUid = Binder.getCallingUid()
                // A missing AppOpsManager yields 1, which is not 0 and so ends as -2.
                var result = if (appOpsManager == null) {
                    1
                } else {
                    appOpsManager.checkOpNoThrow(op, callingUid, packageName)
                }
                // Both the calling uid and this process's op package must report 0; the second
                // check runs only if the first passed.
                if (result == 0) {
                    val opPackageName = context.opPackageName
                    result = appOpsManager?.checkOpNoThrow(op, uid, opPackageName) ?: 1
                }
                mode = result
            } else {
                // This path force-unwraps the service, so a missing AppOpsManager throws here
                // instead of returning -2.
                mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
            // Any nonzero mode from either path means the app op is not allowed.
            if (mode != 0) {
                return -2
            }
            return 0
        }

        /**
         * Tells a key mapped to null apart from an absent key. For example, with map {a=null}, the
         * entry (a, null) gives true through containsKey, while (b, null) gives false.
         */
        @JvmStatic
        fun <K, V> containsEntry(map: AbstractMutableMap<K, V>, element: Map.Entry<K, V>): Boolean {
            val value = map[element.key]
            if (value != null) {
                return value == element.value
            }
            return element.value == null && map.containsKey(element.key)
        }

        /**
         * Maps an integer code to a scale type; 4 and any unlisted code, such as 7 or -1, give
         * CENTER, and MATRIX is never returned.
         */
        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType = when (value) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        /**
         * Hours wrap at 24, so whole days are dropped. Example: 90061 s gives secs 90061 % 60 = 1,
         * minutes 1501 % 60 = 1 and hours 25 % 24 = 1, so "1h: 01m: 01s". String.format uses the
         * default locale.
         */
        @JvmStatic
        fun formatSecondsAsHours(seconds: Long): String {
            val sixty = 60L
            val secs = seconds % sixty
            val minutes = seconds / sixty % sixty
            val hours = seconds / 3600 % 24
            return String.format("%dh: %02dm: %02ds", hours, minutes, secs)
        }

        /**
         * Hours are not wrapped and %02d is only a minimum width. Example: 3,723,000 ms is 3723 s,
         * giving "01:02:03"; 100 hours gives "100:00:00". Each part is taken as an absolute value,
         * so -61,000 ms formats as "00:01:01" with no sign.
         */
        @JvmStatic
        fun formatMillisAsClock(millis: Long): String {
            val totalSeconds = millis / 1000
            val sixty = 60L
            val secs = totalSeconds % sixty
            val totalMinutes = totalSeconds / sixty
            val minutes = totalMinutes % sixty
            val hours = totalMinutes / sixty
            return String.format("%02d:%02d:%02d", Math.abs(hours), Math.abs(minutes), Math.abs(secs))
        }

        /** Reads the last six digits of [value] as its decimal part. */
        @JvmStatic
        fun toSixDecimalDouble(value: Long): Double {
            // Works on the decimal string: 12345678 becomes "12.345678" and so 12.345678, while
            // -1234567 becomes "-1.234567". Any value of six or fewer characters, such as 999999,
            // returns 0.0.
            val digits = value.toString()
            if (digits.length > 6) {
                return StringBuilder(digits).insert(digits.length - 6, ".").toString().toDouble()
            }
            return 0.0
        }

        /**
         * Builds CameraX's per-camera quirk list: for each quirk it computes whether this device
         * and camera match, passes that to shouldEnableQuirk as the default, and adds the quirk
         * only when the answer is true.
         */
        @JvmStatic
        fun loadCameraQuirks(characteristics: CameraCharacteristicsCompat): Quirks {
            val settings: QuirkSettings
            try {
                // The two checked exceptions from get() are rethrown as AssertionError, so a
                // failure there surfaces as an Error rather than as an empty quirk list.
                settings = QuirkSettingsHolder.c.a.o().get() as QuirkSettings
            } catch (exception: ExecutionException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", exception)
            } catch (exception: InterruptedException) {
                throw AssertionError("Unexpected error in QuirkSettings StateObservable", exception)
            }
            val quirks = ArrayList<Quirk>()
            val hardwareLevelKey = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            val hardwareLevel = characteristics.get(hardwareLevelKey)
            // A missing hardware level counts as not legacy; the same null-guarded comparison is
            // repeated below for each legacy-based quirk.
            val isLegacy = hardwareLevel != null && hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(AeFpsRangeLegacyQuirk::class.java, isLegacy)) {
                quirks.add(AeFpsRangeLegacyQuirk(characteristics))
            }
            characteristics.get(hardwareLevelKey)
            // Passing false means this quirk is added only if the settings turn it on regardless
            // of device.
            if (settings.shouldEnableQuirk(AspectRatioLegacyApi21Quirk::class.java, false)) {
                quirks.add(AspectRatioLegacyApi21Quirk())
            }
            val device = Build.DEVICE
            // Lowercasing in Locale.US keeps the device name comparison free of locale-specific
            // case rules such as the Turkish dotless i.
            if (settings.shouldEnableQuirk(
                    JpegHalCorruptImageQuirk::class.java,
                    JpegHalCorruptImageQuirk.a.contains(device.lowercase(Locale.US))
                )
            ) {
                quirks.add(JpegHalCorruptImageQuirk())
            }
            val model = Build.MODEL
            // && short-circuits, so lens facing is read only when the model matches; LENS_FACING
            // is force-unwrapped, so characteristics without it throw at that point.
            val isJpegDownsizing = JpegCaptureDownsizingQuirk.a.contains(model.lowercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            if (settings.shouldEnableQuirk(JpegCaptureDownsizingQuirk::class.java, isJpegDownsizing)) {
                quirks.add(JpegCaptureDownsizingQuirk())
            }
            val camcorderLevel = characteristics.get(hardwareLevelKey)
            val isCamcorderLegacy =
                camcorderLevel != null && camcorderLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(CamcorderProfileResolutionQuirk::class.java, isCamcorderLegacy)) {
                val quirk = CamcorderProfileResolutionQuirk()
                // b() is called on the characteristics only when this quirk is enabled, before the
                // quirk is added.
                characteristics.b()
                quirks.add(quirk)
            }
            val hardware = Build.HARDWARE
            // Two hardware names match case-insensitively, and only for a back-facing lens.
            val isCaptureNoResponse = ("samsungexynos7420".equals(hardware, ignoreCase = true) ||
                "universal7420".equals(hardware, ignoreCase = true)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            if (settings.shouldEnableQuirk(CaptureNoResponseQuirk::class.java, isCaptureNoResponse)) {
                quirks.add(CaptureNoResponseQuirk())
            }
            val outputConfigLevel = characteristics.get(hardwareLevelKey)
            val isOutputConfigLegacy = outputConfigLevel != null &&
                outputConfigLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(LegacyCameraOutputConfigNullPointerQuirk::class.java, isOutputConfigLegacy)) {
                quirks.add(LegacyCameraOutputConfigNullPointerQuirk())
            }
            if (settings.shouldEnableQuirk(LegacyCameraSurfaceCleanupQuirk::class.java, false)) {
                quirks.add(LegacyCameraSurfaceCleanupQuirk())
            }
            // This list and the flash list below are checked against the uppercased model, while
            // others use lowercase, so each list's entries must match the case used in its check.
            val isWashedOut = ImageCaptureWashedOutImageQuirk.a.contains(model.uppercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            if (settings.shouldEnableQuirk(ImageCaptureWashedOutImageQuirk::class.java, isWashedOut)) {
                quirks.add(ImageCaptureWashedOutImageQuirk())
            }
            val isNoResponseWithFlash = CameraNoResponseWhenEnablingFlashQuirk.a.contains(model.uppercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            if (settings.shouldEnableQuirk(CameraNoResponseWhenEnablingFlashQuirk::class.java, isNoResponseWithFlash)) {
                quirks.add(CameraNoResponseWhenEnablingFlashQuirk())
            }
            val brand = Build.BRAND
            // && binds tighter than ||, so each line is one brand and model pair, and any single
            // pair enables the quirk.
            val isPixelShift = "motorola".equals(brand, ignoreCase = true) && "MotoG3".equals(model, ignoreCase = true) ||
                "samsung".equals(brand, ignoreCase = true) && "SM-G532F".equals(model, ignoreCase = true) ||
                "samsung".equals(brand, ignoreCase = true) && "SM-J700F".equals(model, ignoreCase = true) ||
                "samsung".equals(brand, ignoreCase = true) && "SM-A920F".equals(model, ignoreCase = true) ||
                "samsung".equals(brand, ignoreCase = true) && "SM-J415F".equals(model, ignoreCase = true) ||
                "xiaomi".equals(brand, ignoreCase = true) && "Mi A1".equals(model, ignoreCase = true)
            if (settings.shouldEnableQuirk(YuvImageOnePixelShiftQuirk::class.java, isPixelShift)) {
                quirks.add(YuvImageOnePixelShiftQuirk())
            }
            // The first matching model decides, based on the lens facing
            var isFlashTooSlow = false
            // Uses a prefix match on the uppercased model, so a model that extends a listed prefix
            // matches too; only the lens of the first matching prefix is checked.
            for (modelPrefix in FlashTooSlowQuirk.a) {
                if (!Build.MODEL.uppercase(Locale.US).startsWith(modelPrefix)) {
                    continue
                }
                isFlashTooSlow = characteristics.get(CameraCharacteristics.LENS_FACING)!! ==
                    CameraCharacteristics.LENS_FACING_BACK
                break
            }
            if (settings.shouldEnableQuirk(FlashTooSlowQuirk::class.java, isFlashTooSlow)) {
                quirks.add(FlashTooSlowQuirk())
            }
            // Needs the brand match, an SDK below 33 and a front lens all at once.
            val isAfRegionFlipped = Build.BRAND.equals("SAMSUNG", ignoreCase = true) &&
                Build.VERSION.SDK_INT < 33 &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            if (settings.shouldEnableQuirk(AfRegionFlipHorizontallyQuirk::class.java, isAfRegionFlipped)) {
                quirks.add(AfRegionFlipHorizontallyQuirk())
            }
            val secondarySessionLevel = characteristics.get(hardwareLevelKey)
            val isSecondarySessionLegacy = secondarySessionLevel != null &&
                secondarySessionLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(
                    ConfigureSurfaceToSecondarySessionFailQuirk::class.java,
                    isSecondarySessionLegacy
                )
            ) {
                quirks.add(ConfigureSurfaceToSecondarySessionFailQuirk())
            }
            val orientationLevel = characteristics.get(hardwareLevelKey)
            val isOrientationLegacy = orientationLevel != null &&
                orientationLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(PreviewOrientationIncorrectQuirk::class.java, isOrientationLegacy)) {
                quirks.add(PreviewOrientationIncorrectQuirk())
            }
            val sessionStuckLevel = characteristics.get(hardwareLevelKey)
            val isSessionStuckLegacy = sessionStuckLevel != null &&
                sessionStuckLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(CaptureSessionStuckQuirk::class.java, isSessionStuckLegacy)) {
                quirks.add(CaptureSessionStuckQuirk())
            }
            val currentModel = Build.MODEL
            // The b list applies only to the front lens, while the a list matches any lens; either
            // result enables the quirk.
            val isFrontFlashNotFiring = ImageCaptureFlashNotFireQuirk.b.contains(currentModel.lowercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            val isFlashNotFiring = ImageCaptureFlashNotFireQuirk.a.contains(currentModel.lowercase(Locale.US))
            if (settings.shouldEnableQuirk(
                    ImageCaptureFlashNotFireQuirk::class.java,
                    isFrontFlashNotFiring || isFlashNotFiring
                )
            ) {
                quirks.add(ImageCaptureFlashNotFireQuirk())
            }
            val isUnderexposed = ImageCaptureWithFlashUnderexposureQuirk.a.contains(currentModel.lowercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            if (settings.shouldEnableQuirk(ImageCaptureWithFlashUnderexposureQuirk::class.java, isUnderexposed)) {
                quirks.add(ImageCaptureWithFlashUnderexposureQuirk())
            }
            val isAutoFlashFailing = ImageCaptureFailWithAutoFlashQuirk.a.contains(currentModel.lowercase(Locale.US)) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            if (settings.shouldEnableQuirk(ImageCaptureFailWithAutoFlashQuirk::class.java, isAutoFlashFailing)) {
                quirks.add(ImageCaptureFailWithAutoFlashQuirk())
            }
            val captureStateLevel = characteristics.get(hardwareLevelKey)
            val isCaptureStateLegacy = captureStateLevel != null &&
                captureStateLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
            if (settings.shouldEnableQuirk(IncorrectCaptureStateQuirk::class.java, isCaptureStateLegacy)) {
                quirks.add(IncorrectCaptureStateQuirk())
            }
            // The first matching model decides, based on the lens facing
            var isTorchRequired = false
            // Unlike the prefix loop above, this needs an exact match with the uppercased model,
            // so entries must be uppercase to match.
            for (affectedModel in TorchFlashRequiredFor3aUpdateQuirk.b) {
                if (!Build.MODEL.uppercase(Locale.US).equals(affectedModel)) {
                    continue
                }
                isTorchRequired = characteristics.get(CameraCharacteristics.LENS_FACING)!! ==
                    CameraCharacteristics.LENS_FACING_FRONT
                break
            }
            if (settings.shouldEnableQuirk(TorchFlashRequiredFor3aUpdateQuirk::class.java, isTorchRequired)) {
                // This quirk, like the AE FPS quirk, is given the characteristics when created.
                quirks.add(TorchFlashRequiredFor3aUpdateQuirk(characteristics))
            }
            val manufacturer = Build.MANUFACTURER
            // This check uses Build.MANUFACTURER, while the lists above use Build.BRAND or
            // Build.MODEL.
            val isPreviewStretched =
                "HUAWEI".equals(manufacturer, ignoreCase = true) && "HUAWEI ALE-L04".equals(Build.MODEL, ignoreCase = true) ||
                    "Samsung".equals(manufacturer, ignoreCase = true) && "sm-j320f".equals(Build.MODEL, ignoreCase = true) ||
                    "Samsung".equals(manufacturer, ignoreCase = true) && "sm-j700f".equals(Build.MODEL, ignoreCase = true) ||
                    "Samsung".equals(manufacturer, ignoreCase = true) && "sm-j111f".equals(Build.MODEL, ignoreCase = true) ||
                    "OPPO".equals(manufacturer, ignoreCase = true) && "A37F".equals(Build.MODEL, ignoreCase = true) ||
                    "Samsung".equals(manufacturer, ignoreCase = true) && "sm-j510fn".equals(Build.MODEL, ignoreCase = true)
            if (settings.shouldEnableQuirk(PreviewStretchWhenVideoCaptureIsBoundQuirk::class.java, isPreviewStretched)) {
                quirks.add(PreviewStretchWhenVideoCaptureIsBoundQuirk())
            }
            // Every device whose manufacturer matches the one name case-insensitively gets this
            // quirk, regardless of model or lens.
            if (settings.shouldEnableQuirk(
                    PreviewDelayWhenVideoCaptureIsBoundQuirk::class.java,
                    "Huawei".equals(manufacturer, ignoreCase = true)
                )
            ) {
                quirks.add(PreviewDelayWhenVideoCaptureIsBoundQuirk())
            }
            val currentBrand = Build.BRAND
            // Most lines pair a brand with a model; one model matches only on API 29, and the last
            // line checks Build.DEVICE against two names instead of the model.
            val isTakePictureFailing =
                "blu".equals(currentBrand, ignoreCase = true) && "studio x10".equals(Build.MODEL, ignoreCase = true) ||
                    "itel".equals(currentBrand, ignoreCase = true) && "itel w6004".equals(Build.MODEL, ignoreCase = true) ||
                    "vivo".equals(currentBrand, ignoreCase = true) && "vivo 1805".equals(Build.MODEL, ignoreCase = true) ||
                    "positivo".equals(currentBrand, ignoreCase = true) && "twist 2 pro".equals(Build.MODEL, ignoreCase = true) ||
                    "pixel 4 xl".equals(Build.MODEL, ignoreCase = true) && Build.VERSION.SDK_INT == 29 ||
                    "motorola".equals(currentBrand, ignoreCase = true) && "moto e13".equals(Build.MODEL, ignoreCase = true) ||
                    "samsung".equals(currentBrand, ignoreCase = true) &&
                    ("gta8".equals(Build.DEVICE, ignoreCase = true) || "gta8wifi".equals(Build.DEVICE, ignoreCase = true))
            if (settings.shouldEnableQuirk(
                    ImageCaptureFailedWhenVideoCaptureIsBoundQuirk::class.java,
                    isTakePictureFailing
                )
            ) {
                quirks.add(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk())
            }
            val latestModel = Build.MODEL
            val hasTemporalNoise = "Pixel 8".equals(latestModel, ignoreCase = true) &&
                characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            if (settings.shouldEnableQuirk(TemporalNoiseQuirk::class.java, hasTemporalNoise)) {
                quirks.add(TemporalNoiseQuirk())
            }
            // The SDK check comes first so Build.SOC_MANUFACTURER, added in API 31, is read only
            // where it exists; the hardware prefix checks are lowercased first.
            val isSnapshotFailing = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(latestModel.lowercase(Locale.US)) ||
                (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(Build.SOC_MANUFACTURER, ignoreCase = true)) ||
                Build.HARDWARE.lowercase(Locale.US).startsWith("ums") ||
                ("itel".equals(currentBrand, ignoreCase = true) && Build.HARDWARE.lowercase(Locale.US).startsWith("sp")) ||
                ("HUAWEI".equals(currentBrand, ignoreCase = true) && "FIG-LX1".equals(latestModel, ignoreCase = true))
            if (settings.shouldEnableQuirk(ImageCaptureFailedForVideoSnapshotQuirk::class.java, isSnapshotFailing)) {
                quirks.add(ImageCaptureFailedForVideoSnapshotQuirk())
            }
            val hasAbnormalStream = "samsung".equals(currentBrand, ignoreCase = true) &&
                latestModel.lowercase(Locale.US).startsWith("sm-m556")
            if (settings.shouldEnableQuirk(
                    AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk::class.java,
                    hasAbnormalStream
                )
            ) {
                quirks.add(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk())
            }
            // The collected list is wrapped once and logged at debug level under the CameraQuirks
            // tag before being returned.
            val cameraQuirks = Quirks(quirks)
            android.util.Log.d("CameraQuirks", "camera2 CameraQuirks = " + Quirks.toString(cameraQuirks))
            return cameraQuirks
        }

        /** Builds a 304 response that merges the new headers with the ones stored in the cache entry. */
        @JvmStatic
        fun buildNotModifiedResponse(request: Request<*>, headers: List<Header>): NetworkResponse {
            // With no cache entry the response carries no body and only the new headers.
            val cacheEntry = request.cacheEntry ?: return NetworkResponse(304, null, true, headers)
            // A case-insensitive set makes "ETag" and "etag" count as the same name. Example: new
            // [Date] and cached [date, Content-Type] combine to [Date, Content-Type], so the fresh
            // header wins.
            val headerNames = TreeSet(String.CASE_INSENSITIVE_ORDER)
            if (!headers.isEmpty()) {
                for (header in headers) {
                    headerNames.add(header.name)
                }
            }
            val combinedHeaders = ArrayList(headers)
            val allResponseHeaders = cacheEntry.allResponseHeaders
            // The full header list is preferred because it can hold repeated names; the map form
            // is used only when that list is null.
            if (allResponseHeaders != null) {
                if (!allResponseHeaders.isEmpty()) {
                    for (header in cacheEntry.allResponseHeaders) {
                        if (!headerNames.contains(header.name)) {
                            combinedHeaders.add(header)
                        }
                    }
                }
            } else if (!cacheEntry.responseHeaders.isEmpty()) {
                for (entry in cacheEntry.responseHeaders.entries) {
                    if (!headerNames.contains(entry.key)) {
                        combinedHeaders.add(Header(entry.key, entry.value))
                    }
                }
            }
            // The cached body becomes the response data, so callers get content despite the 304
            // carrying none.
            return NetworkResponse(304, cacheEntry.data, true, combinedHeaders)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inputStreamToBytes(stream: InputStream, contentLength: Int, pool: ByteArrayPool): ByteArray {
            // The output stream starts at contentLength and grows as needed, taking its buffers
            // from the same pool.
            val output = PoolingByteArrayOutputStream(pool, contentLength)
            var buffer: ByteArray? = null
            try {
                // A pooled buffer of at least 1024 bytes is reused for every read.
                buffer = pool.getBuf(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        // toByteArray runs before the finally block, so the copy is taken before
                        // output.close() hands its buffer back to the pool.
                        return output.toByteArray()
                    }
                    output.write(buffer, 0, read)
                }
            } finally {
                try {
                    stream.close()
                } catch (exception: IOException) {
                    VolleyLog.d("Error occurred when closing InputStream")
                }
                // The read buffer goes back to the pool on every exit, including a failed read.
                pool.returnBuf(buffer)
                output.close()
            }
        }

        @JvmStatic
        fun newRegularItemFragment(regularItem: RegularItem): RegularItemFragment {
            // The item is stored as a Serializable under REGULAR_ITEM_SELECTED, set as arguments
            // on the new fragment before anyone shows it.
            val fragment = RegularItemFragment()
            val bundle = Bundle()
            bundle.putSerializable("REGULAR_ITEM_SELECTED", regularItem)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Integer keyframes are read at scale 1.0, so values are not converted for screen density.
         */
        @JvmStatic
        fun parseInteger(reader: JsonUtf8Reader, composition: LottieComposition): AnimatableValues =
            AnimatableValues(KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.integerParser, false), 0)

        /**
         * With isDp the values are multiplied by the density scale; for example 10 becomes 20
         * where dpScale() returns 2.
         */
        @JvmStatic
        fun parseFloat(reader: JsonReader, composition: LottieComposition, isDp: Boolean): AnimatableFloatValues =
            AnimatableFloatValues(
                KeyframesParser.parse(
                    reader,
                    composition,
                    if (isDp) Utils.dpScale() else 1.0f,
                    ValueParsers.floatParser,
                    false
                ),
                5
            )

        /** Parses gradient keyframes, giving start and end values the same set of stop positions. */
        @JvmStatic
        fun parseGradientColor(reader: JsonUtf8Reader, composition: LottieComposition, colorPoints: Int): AnimatableValues {
            val parser = GradientColorParser()
            // colorPoints is assigned to the parser's field a before parsing starts.
            parser.a = colorPoints
            val keyframes = KeyframesParser.parse(reader, composition, 1.0f, parser, false)
            for (i in 0 until keyframes.size) {
                var keyframe = keyframes[i] as Keyframe<GradientColor>
                val startValue = keyframe.startValue
                val endValue = keyframe.endValue
                if (startValue != null && endValue != null) {
                    val startPositions = startValue.a
                    val endPositions = endValue.a
                    // Keyframes whose start and end already have the same number of stops are kept
                    // unchanged.
                    if (startPositions.size != endPositions.size) {
                        val total = startPositions.size + endPositions.size
                        val merged = FloatArray(total)
                        System.arraycopy(startPositions, 0, merged, 0, startPositions.size)
                        System.arraycopy(endPositions, 0, merged, startPositions.size, endPositions.size)
                        // Sorted union of both position sets. Example: start [0, 0.5, 1] and end
                        // [0, 1] merge to [0, 0, 0.5, 1, 1] and shrink to [0, 0.5, 1].
                        Arrays.sort(merged)
                        // NaN never equals any float, so the first position is always kept.
                        var last = Float.NaN
                        var uniqueCount = 0
                        for (j in 0 until total) {
                            val position = merged[j]
                            if (position != last) {
                                // Compacting in place works because the write index never passes
                                // the read index.
                                merged[uniqueCount] = position
                                uniqueCount++
                                last = merged[j]
                            }
                        }
                        val positions = Arrays.copyOfRange(merged, 0, uniqueCount)
                        // Both values are rebuilt through b with the shared positions, and a new
                        // keyframe replaces the old one.
                        keyframe = Keyframe(startValue.b(positions), endValue.b(positions))
                    }
                }
                // Each slot is written back, holding the same object when nothing changed.
                keyframes[i] = keyframe
            }
            return AnimatableValues(keyframes, 1)
        }

        @JvmStatic
        fun parseColor(reader: JsonReader, composition: LottieComposition): AnimatableValues =
            AnimatableValues(KeyframesParser.parse(reader, composition, 1.0f, ValueParsers.colorParser, false), 2)

        /**
         * Points are scaled by the density and read with the last argument true, unlike the other
         * parsers here.
         */
        @JvmStatic
        fun parsePoint(reader: JsonUtf8Reader, composition: LottieComposition): AnimatableValues =
            AnimatableValues(
                KeyframesParser.parse(reader, composition, Utils.dpScale(), ValueParsers.pointParser, true),
                3
            )

        /** Adds a packed int offset to a packed float offset. */
        @JvmStatic
        fun addIntOffset(packedOffset: Long, packedIntOffset: Long): Long {
            // The high halves hold x: float bits in packedOffset and a plain int in
            // packedIntOffset. Example: x 1.5f plus 2 gives 3.5f.
            val x = Float.fromBits((packedOffset shr 32).toInt()) + (packedIntOffset shr 32).toInt()
            // Masking before toInt keeps a negative int correct; for example a low half of
            // 0xFFFFFFFD reads as -3.
            val y = Float.fromBits((packedOffset and 0xffffffffL).toInt()) + (packedIntOffset and 0xffffffffL).toInt()
            // The y bits are masked so a negative y cannot spill sign bits into x's half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun Mineral.progressOf(progress: NutrientsProgress?): Double? = when (ordinal) {
            0 -> progress?.calcium
            1 -> progress?.iron
            2 -> progress?.magnesium
            3 -> progress?.phosphorus
            4 -> progress?.potassium
            5 -> progress?.zinc
            6 -> progress?.selenium
            7 -> progress?.copper
            8 -> progress?.manganese
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Like applyIconTint, but only for a stateful tint on an existing drawable; it sets the
         * resolved color, always resets the image drawable and leaves the tint mode alone.
         */
        @JvmStatic
        fun refreshIconDrawableState(
            layout: TextInputLayout,
            button: CheckableImageButton,
            tintList: ColorStateList?
        ) {
            val drawable = button.drawable
            if (button.drawable != null && tintList != null && tintList.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val colorForState = tintList.getColorForState(mergedState, tintList.defaultColor)
                // mutate() keeps the color from reaching other drawables that share the same
                // state.
                val mutated = drawable.mutate()
                mutated.setTintList(ColorStateList.valueOf(colorForState))
                button.setImageDrawable(mutated)
            }
        }

        /** Rounds both coordinates of a packed float offset into a packed int offset. */
        @JvmStatic
        fun roundOffset(packedOffset: Long): Long {
            // Math.round on a float rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
            val x = Math.round(Float.fromBits((packedOffset shr 32).toInt()))
            // Masking y to 32 bits keeps a negative value, such as -1, from filling x's half with
            // ones.
            return (Math.round(Float.fromBits((packedOffset and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (x.toLong() shl 32)
        }

        /**
         * Derives the button's interactivity from its listeners: focusable when it has a click
         * listener or a long-click listener is given, clickable and pressable only with a click
         * listener.
         */
        @JvmStatic
        fun setIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasOnLongClickListener = listener != null
            val isFocusable = hasOnClickListeners || hasOnLongClickListener
            button.isFocusable = isFocusable
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = hasOnLongClickListener
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so a button with no
            // listeners is hidden from accessibility services.
            ViewCompat.setImportantForAccessibility(button, if (isFocusable) 1 else 2)
        }

        @JvmStatic
        fun setObjectArgument(operations: Operations, index: Int, value: Any?) {
            // The slot is g minus the b of the entry at c - 1, plus index; for example g = 10,
            // that b = 3 and index 1 write slot 8. Throws if c is 0.
            operations.f[operations.g - operations.b[operations.c - 1].b + index] = value
        }

        @JvmStatic
        fun setObjectArguments(operations: Operations, firstIndex: Int, first: Any?, secondIndex: Int, second: Any?) {
            // The base is computed once and both values go at their offsets from it.
            val base = operations.g - operations.b[operations.c - 1].b
            val arguments = operations.f
            arguments[firstIndex + base] = first
            arguments[base + secondIndex] = second
        }

        @JvmStatic
        fun setThreeObjectArguments(operations: Operations, first: Any?, second: Any?, third: Any?) {
            // The three values fill three consecutive slots starting at the base.
            val base = operations.g - operations.b[operations.c - 1].b
            val arguments = operations.f
            arguments[base] = first
            arguments[base + 1] = second
            arguments[base + 2] = third
        }

        @JvmStatic
        fun toFile(uri: Uri): File {
            // require throws IllegalArgumentException with the uri in the message, so a
            // content-scheme uri fails here.
            require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
            // A file uri without a path also throws IllegalArgumentException.
            val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
            return File(path)
        }

        @JvmStatic
        fun toIntakeStatus(level: IntakeLevel): IntakeStatus = when (level.ordinal) {
            0 -> IntakeStatus.TOO_LOW
            1 -> IntakeStatus.LOW
            2 -> IntakeStatus.IN_RANGE
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun updateCaloriesWidget(context: Context) {
            // An explicit intent to the widget class with the standard APPWIDGET_UPDATE action
            // string.
            val intent = Intent(context, CaloriesConsumedCaloriesSmallWidget::class.java)
            intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
            val appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, CaloriesConsumedCaloriesSmallWidget::class.java))
            // With no placed widgets, no broadcast is sent.
            if (appWidgetIds.isEmpty()) {
                return
            }
            // The key equals AppWidgetManager.EXTRA_APPWIDGET_IDS, so the widget's update handler
            // receives the ids.
            intent.putExtra("appWidgetIds", appWidgetIds)
            context.sendBroadcast(intent)
        }

        /** Returns a copy of [record] in which the item with the same unique id as [updatedItem] is replaced. */
        @JvmStatic
        fun replaceMealItem(record: DailyRecord, updatedItem: MealItem): DailyRecord {
            // Only the meal whose id equals the item's mealID2 is touched; the item's runtime type
            // picks which list to search, checked in this order, and a type outside the four
            // leaves the meal as is.
            val meals = record.mealProgress.meals.map { meal ->
                if (meal.id == updatedItem.mealID2) {
                    when (updatedItem) {
                        is PlannerFood -> meal.copy(
                            plannerFoods = meal.plannerFoods.map { food ->
                                if (food.uniqueID == updatedItem.uniqueID) updatedItem else food
                            }
                        )
                        is Food -> meal.copy(
                            foods = meal.foods.map { food ->
                                if (food.uniqueID == updatedItem.uniqueID) updatedItem else food
                            }
                        )
                        is Recipe -> meal.copy(
                            recipes = meal.recipes.map { recipe ->
                                if (recipe.uniqueID == updatedItem.uniqueID) updatedItem else recipe
                            }
                        )
                        is QuickItem -> meal.copy(
                            quickItems = meal.quickItems.map { item ->
                                if (item.uniqueID == updatedItem.uniqueID) updatedItem else item
                            }
                        )
                        else -> meal
                    }
                } else {
                    meal
                }
            }
            // A new record and meal progress are built around a fresh ArrayList, so the input
            // record is left untouched; with no matching id the result has the same contents.
            return record.copy(mealProgress = record.mealProgress.copy(meals = ArrayList(meals)))
        }

        @JvmStatic
        fun Mineral.nutrientItemOf(label: NutritionLabel?): NutrientItem? = when (ordinal) {
            0 -> label?.nutrients?.calcium
            1 -> label?.nutrients?.iron
            2 -> label?.nutrients?.magnesium
            3 -> label?.nutrients?.phosphorus
            4 -> label?.nutrients?.potassium
            5 -> label?.nutrients?.zinc
            6 -> label?.nutrients?.selenium
            7 -> label?.nutrients?.copper
            8 -> label?.nutrients?.manganese
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun checkArgument(message: String, condition: Boolean, argument: Any?) {
            // The message is formatted only on failure, so a passing check costs no formatting.
            if (!condition) {
                throw CheckFailedException(formatMessage(message, argument))
            }
        }

        /** Writes a presence flag followed by the parcelable, if any. */
        @JvmStatic
        fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
            // A reader must first read the int flag and read the parcelable only when it is 1;
            // contents are written with flags 0.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        /** A Play Billing price in micros (millionths of the currency unit) as an amount: 4990000 is 4.99. */
        @JvmStatic
        fun Z(priceAmountMicros: Long): Double = priceAmountMicros / 1_000_000.0

        /**
         * [formatSecondsAsHours] under the short name the paywall's discount banner calls
         * (PriveRiaViewHolder.bindDiscountBanner, with the remaining time in whole seconds).
         */
        @JvmStatic
        fun W(seconds: Long): String = formatSecondsAsHours(seconds)

        /** [ConfigurePlanScreen] under the short name the compose-params screens call (ComposeParamsAction2 kind 18). */
        @Composable
        @JvmStatic
        fun E(params: ComposeParams) = ConfigurePlanScreen(params)

        /**
         * [ConfigurePlanScreen] in the compiled call form of ConfigurePlanContentLambda (the
         * configure-plan fragment's content): explicit composer and changed flags.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        @JvmName("configurePlanScreenCompiled")
        fun E(params: ComposeParams, composer: androidx.compose.runtime.Composer, changed: Int) {
            (@Composable { ConfigurePlanScreen(params) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        }

        /**
         * [ProvideSaveableState] in the compiled call form of ComposeLambda kind 7 (the back stack
         * entry's saveable state around its content): explicit composer and changed flags.
         */
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        @JvmStatic
        fun R(
            holder: SaveableStateHolder,
            content: androidx.compose.runtime.internal.ComposableLambda,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            // The lambda is cast back to a plain composable so it can be passed as the content to
            // ProvideSaveableState.
            val block = content as @Composable () -> Unit
            (@Composable { holder.ProvideSaveableState(block) } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        }

        /**
         * app.groups.ui's option row IconOptionItem(text, iconRes, enabled, onClick) in the compiled
         * call form of ActionButtonContent kind 1: icon, changed and default flags, composer, label,
         * click, flag. Guess: the flag is the row's enabled, and default bit 4 (its third parameter)
         * leaves it at its default.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun M(
            iconRes: Int,
            changed: Int,
            defaults: Int,
            composer: androidx.compose.runtime.Composer,
            text: String,
            onClick: () -> Unit,
            enabled: Boolean
        ) {
            (@Composable {
                // When bit 4 is set, the enabled argument is dropped and IconOptionItem's own
                // default is used; for example defaults 4 or 6 drop it, while 0 or 2 pass it on.
                if (defaults and 4 != 0) {
                    app.groups.ui.IconOptionItem(text, iconRes, onClick = onClick)
                } else {
                    app.groups.ui.IconOptionItem(text, iconRes, enabled, onClick)
                }
            } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        }
    }
}

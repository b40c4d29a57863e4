/*
 * Top-level helpers shared across screens: dates measured from DateUtils.startOfDay of the current
 * time, a Coil image request with placeholder, error and fallback resources, one-entry Bundles,
 * text built on a caller's StringBuilder, batched SQL, crash reporting, and tables from integer
 * codes to stage or token names. @file:JvmName fixes the JVM class to AppUtilsKt, so Java callers
 * reach these as static methods of that class. The Compose helpers emit a Spacer by invoking a
 * composable lambda directly with a given composer, paired with starting or ending a group on it.
 * The caller must keep its own group starts and ends balanced around them. Several later functions
 * only forward to earlier ones under other names.
 */
@file:JvmName("AppUtilsKt")

package com.dalrivo.technologies.Draleto.refactor.core.bases

import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.room.util.TableInfo.Column as BadgeType
import androidx.room.util.TableInfo as BarEntry2
import androidx.sqlite.db.SupportSQLiteDatabase as ChatSender
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientItemModel
import com.qonversion.android.sdk.internal.logger.Logger
import common.Validator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications4.DateUtils
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import runtime.LayoutComposer
import runtime.end
import runtime.startGroup
import mathutil.NumberParser
import coil.request.ImageRequest.Builder as ThemeConfig
import coil.request.ImageRequest as ThemeConfigBuilder
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Adds offset to the model's hash before multiplying, in Int arithmetic that wraps on overflow.
 * For example, hash 10, offset 3 and multiplier 31 give 403.
 */
fun combineHash(model: NutrientItemModel, offset: Int, multiplier: Int) = (model.hashCode() + offset) * multiplier
/**
 * Uses Date.compareTo against the start of today, so a negative result means an earlier day, zero
 * means exactly that instant, and any later time today is positive.
 */
fun compareToToday(date: Date) = date.compareTo(DateUtils.startOfDay(Date()))
/**
 * Epoch milliseconds of DateUtils.startOfDay applied to the current time.
 */
fun todayMillis(): Long = DateUtils.startOfDay(Date()).time

/** The start of the day [days] days from today (negative: before today). */
fun dateWithOffset(days: Int): Date = DateUtils.addDays(days, DateUtils.startOfDay(Date()))
/**
 * Mutates the passed builder before building it, so the placeholder, error and fallback resource
 * ids and the crossfade flag stay set if the same builder is reused.
 */
fun buildConfigured(config: ThemeConfig, primary: Int, secondary: Int, tertiary: Int, enabled: Boolean): ThemeConfigBuilder {
    config.placeholder(primary)
    config.error(secondary)
    config.fallback(tertiary)
    config.crossfade(enabled)
    return config.build()
}

/**
 * A new Bundle holding only this one boolean entry.
 */
fun bundleOf(key: String, value: Boolean): Bundle {
    val bundle = Bundle()
    bundle.putBoolean(key, value)
    return bundle
}

/**
 * A missing key or a null value becomes the text "null" before parsing, because toString on a
 * nullable value returns that text.
 */
fun parseDoubleValue(map: Map<*, *>, key: String) = NumberParser.parseDouble(map[key].toString())
/**
 * Null entries are written as the text "null" in the result.
 */
fun concatFour(prefix: String, first: BarEntry2?, separator: String, second: BarEntry2?) = "$prefix${first}$separator${second}"
/**
 * Returns the builder's whole content, so any text it already held comes before value and suffix.
 * The builder keeps everything appended.
 */
fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char) = builder.append(value).append(suffix).toString()
/**
 * A null value is appended as the text "null".
 */
fun appendInteger(builder: StringBuilder, value: Int?, suffix: String) = builder.append(value).append(suffix).toString()
fun appendStrings(builder: StringBuilder, first: String, second: String): String = builder.append(first).append(second).toString()
/**
 * Replaces any list already under key. The same list object is returned, so items the caller adds
 * later are visible through the map.
 */
fun putNewList(map: LinkedHashMap<String, ArrayList<Any?>>, key: String) = arrayListOf<Any?>().also { map[key] = it }
fun dateFromOffset(offset: Int) = DateUtils.offset(offset, Date())
/**
 * Stores badge under key, overwriting any earlier entry, and returns a new empty set with the
 * given initial capacity that is not connected to the map.
 */
fun putAndCreateSet(map: HashMap<String, BadgeType>, key: String, badge: BadgeType, capacity: Int): HashSet<Any?> {
    map[key] = badge
    return HashSet(capacity)
}

/**
 * The Spacer lambda is called as a function of (Composer, Int) with composer and 0, so the Spacer
 * is emitted into that composer without a composable caller. The returned width modifier is built
 * separately from nextModifier.
 */
fun buildTransformed(modifier: Modifier.Companion, size: Float, composer: LayoutComposer, nextModifier: Modifier.Companion, nextSize: Float): Modifier {
    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    return nextModifier.width(nextSize.dp)
}

/**
 * Validates the five values in argument order. If Validator.validate throws, the remaining values
 * are not checked.
 */
fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) = listOf(first, second, third, fourth, fifth).forEach { Validator.validate(it) }
fun setWindowColor(color: Int, window: Window) = window.setBackgroundDrawable(ColorDrawable(color))
/**
 * Runs the four statements in order, each as its own execSQL call. If one throws, the earlier ones
 * have already run unless the caller holds a transaction.
 */
fun addAllStrings(sender: ChatSender, first: String, second: String, third: String, fourth: String) {
    sender.execSQL(first)
    sender.execSQL(second)
    sender.execSQL(third)
    sender.execSQL(fourth)
}

/**
 * Ends the group on composer first, then emits the spacer into target.
 */
fun applyFlagAndTransform(composer: LayoutComposer, flag: Boolean, modifier: Modifier.Companion, size: Float, target: LayoutComposer) {
    composer.end(flag)
    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(target, 0)
}

/**
 * The printed exception and the reported one may differ. Only reported goes to Crashlytics.
 */
fun printAndReport(exception: Exception, reported: Exception) {
    exception.printStackTrace()
    FirebaseCrashlytics.getInstance().recordException(reported)
}

/** The receiver form of [printAndReport]: prints this exception and reports [reported] (by default this one). */
@JvmName("printAndReportReceiver")
fun Exception.printAndReport(reported: Exception = this) = printAndReport(this, reported)

fun logDebugConcat(prefix: String, message: String, logger: Logger) = logger.debug("$prefix$message")
/**
 * Leaves a group open with key after the spacer, so the caller must end it later.
 */
fun applyAndSetInt(modifier: Modifier.Companion, size: Float, composer: LayoutComposer, key: Int) {
    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    composer.startGroup(key)
}

/**
 * Modifier.size makes the spacer square, size dp on both sides. The group end comes after it.
 */
fun applyAndSetFlag(modifier: Modifier.Companion, size: Float, composer: LayoutComposer, flag: Boolean) {
    (@Composable { Spacer(modifier.size(size.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    composer.end(flag)
}

/**
 * A null candidate never equals the joined text and returns false.
 */
fun equalsConcat(prefix: String, suffix: String, candidate: String?) = candidate == "$prefix$suffix"
/**
 * Codes 1 through 6 map to names. Any other code returns the four-letter string "null", not a null
 * reference.
 */
fun fetchStateName(stage: Int) = when (stage) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}

/**
 * As with fetchStateName, codes outside 1 to 10 yield the string "null".
 */
fun jsonTokenName(token: Int) = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

/** [compareToToday] with the date as receiver. */
@JvmName("compareDateToToday")
fun Date.compareToToday(): Int = compareToToday(this)

// The names that the Java screens (and a few Kotlin ones) call these outlines by.

/** [buildConfigured] under the name TextFieldSlot's profile photo calls it. */
fun withPlaceholders(config: ThemeConfig, primary: Int, secondary: Int, tertiary: Int, enabled: Boolean): ThemeConfigBuilder =
    buildConfigured(config, primary, secondary, tertiary, enabled)

/** Ends the open node (or replace group) of [composer], then renders a [size] high spacer into [target]. */
fun endNodeThenSpacer(composer: LayoutComposer, isNode: Boolean, modifier: Modifier, size: Float, target: LayoutComposer) {
    // Closing the current node or group before emitting keeps the spacer out of it.
    composer.end(isNode)
    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(target, 0)
}

/** [endNodeThenSpacer], as WaterProgressKt calls it. */
fun endNodeWithSpacer(composer: LayoutComposer, isNode: Boolean, modifier: Modifier, size: Float, target: LayoutComposer) =
    endNodeThenSpacer(composer, isNode, modifier, size, target)

/** [endNodeThenSpacer], as ShimmerArticleContent calls it. */
fun closeNodeWithSpacer(composer: LayoutComposer, isNode: Boolean, modifier: Modifier, size: Float, target: LayoutComposer) =
    endNodeThenSpacer(composer, isNode, modifier, size, target)

/**
 * Renders a [size] high spacer, then gives [nextModifier] filling [fraction] of the width, for the
 * row that follows the spacer.
 */
fun spacerThenFillWidth(modifier: Modifier, size: Float, composer: LayoutComposer, nextModifier: Modifier, fraction: Float): Modifier {
    (@Composable { Spacer(modifier.height(size.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    // A fraction of 0.5 gives half the available width. The spacer above does not change this
    // modifier.
    return nextModifier.fillMaxWidth(fraction)
}

/** [spacerThenFillWidth], as MealDayHeader calls it. */
fun spacerThenFillMaxWidth(modifier: Modifier, size: Float, composer: LayoutComposer, nextModifier: Modifier, fraction: Float): Modifier =
    spacerThenFillWidth(modifier, size, composer, nextModifier, fraction)

/** [applyAndSetInt], as PhaseScreens calls it. */
fun spacerThenStartGroup(modifier: Modifier.Companion, size: Float, composer: LayoutComposer, key: Int) =
    applyAndSetInt(modifier, size, composer, key)

/** Renders a [size] square spacer, then ends the open row node (or replace group) of [composer]. */
fun finishRow(modifier: Modifier, size: Int, composer: LayoutComposer, isNode: Boolean) {
    (@Composable { Spacer(modifier.size(size.dp)) } as (Composer, Int) -> Unit)(composer, 0)
    // Ending after the spacer makes the spacer the last child of the row being closed.
    composer.end(isNode)
}

/** [dateWithOffset], as DeferredAction calls it. */
fun daysFromToday(days: Int): Date = dateWithOffset(days)

/** [appendIntChar], as ItemInterval.toString calls it. */
fun appendAndClose(builder: StringBuilder, value: Int, suffix: Char) = appendIntChar(builder, value, suffix)

/** [appendStrings], as WaterProgressKt calls it. */
fun appendAndBuild(builder: StringBuilder, first: String, second: String): String = appendStrings(builder, first, second)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress2

import Fm.D_2
import androidx.compose.runtime.Composer
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.BaseBundle
import android.os.Bundle
import androidx.camera.core.ImageProcessingUtil
import zalretec.RequireZalreTecForCalculation
import ca.t_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.AppUtilsKt
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ZalreTec
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import app.flows.D0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.sequences.SequencesKt
import m5.A_2
import app.flow2.o1_2
import paywall.PurchaseEvent
import purchase.PurchaseSheetContent
import purchase.SheetVisibilityEffect
import s0.N0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import unnamed.AppTypography
import z.s_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.foundation.pager.PagerState
import app.groups.ui.InfoCard
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.background

object PermissionComposables {
    @JvmField
    var cachedBoolean: Boolean? = null

    @JvmField
    var appContext: Context? = null

    @JvmStatic
    fun findFirstMatch(node: m5.D_2): A_2 =
        SequencesKt.K0(bm.f_2.E0(m5.c_2.n, node.u(node.X, true))) as A_2

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ActionButton(purchaseEvent: PurchaseEvent, onClick: () -> Unit, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(886303106)
        val dirty = (if (composerImpl.changed(purchaseEvent)) 4 else 2) or changed or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        // Each argument owns a bit pair in dirty, where 4 or 32 means changed and 2 or 16 means
        // unchanged. With both unchanged and changed = 0, dirty is 2 or 16 = 18, so the body may
        // be skipped.
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val state = (@Composable { rememberModalBottomSheetState() } as (Composer, Int) -> SheetState)(composerImpl, 0)
            composerImpl.startReplaceGroup(-736688893)
            // The effect is rebuilt when purchaseEvent changed or state is a different object.
            // Otherwise the remembered instance is reused.
            val effectChanged = ((dirty and 0xe) == 4) or composerImpl.changed(state)
            var effect = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (effectChanged || effect === empty) {
                effect = SheetVisibilityEffect(purchaseEvent, state, null)
                composerImpl.updateRememberedValue(effect)
            }
            composerImpl.endReplaceGroup()
            (@Composable { LaunchedEffect(purchaseEvent, (effect as Function2<Any?, Any?, Any?>) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // The sheet is composed only while an event other than None is pending.
            if (purchaseEvent != PurchaseEvent.None) {
                val sheetModifier = N0_2.x(Modifier, 3)
                composerImpl.startReplaceGroup(-736669311)
                val dismissChanged = (dirty and 0x70) == 32
                var dismiss = composerImpl.rememberedValue()
                if (dismissChanged || dismiss === empty) {
                    // The remembered lambda is replaced only when onClick changed.
                    dismiss = { onClick() }
                    composerImpl.updateRememberedValue(dismiss)
                }
                composerImpl.endReplaceGroup()
                (@Composable { ModalBottomSheet(onDismissRequest = dismiss as Function0<Unit>, modifier = sheetModifier, sheetState = state, dragHandle = null, content = PurchaseSheetContent as @Composable ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope({ restartComposer: Composer, _: Int ->
                ActionButton(purchaseEvent, onClick, restartComposer, changed or 1)
            })
        }
    }

    @JvmStatic
    fun InfoCard(
        title: String,
        subtitle: String,
        icon: Int,
        isConnected: Boolean,
        onClick: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        (@Composable {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1451177101)
        val dirty = changed or (if (composerImpl.changed(title)) 4 else 2) or (if (composerImpl.changed(subtitle)) 32 else 16) or
            (if (composerImpl.changed(icon)) 256 else 128) or (if (composerImpl.changed(isConnected)) 2048 else 1024) or
            (if (composerImpl.changedInstance(onClick)) 16384 else 8192)
        // 9362 is the sum of the five "unchanged" bits (2 + 16 + 128 + 1024 + 8192). Skipping
        // needs all five arguments unchanged and bit 0 clear.
        if ((0xb6db and dirty) == 9362 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val cardShape = modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(24.dp))
            composerImpl.startReplaceGroup(325919539)
            val cardColor = Color(composerImpl.consume(LocalContext).getColor(2131099932))
            composerImpl.endReplaceGroup()
            val rowModifier = (cardShape.background(cardColor, RectangleShape).clickable(onClick = onClick)).padding(horizontal = 20.dp, vertical = 18.dp)
            val verticalCenter = Alignment.CenterVertically
            val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, verticalCenter)
            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowContentModifier = composerImpl.materialize(rowModifier)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(rowMeasurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(rowHash, setHash)
            val applyDensity = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyDensity)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(rowContentModifier, setModifier)
            val iconModifier = modifier.size(32.dp)
            // The icon's own change bits are moved down into the low pair expected by the callee.
            (@Composable { Image((@Composable { painterResource(icon) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = iconModifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Spacer(modifier.width(15.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            val weight = LayoutWeightElement(1.0f, true)
            val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val columnHash = composerImpl.compositeKeyHashCode.hashCode()
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnContentModifier = composerImpl.materialize(weight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(columnMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            Updater<ComposeUiNode>(composerImpl).set(columnHash, setHash); Updater<ComposeUiNode>(composerImpl).init(applyDensity)
            Updater<ComposeUiNode>(composerImpl).set(columnContentModifier, setModifier)
            val titleStyle = AppTypography.titleStyle().copy(fontSize = 16.sp)
            (@Composable { Text(title, color = composerImpl.run { startReplaceGroup(1358765443); val c = Color(composerImpl.consume(LocalContext).getColor(2131099869)); endReplaceGroup(); c }, style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Spacer(modifier.height(6.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val subtitleStyle = AppTypography.bodyStyle().copy(fontSize = 14.sp)
            // The subtitle color picks one of two resources depending on y_2.n.
            (@Composable { Text(subtitle, color = if (!(@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(composerImpl, 0)) composerImpl.run { startReplaceGroup(1358776511); val c = Color(composerImpl.consume(LocalContext).getColor(2131100687)); endReplaceGroup(); c }
                else composerImpl.run { startReplaceGroup(1358778847); val c = Color(composerImpl.consume(LocalContext).getColor(2131100678)); endReplaceGroup(); c }, style = subtitleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endNode()
            (@Composable { Spacer(modifier.width(30.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Image((@Composable { painterResource(2131231332) } as (Composer, Int) -> Painter)(composerImpl, 0), null, modifier = modifier) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // This closes the row opened above.
            AppUtilsKt.finishRow(modifier, 7, composerImpl, true)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope({ restartComposer: Composer, _: Int ->
                InfoCard(title, subtitle, icon, isConnected, onClick, restartComposer, changed or 1)
            })
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun <T : t_2> toEventBundles(
        events: ArrayList<T>,
    ): ArrayList<BaseBundle> {
        return ArrayList<BaseBundle>().apply {
            // Order is preserved, and an empty input gives an empty list.
            events.forEach { event ->
                val eventBundle = Bundle().apply {
                    putInt("event_type", event.a)
                    putLong("event_timestamp", event.b)
                }
                add(eventBundle)
            }
        }
    }

    // Bits of [defaults] mark the arguments that take their default values.
    @JvmStatic
    fun M6.h_2.scrollToItem(
        itemIndex: I6.j_2?,
        contentOffset: Int,
        speed: Float,
        progress: Float,
        continueAnimation: Boolean,
        continuation: Continuation<Unit>,
        defaults: Int
    ): Any {
        val cancellationMode = M6.o.Immediately
        val currentIndex = g()
        val reverse = if ((defaults and 8) != 0) (this.d.value as Boolean) else false
        val currentContentOffset = if ((defaults and 0x10) != 0) i() else speed
        if ((defaults and 0x20) != 0) {
            e()
        }
        val pendingOffset = if ((defaults and 0x40) != 0) {
            // Both branches reduce to currentContentOffset < 0, so itemIndex does not affect the
            // result.
            if (currentContentOffset < 0 && itemIndex == null || itemIndex != null && currentContentOffset < 0) {
                1f
            } else {
                0f
            }
        } else {
            progress
        }
        val scrollRequest = M6.d_2(
            this, currentIndex, contentOffset, reverse, currentContentOffset, itemIndex, pendingOffset, false,
            continueAnimation, cancellationMode, null
        )
        val result = D0_2.b(this.Z, scrollRequest, continuation)
        // The suspension marker must be passed back unchanged so the caller suspends; any other
        // result completes with Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    @JvmStatic
    fun makeSerialDescriptor(
        name: String,
        vararg typeParameters: xm.g_2,
    ): xm.h_2 {
        // Blank names are rejected before any builder is made.
        require(!name.isBlank()) { "Blank serial names are prohibited" }
        val sdBuilder = xm.a_2(name)
        return xm.h_2(
            name,
            xm.l_2.e,
            sdBuilder.c.size,
            typeParameters.toList(),
            sdBuilder,
        )
    }

    @JvmStatic
    inline fun buildSerialDescriptorWith(
        serialName: String,
        kind: U8.f_2,
        vararg typeParameters: xm.g_2,
        builderAction: (xm.a_2) -> Unit,
    ): xm.h_2 {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        // This rejects the kind that makeSerialDescriptor always uses.
        require(kind != xm.l_2.e) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val builder = xm.a_2(serialName)
        // The element count is read after builderAction runs, so elements added there are counted.
        builderAction(builder)
        return xm.h_2(
            serialName,
            kind,
            builder.c.size,
            typeParameters.toList(),
            builder,
        )
    }

    @JvmStatic
    fun buildSerialDescriptor(
        serialName: String,
        kind: U8.f_2,
        vararg typeParameters: xm.g_2,
    ): xm.h_2 = buildSerialDescriptorWith(serialName, kind, *typeParameters) {}

    @JvmStatic
    fun G.Z_2.toBitmap(): Bitmap {
        return when (d()) {
            1 -> toBitmapRgba()
            35 -> toBitmapYuv()
            // Only formats 256 and 4101 take the byte-decoding path, which checks them again
            // through isSupportedImageFormat.
            256, 4101 -> toBitmapOpaque()
            else -> throw IllegalArgumentException(
                "Incorrect image format of the input image proxy: ${d()}, " + "only ImageFormat.YUV_420_888 " + "and PixelFormat.RGBA_8888 " + "are supported"
            )
        }
    }

    private fun G.Z_2.toBitmapRgba(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Rewinding makes the copy start at position 0 even if the buffer was read before.
        e()[0].F().rewind()
        ImageProcessingUtil.f(bitmap, e()[0].F(), e()[0].I())
        return bitmap
    }

    private fun G.Z_2.toBitmapYuv(): Bitmap {
        return ImageProcessingUtil.c(this)
    }

    private fun G.Z_2.toBitmapOpaque(): Bitmap {
        require(isSupportedImageFormat(d())) { "Incorrect image format of the input image proxy: ${d()}" }
        val byteBuffer: ByteBuffer = e()[0].F()
        val bytesArrayData = ByteArray(byteBuffer.capacity())
        // The position is reset so get fills the array from the start of the buffer.
        byteBuffer.rewind()
        byteBuffer.get(bytesArrayData)
        // A null from decodeByteArray means the bytes could not be decoded, and it becomes an
        // exception instead of a null Bitmap.
        return BitmapFactory.decodeByteArray(bytesArrayData, 0, bytesArrayData.size, null)
            ?: throw UnsupportedOperationException("Decode jpeg byte array failed")
    }

    // Deletes everything below the directory; the first failure is rethrown after all children were tried.
    @JvmStatic
    fun deleteChildrenRecursively(fileSystem: Fm.r_2, directory: D_2) {
        val children = try {
            fileSystem.d(directory)
        } catch (e: FileNotFoundException) {
            // A directory that does not exist counts as already empty. The directory itself is
            // never deleted, only its contents.
            return
        }
        var firstError: IOException? = null
        for (child in children) {
            try {
                // A directory is emptied before a(child) removes it. If the recursive call throws,
                // that child's own deletion is skipped, but its siblings are still tried.
                if (fileSystem.e(child).c) {
                    deleteChildrenRecursively(fileSystem, child)
                }
                fileSystem.a(child)
            } catch (e: IOException) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        if (firstError != null) {
            throw firstError
        }
    }

    // The viewport size is packed as two float bits: width in the high half, height in the low half.
    @JvmStatic
    fun mainAxisSize(state: PagerState): Float {
        if (state.l().e == o1_2.Horizontal) {
            return java.lang.Float.intBitsToFloat((state.q() shr 32).toInt())
        }
        return java.lang.Float.intBitsToFloat((state.q() and 0xffffffffL).toInt())
    }

    // Escapes the bytes the way a C string literal would, using octal for non-printable values.
    @JvmStatic
    fun escapeBytes(bytes: androidx.health.platform.client.proto.h_2): String {
        val builder = StringBuilder(bytes.size())
        for (index in 0 until bytes.size()) {
            val code = bytes.a(index).toInt()
            when (code) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> if (code in 32..126) {
                    builder.append(code.toChar())
                } else {
                    builder.append('\\')
                    // Each octal digit is masked, so a sign-extended value such as -1 still gives
                    // three digits, "\377". Byte 27 gives "\033".
                    builder.append(((code ushr 6 and 3) + 48).toChar())
                    builder.append(((code ushr 3 and 7) + 48).toChar())
                    builder.append(((code and 7) + 48).toChar())
                }
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun fail(format: String, vararg args: Any?) {
        // String.format runs only on failure, so a passing assertion never formats its arguments.
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
    }

    @JvmStatic
    fun getHiltComponent(context: Context): Any {
        // The search starts from applicationContext, so any context in the app resolves to the
        // same Application.
        val application = findApplication(context.applicationContext)
        val isComponentManager = application is dagger.hilt.internal.GeneratedComponentManager<*>
        val applicationClass = application.javaClass
        if (!isComponentManager) {
            throw IllegalArgumentException(
                X0.l_2.m(
                    applicationClass,
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                )
            )
        }
        // The cast cannot fail because of the GeneratedComponentManager check above.
        return (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
    }

    @JvmStatic
    fun findApplication(context: Context?): Application {
        if (context is Application) {
            return context
        }
        var current: Context? = context
        // This walks the baseContext chain. A null context ends the loop at once, and the message
        // then reads "null".
        while (current is ContextWrapper) {
            current = current.baseContext
            if (current is Application) {
                return current
            }
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }

    @JvmStatic
    fun getRelativeRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
        val result = if (isOppositeFacing) {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            (sourceRotationDegrees + destRotationDegrees) % 360
        }
        if (com.bumptech.glide.c_2.Y(2, "CameraOrientationUtil")) {
            android.util.Log.d(
                "CameraOrientationUtil",
                s_2.i(
                    "getRelativeImageRotation: destRotationDegrees=", destRotationDegrees, sourceRotationDegrees,
                    ", sourceRotationDegrees=", ", isOppositeFacing="
                ).append(isOppositeFacing).append(", result=").append(result).toString()
            )
        }
        return result
    }

    @JvmStatic
    fun assertTrue(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) {
            fail(format, *args)
        }
    }

    @JvmStatic
    fun assertNotNull(value: Any?, format: String, vararg args: Any?) {
        if (value == null) {
            fail(format, *args)
        }
    }

    @JvmStatic
    @Synchronized
    fun isInstantAppContext(context: Context): Boolean {
        val applicationContext: Context = context.applicationContext
        val cachedContext = appContext
        if (cachedContext != null) {
            val cached = cachedBoolean
            // The cache is matched on the identity of the application context, not on equality.
            if (cached != null && cachedContext === applicationContext) {
                return cached
            }
        }
        // Clearing the value before the query means a query that throws leaves no cached result,
        // so the next call queries again even for the same context.
        cachedBoolean = null
        val isInstantApp = applicationContext.packageManager.isInstantApp
        cachedBoolean = isInstantApp
        appContext = applicationContext
        return isInstantApp
    }

    @JvmStatic
    fun isSupportedImageFormat(format: Int): Boolean {
        return format == 256 || format == 4101
    }

    // Men need waist and neck; women need waist, neck and hip.
    @JvmStatic
    fun getRequiredBodyMeasures(user: User, measure: ZalreTec?): RequireZalreTecForCalculation? {
        if (measure == null) {
            // With no measure at all, every field is flagged, hip included, even for "Hombre".
            return RequireZalreTecForCalculation(true, true, true, user.gender == "Hombre")
        }
        // A stored zero counts as missing, the same as null.
        val waistMissing = measure.waist == null || measure.waist == 0.0
        val neckMissing = measure.neck == null || measure.neck == 0.0
        val hipMissing = measure.hip == null || measure.hip == 0.0
        val maleMissingMeasure = (waistMissing || neckMissing) && user.gender == "Hombre"
        if (!maleMissingMeasure) {
            if (!waistMissing && !neckMissing && !hipMissing) {
                return null
            }
            // Any gender other than "Hombre" or "Mujer" never gets a request.
            if (user.gender != "Mujer") {
                return null
            }
        }
        if (user.gender == "Hombre") {
            // Hip is never requested for "Hombre". For example, a missing neck with a present
            // waist gives (false, true, false, true).
            return RequireZalreTecForCalculation(waistMissing, neckMissing, false, true)
        }
        return RequireZalreTecForCalculation(waistMissing, neckMissing, hipMissing, false)
    }

    @JvmStatic
    fun isOffsetNonPositive(state: PagerState, offset: Float): Boolean {
        // When r() is false, offset is ignored and only the viewport size is tested. A NaN also
        // counts as non-positive because the comparison is negated.
        return !((if (state.r()) -offset else mainAxisSize(state)) > 0.0f)
    }

    // True when all four corners share one radius whose x and y halves are equal.
    @JvmStatic
    fun hasUniformCorners(rect: t1.d_2): Boolean {
        val radius = rect.e
        // The halves are compared as raw bits, so values that compare equal as floats but differ
        // in bits do not match.
        return radius ushr 32 == (0xffffffffL and radius) && radius == rect.f && radius == rect.g && radius == rect.h
    }
}

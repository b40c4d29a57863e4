/*
 * Runs one of 29 unrelated callbacks, picked by `switchField`, against the `receiver` captured at
 * construction. Each `invoke` call casts `receiver` and the argument to the types its branch
 * expects, so a pairing that does not match throws `ClassCastException`. Branches share no state
 * of their own: whatever state they change lives in the receiver or the argument. Most UI branches
 * return `Unit`, while the rest return a computed value, such as a draw result, a Boolean, a
 * string or a `LiveData`.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import app.rive.runtime.kotlin.core.CDNAssetLoader
import app.rive.runtime.kotlin.core.FileAsset
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFoodDto
import com.dalrivo.technologies.Draleto.refactor.ui.activities.MigrationLoadingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodByMealFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.PortionSystemFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.ShortCut
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogActivity
import f0.K_2
import app.support.E0_2
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import androidx.compose.foundation.ScrollState as N0_2
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.flow2.P2_2
import app.flow2.Z1_2
import u1.J_2
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.BlendMode

/**
 * Runs one of several callbacks, chosen by [switchField], against the captured [receiver].
 */
class SwitchLambda(
    @JvmField val receiver: Any?,
    @JvmField val switchField: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(obj0: Any?): Any? {
        // Every branch assigns `obj` exactly once, except branch 8, which returns early after
        // sending a report. Only unmatched codes reach `else`.
        val obj: Any?
        when (switchField) {
            // Builds a copy of the receiver state through its defaults helper. The mask selects
            // which fields keep their current values, and the argument is ignored.
            0 -> obj = Yi.ScreenState.copyWithDefaults(receiver as Yi.ScreenState, null, null, null, 0, 0, false, false, false, null, 16646143)

            1 -> {
                // A null record means no copy took place, so the branch skips every step below and
                // only returns `Unit`.
                val dailyRecord = obj0 as DailyRecord?
                val b = receiver as app.mealplan.ui.CopyMealDialogFragment
                if (dailyRecord != null) {
                    // Meal items are pushed to the planner before the dialog is dismissed, so the
                    // planner has the copied items when the fragment goes away.
                    b.plannerViewModel.setMealItems(b.meal.fetchMealItems())
                    val prefix = b.getString(2132085503)
                    // The confirmation text is the string resource, then a space, then the
                    // selected meal's name in the user's chosen language. It needs
                    // `mUserViewModel` to be non-null.
                    app.notifications4.ViewExtensions.showMessage(
                        b,
                        prefix + " " + b.mealSelected.mealTypeModel.fetchMealNameWithSelectedLanguage(
                            b.requireContext(),
                            b.mUserViewModel!!
                        )
                    )
                    // Only in planner mode are the shared daily record and an `INSERT_MANY`
                    // planner response published. Outside planner mode, only the items and the
                    // message are updated.
                    if (b.isPlannerMode) {
                        b.sharedViewModel.updateDailyRecord(dailyRecord)
                        b.plannerViewModel.setResponseMealItemPlanner(
                            ResponseMealItemPlanner(
                                null,
                                null,
                                b.mealSelected,
                                dailyRecord,
                                ResponseMealItemPlannerType.INSERT_MANY
                            )
                        )
                    }
                    // Dismissal happens only on the non-null path. A null record leaves the dialog
                    // open.
                    b.dismiss()
                }
                obj = Unit
            }

            2 -> {
                val b = receiver as BlogActivity
                val intent = Intent()
                // A null `forceUpdate` value is sent as false, so the result extra is always
                // present.
                val forceUpdate = b.sharedViewModel.forceUpdate.value as Boolean?
                intent.putExtra("forceUpdate", forceUpdate ?: false)
                // The result is only set here, not finished, so the activity closes later through
                // its own flow with code 100.
                b.setResult(100, intent)
                obj = Unit
            }

            3 -> {
                // Builds the cached border drawing for the node's outline.
                val cacheScope = obj0 as r1.e_2
                val node = receiver as app.flows.D_2
                // `width` is only used in the guard. The stroke math below reads `node.t0` again.
                val width = node.t0
                val drawResult: Y5.j_2
                // Builds a border only when the scaled width is non-negative and `minDimension` is
                // positive. A zero-sized area or a negative width falls through to the fallback
                // result at the bottom.
                if (cacheScope.a() * width >= 0.0f && t1.e_2.c(cacheScope.a.e()) > 0.0f) {
                    // A width of exactly 0 still draws a 1 px line. Any other width is scaled and
                    // rounded up, so for example 2 × 2.625 = 5.25 becomes 6.
                    val strokeWidthPx = if ((node.t0 == 0.0f)) 1.0f else ceil(cacheScope.a() * node.t0)
                    val minDimension = t1.e_2.c(cacheScope.a.e())
                    // Caps the stroke at half the smaller side, rounded up. A width of 6 on a 10
                    // px side becomes min(6, 5) = 5.
                    val strokeWidth = min(strokeWidthPx, ceil(minDimension / 2f))
                    val halfStroke = strokeWidth / 2f
                    // Packs `halfStroke` into both 32-bit halves as float bits, giving an offset
                    // of (half, half) where the inset drawing starts. A 5 px stroke gives (2.5,
                    // 2.5).
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                        (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The high and low halves of the packed size are width and height. Each loses
                    // one full stroke, so 100×40 with a 5 px stroke gives a 95×35 `borderSize`.
                    val insetWidth = Float.fromBits((cacheScope.a.e() shr 32).toInt()) - strokeWidth
                    val insetHeight = Float.fromBits((cacheScope.a.e() and 0xffffffffL).toInt()) - strokeWidth
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                        (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokeWidth * 2f
                    // When two strokes are wider than the smaller side, the border would cover the
                    // whole shape, so the shape is filled instead. A 9 px side with a 5 px stroke
                    // gives 10 > 9, so it fills. A 10 px side gives 10 > 10, which is false, so it
                    // strokes.
                    val fillArea = doubleStroke > t1.e_2.c(cacheScope.a.e())
                    // The outline is computed for the current size and layout direction. Its
                    // concrete kind picks one of three drawing strategies: a generic path, a
                    // rounded rectangle or a plain rectangle.
                    val outline = node.v0.a(cacheScope.a.e(), cacheScope.a.layoutDirection, cacheScope)
                    if (outline is u1.H_2) {
                        val brush = node.u0
                        // Filling needs no offscreen work: the outline path and brush are drawn
                        // directly.
                        if (fillArea) {
                            drawResult = cacheScope.b(E0_2(11, outline, brush))
                        } else {
                            // A solid brush is drawn opaque into the cache and recoloured by a
                            // tint filter that keeps the colour but forces alpha to 1, using
                            // bitmap config 1. Other brushes keep their own colours in a config 0
                            // bitmap with no filter.
                            val config: Int
                            val colorFilter: u1.l_2?
                            if (brush is SolidColor) {
                                colorFilter = ColorFilter.tint(brush.value.copy(alpha = 1.0f))
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            // `pathBounds` is the bounding rectangle of the outline path. The
                            // cached bitmap and the translation below are sized and placed from
                            // it.
                            val pathBounds = outline.c.f()
                            if (node.s0 == null) {
                                node.s0 = app.flows.A_2()
                            }
                            val borderCache = node.s0!!
                            // The node's lazily created cache object holds one reusable `Path`,
                            // which is reset before each rebuild so no old geometry carries over.
                            var borderPath = borderCache.d
                            if (borderPath == null) {
                                borderPath = Path()
                                borderCache.d = borderPath
                            }
                            borderPath.j()
                            // `borderPath` becomes the bounds rectangle combined with the outline
                            // path using operation 0. It is drawn again after the scaled stroke.
                            u1.f_2.b(borderPath, pathBounds)
                            borderPath.i(borderPath, outline.c, 0)
                            // The `Ref` carries the finished bitmap into the draw result built at
                            // the end of this branch.
                            val bitmapRef = Ref.ObjectRef<Any?>()
                            // Bitmap dimensions are the bounds rounded up and packed as width
                            // (high 32 bits) and height (low 32 bits). Bounds 10.2 to 50.7 give a
                            // width of 41.
                            val bitmapWidth = ceil(pathBounds.c - pathBounds.a).toInt()
                            val bitmapSize = (bitmapWidth.toLong() shl 32) or
                                (ceil(pathBounds.d - pathBounds.b).toInt().toLong() and 0xffffffffL)
                            val cache = node.s0!!
                            var imageBitmap = cache.a
                            var canvas = cache.b
                            val currentConfig = if (imageBitmap != null) u1.D_2(imageBitmap.a()) else null
                            val configMatches: Boolean
                            // A cached bitmap whose config reads as 0 is accepted for either
                            // requested config. Any other cached config must equal the requested
                            // one. For example, a config 1 bitmap asked for config 0 counts as a
                            // mismatch.
                            if (currentConfig == null || currentConfig.a != 0) {
                                val currentConfig2 = if (imageBitmap != null) u1.D_2(imageBitmap.a()) else null
                                configMatches = !(currentConfig2 == null || config != currentConfig2.a)
                            } else {
                                configMatches = true
                            }
                            // Reuses the cached bitmap and canvas unless either is missing, the
                            // current area is wider or taller than the bitmap, or the config does
                            // not match. In those cases a new bitmap and a canvas over it replace
                            // both cache entries.
                            if (imageBitmap == null || canvas == null ||
                                Float.fromBits((cacheScope.a.e() shr 32).toInt()) > imageBitmap.a.width ||
                                Float.fromBits((cacheScope.a.e() and 0xffffffffL).toInt()) > imageBitmap.a.height ||
                                !configMatches
                            ) {
                                imageBitmap = u1.B_2.g((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config)
                                cache.a = imageBitmap
                                canvas = u1.B_2.a(imageBitmap)
                                cache.b = canvas
                            }
                            // The draw scope is created once and kept in the cache, and its
                            // parameters are borrowed for this offscreen pass.
                            var drawScope = cache.c
                            if (drawScope == null) {
                                drawScope = w1.b()
                                cache.c = drawScope
                            }
                            val drawSize = com.facebook.appevents.i_2.n0(bitmapSize)
                            val layoutDirection = cacheScope.a.layoutDirection
                            val drawParams = drawScope.a
                            // Saves the scope's four draw parameters so they can be put back after
                            // drawing into the offscreen canvas.
                            val previousDensity = drawParams.a
                            val previousLayoutDirection = drawParams.b
                            val previousCanvas = drawParams.c
                            val previousSize = drawParams.d
                            // Points the shared draw scope at this cache scope, layout direction,
                            // offscreen canvas and bitmap size, so the draw calls below land in
                            // the bitmap.
                            drawParams.a = cacheScope
                            drawParams.b = layoutDirection
                            drawParams.c = canvas
                            drawParams.d = drawSize
                            // Saves the canvas, then clears the whole bitmap with
                            // `BlendMode.Clear`, so pixels from an earlier, larger border never
                            // show through.
                            canvas.i()
                            drawScope.drawRect(Color.Black, size = drawSize, blendMode = BlendMode.Clear)
                            // Moving the origin by the negated bounds origin puts the path's
                            // top-left at the bitmap's (0, 0).
                            val translateLeft = -pathBounds.a
                            val translateTop = -pathBounds.b
                            val drawContext = drawScope.b
                            (drawContext.a as Z.g_2).F(translateLeft, translateTop)
                            // The inner `finally` blocks undo the translation and the save even if
                            // drawing throws, so the shared draw scope is left the way it was
                            // found.
                            try {
                                // The outline is stroked at twice the stroke width. A stroke is
                                // centred on the path, so the half that falls inside the shape is
                                // exactly `strokeWidth` wide.
                                w1.e_2.k(drawScope, outline.c, brush, 0.0f, w1.i_2(doubleStroke, 0.0f, 0, 0, null, 30), 52)
                                // The scale factors are (size + 1) / size, which grows the drawing
                                // by one pixel per axis. A 40 px wide area gives 41 / 40 = 1.025.
                                val scaleX = (Float.fromBits((drawScope.e() shr 32).toInt()) + 1f) /
                                    Float.fromBits((drawScope.e() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.e() and 0xffffffffL).toInt()) + 1f) /
                                    Float.fromBits((drawScope.e() and 0xffffffffL).toInt())
                                val pivot = drawScope.E0()
                                val contextSize = drawContext.j()
                                // Saves the canvas and its size, so the scaling around `pivot`
                                // applies only to the second draw of `borderPath`.
                                drawContext.b().i()
                                try {
                                    (drawContext.a as Z.g_2).E(pivot, scaleX, scaleY)
                                    w1.e_2.k(drawScope, borderPath, brush, 0.0f, null, 28)
                                } finally {
                                    // Restores the canvas and the context size in reverse order of
                                    // the save.
                                    drawContext.b().restore()
                                    drawContext.x(contextSize)
                                }
                            } finally {
                                (drawContext.a as Z.g_2).F(-translateLeft, -translateTop)
                            }
                            // Restores the canvas to its state before drawing, then puts back the
                            // draw parameters saved earlier, so later users of the scope see the
                            // original density, direction, canvas and size.
                            canvas.restore()
                            drawParams.a = previousDensity
                            drawParams.b = previousLayoutDirection
                            drawParams.c = previousCanvas
                            drawParams.d = previousSize
                            imageBitmap.a.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            // The result draws the cached bitmap at the path bounds, applying the
                            // tint filter when the brush was solid.
                            drawResult = cacheScope.b(Y1.w_2(pathBounds, bitmapRef, bitmapSize, colorFilter))
                        }
                    } else if (outline is J_2) {
                        val brush = node.u0
                        // Rounded rectangles that pass `S8.b.W` are drawn directly with a stroke
                        // and the top-left corner radius. Others are built as paths.
                        val isSimple = S8.b.W(outline.c)
                        val roundRect = outline.c
                        if (isSimple) {
                            val stroke = Stroke(strokeWidth)
                            val cornerRadius = roundRect.e
                            drawResult = cacheScope.b(
                                app.flows.C_2(fillArea, brush, cornerRadius, halfStroke, strokeWidth, topLeft, borderSize, stroke)
                            )
                        } else {
                            // Uses the same lazily created cache and reusable path as the
                            // generic-outline case, reset before rebuilding.
                            if (node.s0 == null) {
                                node.s0 = app.flows.A_2()
                            }
                            val borderCache = node.s0!!
                            var borderPath = borderCache.d
                            if (borderPath == null) {
                                borderPath = Path()
                                borderCache.d = borderPath
                            }
                            borderPath.j()
                            u1.f_2.c(borderPath, roundRect)
                            // When filling, the outer rounded rectangle alone is drawn. Otherwise
                            // the inset rectangle built below is combined into it, leaving a ring.
                            if (!fillArea) {
                                val insetPath = Path()
                                // The inset rectangle runs from (strokeWidth, strokeWidth) to the
                                // far edges minus strokeWidth. A 100×40 rectangle with a 5 px
                                // stroke spans (5, 5) to (95, 35).
                                val insetRight = roundRect.b() - strokeWidth
                                val insetBottom = roundRect.a() - strokeWidth
                                // Each corner radius is reduced by the stroke width using
                                // `k0.y_2.r`, so the inner corners stay in line with the outer
                                // ones.
                                val topLeftRadius = k0.y_2.r(roundRect.e, strokeWidth)
                                val topRightRadius = k0.y_2.r(roundRect.f, strokeWidth)
                                val bottomLeftRadius = k0.y_2.r(roundRect.h, strokeWidth)
                                val bottomRightRadius = k0.y_2.r(roundRect.g, strokeWidth)
                                u1.f_2.c(
                                    insetPath,
                                    t1.d_2(
                                        strokeWidth,
                                        strokeWidth,
                                        insetRight,
                                        insetBottom,
                                        topLeftRadius,
                                        topRightRadius,
                                        bottomRightRadius,
                                        bottomLeftRadius
                                    )
                                )
                                borderPath.i(borderPath, insetPath, 0)
                            }
                            // The combined path is drawn as one shape with the node's brush.
                            drawResult = cacheScope.b(E0_2(10, borderPath, brush))
                        }
                    } else {
                        // Plain rectangles are the only other outline kind accepted. Any other
                        // kind throws.
                        if (outline !is u1.I_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = node.u0
                        // Filling draws the full area from the origin in fill style. Stroking
                        // draws the inset rectangle from (half, half) at `borderSize` with a
                        // stroke of `strokeWidth`.
                        val rectTopLeft: Long = if (fillArea) 0L else topLeft
                        val rectSize: Long = if (fillArea) cacheScope.a.e() else borderSize
                        val style: w1.f_2 = if (fillArea) w1.h_2.a else w1.i_2(strokeWidth, 0.0f, 0, 0, null, 30)
                        drawResult = cacheScope.b(app.flows.B_2(brush, rectTopLeft, rectSize, style))
                    }
                } else {
                    // Used when the guard fails, for example a zero-height area, so no border
                    // geometry is built.
                    drawResult = cacheScope.b(ig.e_2(29))
                }
                obj = drawResult
            }

            4 -> {
                val delta = obj0 as Float
                val b = receiver as N0_2
                // The target is the current integer value plus the incoming delta plus the
                // fractional remainder kept from earlier calls, so sub-pixel deltas add up over
                // calls instead of being lost.
                val absolute = b.a.g() + delta + b.f
                // Clamps the target to the range from 0 to the maximum read from `e`.
                val newValue = absolute.coerceIn(0.0f, b.e.g().toFloat())
                // Exact float equality holds only when no clamping happened.
                val withinBounds = absolute == newValue
                val value = b.a
                val consumed = newValue - value.g()
                // Only the rounded whole part is applied to the stored integer. The leftover
                // fraction goes into `f` for the next call.
                val consumedRounded = Math.round(consumed)
                value.i(value.g() + consumedRounded)
                // Example: value 10, f 0.3, delta 2.5, max 100. The target is 12.8 and the
                // consumed amount is 2.8. The value becomes 13, f becomes -0.2, and 2.5 is
                // returned.
                b.f = consumed - consumedRounded
                // When clamped, only the consumed amount is reported. Example: value 98, f 0,
                // delta 5, max 100. The target 103 clamps to 100, the value becomes 100, and 2.0
                // is returned, so the caller sees the rest as unused.
                obj = if (!withinBounds) consumed else delta
            }

            5 -> {
                val kTypeProjection = obj0 as KTypeProjection
                val kVariance = kTypeProjection.variance
                // A null variance is the star projection. Otherwise the type text gets an `in ` or
                // `out ` prefix, or none for invariant. An out-projected String prints as `out
                // kotlin.String`.
                obj = if (kVariance == null) {
                    "*"
                } else {
                    val type = kTypeProjection.type.toString()
                    when (kVariance) {
                        KVariance.INVARIANT -> type
                        KVariance.IN -> "in ".plus(type)
                        KVariance.OUT -> "out ".plus(type)
                    }
                }
            }

            6 -> {
                val b = receiver as l1.x_2
                // All reads and writes of the current scope entries happen under the lock held on
                // `g`.
                synchronized(b.g) {
                    val scopeMap = b.i!!
                    val currentScope = scopeMap.b!!
                    val currentToken = scopeMap.d
                    var scopeValues = scopeMap.c
                    // The value container for the current scope is created on first use and also
                    // registered under that scope in `f`, so both references point to the same
                    // container.
                    if (scopeValues == null) {
                        scopeValues = K_2()
                        scopeMap.c = scopeValues
                        scopeMap.f.m(currentScope, scopeValues)
                    }
                    // Records the argument against the current scope and token. The `!!` calls
                    // above require a current scope to be set before this runs.
                    scopeMap.b(obj0, currentToken, currentScope, scopeValues)
                }
                obj = Unit
            }

            7 -> {
                val preferences = obj0 as g3.a_2
                val b = receiver as lb.h_2
                var count = 0L
                // Only entries whose values are sets are touched. Other preferences are left
                // alone.
                for (entry in preferences.a().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as g3.d_2
                        val value = entry.value as Set<Any?>
                        val today = b.b(System.currentTimeMillis())
                        // A set that contains today's key is replaced by an unmodifiable set
                        // holding only today's key and is counted. Any other set is removed
                        // entirely.
                        if (value.contains(today)) {
                            val set = HashSet<Any?>(1)
                            Objects.requireNonNull(today)
                            if (!set.add(today)) {
                                throw IllegalArgumentException("duplicate element: $today")
                            }
                            preferences.e(key, Collections.unmodifiableSet(set))
                            count += 1L
                            continue
                        }
                        // Sets without today's key are deleted, so after this pass every remaining
                        // set holds only today's key.
                        preferences.d(key)
                    }
                }
                val countKey = lb.h_2.c
                // The counter entry holds how many sets survived. It is removed rather than set to
                // 0 when none did.
                if (count == 0L) {
                    preferences.d(countKey)
                } else {
                    preferences.e(countKey, count)
                }
                obj = null
            }

            8 -> {
                val b = receiver as app.recipe.ReportDialogFragment
                // An empty message or a missing photo ends the branch without sending anything and
                // leaves the dialog open.
                if ((b.binding!!.messageInput as EditText).text.toString().length == 0) {
                    obj = Unit
                } else {
                    val viewModel = b.reportViewModel
                    val photo = b.reportViewModel.photo.value as Bitmap?
                    if (photo == null) {
                        obj = Unit
                    } else {
                        val message = (b.binding!!.messageInput as EditText).text.toString()
                        val recipe = b.recipe as Recipe?
                        val meal = b.reportViewModel.meal.value as Meal?
                        val mealTypeModel = meal?.mealTypeModel
                        // The report is sent and the dialog dismissed only when the current meal
                        // has a type. Otherwise nothing is sent.
                        if (mealTypeModel != null) {
                            val mealTypeId = mealTypeModel.id
                            val fragmentSource = b.plannerViewModel.fragmentSource
                            viewModel.sendReport(photo, message, recipe, mealTypeId, fragmentSource)
                            b.dismiss()
                            return Unit
                        }
                        obj = Unit
                    }
                }
            }

            9 -> {
                val user = obj0 as User?
                val b = receiver as FoodByMealFragment
                // The meal names for codes 1, 3 and 2 are fetched before the null check, so
                // `mUserViewModel` must be non-null even when no user arrives.
                val companion = MealType.Companion
                val midMorningName =
                    companion.fetchMealNameWithSelectedLanguage(b.requireContext(), b.mUserViewModel!!, 1)
                val midAfternoonName =
                    companion.fetchMealNameWithSelectedLanguage(b.requireContext(), b.mUserViewModel!!, 3)
                val lunchName =
                    companion.fetchMealNameWithSelectedLanguage(b.requireContext(), b.mUserViewModel!!, 2)
                // A null user leaves all five titles unchanged.
                if (user != null) {
                    val breakfastBinding = b.binding!!
                    val breakfastName = b.getString(2132083068)
                    // Each title shows the meal name and a count of distinct food ids, leaving out
                    // two fixed ids. For example, [12, 12, 601, 40] counts as 2.
                    val breakfastFoods = user.selectedPlannerFoodsBreakfast.filter { it != "601" && it != "521" }
                    (breakfastBinding.breakfastTitle as TextView).text =
                        breakfastName + " (" + breakfastFoods.distinct().size + ")"

                    val midMorningBinding = b.binding!!
                    val midMorningFoods = user.selectedPlannerFoodsMidMorning.filter { it != "601" && it != "521" }
                    (midMorningBinding.midMorningTitle as TextView).text =
                        midMorningName + " (" + midMorningFoods.distinct().size + ")"

                    val lunchBinding = b.binding!!
                    val lunchFoods = user.selectedPlannerFoodsLunch.filter { it != "601" && it != "521" }
                    (lunchBinding.lunchTitle as TextView).text =
                        lunchName + " (" + lunchFoods.distinct().size + ")"

                    val midAfternoonBinding = b.binding!!
                    val midAfternoonFoods = user.selectedPlannerFoodsMidAfternoon.filter { it != "601" && it != "521" }
                    (midAfternoonBinding.midAfternoonTitle as TextView).text =
                        midAfternoonName + " (" + midAfternoonFoods.distinct().size + ")"

                    val dinnerBinding = b.binding!!
                    val dinnerName = b.getString(2132083887)
                    val dinnerFoods = user.selectedPlannerFoodsDinner.filter { it != "601" && it != "521" }
                    (dinnerBinding.dinnerTitle as TextView).text =
                        dinnerName + " (" + dinnerFoods.distinct().size + ")"
                }
                obj = Unit
            }

            10 -> {
                val booleanValue = obj0 as Boolean
                val b = receiver as NumberOfMealsFragment
                // Only a true value refreshes the meals. False does nothing.
                if (booleanValue) {
                    b.refreshMeals()
                }
                obj = Unit
            }

            11 -> {
                val user = obj0 as User?
                val b = receiver as PortionSystemFragment
                if (user != null) {
                    println("UPDATING USER ------------")
                    val usingEquivalentServingSizes = user.diet.isUsingEquivalentServingSizes
                    // Both switches are updated only when both listeners exist. They are set to
                    // opposite states through a helper that does not fire the listeners, so
                    // syncing from the user object triggers no change handling.
                    if (b.freeSystemListener != null && b.equivalentSystemListener != null) {
                        PortionSystemFragment.setCheckedWithoutListener(
                            b.binding!!.freeSystemSwitch as SwitchCompat,
                            !usingEquivalentServingSizes,
                            b.freeSystemListener!!
                        )
                        PortionSystemFragment.setCheckedWithoutListener(
                            b.binding!!.equivalentSystemSwitch as SwitchCompat,
                            usingEquivalentServingSizes,
                            b.equivalentSystemListener!!
                        )
                    }
                }
                obj = Unit
            }

            12 -> {
                val weightImmutable = obj0 as WeightImmutable
                val b = receiver as WeightImmutable
                // Two weights count as the same item when their uids are equal, whatever their
                // other fields hold.
                obj = b.uid == weightImmutable.uid
            }

            13 -> {
                val change = obj0 as PointerInputChange
                // Only the vertical part of the pointer's position change is passed to the
                // receiver callback.
                val dragAmount = change.positionChange().y
                (receiver as Function2<PointerInputChange, Float, Any?>).invoke(change, dragAmount)
                // The change is consumed after the callback runs, so other pointer handlers see it
                // as already handled.
                change.consume()
                obj = Unit
            }

            14 -> {
                val offset = obj0 as Offset
                val b = receiver as Z1_2
                // Maps the offset's packed value through the receiver's `c`, using its `k` and `j`
                // members, and wraps the packed result back into an `Offset`.
                val position = b.c(b.k, offset.packedValue, b.j)
                obj = Offset(position)
            }

            15 -> {
                (receiver as P2_2).t0!!
                obj = true
            }

            16 -> {
                val fenroMex = obj0 as FenroMexModel
                val b = receiver as HashSet<String?>
                // Takes the meal uid of the first item in each of the four lists. An empty list
                // gives null.
                val foodMealUid = (fenroMex.foodItems.firstOrNull() as Food?)?.mealUID
                val quickItemMealUid = (fenroMex.quickItems.firstOrNull() as QuickItem?)?.mealUID
                val recipeMealUid = (fenroMex.recipeItems.firstOrNull() as Recipe?)?.mealUID
                val plannerFoodMealUid = (fenroMex.plannerFoodItems.firstOrNull() as PlannerFoodDto?)?.mealUID
                // True when any of the four uids is in the set. A null from an empty list matches
                // only if the set itself holds null.
                obj = arrayListOf(foodMealUid, quickItemMealUid, recipeMealUid, plannerFoodMealUid)
                    .any { b.contains(it) }
            }

            17 -> {
                val th = obj0 as Throwable
                val pathRegex = receiver as Regex
                val message = th.message
                // Keeps the message only when the regex check `a` accepts it. A throwable with no
                // message yields null.
                obj = if (message != null && pathRegex.a(message)) message else null
            }

            18 -> {
                val food = obj0 as Food
                val b = receiver as Map<Any?, Any?>
                // Produces a line of name, raw serving count and serving name. Foods whose name is
                // a key in the map get the `EDITADO` marker before the dash.
                obj = if (b.keys.contains(food.name)) {
                    "${food.name} ${food.selectedNumberOfServingsRaw} ${food.selectedServing.name} EDITADO - "
                } else {
                    "${food.name} ${food.selectedNumberOfServingsRaw} ${food.selectedServing.name} -"
                }
            }

            19 -> {
                val session = obj0 as app.sync3.TimeSession
                val slot = receiver as app.sync3.TimeSlot
                // Strict comparisons treat the ranges as touching but not overlapping. A session
                // from 10 to 12 and a slot from 12 to 14 give false, while 10 to 13 gives true.
                obj = session.start < slot.end && session.end > slot.start
            }

            20 -> {
                val userWithRelations = obj0 as UserWithRelations?
                val bVar = receiver as app.sync3.UserRepository
                val user = userWithRelations?.toUser()
                if (user != null) {
                    val shortCuts: List<ShortCut>? = user.shortCuts
                    // Default shortcuts are filled in only for an empty list. A null shortcut list
                    // is left as null.
                    if (shortCuts != null && shortCuts.isEmpty()) {
                        user.shortCuts = app.planner.DefaultShortCuts.create(bVar.context)
                    }
                }
                // A fresh `MutableLiveData` is returned even when no user exists, and it holds
                // null in that case.
                obj = MutableLiveData<User?>(user)
            }

            21 -> {
                val str = obj0 as String
                val b = receiver as Zf.TextCallback
                // Forwards the text to the callback unchanged. Branch 22 does the same.
                b.invoke(str)
                obj = Unit
            }

            22 -> {
                val str = obj0 as String
                val b = receiver as Zf.TextCallback
                b.invoke(str)
                obj = Unit
            }

            23 -> {
                val b = receiver as ProgressTrackerWidgetUi
                (b as ProgressTrackerWidgetUi.Macros).widgetId
                obj = Unit
            }

            24 -> {
                val mealItem = obj0 as MealItem
                val predicate = receiver as Function1<MealItem, Boolean>
                // Returns the negation of the wrapped predicate, so a filter using it keeps the
                // meal items the predicate rejects.
                obj = !predicate.invoke(mealItem)
            }

            25 -> {
                val response = obj0 as Response<*>?
                val b = receiver as MigrationLoadingActivity
                // A null response skips navigation and messages, but the window flag below is
                // still cleared.
                if (response != null) {
                    if (response is Response.Success<*>) {
                        // A value of 100 opens the menu and finishes this activity. Any other
                        // number is shown as a percentage in the progress text.
                        if ((response.data as Number).toInt() == 100) {
                            println("Se realizo la migracion correctamente")
                            b.startActivity(Intent(b, MenuActivity::class.java))
                            b.finish()
                        } else {
                            (b.binding.progressLayout as Oc.ProgressLayoutBinding).progressText.text =
                                "${response.data} %"
                        }
                    } else {
                        if (response !is Response.Error) {
                            throw NoWhenBranchMatchedException()
                        }
                        // The inconsistent-data failure sends the user to onboarding instead of
                        // showing an error. Any other kind of response throws.
                        if (response.failure is Failure.RealmIconsistentData) {
                            b.startActivity(Intent(b, OnBoardingActivity::class.java))
                            b.finish()
                        } else {
                            // Any other failure shows a dialog whose message is the failure's
                            // text, with only a positive button, and prints the failure as well.
                            val title = b.getString(2132082856)
                            val message = response.failure.toString()
                            val positiveText = b.getString(2132082756)
                            app.notifications4.ViewExtensions.showAlertDialog(
                                b,
                                AlertDialobOject(
                                    title,
                                    message,
                                    2131231975,
                                    positiveText,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    true
                                ),
                                false
                            )
                            println(response.failure)
                        }
                    }
                }
                // Runs after every response, including null, so the flag is dropped at every step,
                // not only when migration ends.
                b.window.clearFlags(128)
                obj = Unit
            }

            26 -> {
                val builder = receiver as g2.m_2
                val classEntries = builder.c as LinkedHashMap<Any?, Any?>
                // Looks up a registration by the argument's runtime class. A null argument throws
                // at the `!!`.
                val classEntry = classEntries[obj0!!::class] as? r5.c_2<Any>
                (builder.d as LinkedHashMap<Any?, Any?>)[obj0]
                // A registered class yields a `r5.f_2` built from the argument, the value its `b`
                // function maps it to, its `c` map and its `d`. Unregistered classes go to the
                // builder's fallback function.
                obj = if (classEntry != null) {
                    r5.f_2(obj0, classEntry.b.invoke(obj0), classEntry.c as Map<String, Any>, classEntry.d)
                } else {
                    (builder.b_2 as Function1<Any?, Any?>).invoke(obj0) as r5.f_2<*>
                }
            }

            27 -> {
                // Passes the asset and the loaded bytes to the loader's `e` and returns whatever
                // it returns.
                obj = CDNAssetLoader.e(receiver as FileAsset, obj0 as ByteArray)
            }

            28 -> {
                val b = receiver as Z0.e_2
                val content = b.a
                val size = b.c
                var index = 0
                // Calls `d()` on each element up to `c`. Slots beyond that count are never read.
                while (index < size) {
                    (content[index] as L1.h0_2).d()
                    index++
                }
                obj = Unit
            }

            else -> {
                val name = obj0 as String?
                val extras = (receiver as Intent).extras
                // Formats the extra as `name=value`. Missing extras or a missing key give
                // `name=null`, and a null name prints as `null`.
                obj = name + "=" + (if (extras != null) extras.get(name) else null)
            }
        }
        // Every branch that does not return early ends here with the value it assigned.
        return obj
    }
}

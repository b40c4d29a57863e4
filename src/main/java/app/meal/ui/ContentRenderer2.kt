/*
 * Supplies the content of one lazy-list item as a four-argument function, called with the item
 * scope, the item index, the composer and the caller's change bits. The constant kind picks the
 * branch: 0 draws a nutrient row, 1 a weight photo card, 2 a recipe ingredient row with a divider,
 * and any other value a chat entry. Every field except items and kind is typed Any?, and each
 * branch casts those fields to the types it needs, so the caller must pass objects that match the
 * chosen kind. Each branch reads items[index] and builds its layout through the composer inside
 * replace groups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.ui.materialize
import android.content.res.Resources
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.notifications4.addDays
import app.notifications4.startOfDay
import createfood.AnalyticsLogger2
import app.calendar.pager.ScoreActionHandler
import app.calorie.macros.RecipeDetailScreenKt
import app.chat.items.ChatItem2
import app.chat.items.ChatListItem
import app.chat.items.DateHeader
import app.chat.items.Divider
import app.coach.chat.BannerAdapter
import app.coach.chat.ChatCoroutine
import app.coach.chat.OffsetTracker
import app.coach.content.ChatItemContent
import app.coach2.CoachChatViewModel
import app.collections.CollectionHelpers
import app.notifications4.DateUtils
import androidx.compose.runtime.Composer
import app.compose3.ComposerMarkers
import app.compose3.Effects
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.meal.ui.stateletters.getValue
import app.meal.ui.groupletters.endRowAndBox
import app.meal.ui.groupletters.spacerAndEndColumn
import app.compose3.StringFormatter
import app.draw.ComposeUiKt
import androidx.compose.foundation.layout.BoxScopeInstance
import app.layout.align
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import animation.LayerOrOffsetLambda
import app.food.ModifierAnimatedLambda
import animation.PlanUiState
import app.foundation.BasicComponents
import app.foundation.StateFactories
import app.gestures.Draggables
import androidx.compose.foundation.gestures.Orientation
import app.graphics.GraphicsLayers
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.helpers.AppHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages as ImagePainter
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.input.PointerInputModifiers
import app.layout.ContentScales
import androidx.compose.foundation.lazy.LazyItemScope
import app.lists.ListHelpers
import app.meal.AppConfig
import app.meal.LanguageConstants
import app.migrations.AppPreferences
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.painter.Painter
import app.platform.LocalDensityProvider
import app.recipe.RecipeViewModel
import app.reorder.LazyLayoutSecondary
import app.saveable.SaveableStates
import app.state.ResponseFactory
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.animation.Easings
import app.notifications4.NotificationUtils
import androidx.compose.ui.text.font.FontFamily as FontFamilyHolder
import androidx.compose.ui.text.font.FontWeight as ParamsBase
import app.flow.TopAppBarFactory as Dividers
import androidx.compose.ui.text.TextStyle
import app.ui.copy
import androidx.compose.animation.expandVertically
import app.ui.FlowUpdater
import app.ui.compose2.UiHelpersKt
import app.ui.lambdas.PointerHandlerLambda
import app.ui.lambdas.TextComposable
import androidx.compose.runtime.internal.composableLambda
import app.uihelpers.LazyValue
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.Density
import app.util2.Helpers
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeIngredientUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import unnamed.UnnamedCommon
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalResources
import androidx.compose.animation.core.tween
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import app.meal.ui.NutrientListRow as DragItem

/**
 * Renders one lazy-list item; [kind] selects the content drawn for it.
 */
class ContentRenderer2(
    val items: List<Any?>,
    val source: Any?,
    val preferences: Any?,
    val extra: Any?,
    val handler: Any?,
    val holder: Any?,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind to 1, and its parameter types are the ones the kind 1 branch casts to:
     * PlanUiState, MetricPreferences, a two-argument handler, a one-argument callback and a
     * Context. Handler and extra come in one order here and go to the primary constructor in the
     * other, so each still lands in the field of the same name.
     */
    constructor(
        items: List<Any?>,
        source: PlanUiState?,
        preferences: MetricPreferences?,
        handler: Function2<*, *, *>?,
        extra: Function1<*, *>?,
        holder: Context?
    ) : this(items, source, preferences, extra, handler, holder, 1)

    /**
     * Runs once per composition of an item: o2 is the LazyItemScope, o3 the index, o4 the Composer
     * and o5 the change bits. Every branch returns Unit, and most of the casts below throw if a
     * field holds a type the branch does not expect.
     */
    override fun invoke(o2: Any?, o3: Any?, o4: Any?, o5: Any?): Any? {
        // Fields are copied into locals whose meaning depends on kind. For example, source is read
        // as a List for kind 0, a PlanUiState for kind 1, a RecipeViewModel for kind 2 and a Long
        // message id for chat entries.
        val d = source
        val e1 = preferences
        val f2 = extra
        val items = this.items
        // The value 4 is OR-ed into the change bits when the composer reports that the item scope
        // differs from the last composition.
        val i1 = 4
        val n2 = holder
        val c = handler
        when (kind) {
            0 -> {
                // List item whose offset follows the shared animation while its section is active
                var f3 = 0.0f
                val c_ = o2 as LazyItemScope
                val intValue = (o3 as Number).toInt()
                val q_ = o4 as Composer
                val intValue1 = (o5 as Number).toInt()
                var i2: Int
                // If the caller left the scope bits (mask 6) empty, the composer is asked
                // directly: unchanged adds 2 and changed adds 4. The index bits (mask 0x30) are
                // filled the same way, adding 16 for unchanged and 32 for changed.
                if ((intValue1 and 6) == 0) {
                    i2 = intValue1 or (if (!(q_ as Composer).changed(c_)) 2 else i1)
                } else {
                    i2 = intValue1
                }
                if ((intValue1 and 0x30) == 0) {
                    i2 = i2 or (if ((q_ as Composer).changed(intValue)) 32 else 16)
                }
                // Skipping is allowed only when the masked bits equal 146. For example, a caller
                // passing 0 with nothing changed gives i2 = 2 | 16 = 18, and 18 & 0x93 = 18, so
                // the body still runs. A caller passing 128 with nothing changed gives 146, so the
                // body may be skipped.
                val z = (i2 and 0x93) != 146
                val v_ = q_ as Composer
                // When shouldExecute returns false, skipToGroupEnd below reuses the previously
                // emitted content. Bit 1 of i2 is the force flag passed along with z.
                if (v_.shouldExecute(z, i2 and 1)) {
                    // The index comes from the lazy list, so items must hold at least index + 1
                    // entries. The entry must be a DragItem or the cast fails.
                    val o6 = items[intValue]
                    val i3 = i2 and 0x7e
                    val f0_ = o6 as DragItem
                    // The body is wrapped in a replace group with a fixed key, so the composer can
                    // match this item's slots between recompositions.
                    v_.startReplaceGroup(-1150690293)
                    // The animated offset applies only to the "SECTION_ACTIVE" row and to rows
                    // whose key begins with "ACTIVE_". All other rows get 0. Here holder must be
                    // an ObjectRef that wraps an Animatable holding a number.
                    val f4 = if (f0_.key == "SECTION_ACTIVE" || f0_.key.startsWith("ACTIVE_", false))
                        ((((n2 as kotlin.jvm.internal.Ref.ObjectRef<*>).element) as Animatable<*, *>).value as Number).toFloat()
                    else f3
                    // Builds the change bits for NutrientListItem. The scope bits (0xe) stay in
                    // place, the index bits are shifted left by 6 into mask 0x1c00 to match the
                    // index's argument position, and fixed bits are added.
                    val i4 = i2 and 0xe or 0xe08000 or (i3 shl 6 and 0x1c00)
                    val function = c as Function2<*, *, *>?
                    val w_ = e1 as LazyLayoutSecondary?
                    val a_ = f2 as HapticFeedback?
                    NutritionScoreComponents.NutrientListItem(c_, f0_, intValue, d as List<*>?, w_, a_, function, f4, v_, i4)
                    v_.endReplaceGroup()
                } else {
                    // Only reached when skipping is allowed, and it leaves the earlier output of
                    // this item in place.
                    v_.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Weight photo card with an optional selection mark, weight label and date row
                val c_ = o2 as LazyItemScope
                val intValue = (o3 as Number).toInt()
                val q_ = o4 as Composer
                val intValue1 = (o5 as Number).toInt()
                var i2: Int
                if ((intValue1 and 6) == 0) {
                    // Same change-bit merge as kind 0. The result decides below whether the weight
                    // card is recomposed or skipped.
                    i2 = intValue1 or (if (!(q_ as Composer).changed(c_)) 2 else i1)
                } else {
                    i2 = intValue1
                }
                if ((intValue1 and 0x30) == 0) {
                    i2 = i2 or (if ((q_ as Composer).changed(intValue)) 32 else 16)
                }
                val z = (i2 and 0x93) != 146
                val i3 = i2 and 1
                val v_ = q_ as Composer
                if (v_.shouldExecute(z, i3)) {
                    // The item must be a WeightImmutable, and its uid is what identifies the card
                    // for selection and image caching.
                    val immutable = items[intValue] as WeightImmutable
                    v_.startReplaceGroup(-1160124592)
                    // A null PlanUiState means no selected weights, so the card counts as not
                    // selected, and also no selection mark is drawn further down.
                    val w_ = d as PlanUiState?
                    val f3 = w_?.selectedWeights
                    val list: List<*> = if (f3 != null) {
                        f3.map { (it as WeightImmutable).uid }
                    } else {
                        emptyList<Any?>()
                    }
                    val contains = list.contains(immutable.uid)
                    val locale = AppHelper.getLocale(AppConfig.current)
                    // The "E d" pattern gives an abbreviated weekday followed by the day of the
                    // month, in the app's locale. For example, a weight logged on a Tuesday the
                    // 14th reads "Tue 14".
                    val s = SimpleDateFormat("E d", locale).format(immutable.fetchRealRegistrationDate())
                    // i4 is 1 only when valueInLbs is non-null. The weight label further down is
                    // drawn only in that case, and also only when value is not 0.0.
                    val i4 = if (immutable.valueInLbs != null) 1 else 0
                    val valueInLbs = immutable.valueInLbs
                    // The label is valueInLbs, a space, then "lbs" when the preferences ask for
                    // imperial mass and "kg" otherwise, including when preferences is null.
                    val preferences = e1 as MetricPreferences?
                    val s1 = valueInLbs + " " + (if (preferences != null && preferences.isImperialMassVolume) "lbs" else "kg")
                    v_.startReplaceGroup(1070963976)
                    // An Animatable starting at 1.0 is kept across recompositions. It is created
                    // only when the slot still holds the empty marker.
                    var o6 = v_.rememberedValue()
                    val a = ComposerMarkers.empty
                    if (o6 == a) {
                        o6 = Animatable(1.0f)
                        v_.updateRememberedValue(o6)
                    }
                    val d_ = o6 as Animatable<Float, AnimationVector1D>
                    v_.endReplaceGroup()
                    // The effect is keyed on contains, so ModifierAnimatedLambda restarts each
                    // time the card switches between selected and unselected. It drives the same
                    // Animatable that the selection mark's graphics layer reads.
                    Effects.launchedEffect(v_, contains, ModifierAnimatedLambda(contains, d_, null))
                    v_.startReplaceGroup(1070983701)
                    var o7 = v_.rememberedValue()
                    if (o7 == a) {
                        // This state starts as null. FlowUpdater fills it from
                        // onGloballyPositioned, and PointerHandlerLambda receives the same state,
                        // so touch handling can use the card's last layout result.
                        o7 = mutableStateOf(null)
                        v_.updateRememberedValue(o7)
                    }
                    val i0_ = o7 as MutableState<Any?>
                    v_.endReplaceGroup()
                    val a1 = Modifier
                    v_.startReplaceGroup(1070988563)
                    var o8 = v_.rememberedValue()
                    if (o8 == a) {
                        o8 = FlowUpdater(i0_, 17)
                        v_.updateRememberedValue(o8)
                    }
                    val function = o8 as Function1<*, *>
                    v_.endReplaceGroup()
                    var r_ = a1.onGloballyPositioned(function as (LayoutCoordinates) -> Unit)
                    // The first card gets 18dp of start padding as well as 12dp of end padding.
                    // Every later index gets only the 12dp end padding.
                    if (intValue == 0) {
                        r_ = r_.then(a1.padding(start = 18f.dp, end = 12f.dp))
                    }
                    if (intValue >= 1) {
                        r_ = r_.then(a1.padding(end = 12f.dp))
                    }
                    val b1 = true
                    v_.startReplaceGroup(1071004498)
                    val function1 = c as Function2<*, *, *>?
                    val z1 = v_.changed(function1) or v_.changed(immutable)
                    val function2 = f2 as Function1<*, *>?
                    val z2 = z1 or v_.changed(function2)
                    var o9 = v_.rememberedValue()
                    // The pointer handler is rebuilt when the handler, the item or the extra
                    // callback changes. Otherwise the remembered instance is reused, so
                    // pointerInput keeps the same handler object.
                    if (z2 || o9 == a) {
                        o9 = PointerHandlerLambda(i0_, function1, immutable, function2, 1)
                        v_.updateRememberedValue(o9)
                    }
                    val handler = o9 as PointerInputEventHandler
                    v_.endReplaceGroup()
                    val r_1 = PointerInputModifiers.pointerInput(r_, b1, handler)
                    val f4 = 16f
                    // The 16dp rounded clip is applied to the outer box. The overlay and the photo
                    // below reuse the same radius so their corners match.
                    val r_3 = r_1.clip(RoundedCornerShape(f4.dp))
                    val a2 = Alignment.TopStart
                    val g0_ = maybeCachedBoxMeasurePolicy(a2, false)
                    val hashCode = java.lang.Long.hashCode(v_.compositeKeyHashCode)
                    val z0_ = v_.currentCompositionLocalMap
                    val r_4 = v_.materialize(r_3)
                    val b2 = ComposeUiNode.Constructor
                    // A layout node is either created (during insertion) or reused. The updaters
                    // then set its measure policy, composition locals, key hash and modifier, and
                    // they need the node to exist first.
                    v_.startReusableNode()
                    if (v_.inserting) {
                        v_.createNode(b2)
                    } else {
                        v_.useNode()
                    }
                    val f5 = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(v_).update(g0_, f5)
                    val e2 = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(v_).update(z0_, e2)
                    val integer = hashCode
                    val g1 = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(v_).set(integer, g1)
                    val h1 = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(v_).init(h1)
                    val d1 = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(v_).update(r_4, d1)
                    val a3 = BoxScopeInstance
                    v_.startReplaceGroup(442545526)
                    // Only for a selected card: a 130x184dp box at zIndex 2 with a coloured
                    // rounded background is drawn as an overlay. Its node is ended at once because
                    // it has no children.
                    if (contains) {
                        val r_5 = ComposeUiKt.clip(
                            BasicComponents.background(
                                a1.width(130f.dp).height(184f.dp).zIndex(2.0f),
                                UiHelpersKt.colorResource(v_, 2131101777), RoundedCornerShape(f4.dp)
                            ),
                            RoundedCornerShape(f4.dp)
                        )
                        val g0_1 = maybeCachedBoxMeasurePolicy(a2, false)
                        val hashCode1 = java.lang.Long.hashCode(v_.compositeKeyHashCode)
                        val z0_1 = v_.currentCompositionLocalMap
                        val r_6 = v_.materialize(r_5)
                        v_.startReusableNode()
                        if (v_.inserting) {
                            v_.createNode(b2)
                        } else {
                            v_.useNode()
                        }
                        Updater<ComposeUiNode>(v_).update(g0_1, f5)
                        Updater<ComposeUiNode>(v_).update(z0_1, e2)
                        AnalyticsLogger2.setCompositeKeyHash(hashCode1, v_, g1, v_, h1)
                        Updater<ComposeUiNode>(v_).update(r_6, d1)
                        v_.endNode()
                    }
                    v_.endReplaceGroup()
                    // The photo has the same 130x184dp size and corner radius as the selection
                    // overlay. Here holder must be a non-null Context for the image request.
                    val r_5 = (a1.width(130f.dp).height(184f.dp)).clip(RoundedCornerShape(f4.dp))
                    val context = n2 as Context
                    val h_ = ImageRequestBuilder(context)
                    // Only the first entry of the weight's images is loaded. The placeholder
                    // resource is shown until it arrives.
                    h_.data(CollectionHelpers.firstElement(immutable.images))
                    h_.crossfade(true)
                    // The cache and storage keys are built from the uid, so each weight entry
                    // keeps its own cached photo even if the image data changes. For example, uid
                    // 42 gives "weightPhoto-42".
                    h_.cacheKey("weightPhoto-" + immutable.uid)
                    h_.storageKey("weightPhoto-" + immutable.uid)
                    h_.placeholderRes(2131232692)
                    ImagePainter.asyncImage(h_.build(), "Photo from gallery", r_5, ContentScales.standard, null, v_, 1572920, 4024)
                    v_.startReplaceGroup(442591829)
                    // The selection mark is drawn only while selection mode is on. It is aligned
                    // top-end at zIndex 3, and its graphics layer reads the Animatable started by
                    // the effect above.
                    if (w_ != null && w_.selectionEnabled) {
                        val r_6 = GraphicsLayers.graphicsLayer(
                            (a3.align(a1, Alignment.TopEnd).zIndex(3.0f)).padding(top = 12f.dp, end = 10f.dp),
                            LayerOrOffsetLambda(d_, 0)
                        )
                        val b3: Painter
                        // The two icon resources are chosen by contains, and each sits in its own
                        // replace group so switching between them keeps the slot table aligned.
                        if (contains) {
                            v_.startReplaceGroup(836058706)
                            b3 = (@Composable { painterResource(2131231409) } as (Composer, Int) -> Painter)(v_, 0)
                            v_.endReplaceGroup()
                        } else {
                            v_.startReplaceGroup(836195695)
                            b3 = (@Composable { painterResource(2131231408) } as (Composer, Int) -> Painter)(v_, 0)
                            v_.endReplaceGroup()
                        }
                        (@Composable { Image(b3, "", modifier = r_6) } as (Composer, Int) -> Unit)(v_, 0)
                    }
                    v_.endReplaceGroup()
                    v_.startReplaceGroup(442625876)
                    // The weight label sits in a box aligned top-start at zIndex 3. The box is
                    // drawn only when a lbs value exists and the stored value is not exactly 0.0.
                    if (i4 != 0 && immutable.value != 0.0) {
                        val f6 = 10f
                        val r_6 = (a3.align(a1, a2).zIndex(3.0f)).padding(start = f6.dp, top = f6.dp)
                        val g0_1 = maybeCachedBoxMeasurePolicy(a2, false)
                        val hashCode1 = java.lang.Long.hashCode(v_.compositeKeyHashCode)
                        val z0_1 = v_.currentCompositionLocalMap
                        val r_7 = v_.materialize(r_6)
                        v_.startReusableNode()
                        if (v_.inserting) {
                            v_.createNode(b2)
                        } else {
                            v_.useNode()
                        }
                        Updater<ComposeUiNode>(v_).update(g0_1, f5)
                        Updater<ComposeUiNode>(v_).update(z0_1, e2)
                        AnalyticsLogger2.setCompositeKeyHash(hashCode1, v_, g1, v_, h1)
                        Updater<ComposeUiNode>(v_).update(r_7, d1)
                        // The label has a pill-shaped background (100dp radius) with 6dp
                        // horizontal and 3dp vertical padding. Its text style copies the local
                        // style with a resource colour, 12sp and a single resource font.
                        val r_8 = (a1.background(UiHelpersKt.colorResource(v_, 2131101779), RoundedCornerShape(100f.dp))).padding(horizontal = 6f.dp, vertical = 3f.dp)
                        val s2 = s1
                        val z_ = v_.consume(LocalTextStyle) as TextStyle
                        val u2 = UiHelpersKt.colorResource(v_, 2131102750)
                        val l = 12.sp
                        val list1 = ListHelpers.singletonList(Font(2131296271))
                        TextComposable.basicText(
                            s2, r_8,
                            TextStyle.copy(z_, u2, l, null, FontFamilyHolder(list1), 0L, null, 0, 0L, null, null, 16777180),
                            null, 0, false, 0, 0, null, null, v_, 0, 1016
                        )
                        v_.endNode()
                    }
                    v_.endReplaceGroup()
                    // The date row is aligned bottom-start at zIndex 3 and centres its children
                    // vertically. It holds an icon, a 5dp gap and the formatted day.
                    val r_6 = (a3.align(a1, Alignment.BottomStart).zIndex(3.0f)).padding(start = 10f.dp, bottom = 12f.dp)
                    val k = Alignment.CenterVertically
                    val i0_1 = RowMeasurePolicy(Arrangement.Start, k)
                    val hashCode1 = java.lang.Long.hashCode(v_.compositeKeyHashCode)
                    val z0_1 = v_.currentCompositionLocalMap
                    val r_7 = v_.materialize(r_6)
                    v_.startReusableNode()
                    if (v_.inserting) {
                        v_.createNode(b2)
                    } else {
                        v_.useNode()
                    }
                    Updater<ComposeUiNode>(v_).update(i0_1, f5)
                    Updater<ComposeUiNode>(v_).update(z0_1, e2)
                    AnalyticsLogger2.setCompositeKeyHash(hashCode1, v_, g1, v_, h1)
                    Updater<ComposeUiNode>(v_).update(r_7, d1)
                    (@Composable { Image(painterResource(2131232311), "", modifier = a1) } as (Composer, Int) -> Unit)(v_, 0)
                    (@Composable { Spacer(a1.width(5f.dp)) } as (Composer, Int) -> Unit)(v_, 0)
                    // The date text reuses the label's colour, size and font, but has no modifier
                    // of its own.
                    val s2 = s.toString()
                    val z_ = v_.consume(LocalTextStyle) as TextStyle
                    val u2 = UiHelpersKt.colorResource(v_, 2131102750)
                    val l = 12.sp
                    val list1 = ListHelpers.singletonList(Font(2131296271))
                    TextComposable.basicText(
                        s2, null,
                        TextStyle.copy(z_, u2, l, null, FontFamilyHolder(list1), 0L, null, 0, 0L, null, null, 16777180),
                        null, 0, false, 0, 0, null, null, v_, 0, 1018
                    )
                    // Closes the date row and the outer card box opened above. No separate endNode
                    // calls for them appear in this branch.
                    DateUtils.endRowAndBox(v_, true, true, false)
                } else {
                    v_.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Recipe ingredient row followed by a divider
                val c_ = o2 as LazyItemScope
                val intValue = (o3 as Number).toInt()
                val q_ = o4 as Composer
                val intValue1 = (o5 as Number).toInt()
                var i2: Int
                if ((intValue1 and 6) == 0) {
                    i2 = intValue1 or (if (!(q_ as Composer).changed(c_)) 2 else i1)
                } else {
                    i2 = intValue1
                }
                if ((intValue1 and 0x30) == 0) {
                    i2 = i2 or (if ((q_ as Composer).changed(intValue)) 32 else 16)
                }
                val z = (i2 and 0x93) != 146
                val i3 = i2 and 1
                val v_ = q_ as Composer
                if (v_.shouldExecute(z, i3)) {
                    val o6 = items[intValue]
                    val i4 = i2 and 0x7e
                    // The item must be a RecipeIngredientUiState. Here holder is a MutableState
                    // holding a RecipeUiState, which is read several times below.
                    val state = o6 as RecipeIngredientUiState
                    v_.startReplaceGroup(948245616)
                    val a = Modifier
                    val a1 = RecipeDetailScreenKt.horizontalPadding
                    val v1_: State<*> = n2 as MutableState<*>
                    // Placement animation through animateItem is applied only while
                    // canAnimateFoodItem is true. Otherwise the plain Modifier is used.
                    val r_ = if ((v1_.value as RecipeUiState).canAnimateFoodItem)
                        with(c_) { a.animateItem() } else a
                    val value = v1_.value as RecipeUiState
                    // A recipe flagged isBelderiaRecipe never highlights an ingredient. In every
                    // other case, the row whose uniqueID matches the given id is highlighted.
                    val z1 = if ((v1_.value as RecipeUiState).isBelderiaRecipe()) false
                    else (f2 as String?) == state.id
                    // Here preferences is read as a User and source as a RecipeViewModel. The
                    // change bits shift the index bits left by 3 into mask 0x380 to match the
                    // index's argument position, and add 8.
                    val user = e1 as User?
                    RecipeDetailScreenKt.RecipeIngredientItem(d as RecipeViewModel?, r_, intValue, state, value, user, z1, v_, i4 shl 3 and 0x380 or 8)
                    // After every ingredient comes a full-width 0.5dp divider with 20dp horizontal
                    // padding, centred through the box scope alignment.
                    val r_1 = a.fillMaxWidth(1.0f)
                    val f3 = 0.5f
                    val r_3 = r_1.height(f3.dp).padding(horizontal = 20f.dp)
                    val e2 = Alignment.Center
                    Dividers.horizontalDivider(BoxScopeInstance.align(r_3, e2), f3, UiHelpersKt.colorResource(v_, 2131102392), v_, 48, 0)
                    v_.endReplaceGroup()
                } else {
                    v_.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Chat list entry: divider, date header or swipeable message item
                val c_ = o2 as LazyItemScope
                val intValue = (o3 as Number).toInt()
                val q_ = o4 as Composer
                val intValue1 = (o5 as Number).toInt()
                var i2: Int
                if ((intValue1 and 6) == 0) {
                    i2 = intValue1 or (if (!(q_ as Composer).changed(c_)) 2 else i1)
                } else {
                    i2 = intValue1
                }
                if ((intValue1 and 0x30) == 0) {
                    i2 = i2 or (if ((q_ as Composer).changed(intValue)) 32 else 16)
                }
                val z = (i2 and 0x93) != 146
                val i3 = i2 and 1
                val v_ = q_ as Composer
                if (v_.shouldExecute(z, i3)) {
                    // The chat branch accepts a null entry at this point. A null falls through to
                    // the final type check below, which throws.
                    val d_ = items[intValue] as ChatListItem?
                    v_.startReplaceGroup(463742962)
                    // The checks run in order: Divider, then DateHeader, then ChatItem2. Any other
                    // entry ends in the noBranchMatched exception.
                    val z1 = d_ is Divider
                    val m = Alignment.Start
                    val a = Modifier
                    // A divider entry is a column holding a 20dp spacer and a 0.5dp divider.
                    if (z1) {
                        v_.startReplaceGroup(463592859)
                        val y_ = ColumnMeasurePolicy(Arrangement.Top, m)
                        val hashCode = java.lang.Long.hashCode(v_.compositeKeyHashCode)
                        val z0_ = v_.currentCompositionLocalMap
                        val r_ = v_.materialize(a)
                        val b1 = ComposeUiNode.Constructor
                        v_.startReusableNode()
                        if (v_.inserting) {
                            v_.createNode(b1)
                        } else {
                            v_.useNode()
                        }
                        Updater<ComposeUiNode>(v_).update(y_, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(v_).update(z0_, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(v_).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(v_).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(v_).update(r_, ComposeUiNode.SetModifier)
                        val f3 = 20f
                        (@Composable { Spacer(a.height(f3.dp)) } as (Composer, Int) -> Unit)(v_, 0)
                        val f4 = 0.5f
                        Dividers.horizontalDivider(a.height(f4.dp), f4, UiHelpersKt.colorResource(v_, 2131100324), v_, 54, 0)
                        // This helper receives the same 20f value. The column node opened above is
                        // not ended anywhere else in this branch.
                        DateUtils.spacerAndEndColumn(a, f3, v_, true, false)
                    } else if (d_ is DateHeader) {
                        // A date header is a column whose label depends on how far the date lies
                        // from today. Here extra must be a LazyValue that yields AppPreferences,
                        // and preferences must be a Context.
                        v_.startReplaceGroup(463989473)
                        val y_ = ColumnMeasurePolicy(Arrangement.Top, m)
                        val hashCode = java.lang.Long.hashCode(v_.compositeKeyHashCode)
                        val z0_ = v_.currentCompositionLocalMap
                        val r_ = v_.materialize(a)
                        val b1 = ComposeUiNode.Constructor
                        v_.startReusableNode()
                        if (v_.inserting) {
                            v_.createNode(b1)
                        } else {
                            v_.useNode()
                        }
                        Updater<ComposeUiNode>(v_).update(y_, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(v_).update(z0_, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(v_).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(v_).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(v_).update(r_, ComposeUiNode.SetModifier)
                        val r_1 = a.fillMaxWidth(1.0f)
                        val b2 = d_ as DateHeader
                        val value = (f2 as LazyValue).getValue() as AppPreferences
                        val context = e1 as Context
                        val date = b2.date
                        val string: String
                        // Dates are compared at the start of their day. Today maps to one string
                        // resource, and the day before today maps to another.
                        if (Helpers.isToday(DateUtils.startOfDay(date))) {
                            string = context.getString(2132088323)
                        } else if (DateUtils.startOfDay(DateUtils.addDays(-1, Date())) == DateUtils.startOfDay(date)) {
                            string = context.getString(2132088877)
                        } else {
                            // Other dates use Calendar.DAY_OF_MONTH (field 5) and the zero-based
                            // Calendar.MONTH (field 2). The month index is passed to
                            // DateUtils.monthName.
                            val instance = Calendar.getInstance()
                            instance.time = DateUtils.startOfDay(date)
                            val get = instance.get(5)
                            val get1 = instance.get(2)
                            val s = value.getAppLanguage()
                            val c4 = LanguageConstants.language
                            // The Spanish app language gets "day de month". For example, 3 March
                            // becomes "3 de " followed by the name for month 2. Other languages
                            // join the day and the month name with a space.
                            string = if (s == "ES") {
                                StringFormatter.join(get, " de ", DateUtils.monthName(get1, context))
                            } else {
                                AnalyticsLogger2.concat(get, DateUtils.monthName(get1, context), " ")
                            }
                        }
                        val l = 14.sp
                        val t_ = ParamsBase(400)
                        val l_ = FontFamily(Font(2131296270))
                        (@Composable { Text(string, modifier = r_1, color = UiHelpersKt.colorResource(v_, 2131100334), fontSize = l, fontFamily = l_, overflow = TextOverflow.Ellipsis, maxLines = 2) } as (Composer, Int) -> Unit)(v_, 0)
                        // The label is 14sp, in a resource font, ellipsized after two lines. The
                        // column then ends through the helper, given a 10f spacing.
                        DateUtils.spacerAndEndColumn(a, 10f, v_, true, false)
                    } else {
                        // Any entry that is not a ChatItem2 at this point, including a null, makes
                        // this branch throw.
                        if (d_ !is ChatItem2) {
                            throw AnalyticsLogger2.noBranchMatched(-1370513871, v_, false)
                        }
                        v_.startReplaceGroup(464914947)
                        val h1 = LocalDensityProvider.localDensity
                        val c_1 = v_.consume(h1) as Density
                        val id = (d_ as ChatItem2).message.id
                        // The item is marked when source holds a Long equal to the message id. A
                        // null or non-matching source leaves the flag false.
                        val l = d as Long?
                        val z2 = l != null && l.toLong() == id
                        v_.startReplaceGroup(-1370476488)
                        var o6 = v_.rememberedValue()
                        val a1 = ComposerMarkers.empty
                        // When the slot still holds the empty marker, a float state starting at 0
                        // is created. It is later passed both to OffsetTracker and to
                        // ChatItemContent.
                        val o0_ = (if (o6 == a1) ResponseFactory.rememberFloatState(0.0f, v_) else o6) as FloatState
                        val o7 = UnnamedCommon.nextGroupValue(-1370474219, v_, false)
                        // Guess: the slot holds a float state starting at 0 (the value is read as a FloatState).
                        val p0_ = (if (o7 == a1) ResponseFactory.rememberFloatState(0.0f, v_) else o7) as FloatState
                        v_.endReplaceGroup()
                        // rememberSaveable keeps this boolean across recreation of the screen.
                        // While it is true the message is hidden, because AnimatedVisibility below
                        // shows the item only when it is false.
                        val i0_ = SaveableStates.rememberSaveable(arrayOf<Any>(), BannerAdapter.initializer, v_, 56) as MutableState<Boolean>
                        val widthPixels = (v_.consume(LocalResources) as Resources).displayMetrics.widthPixels
                        val c_3 = v_.consume(h1) as Density
                        // The drag limit is 35 percent of the screen width, taken as a negative
                        // value. For example, a 1080px-wide screen gives -378.0.
                        val d1 = -widthPixels * 0.35
                        var o8 = v_.rememberedValue()
                        if (o8 == a1) {
                            // The coroutine scope and the offset Animatable are remembered once
                            // per item. Both are handed to ScoreActionHandler, which the draggable
                            // state is built from.
                            o8 = Effects.createCoroutineScope(EmptyCoroutineContext, v_)
                            v_.updateRememberedValue(o8)
                        }
                        val f_ = o8 as CoroutineScope
                        v_.startReplaceGroup(-1370461649)
                        var o9 = v_.rememberedValue()
                        if (o9 == a1) {
                            o9 = Animatable(0.0f)
                            v_.updateRememberedValue(o9)
                        }
                        val d_1 = o9 as Animatable<Float, AnimationVector1D>
                        v_.endReplaceGroup()
                        val o1_ = Orientation.Horizontal
                        // Here handler must be a MutableState, and OffsetTracker treats it as a
                        // Boolean state. The drag is horizontal, and OffsetTracker receives the
                        // Animatable, the negative limit, that state, the first float state and
                        // the hidden flag.
                        val i0_1 = c as MutableState<*>?
                        val k0_ = Draggables.rememberState(ScoreActionHandler(f_, d_1, i0_1, 2), v_)
                        val i0_3 = c as MutableState<*>?
                        val r_ = Draggables.draggable(a, k0_, o1_, false, null, false, null,
                            OffsetTracker(d_1, d1, i0_3 as MutableState<Boolean>, o0_, i0_), false, 188)
                        val value = i0_.getValue() as Boolean
                        val a_ = d_ as ChatItem2
                        // The effect is keyed on the hidden flag, so ChatCoroutine runs again each
                        // time the flag flips. It receives the view model from holder, the item,
                        // the marked flag and both states.
                        val x0_ = holder as CoachChatViewModel?
                        val i0_4 = c as MutableState<*>?
                        Effects.launchedEffect(v_, value, ChatCoroutine(x0_, a_, z2, i0_, i0_4, null))
                        // Setting the hidden flag to true plays the exit animation: a 150ms shrink
                        // plus a fade out. Becoming visible plays a 150ms fade in together with a
                        // 350ms expand using the standard easing.
                        val z3 = !(i0_.getValue() as Boolean)
                        val d0_ = fadeIn(tween(durationMillis = 150))
                            .plus(expandVertically(tween(durationMillis = 350, easing = Easings.standard)))
                        val e0_ = shrinkVertically(tween(durationMillis = 150))
                            .plus(fadeOut())
                        // The visible content is the ChatItemContent lambda. It gets the density,
                        // the drag modifier, the marked flag, both float states, the offset
                        // Animatable, the view model and the item.
                        val x0_1 = holder as CoachChatViewModel?
                        (@Composable { AnimatedVisibility(z3, enter = d0_, exit = e0_, content =
                            composableLambda(v_, -667212938, true, ChatItemContent(c_1, r_, z2, p0_, d_1, o0_, x0_1, a_)) as @Composable AnimatedVisibilityScope.() -> Unit) } as (Composer, Int) -> Unit)(v_, 0)
                        v_.endReplaceGroup()
                    }
                    // Closes the replace group opened before the three-way type check. Each
                    // branch's own groups are handled inside that branch.
                    v_.endReplaceGroup()
                } else {
                    v_.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

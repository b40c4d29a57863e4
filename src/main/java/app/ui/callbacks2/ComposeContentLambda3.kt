/*
 * Builds one Compose UI fragment from four captured values. The Composer comes in as the first
 * argument and the change-flag integer as the second. Each branch casts the captures to its own
 * types, then either skips its group or emits its content. Most branches build layout nodes by
 * hand: they materialize a modifier, open a reusable node, write the measure policy, composition
 * locals, key hash and modifier through Updater, emit children, and close the node with endNode.
 * Callbacks given to child composables are cached in the slot table inside replace groups, so they
 * keep their identity across recompositions. The file-level suppression gives access to Compose
 * members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import S0.Y3_2
import S0.n4_2
import app.ui.card
import actions.SecondaryAction
import android.content.Context
import app.mealplan.CalendarViewModel
import calendarui.CalendarPicker
import cards.ExerciseCards
import clicks.PrimaryAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.ImageRequests
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.LifestyleExercise
import common.LayoutOffsetBlock
import common.ViewModelCallback
import components.IndexedContent
import components.PlacementCallback
import components.ProfilePhotoClick
import diary.DiaryRows
import diary.DiarySortComparator
import exercise.ExerciseClick
import groups.GroupInfo
import input.TextValueCallback
import items.ItemHandler
import lifestyle.LifestyleLevel
import lifestyle.LifestyleLevelParser
import lifestyleui.LifestyleIcons
import app.notifications4.ViewExtensions
import pager.TabClick
import pager.ToggleAction
import pickers.MultiContentLambda
import plans.TabOption
import plans.TabsConfig
import profile.ProfileSections
import profiledata.ProfileData
import scrolling.ScrollClick
import state.StateSetter
import theme.AppPalette
import viewmodels.ProfileViewModel
import weight.WeightHandler
import java.util.Date
import kotlin.math.roundToInt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.internal.composableLambda
import androidx.fragment.app.Fragment
import androidx.compose.ui.unit.sp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.paywall3.ComposeContentLambda2
import androidx.compose.material3.CardElevation
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import kotlin.jvm.internal.PropertyReference0Impl

// Composable content shared by several screens; caseIndex selects which content is emitted.
class ComposeContentLambda3(
    val capturedFirst: Any?,
    val capturedSecond: Any?,
    val capturedThird: Any?,
    val capturedFourth: Any?,
    val caseIndex: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 is cast to Composer and p2 to Number in every case. Each case casts the four captured
     * values to its own types, so a capture order that does not match caseIndex throws
     * ClassCastException. Any caseIndex outside 0..12, including negatives, takes the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Used by case 2 and the else branch, whose Box nodes all align their children to the
        // top-left corner.
        val topStart = Alignment.TopStart
        // Horizontal alignment for the left-aligned columns: both columns of case 1, the column of
        // case 10 and the innermost column of the else branch.
        val start = Alignment.Start
        val modifierCompanion = Modifier
        // The sentinel that rememberedValue returns for a slot that was never written. Every
        // cached callback below is rebuilt when it sees this value, which always happens on first
        // composition.
        val emptySlot = Composer.Empty

        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Masks bits 0, 1 and 3 of the flags. The body is skipped only when the result is
                // exactly 2 and the composer also allows skipping. For p2 = 2, 2 and 0xb gives 2,
                // so the body may be skipped. For p2 = 3 the result is 3, and for p2 = 10 (binary
                // 1010) it is 10, so the body runs. Cases 0, 1 and 3 to 12 and the else branch all
                // open with this same test.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each of the three switch rows gets 10dp of padding on the sides that face a
                    // divider. The first row has it below, the middle row above and below, and the
                    // last row above. So each of the two dividers has 10dp of space on both sides.
                    val spacing = 10f
                    val sleepModifier = modifierCompanion.padding(bottom = spacing.dp)
                    // The label comes from the resources of the Context held by LocalContext. The
                    // id is passed as it stands, and the same lookup is repeated for each row.
                    val sleepLabel = composer.consume(LocalContext).resources.getString(2132084892)
                    // One preferences object supplies all three switch states, while each switch
                    // gets its own toggle capture. The captures must arrive in this order: prefs,
                    // then the sleep, nutrition and water toggles.
                    val prefs = capturedFirst as HealthConnectPrefs
                    val sleepEnabled = prefs.isSleepEnabled
                    val impl = composer as Composer
                    impl.startReplaceGroup(-1285562982)
                    val sleepToggle = capturedSecond as PreferenceToggle
                    // changed compares the toggle with the one stored in this slot on the last
                    // composition. The callback is rebuilt only when that comparison reports a
                    // difference or the slot is still empty. Otherwise the same Function1 instance
                    // is reused, so switchRow receives a stable callback and is not recomposed
                    // just for a new lambda.
                    val sleepChanged = impl.changed(sleepToggle)
                    var sleepCallback = impl.rememberedValue()
                    if (sleepChanged || sleepCallback === emptySlot) {
                        // Between the three rows, only the toggle and the second argument to
                        // B0.e_2 (18, 19, 20) differ.
                        sleepCallback = B0.e_2(sleepToggle, 18)
                        impl.updateRememberedValue(sleepCallback)
                    }
                    val onSleepChange = sleepCallback as Function1<*, *>
                    // Each replace group is closed before switchRow runs, so the remembered
                    // callback's slot sits in its own group ahead of the row's content.
                    impl.endReplaceGroup()
                    SettingsRows.switchRow(sleepLabel, sleepEnabled, onSleepChange, sleepModifier, 2131233792, impl, 24624)
                    // A divider follows the first and second rows only. The third row is the last
                    // thing this branch emits.
                    SettingsRows.divider(impl, 0)
                    val nutritionModifier = modifierCompanion.padding(vertical = spacing.dp)
                    val nutritionLabel = impl.consume(LocalContext).resources.getString(2132084890)
                    val nutritionEnabled = prefs.isNutritionEnabled
                    impl.startReplaceGroup(-1285548194)
                    val nutritionToggle = capturedThird as PreferenceToggle
                    val nutritionChanged = impl.changed(nutritionToggle)
                    var nutritionCallback = impl.rememberedValue()
                    if (nutritionChanged || nutritionCallback === emptySlot) {
                        nutritionCallback = B0.e_2(nutritionToggle, 19)
                        impl.updateRememberedValue(nutritionCallback)
                    }
                    val onNutritionChange = nutritionCallback as Function1<*, *>
                    impl.endReplaceGroup()
                    SettingsRows.switchRow(nutritionLabel, nutritionEnabled, onNutritionChange, nutritionModifier, 2131232972, impl, 24624)
                    SettingsRows.divider(impl, 0)
                    val waterModifier = modifierCompanion.padding(top = spacing.dp)
                    val waterLabel = impl.consume(LocalContext).resources.getString(2132084895)
                    val waterEnabled = prefs.isWaterEnabled
                    impl.startReplaceGroup(-1285533766)
                    val waterToggle = capturedFourth as PreferenceToggle
                    val waterChanged = impl.changed(waterToggle)
                    var waterCallback = impl.rememberedValue()
                    if (waterChanged || waterCallback === emptySlot) {
                        waterCallback = B0.e_2(waterToggle, 20)
                        impl.updateRememberedValue(waterCallback)
                    }
                    val onWaterChange = waterCallback as Function1<*, *>
                    impl.endReplaceGroup()
                    SettingsRows.switchRow(waterLabel, waterEnabled, onWaterChange, waterModifier, 2131233390, impl, 24624)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val shape = capturedSecond as RoundedCornerShape
                    val baseModifier = capturedFirst as Modifier
                    val gap = 8f
                    // The shadow is applied before the background, and both take the same captured
                    // shape. The 8dp elevation therefore sits under a fill with the same rounded
                    // outline. Giving one of them a different shape would make the shadow and the
                    // card fill separate.
                    val cardModifier = baseModifier.shadow(gap.dp, shape).background(Color(composer.consume(LocalContext).getColor(2131100407)), capturedSecond as RoundedCornerShape)
                    val top = Arrangement.Top
                    // Two nested columns, both top-arranged and start-aligned. The outer one
                    // carries the shadow and background modifier. The inner one adds 10dp of start
                    // and end padding around the header and meal rows.
                    val outerPolicy = ColumnMeasurePolicy(top, start)
                    val impl = composer as Composer
                    val outerHash = impl.compositeKeyHashCode.hashCode()
                    val outerLocals = impl.currentCompositionLocalMap
                    val outerModifier = composer.materialize(cardModifier)
                    val constructor = ComposeUiNode.Constructor
                    // On first composition (inserting) a new layout node is created. On later
                    // passes useNode reuses the node already in the tree. Every node opened this
                    // way must be closed by a matching endNode, which happens for both columns at
                    // the end of this case.
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Updater.set writes a value into the node only when inserting or when it
                    // differs from the stored one. So on recomposition only the changed properties
                    // reach the node.
                    Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(outerHash, setHash)
                    val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // init runs its block only while the node is being inserted, unlike the set
                    // calls around it. The modifier is set last, after the measure policy, locals
                    // and key hash are in place.
                    Updater<ComposeUiNode>(composer).init(applyNode)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(outerModifier, setModifier)
                    val padding = 10f
                    val innerModifier = modifierCompanion.padding(start = padding.dp, end = padding.dp)
                    val innerPolicy = ColumnMeasurePolicy(top, start)
                    val innerHash = impl.compositeKeyHashCode.hashCode()
                    val innerLocals = impl.currentCompositionLocalMap
                    val innerMaterialized = composer.materialize(innerModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(innerLocals, setLocals)
                    Updater<ComposeUiNode>(composer).set(innerHash, setHash)
                    Updater<ComposeUiNode>(composer).init(applyNode)
                    // The inner column repeats the outer column's node setup with its own policy,
                    // hash, locals and materialized modifier. It reuses the same property setters.
                    Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
                    (@Composable { Spacer(modifierCompanion.height(padding.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val record = capturedThird as DailyRecord
                    val user = capturedFourth as User
                    // The day's header comes first, separated from the meals by a spacer, a
                    // divider and a second spacer. The divider is 0.5dp thick and has the same
                    // 0.5dp height.
                    DiaryRows.dailyRecordHeader(record, user, composer, 0)
                    (@Composable { Spacer(modifierCompanion.height(gap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val thickness = 0.5f
                    (@Composable { HorizontalDivider(modifier = modifierCompanion.height(thickness.dp), thickness = thickness.dp, color = Color(composer.consume(LocalContext).getColor(2131102424))) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.height(gap.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    impl.startReplaceGroup(-342069262)
                    // Meals are shown in the order that DiarySortComparator(2) gives, not the
                    // stored order. Items within each meal use DiarySortComparator(3). sortedWith
                    // returns new lists, so the record's own lists keep their order.
                    val meals = record.mealProgress.meals
                    // If the record has no meals, the loop emits nothing, and only the header
                    // block appears inside the card.
                    meals.sortedWith(DiarySortComparator(2)).forEachIndexed { mealIndex, meal ->
                        val mealItems = meal.fetchMealItems()
                        DiaryRows.mealHeader(meal, user, false, 0L, composer, 0, 12)
                        (@Composable { Spacer(modifierCompanion.height(7f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        // Groups are opened and closed inside each pass of the loop, so every meal
                        // leaves the group stack balanced before the next one starts.
                        impl.startReplaceGroup(-342061219)
                        mealItems.sortedWith(DiarySortComparator(3)).forEachIndexed { itemIndex, item ->
                            val isLastItem = itemIndex == mealItems.size - 1
                            DiaryRows.mealItemRow(item, user, isLastItem, 0L, 0L, 0L, 0L, 0f, composer, 0, 248)
                        }
                        impl.endReplaceGroup()
                        (@Composable { Spacer(modifierCompanion.height(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        // This group is opened once per meal and closed right after the trailing
                        // spacer. With three meals, indices 0 and 1 get a divider and index 2 does
                        // not. The 8dp spacer is emitted for every meal, including the last.
                        impl.startReplaceGroup(-342051877)
                        // Divider between meals, not after the last one
                        if (mealIndex < record.mealProgress.meals.size - 1) {
                            (@Composable { HorizontalDivider(thickness = thickness.dp, color = Color(composer.consume(LocalContext).getColor(2131102424))) } as (Composer, Int) -> Unit)(composer, 0)
                        }
                        (@Composable { Spacer(modifierCompanion.height(gap.dp)) } as (Composer, Int) -> Unit)(composer, 0); impl.endReplaceGroup()
                    }
                    // Closes the replace group around the meals loop, then the inner and outer
                    // column nodes, in the reverse order of opening.
                    impl.endReplaceGroup(); impl.endNode(); impl.endNode()
                }
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // This branch uses a different skip test from the others. shouldRun is false only
                // when the two low bits equal 2. For changed = 2 the composer may skip. For
                // changed = 0, 1 or 3 the body runs. Bit 0 is also passed on, and shouldExecute
                // makes the final decision.
                val shouldRun = (changed and 3) != 2
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, changed and 1)) {
                    // The "Container" tag lets an enclosing layout that looks children up by
                    // layoutId identify this box.
                    val taggedModifier = modifierCompanion.layoutId("Container")
                    val valueState = capturedFirst as MutableState<Any?>
                    // A property reference bound to the state's value getter is built instead of
                    // reading value here, so this composition does not read the state. Whatever
                    // invokes the reference reads the value at that later time.
                    val valueReference = PropertyReference0Impl(valueState, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0)
                    val alignment = T0.x0_2.c(capturedSecond as n4_2)
                    val insets = capturedThird as PaddingValues
                    // The block built from the reference, the captured insets and the alignment is
                    // installed through drawWithContent. It therefore runs in the draw phase, not
                    // during composition.
                    val layoutModifier = taggedModifier.drawWithContent(LayoutOffsetBlock(valueReference, insets, alignment, 4) as ContentDrawScope.() -> Unit)
                    // propagateMinConstraints is true, so the box passes its incoming minimum
                    // constraints on to the content.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, true)
                    val hash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(layoutModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(ComposeUiNode.Constructor) else impl.useNode()
                    Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied only when inserting or when it differs from the
                    // value remembered in the slot. This branch therefore uses a slot to store the
                    // hash, where the other branches use Updater.set.
                    if (impl.inserting || impl.rememberedValue() != hash) {
                        impl.updateRememberedValue(hash); impl.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    (capturedFourth as ComposableLambda).invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = capturedFirst as CalendarViewModel
                    // The selected date is cast to a nullable Date, so when nothing is selected,
                    // null is passed on to the picker.
                    val selected = viewModel.selectedDate.value as Date?
                    val startDate = capturedSecond as Date
                    val endDate = capturedThird as Date
                    // This callback is constructed anew each time the branch runs; it is not
                    // remembered the way the callbacks in cases 0 and 4 are.
                    val onChange = ViewModelCallback(viewModel, 14)
                    // The captured map may be null and is passed as it stands. The start and end
                    // dates must be non-null Date values, or the casts above throw.
                    CalendarPicker.content(viewModel, selected, startDate, endDate, capturedFourth as Map<*, *>?, onChange, composer, 37448)
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textState = capturedFirst as MutableState<Any?>
                    // Reading the state's value during composition subscribes this content to it,
                    // so each change to the field's value recomposes this branch.
                    val textValue = textState.value as TextFieldValue?
                    val fieldModifier = Modifier.fillMaxSize().padding(start = 8f.dp)
                    val cursorColor = Color(composer.consume(LocalContext).getColor(2131099993))
                    // The cursor is painted with a solid brush made from a color resource read
                    // through LocalContext.
                    val cursorBrush = SolidColor(cursorColor)
                    val impl = composer as Composer
                    impl.startReplaceGroup(-700742568)
                    val stateChanged = impl.changed(textState)
                    val onValueChange = capturedSecond as Function1<*, *>
                    // Uses or, not ||, so both changed calls always run. Each changed call also
                    // records its value in the slot table, and short-circuiting would leave the
                    // second slot out of step. The callback is rebuilt when either the state or
                    // the outer handler changed.
                    val changed = impl.changed(onValueChange) or stateChanged
                    var valueCallback = impl.rememberedValue()
                    if (changed || valueCallback === emptySlot) {
                        valueCallback = TextValueCallback(onValueChange, textState, 4)
                        impl.updateRememberedValue(valueCallback)
                    }
                    val onTextChange = valueCallback as Function1<*, *>
                    // A single call closes the value-callback group, opens the layout-callback
                    // group and reads that group's slot.
                    var layoutCallback = impl.run { endReplaceGroup(); startReplaceGroup(-700686915); rememberedValue() }
                    // This callback has no key. It is built once, when the slot is empty, and then
                    // reused on every later composition, even if a different state object arrives
                    // as the fourth capture.
                    if (layoutCallback === emptySlot) {
                        layoutCallback = StateSetter(capturedFourth as MutableState<Any?>, 16)
                        impl.updateRememberedValue(layoutCallback)
                    }
                    val onTextLayout = layoutCallback as Function1<*, *>
                    impl.endReplaceGroup()
                    val textStyle = capturedThird as TextStyle
                    // The decoration content is a tracked composable lambda built from
                    // IndexedContent with the text style and the text state. The trailing Int
                    // arguments are passed through as they stand.
                    app.ui.basicTextFieldValue(
                        textValue, onTextChange, fieldModifier, false, false, textStyle, null, null, false, 0, 0, null, onTextLayout, null,
                        cursorBrush, composableLambda(impl, -1495562477, true, IndexedContent(13, textStyle, textState)), impl, 384, 196992, 12248
                    )
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contextLocal = LocalContext
                    val impl = composer as Composer
                    val context = impl.consume(contextLocal) as Context
                    // A Coil request is built from the current Context. Its data is
                    // profile?.photoUrl, so a null profile gives the request null data.
                    val requestBuilder = coil.request.ImageRequest.Builder(context)
                    val profile = capturedFirst as ProfileData?
                    requestBuilder.data(profile?.photoUrl)
                    val request = ImageRequests.withFallbacks(requestBuilder, 2131233649, 2131233649, 2131233649, true)
                    // The size is set before the clip, so the image is cropped to a circle 44dp
                    // across.
                    val photoModifier = modifierCompanion.size(44f.dp).clip(CircleShape)
                    impl.startReplaceGroup(-1727166085)
                    val profileChanged = impl.changed(profile)
                    val firstAction = capturedSecond as Function0<*>
                    // As in case 4, or evaluates every changed call. The click callback is rebuilt
                    // when the profile or any of the three actions differs from the last
                    // composition.
                    val changedFirst = profileChanged or impl.changed(firstAction)
                    val secondAction = capturedThird as Function0<*>
                    val changedSecond = changedFirst or impl.changed(secondAction)
                    val resultAction = capturedFourth as Function1<*, *>
                    val changedAll = changedSecond or impl.changed(resultAction)
                    var photoCallback = impl.rememberedValue()
                    if (changedAll || photoCallback === emptySlot) {
                        photoCallback = ProfilePhotoClick(profile, firstAction, secondAction, resultAction, 21)
                        impl.updateRememberedValue(photoCallback)
                    }
                    val onPhotoClick = photoCallback as Function0<*>
                    impl.endReplaceGroup()
                    // The click modifier is added through ViewExtensions on top of the sized
                    // circle, so the whole 44dp photo reacts to taps.
                    AsyncImages.asyncImage(request, "Profile Photo", ViewExtensions.clickable(photoModifier, onPhotoClick as () -> Unit), ContentScale.Crop, null, impl, 1572920, 4024)
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column fills the available space, with 24dp of horizontal and 32dp of
                    // vertical padding, and centers its children horizontally.
                    val columnModifier = Modifier.fillMaxSize().padding(horizontal = 24f.dp, vertical = 32f.dp)
                    val centered = Alignment.CenterHorizontally
                    val policy = ColumnMeasurePolicy(Arrangement.Top, centered)
                    val impl = composer as Composer
                    val hash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(ComposeUiNode.Constructor) else impl.useNode()
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Header, weighted spacer, user summary, weighted spacer, actions. The two
                    // spacers have equal weight 1 and split the leftover height evenly. For
                    // example, with 200dp left over each gets 100dp, so the summary sits midway
                    // between header and actions.
                    ProfileSections.header(composer, 0)
                    (@Composable { Spacer(LayoutWeightElement(1f, true)) } as (Composer, Int) -> Unit)(composer, 0)
                    val userState = capturedFourth as MutableState<Any?>
                    // Reading userState.value during composition subscribes this branch, so a new
                    // user value recomposes the summary and the actions.
                    ProfileSections.userSummary(userState.value as User?, composer, 0)
                    (@Composable { Spacer(LayoutWeightElement(1f, true)) } as (Composer, Int) -> Unit)(composer, 0)
                    val user = userState.value as User?
                    val weightHandler = capturedThird as WeightHandler?
                    ProfileSections.actions(user, capturedFirst as Fragment?, capturedSecond as ProfileViewModel?, weightHandler, composer, 576)
                    // Closes the column opened above.
                    impl.endNode()
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One tab is emitted per TabOption entry, in declaration order. The loop index
                    // serves both for the selection check and for the click target.
                    TabOption.entries.forEachIndexed { index, tab ->
                        val pagerState = capturedFirst as PagerState
                        // A tab is selected only when the pager's current page equals its index.
                        // With currentPage 2, only the third entry is selected.
                        val selected = pagerState.currentPage == index
                        val scope = capturedSecond as kotlinx.coroutines.CoroutineScope?
                        val onTabClick = TabClick(scope, pagerState, index, 0)
                        val tabsConfig = capturedThird as TabsConfig?
                        val profile = capturedFourth as ProfileData?
                        Y3_2.b(
                            24576, 0L, 0L, composer, onTabClick,
                            composableLambda(composer, 359219571, true, ComposeContentLambda2(tab, tabsConfig, profile, 14)), null, selected, false
                        )
                    }
                }
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The menu is 140dp wide, with the palette's surface color drawn on a
                    // rectangle.
                    val menuWidth = modifierCompanion.width(140f.dp)
                    val palette = capturedFirst as AppPalette
                    val menuModifier = menuWidth.background(palette.surfaceColor(), RectangleShape)
                    val expandedState = capturedSecond as MutableState<Any?>
                    // The state must hold a non-null Boolean. Null or any other type makes this
                    // cast throw.
                    val expanded = expandedState.value as Boolean
                    val impl = composer as Composer
                    impl.startReplaceGroup(1097605223)
                    var dismissCallback = impl.rememberedValue()
                    // The dismiss callback depends only on the empty slot. It is built once from
                    // the expanded state and reused afterwards.
                    if (dismissCallback === emptySlot) {
                        dismissCallback = ToggleAction(expandedState, 20)
                        impl.updateRememberedValue(dismissCallback)
                    }
                    val onDismiss = dismissCallback as Function0<*>
                    impl.endReplaceGroup()
                    // The selection state and the context may be null. They go into the menu
                    // content together with the palette and the expanded state.
                    val selectionState = capturedFourth as MutableState<Any?>?
                    val context = capturedThird as Context?
                    S0.i_2.a(
                        expanded, onDismiss, menuModifier, 0L, null, null, null, 0L, 0f, 0f,
                        composableLambda(impl, 586070665, true, MultiContentLambda(11, context, palette, selectionState, expandedState)), impl, 48, 2040
                    )
                }
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val exercise = capturedFirst as Exercise
                    // The first capture must be a LifestyleExercise. Any other Exercise subtype
                    // makes this cast throw ClassCastException before anything is emitted.
                    val lifestyleExercise = exercise as LifestyleExercise
                    val defaultLevelRaw = lifestyleExercise.defaultLifestyleLevelRaw
                    val impl = composer as Composer
                    impl.startReplaceGroup(313109040)
                    // The level is parsed again only when the raw value differs from the last
                    // composition, or on first run. Otherwise the parsed level is taken from the
                    // slot.
                    val levelChanged = impl.changed(defaultLevelRaw)
                    var rememberedLevel = impl.rememberedValue()
                    if (levelChanged || rememberedLevel === emptySlot) {
                        rememberedLevel = LifestyleLevelParser.fromRaw(lifestyleExercise.defaultLifestyleLevelRaw)
                        impl.updateRememberedValue(rememberedLevel)
                    }
                    val level = rememberedLevel as LifestyleLevel?
                    impl.endReplaceGroup()
                    val iconVariant = capturedSecond as String?
                    val iconRes = if (level != null) LifestyleIcons.iconFor(level, iconVariant) else LifestyleIcons.iconFor(LifestyleLevel.MOSTLY_SITTING, iconVariant)
                    val title = impl.consume(LocalContext).resources.getString(2132085227)
                    val descriptionRes: Number? = level?.descriptionRes
                    impl.startReplaceGroup(313125069)
                    // The resource string is looked up only when the level supplies a description
                    // id, and the group around it keeps that lookup in its own slot range.
                    val description = if (descriptionRes == null) null else impl.consume(LocalContext).resources.getString(descriptionRes.toInt())
                    impl.endReplaceGroup()
                    val subtitle = description ?: ""
                    // The burned calories are rounded with roundToInt and joined to the third
                    // capture by a space. A value of 152.6 with unit u gives "153 u", and a null
                    // unit gives "153 null". roundToInt throws IllegalArgumentException on NaN.
                    val caloriesText = exercise.getBurnedCaloriesWithSelectedMetric().roundToInt().toString() + " " + (capturedThird as String?)
                    val onSelect = capturedFourth as Function1<*, *>?
                    ExerciseCards.exerciseCard(title, subtitle, caloriesText, "", iconRes, null, ExerciseClick(onSelect, exercise, 4), impl, 24582, 64)
                }
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A plain top-to-bottom column with no extra modifier, which hosts the
                    // animated content below.
                    val policy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifierCompanion)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(ComposeUiNode.Constructor) else impl.useNode()
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Enter and exit are each two parts joined with plus(), and all four parts are
                    // built from identical k(200, 0, null, 6) specs.
                    val enter = scaleIn(tween(durationMillis = 200), transformOrigin = TransformOrigin(0f, 0f))
                        .plus(fadeIn(tween(durationMillis = 200)))
                    // TransformOrigin(0f, 0f) anchors the scale at the top-left corner. On enter,
                    // the content grows out of that corner while fading in over 200ms, and on exit
                    // it shrinks back into it while fading out.
                    val exit = scaleOut(tween(durationMillis = 200), transformOrigin = TransformOrigin(0f, 0f))
                        .plus(fadeOut(tween(durationMillis = 200)))
                    // The three captures may each be null. They are handed to
                    // ComposeContentLambda1 as the animated content.
                    val onDismiss = capturedFourth as Function0<*>?
                    val onSelect = capturedSecond as Function1<*, *>?
                    val itemHandler = capturedThird as ItemHandler?
                    val content = composableLambda(composer, 1063544619, true, ComposeContentLambda1(onSelect, itemHandler, onDismiss, 28))
                    Xk.b.b(capturedFirst as app.support.P_2?, null, enter, exit, null, content, composer, 1572870)
                    // Closes the column once the animated content has been emitted.
                    impl.endNode()
                }
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // fillMaxWidth is applied before the padding, so the card takes the full width
                    // with 16dp reserved on every side.
                    val cardModifier = modifierCompanion.fillMaxWidth(1f).padding(16f.dp)
                    val cardShape = RoundedCornerShape(34f.dp)
                    // The container color comes from a resource, and the elevation is 8dp by
                    // default. The corners are rounded with a 34dp radius.
                    val cardColors = Color(composer.consume(LocalContext).getColor(2131099745)).let { container -> (@Composable { CardDefaults.cardColors(containerColor = container) } as (Composer, Int) -> CardColors)(composer, 0) }
                    val cardElevation = (@Composable { CardDefaults.cardElevation(defaultElevation = 8f.dp) } as (Composer, Int) -> CardElevation)(composer, 0)
                    // All four captures may be null. They are passed only to the card's content
                    // lambda.
                    val firstAction = capturedThird as Function0<*>?
                    val secondAction = capturedFourth as Function0<*>?
                    val focusRequester = capturedFirst as FocusRequester?
                    val toggleState = capturedSecond as MutableState<Any?>?
                    card(
                        cardModifier, cardShape, cardColors, cardElevation, null,
                        composableLambda(composer, 806556072, true, MultiContentLambda(focusRequester, toggleState, firstAction, secondAction, 20)), composer, 196614, 16
                    )
                }
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row is made clickable through ViewExtensions with a ScrollClick built
                    // from the scope and list state. The clickable area includes the 44dp
                    // horizontal padding.
                    val rowBase = modifierCompanion.padding(horizontal = 44f.dp)
                    val scope = capturedFirst as kotlinx.coroutines.CoroutineScope?
                    val listState = capturedSecond as app.flow2.A_2?
                    val rowModifier = ViewExtensions.clickable(rowBase, ScrollClick(scope, listState, 1))
                    val centerVertically = Alignment.CenterVertically
                    // Eight dp separate the photo from the name, and both are centered vertically
                    // in the row.
                    val policy = RowMeasurePolicy(Arrangement.spacedBy(8f.dp), centerVertically)
                    val impl = composer as Composer
                    val hash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(ComposeUiNode.Constructor) else impl.useNode()
                    Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val context = capturedThird as Context
                    val requestBuilder = coil.request.ImageRequest.Builder(context)
                    val group = capturedFourth as GroupInfo
                    // The Coil request is built from the third capture, a Context, and loads the
                    // group's photo URL.
                    requestBuilder.data(group.photoUrl)
                    AsyncImages.asyncImage(
                        ImageRequests.withFallbacks(requestBuilder, 2131233649, 2131233649, 2131233649, true), "Group Photo",
                        modifierCompanion.size(20f.dp).clip(CircleShape), ContentScale.Crop, null, composer, 1572920, 4024
                    )
                    val nameStyle = unnamed.TextStyles.primary18()
                    val nameColor = Color(composer.consume(LocalContext).getColor(2131099869))
                    (@Composable { Text(group.name, color = nameColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = nameStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    impl.endNode()
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(-1483173231)
                    val widthState = capturedFirst as State<*>?
                    val widthChanged = impl.changed(widthState)
                    val heightState = capturedSecond as State<*>?
                    val changed = widthChanged or impl.changed(heightState)
                    var placementCallback = impl.rememberedValue()
                    if (changed || placementCallback === emptySlot) {
                        placementCallback = PlacementCallback(widthState, heightState, 2)
                        impl.updateRememberedValue(placementCallback)
                    }
                    val onPlaced = placementCallback as Function1<*, *>
                    impl.endReplaceGroup()
                    // The callback is installed as a graphicsLayer block, so it runs when the
                    // layer's properties are updated rather than as part of this composition.
                    val rootModifier = modifierCompanion.graphicsLayer(onPlaced as androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)
                    // Four nested boxes and a column follow: a root box carrying the layer block,
                    // a box with 5dp padding, the 250 by 100dp popup, and a column with 10dp
                    // vertical padding.
                    val rootPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val rootHash = impl.compositeKeyHashCode.hashCode()
                    val rootLocals = impl.currentCompositionLocalMap
                    val rootMaterialized = impl.materialize(rootModifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(impl).set(rootPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(impl).set(rootLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(impl).set(rootHash, setHash)
                    val applyNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(impl).init(applyNode)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(impl).set(rootMaterialized, setModifier)

                    val paddedModifier = modifierCompanion.padding(5f.dp)
                    val paddedPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val paddedHash = impl.compositeKeyHashCode.hashCode()
                    val paddedLocals = impl.currentCompositionLocalMap
                    val paddedMaterialized = impl.materialize(paddedModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    Updater<ComposeUiNode>(impl).set(paddedPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(paddedLocals, setLocals)
                    Updater<ComposeUiNode>(impl).set(paddedHash, setHash)
                    Updater<ComposeUiNode>(impl).init(applyNode)
                    Updater<ComposeUiNode>(impl).set(paddedMaterialized, setModifier)

                    val cornerRadius = 34f
                    // The shadow and background share a 34dp corner radius, and the shadow is
                    // applied first. The 250dp width and 100dp height come last in the chain.
                    val popupModifier = (((modifierCompanion.shadow(4f.dp, RoundedCornerShape(cornerRadius.dp))).background(Color(impl.consume(LocalContext).getColor(2131099743)), RoundedCornerShape(cornerRadius.dp))).width(250f.dp)).height(100f.dp)
                    val popupPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val popupHash = impl.compositeKeyHashCode.hashCode()
                    val popupLocals = impl.currentCompositionLocalMap
                    val popupMaterialized = impl.materialize(popupModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    Updater<ComposeUiNode>(impl).set(popupPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(popupLocals, setLocals)
                    Updater<ComposeUiNode>(impl).set(popupHash, setHash)
                    Updater<ComposeUiNode>(impl).init(applyNode)
                    Updater<ComposeUiNode>(impl).set(popupMaterialized, setModifier)

                    // Inside the 100dp popup, this padding leaves 80dp of height. Both rows carry
                    // weight 1, so each row gets 40dp.
                    val columnModifier = modifierCompanion.padding(vertical = 10f.dp)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val columnHash = impl.compositeKeyHashCode.hashCode()
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnMaterialized = impl.materialize(columnModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
                    Updater<ComposeUiNode>(impl).set(columnHash, setHash)
                    Updater<ComposeUiNode>(impl).init(applyNode)
                    Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)

                    // First option row
                    val firstFill = modifierCompanion.fillMaxWidth(1f)
                    // When the action is null, an empty lambda is used instead. The row still
                    // reacts to clicks but does nothing.
                    val firstClickable = ViewExtensions.clickable(firstFill.then(LayoutWeightElement(1f, true)), (capturedThird as PrimaryAction?) ?: {})
                    val rowPadding = 24f
                    val firstRowModifier = firstClickable.padding(horizontal = rowPadding.dp)
                    val centerVertically = Alignment.CenterVertically
                    val rowSpacing = 14f
                    // Fourteen dp separate the icon from the text in both rows.
                    val firstRowPolicy = RowMeasurePolicy(Arrangement.spacedBy(rowSpacing.dp), centerVertically)
                    val firstRowHash = impl.compositeKeyHashCode.hashCode()
                    val firstRowLocals = impl.currentCompositionLocalMap
                    val firstRowMaterialized = impl.materialize(firstRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    Updater<ComposeUiNode>(impl).set(firstRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(firstRowLocals, setLocals)
                    Updater<ComposeUiNode>(impl).set(firstRowHash, setHash)
                    Updater<ComposeUiNode>(impl).init(applyNode)
                    Updater<ComposeUiNode>(impl).set(firstRowMaterialized, setModifier)
                    val iconSize = 20f
                    val firstIconModifier = modifierCompanion.size(iconSize.dp)
                    // The same string id serves as the icon's content description and as the row's
                    // label.
                    val firstIcon = (@Composable { painterResource(2131232304) } as (Composer, Int) -> Painter)(impl, 0)
                    val firstIconDescription = impl.consume(LocalContext).resources.getString(2132088154)
                    val firstIconTint = Color(impl.consume(LocalContext).getColor(2131099869))
                    (@Composable { Image(firstIcon, firstIconDescription, modifier = firstIconModifier, colorFilter = ColorFilter.tint(firstIconTint)) } as (Composer, Int) -> Unit)(impl, 0)
                    val firstText = impl.consume(LocalContext).resources.getString(2132088154)
                    val firstBaseStyle = unnamed.TextStyles.secondary18LineHeight()
                    val firstFontSize = 17.sp
                    val firstLineHeight = 20.sp
                    val firstStyle = firstBaseStyle.copy(color = Color(impl.consume(LocalContext).getColor(2131099869)), fontSize = firstFontSize, lineHeight = firstLineHeight)
                    (@Composable { Text(firstText, autoSize = TextAutoSize.StepBased(8.sp, 17.sp), maxLines = 1, style = firstStyle) } as (Composer, Int) -> Unit)(impl, 0)
                    // Closes the first row's node before the second row is opened as its sibling.
                    impl.endNode()

                    // Second option row
                    val secondFill = modifierCompanion.fillMaxWidth(1f)
                    // The second row repeats the first row's layout, click fallback and styling,
                    // but uses its own action.
                    val secondRowModifier = (ViewExtensions.clickable(secondFill.then(LayoutWeightElement(1f, true)), (capturedFourth as SecondaryAction?) ?: {})).padding(horizontal = rowPadding.dp)
                    val secondRowPolicy = RowMeasurePolicy(Arrangement.spacedBy(rowSpacing.dp), centerVertically)
                    val secondRowHash = impl.compositeKeyHashCode.hashCode()
                    val secondRowLocals = impl.currentCompositionLocalMap
                    val secondRowMaterialized = impl.materialize(secondRowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) impl.createNode(constructor) else impl.useNode()
                    Updater<ComposeUiNode>(impl).set(secondRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(secondRowLocals, setLocals)
                    Updater<ComposeUiNode>(impl).set(secondRowHash, setHash)
                    Updater<ComposeUiNode>(impl).init(applyNode)
                    Updater<ComposeUiNode>(impl).set(secondRowMaterialized, setModifier)
                    // This icon adds 1dp of padding inside the 20dp box, so its drawn area is
                    // 18dp.
                    val secondIconModifier = modifierCompanion.size(iconSize.dp).padding(1f.dp)
                    val secondIcon = (@Composable { painterResource(2131232340) } as (Composer, Int) -> Painter)(impl, 0)
                    val secondIconDescription = impl.consume(LocalContext).resources.getString(2132083397)
                    val secondIconTint = Color(impl.consume(LocalContext).getColor(2131099869))
                    (@Composable { Image(secondIcon, secondIconDescription, modifier = secondIconModifier, colorFilter = ColorFilter.tint(secondIconTint)) } as (Composer, Int) -> Unit)(impl, 0)
                    val secondText = impl.consume(LocalContext).resources.getString(2132083397)
                    val secondBaseStyle = unnamed.TextStyles.secondary18LineHeight()
                    val secondFontSize = 17.sp
                    val secondLineHeight = 20.sp
                    val secondStyle = secondBaseStyle.copy(color = Color(impl.consume(LocalContext).getColor(2131099869)), fontSize = secondFontSize, lineHeight = secondLineHeight)
                    (@Composable { Text(secondText, autoSize = TextAutoSize.StepBased(8.sp, 17.sp), maxLines = 1, style = secondStyle) } as (Composer, Int) -> Unit)(impl, 0)
                    // Closes the second row. The four endNode calls that follow close the column,
                    // the popup, the padded box and the root box, matching the six nodes opened in
                    // this branch.
                    impl.endNode()
                    impl.endNode()
                    impl.endNode()
                    impl.endNode()
                    impl.endNode()
                }
            }
        }
    }
}

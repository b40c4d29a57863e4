/*
 * Bundles many unrelated callbacks into one two-argument function object. Invoke switches on
 * opcode and casts target, payload and the call arguments to the types that branch expects, so a
 * capture of the wrong type fails with ClassCastException at the cast. Composable branches take a
 * Composer as the first argument and pass a fixed changed-flags value from updateChangedFlags to a
 * composable. Event branches forward their arguments to a view model, state holder or callback.
 * Branches 27 and 28 work together: 27 subcomposes a new instance with opcode 28, which carries
 * the inner content and box constraints, then measures the result with the captured MeasurePolicy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.lambdas.ComposeCallbackAdapter
import app.ui3.showNutrientItem
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.MeasurePolicy
import app.feed2.FeedPostListItem
import app.sync3.AnalyticsLogger
import app.onboarding2.SocialReportTarget as OnboardingTarget
import animation.PlanUiState
import app.lambdas.MacroDistributionSelectionHandler
import app.lambdas.MacroDistributionSelector
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import app.box.BoxConstraints
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import nutrition.nutrients.NutrientCategories
import nutrition.nutrients.NutrientType
import profilemodel.Profile
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreaksDataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.PeriodSelector
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.updateChangedFlags
import animation.PhotoPackageSection
import app.plan.StreakScreens
import androidx.compose.runtime.Composable

// Shared lambda body; the opcode selects which captured pair of values is used.
class DispatchLambda(val opcode: Int, val target: Any?, val payload: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes target and payload first and opcode last; flags is accepted but not stored.
     */
    constructor(target: Any?, payload: Any?, flags: Int, opcode: Int) : this(opcode, target, payload)

    /**
     * Fixes opcode 10 with the modifier as target and the list as payload, matching how branch 10
     * reads them; both floats and the flags are dropped.
     */
    constructor(items: ArrayList<*>, modifier: Modifier, first: Float, second: Float, flags: Int) : this(10, modifier, items)

    /**
     * Fixes opcode 21, with the three-argument function as the target and the state holder as the
     * payload.
     */
    constructor(function: Function3<*, *, *, *>, state: MutableState<*>) : this(21, function, state)

    /**
     * Most branches return Unit; branch 17 returns the filled bundle and branch 27 returns the
     * result of the MeasurePolicy. Any opcode outside 0 to 28 runs the final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val s = payload
        val o = target
        return when (opcode) {
            0 -> {
                val q = p1 as Composer
                val x = updateChangedFlags(1)
                app.common.CommonUtils.StatefulContent(o as Modifier, s as app.state.ContentState, q, x)
                kotlin.Unit
            }
            1 -> {
                val index = p1 as Int
                // Checks run in a fixed order. A SnapshotWrite goes to the holder's change
                // listener and a RetainedSlotValue is kept. An ObserverWrite has its removal at
                // index recorded and is then forgotten by the holder. A RecomposeScope2 has its
                // removal recorded and is then released, and any other value is ignored.
                if (p2 is app.compose3.SnapshotWrite) {
                    val holder = o as app.ui.binding.BackupBundle
                    (holder.changeListener as app.core.validation.ChangeListener).onChange(p2)
                } else {
                    if (p2 is app.compose3.RetainedSlotValue) {
                        // retained values are left untouched
                    } else {
                        if (p2 is app.compose3.ObserverWrite) {
                            val writer = s as app.compose3.TextComposables
                            app.compose3.recordSlotRemoval(writer, index, p2)
                            val holder = o as app.ui.binding.BackupBundle
                            holder.forget(p2)
                        } else {
                            if (p2 is app.compose3.RecomposeScope2) {
                                val writer = s as app.compose3.TextComposables
                                app.compose3.recordSlotRemoval(writer, index, p2)
                                p2.release()
                            }
                        }
                    }
                }
                kotlin.Unit
            }
            2 -> {
                val item = p1 as app.meal.ui.SelectableMealType
                val isChecked = p2 as Boolean
                val planViewModel = o as app.plan.coroutines.PlanViewModel
                val otherItems = s as SnapshotStateList<*>
                // The view model's selection changes first, the list is then reordered around the
                // item, and only then is the new order sent back, so updateOrder sees the moved
                // item.
                planViewModel.setItemSelected(item.id, isChecked)
                app.meal.ui.moveItem(otherItems, item, isChecked)
                app.meal.ui.updateOrder(planViewModel, otherItems)
                kotlin.Unit
            }
            3 -> {
                val q = p1 as Composer
                val modifier = o as Modifier
                val composeParams = s as ComposeParams
                val x = updateChangedFlags(71)
                app.meal.ui.StreakScreens.StreakCalendar(modifier, composeParams, q, x)
                kotlin.Unit
            }
            4 -> {
                val q = p1 as Composer
                val composeParams = o as ComposeParams
                val uiData = s as StreaksDataResponse
                val x = updateChangedFlags(9)
                app.meal.ui.StreakScreens.StreaksContent(composeParams, uiData, q, x)
                kotlin.Unit
            }
            5 -> {
                val q = p1 as Composer
                val date = o as Date
                val dailyLog = s as DailyRecord
                val x = updateChangedFlags(9)
                vision.detector.BottomSheetFactory.DailyRecordSheet(date, dailyLog, q, x)
                kotlin.Unit
            }
            6 -> {
                val postId = p1 as Long
                val imageUrl = p2 as String
                val posts = o as List<FeedPostListItem>
                val onOpenPostDetail = s as Function1<FeedPostListItem, kotlin.Unit>
                // Both guards end the call silently: with posts whose ids are 5 and 7, postId 6
                // opens nothing, and a blank image URL such as only spaces opens nothing even when
                // the post exists.
                val post = posts.firstOrNull {
                    it.postId == postId
                } ?: return kotlin.Unit
                if (imageUrl.isBlank()) return kotlin.Unit
                onOpenPostDetail(post)
                kotlin.Unit
            }
            7 -> {
                val element = p2 as CoroutineContext.Element
                val ref = s as Ref.IntRef
                // Post-increment writes at the old counter and then advances it: with the counter
                // at 0 the element lands in slot 0 and the counter becomes 1, so the array needs a
                // slot for every element passed in or the write throws
                // ArrayIndexOutOfBoundsException.
                val i = ref.element++
                (o as Array<CoroutineContext>)[i] = element
                kotlin.Unit
            }
            8 -> {
                val q = p1 as Composer
                val onClick = o as Function0<kotlin.Unit>
                val adapter = s as ComposeCallbackAdapter
                val x = updateChangedFlags(1)
                app.ui.util.FilterToggleButton(onClick, adapter, q, x)
                kotlin.Unit
            }
            9 -> {
                val q = p1 as Composer
                val selectedPeriod = o as app.chart2.TimeRange
                val scope = s as app.ui.lambdas.ContentScope
                val x = updateChangedFlags(1)
                PeriodSelector(selectedPeriod, scope, q, x)
                kotlin.Unit
            }
            10 -> {
                val q = p1 as Composer
                val items = s as ArrayList<*>
                val modifier = o as Modifier
                val x = updateChangedFlags(441)
                app.calendar.pager.SectionComposable.Sections(items, modifier, q, x)
                kotlin.Unit
            }
            11 -> {
                val dailyRecordId = p1 as String
                val nutritionScoreItem = p2 as NutrientType
                val viewModelHolder = o as Ref.ObjectRef<app.progress.chart.ProgressTrackerViewModel>
                val analytics = s as AnalyticsLogger
                // The view model is read from the ref at call time, so a ref updated after this
                // object was built is honoured.
                viewModelHolder.element.onNutritionScoreItemSelected(dailyRecordId, nutritionScoreItem)
                val categoryPair = NutrientCategories.toCategoryPair(nutritionScoreItem)
                // The category pair derived from the selected nutrient supplies both analytics
                // arguments, first then second.
                analytics.logDailyInsightsTapNutrient(categoryPair.first, categoryPair.second)
                kotlin.Unit
            }
            12 -> {
                val q = p1 as Composer
                val modifier = o as Modifier
                val onPhotoPackageClick = s as Function0<kotlin.Unit>
                val x = updateChangedFlags(55)
                app.calendar.pager.NutritionScoreComposables.ProgressInfoHeader(modifier, onPhotoPackageClick, q, x)
                kotlin.Unit
            }
            13 -> {
                val q = p1 as Composer
                val target = o as OnboardingTarget
                val onClose = s as Function0<kotlin.Unit>
                val x = updateChangedFlags(1)
                app.onboarding2.ReportScreens.ReportSheet(target, onClose, q, x)
                kotlin.Unit
            }
            14 -> {
                val q = p1 as Composer
                val data = o as app.calorie.CalorieMacroTrackingSummaryUiState
                val actionHandler = s as (Any) -> kotlin.Unit
                val x = updateChangedFlags(9)
                com.facebook.appevents.m_2.d(data, actionHandler, q, x)
                kotlin.Unit
            }
            15 -> {
                val isFollowing = p1 as Boolean
                val suggestedProfile = p2 as Profile
                val viewModel = o as app.social.SocialFeedViewModel
                val selectedProfileState = s as MutableState<Profile?>
                // With no profile selected, the id falls back to an empty string through orEmpty
                // rather than null.
                val currentProfileId = selectedProfileState.value?.id.orEmpty()
                viewModel.onIntent(app.social.FollowSuggestedPerson(isFollowing, currentProfileId, suggestedProfile))
                kotlin.Unit
            }
            16 -> {
                val confirm = p1 as Function0<kotlin.Unit>
                val cancel = p2 as Function0<kotlin.Unit>
                val bookmarkFolder = s as onboarding.BookmarkItem
                val runBookmarkTransaction = o as Function3<onboarding.BookmarkItem, Function0<kotlin.Unit>, Function0<kotlin.Unit>, Unit>
                // Reorders the arguments: the captured bookmark goes first, followed by the two
                // callbacks in the order they were passed.
                runBookmarkTransaction(bookmarkFolder, confirm, cancel)
                kotlin.Unit
            }
            17 -> {
                val input = p2
                val converter = o as app.parser.core.interfaces.ConfigurationOwner<Any>
                val configuration = s as app.parser.base.ConfigurationSpec
                // The first argument is ignored; the converter writes the second argument into a
                // fresh bundle, which this branch returns instead of Unit.
                val bundle = app.common.CommonUtils.bundleOf()
                app.parser.base.ConfigurationWriter(bundle, configuration).writeValue(converter, input)
                bundle
            }
            18 -> {
                // Branches 18, 19 and else run their body as a composable lambda cast to a
                // Composer and Int function, then invoke it with this composer and 0.
                val q = p1 as Composer
                (@Composable {
                val section = o as caldenix.NutrientWidgetSection
                val onNutrientSettingsClick = s as Function2<Any, Any?, kotlin.Unit>
                val x = updateChangedFlags(9)
                app.ui3.showNutrientSection(section, onNutrientSettingsClick)
                kotlin.Unit
                } as (Composer, Int) -> Unit)(q, 0)
            }
            19 -> {
                val q = p1 as Composer
                (@Composable {
                val widget = o as app.widgets.MacroType
                val onClick = s as Function0<kotlin.Unit>
                val x = updateChangedFlags(1)
                showNutrientItem(widget, onClick)
                kotlin.Unit
                } as (Composer, Int) -> Unit)(q, 0)
            }
            20 -> {
                val q = p1 as Composer
                val state = s as app.chat.ui.ChipConfig
                val x = updateChangedFlags(1)
                (o as app.chat.ui.ChipRenderer).Render(state, q, x)
                kotlin.Unit
            }
            21 -> {
                val eventData = p1
                val eventType = p2
                val state = s as MutableState<app.meal.ui2.ChartEventHandler>
                (o as Function3<Any?, Any?, Any?, Unit>)(state.value, eventData, eventType)
                kotlin.Unit
            }
            22 -> {
                val q = p1 as Composer
                val dashboardPager = o as androidx.compose.foundation.pager.PagerState
                val modifierCompanion = s as Modifier.Companion
                val x = updateChangedFlags(1)
                app.plan2.UiComposables.PagerIndicators(dashboardPager, modifierCompanion, q, x)
                kotlin.Unit
            }
            23 -> {
                val weight = p1 as WeightImmutable
                val weightEntity = p2 as app.core.util.WeightEntity
                val viewModel = s as kotlin.jvm.internal.Ref.ObjectRef<app.progress.chart.ProgressTrackerViewModel>
                val uiState = o as MutableState<PlanUiState?>?
                if (uiState != null && uiState.value != null && !uiState.value!!.isLoading) {
                    viewModel.element.setMacroState(
                        uiState.value?.copy(
                            macroState = weight,
                            weight = weightEntity
                        )
                    )
                }
                kotlin.Unit
            }
            24 -> {
                val q = p1 as Composer
                val modifier = o as Modifier
                val responsePackagePhoto = s as app.result.ResultLauncher
                val x = updateChangedFlags(71)
                app.plan2.PhotoPackageSection(modifier, responsePackagePhoto, q, x)
                kotlin.Unit
            }
            25 -> {
                // The callback receives both floats before the ref keeps the first, so the ref
                // holds the first value of the latest call.
                val first = p1 as Float
                val second = p2 as Float
                (o as app.gesture.FloatCallback).accept(first, second)
                (s as Ref.FloatRef).element = first
                kotlin.Unit
            }
            26 -> {
                val newValue = p1 as String
                val boolean = p2 as Boolean
                val state = o as RecipeUiState
                val textFieldValueState = s as MutableState<TextFieldValue>
                // When the flag is false the text is stored exactly as typed; when true it is
                // trimmed and validated by the mode chosen from isNumberSelected. Each accepted
                // update puts the cursor at the end as a collapsed range at the text length.
                if (!boolean) {
                    val filteredText = newValue
                    textFieldValueState.value = TextFieldValue(
                        text = filteredText,
                        selection = TextRange(filteredText.length, filteredText.length)
                    )
                } else {
                    val normalizedSearch = newValue.trim().toString()
                    val isNumberInput = state.isNumberSelected

                    if (!isNumberInput) {
                        // Fraction mode accepts only digits and at most one slash: "1/2" passes,
                        // while "1/2/3" or "1.5" leaves the field and state untouched.
                        val isValidDecimalInput = normalizedSearch.all { it.isDigit() || it == '/' } &&
                                normalizedSearch.count { it == '/' } <= 1

                        if (!isValidDecimalInput) return kotlin.Unit
                        val filteredText = when {
                            // A lone digit gets a slash appended, so typing "3" shows "3/" with
                            // the cursor after the slash.
                            normalizedSearch.length == 1 && normalizedSearch[0].isDigit() && !normalizedSearch.contains("/") -> "$normalizedSearch/"
                            else -> normalizedSearch
                        }
                        textFieldValueState.value = TextFieldValue(
                            text = filteredText,
                            selection = TextRange(filteredText.length, filteredText.length)
                        )
                        state.actionQuantityChange(filteredText)
                    } else {
                        // Commas become dots, so "1,5" is treated as "1.5". At most one dot is
                        // allowed, and an empty string passes and clears the field.
                        val safeInput = normalizedSearch.replace(',', '.')
                        val isValidDecimalInput = safeInput.all { it.isDigit() || it == '.' } &&
                                safeInput.count { it == '.' } <= 1

                        // Invalid non-empty input such as "1.2.3" returns before the field or the
                        // quantity is changed.
                        if (!isValidDecimalInput && safeInput.isNotEmpty()) {
                            state.selectedNumberOfServingsText
                            return kotlin.Unit
                        }
                        val filteredText = safeInput
                        textFieldValueState.value = TextFieldValue(
                            text = filteredText,
                            selection = TextRange(filteredText.length, filteredText.length)
                        )
                        state.actionQuantityChange(filteredText)
                    }

                }
                kotlin.Unit
            }
            27 -> {
                val measureScope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Pairs the measure scope with the raw constraints value; this becomes the payload
                // of the opcode 28 instance.
                val boxConstraints = BoxConstraints(measureScope, constraints.value)
                val innerContent = s as Function3<Any, Composer, Int, Unit>
                // The composable instance wraps a new DispatchLambda with opcode 28, so the inner
                // content is composed with the box constraints. The measurables it yields go to
                // the captured MeasurePolicy with the original constraints, and the measure result
                // is returned.
                val placeholders = measureScope.subcompose(Unit, composableLambdaInstance(-431986394, true, DispatchLambda(28, innerContent, boxConstraints)) as @Composable () -> Unit)

                (o as MeasurePolicy).measure(measureScope, placeholders, constraints.value)
            }
            28 -> {
                val q = p1 as Composer
                val changed = p2 as Int
                val constraints2 = s as BoxConstraints
                val composerImpl = q as Composer
                // The content is invoked with the constraints, this composer and 0 only when
                // shouldExecute allows it for the low bits of changed; otherwise skipToGroupEnd
                // skips the group.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (o as Function3<Any, Composer, Int, Unit>)(constraints2, composerImpl, 0)
                } else composerImpl.skipToGroupEnd()
                kotlin.Unit
            }
            else -> {
                val q = p1 as Composer
                (@Composable {
                val macroDistributionSelected = o as String
                val availableStrategies = s as MacroDistributionSelectionHandler
                val x = updateChangedFlags(1)
                MacroDistributionSelector(macroDistributionSelected, availableStrategies)
                kotlin.Unit
                } as (Composer, Int) -> Unit)(q, 0)
            }
        }
    }
}

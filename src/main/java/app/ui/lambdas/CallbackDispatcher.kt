/*
 * Routes two-argument callbacks from Compose, fragment result listeners, pointer input and the
 * recomposer to one of many fixed handlers, chosen by an integer case id. One class implements
 * Function2, and its invoke switches on caseId, casting target and both arguments to the types
 * that case expects. A wrong pairing of id and target therefore fails with a ClassCastException.
 * Most cases re-enter a composable with a changed-flag value; others read Bundle results into
 * fragments, build bottom sheet anchors, join clipboard text or record applied changes. Cases
 * return Unit unless they yield a value such as a label, an anchor pair or a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.MapDraggableAnchors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Recomposer
import android.app.RemoteAction
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.textclassifier.TextClassification
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.bundle.BundleReaders
import app.compose.helpers.ComposeUtils
import banner.DatabaseBannerKt
import app.coroutines.UiHelpers
import app.format.ModalState
import app.importdata.ImportDataViewModel
import app.importdata2.ImportDataComposables
import app.importdata2.IntroScreen
import app.meal.EnergyUnit
import app.meal.LanguageConstants
import app.meal.LengthUnit
import app.meal.MassVolumeUnit
import app.mealplan.MealPlanCompleteContent
import app.notifications4.DateUtils
import app.notifications4.NotificationUtils
import app.notifications4.deepCopyWithGson
import app.notifications4.setKeepScreenOn
import app.notifications4.setOptionalGroupVisible
import app.onboarding.weight.PickerData
import androidx.core.os.BundleCompat
import androidx.compose.animation.core.FiniteAnimationSpec
import app.permissions.PermissionComposables
import app.progress.actions.backgroundImageSection
import app.progress.actions.renderInfoBanner
import app.progress.chart.EmitFetchResultTask
import app.progress.chart.SaveUserLambda
import app.rechange.ItemHandler
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.RecipeComposables
import app.search.location.CreateGroupUiState
import app.sheet.BottomSheetContent
import app.ui.GroupListState
import app.ui.callbacks2.MealActionLambda
import app.ui.plan.DispatchingObserver
import app.ui.router.ScreenRouter
import app.ui.itemlist.renderScreen
import app.ui3.ResultStateContent
import bundles.BundleUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseBannerDraleto
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.SuccessFastingBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.ShoppingListFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Offset
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.max
import java.util.Date
import java.util.Locale
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.updateChangedFlags
import app.coroutines.GroupInfoHeader
import androidx.compose.runtime.Composable

/**
 * Holds the object a callback acts on and the case number that picks the handler. Both are fixed
 * for the life of the instance, so one instance always runs the same branch.
 */
class CallbackDispatcher(
    val target: Any?,
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The arity value is accepted but discarded; only target and caseId are stored.
     */
    constructor(target: Any?, arity: Int, caseId: Int) : this(target = target, caseId = caseId)

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
    ): Any? {
        // Any caseId without its own branch, including negative ones, falls to the last branch,
        // which treats target as a Recomposer.
        return when (caseId) {
            0 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val owner = target as ScreenRouter
                // Each composable case passes updateChangedFlags(1); cases 12 and 19 pass x(9), and the
                // value of arg2 is never used.
                TextComposable.Content(owner, composer, updateChangedFlags(1))
                Unit
            }
            1 -> {
                arg1 as PointerInputChange
                // Offset stores both coordinates in one packed Long, and the drag delta is
                // forwarded in that packed form without splitting it into x and y.
                val delta = (arg2 as Offset).packedValue
                val navigator = target as TabController
                navigator.dragBy(delta)
                Unit
            }
            2 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val viewModel = target as FetchOrCreateState
                viewModel.Content(composer, updateChangedFlags(1))
                Unit
            }
            3 -> {
                arg1 as String
                val result = arg2 as Bundle
                val fragment = target as FasticMainFragment
                // API 33 and above read through BundleReaders. Below that the Fast is read with
                // getSerializable under ARGS_CALLBACK, and a missing or other-typed entry gives
                // null through the safe cast.
                val savedState = if (Build.VERSION.SDK_INT >= 33) {
                    BundleReaders.readFast(result) as Fast?
                } else {
                    result.getSerializable("ARGS_CALLBACK") as? Fast
                }
                val savedUser = if (Build.VERSION.SDK_INT >= 33) {
                    BundleReaders.readUser(result) as User?
                } else {
                    result.getSerializable("ARGS_USER_CALLBACK") as? User
                }
                // The stored fast is replaced only when the fragment already holds one; when it
                // holds none the saved value is dropped. Both paths request health permissions.
                if (fragment.fast != null) {
                    fragment.fast = savedState
                    fragment.requestHealthPermissions()
                } else {
                    fragment.requestHealthPermissions()
                }
                // The log shows the fast after any replacement above.
                val logMessage = "fastInPRogres ${fragment.fast}"
                System.out.println(logMessage)
                // The views change only when a user came back in the bundle.
                if (savedUser != null) {
                    fragment.crossfadeViews(savedUser)
                }
                Unit
            }
            4 -> {
                arg1 as String
                val result = arg2 as Bundle
                val fragment = target as SuccessFastingBottomSheet
                val savedState = if (Build.VERSION.SDK_INT >= 33) {
                    BundleReaders.readFast(result) as? Fast
                } else {
                    result.getSerializable("ARGS_CALLBACK") as? Fast
                }
                // The user entry is read but not used here.
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleReaders.readUser(result) as? User
                } else {
                    result.getSerializable("ARGS_USER_CALLBACK") as? User
                }
                // A null fast leaves the sheet unchanged; refreshFast runs only after the new
                // value is stored.
                if (savedState != null) {
                    fragment.fast = savedState
                    fragment.refreshFast()
                }
                Unit
            }
            5 -> {
                arg1 as String
                val result = arg2 as Bundle
                val fragment = target as LanguageUnitsFragment
                // Both paths read the same ARGS_VALUE list, and a missing list skips all handling
                // below.
                val response = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getParcelableArrayList(result, "ARGS_VALUE", PickerData::class.java)
                } else {
                    result.getParcelableArrayList<PickerData>("ARGS_VALUE")
                }
                if (response != null) {
                    // Only the first picker entry is used; an empty list makes first() throw
                    // NoSuchElementException.
                    val picker = response.first() as PickerData
                    // The user is deep-copied before any edit, so the changes below go to the
                    // copy, which is what gets saved. mUserViewModel must be non-null or the !!
                    // throws.
                    val user = fragment.mUserViewModel?.deepCopyWithGson()!!
                    // picker.id selects which setting changed: 0 language, 1 mass/volume unit, 2
                    // length unit, 3 energy unit, 4 database language. Any other id does nothing.
                    when (picker.id) {
                        0 -> {
                            fragment.setOptionalGroupVisible(true)
                            fragment.setKeepScreenOn(true)
                            val binding = fragment.binding!!
                            binding.languageValue.text = picker.selectedValue
                            // Position 0 maps to "ES" and every other position to "EN". Both are
                            // already upper case, so the uppercase(Locale.ROOT) calls below leave
                            // them unchanged.
                            val languageCode = if (picker.positionSelected == 0) {
                                "ES"
                            } else {
                                "EN"
                            }
                            val analytics = FirebaseAnalytics.getInstance(fragment.requireContext())
                            val params = BundleUtils.createBundle("languageCode", languageCode)
                            analytics.logEvent("language_changed", params)
                            user.language = languageCode
                            fragment.sharedPreferences.setAppLanguage(languageCode.uppercase(Locale.ROOT))
                            val progress = fragment.progressViewModel.value
                            val language = languageCode.uppercase(Locale.ROOT)
                            // The save runs as a liveData block in the progress view model's
                            // coroutine context. It is observed with the fragment's view lifecycle
                            // owner, so observation stops when the view is destroyed.
                            val save = liveData(
                                progress.coroutineContext,
                                block = EmitFetchResultTask(
                                    progress,
                                    language,
                                    null,
                                ),
                            )
                            UiHelpers.observeLiveData(
                                save, fragment.viewLifecycleOwner,
                                DispatchingObserver(fragment, 6),
                            )
                        }
                        1 -> {
                            val binding = fragment.binding!!
                            binding.massVolumeUnitValue.text = picker.selectedValue
                            val preferences = user.preferences!!
                            // The picked label is matched exactly against each unit's label, and
                            // with no match the stored code falls back to "metric". Example: a
                            // label no unit carries stores "metric".
                            preferences.metricPreferences.massVolumeUnit = MassVolumeUnit.values()
                                .firstOrNull { it.label == picker.selectedValue }
                                ?.code
                            ?: "metric"
                            val progress = fragment.progressViewModel.value
                            // user.preferences is read again; it is the object just edited, and it
                            // is saved with the current time.
                            val p = user.preferences!!
                            progress.updatePreferences(p, Date())
                        }
                        2 -> {
                            val binding = fragment.binding!!
                            binding.lengthUnitValue.text = picker.selectedValue
                            val preferences = user.preferences!!
                            preferences.metricPreferences.lengthUnit = LengthUnit.values()
                                .firstOrNull { it.label == picker.selectedValue }
                                ?.code
                            ?: "metric"
                            val progress = fragment.progressViewModel.value
                            val p = user.preferences!!
                            progress.updatePreferences(p, Date())
                        }
                        3 -> {
                            val binding = fragment.binding!!
                            binding.energyUnitValue.text = picker.selectedValue
                            val preferences = user.preferences!!
                            // Unlike the mass and length branches, this match ignores case, so
                            // "KCAL" and "kcal" select the same unit. No match stores "kcal".
                            preferences.metricPreferences.energyUnit = EnergyUnit.values()
                                .firstOrNull {
                                    picker.selectedValue.lowercase() == it.label.lowercase()
                                }
                                ?.code
                            ?: "kcal"
                            val progress = fragment.progressViewModel.value
                            val p = user.preferences!!
                            progress.updatePreferences(p, Date())
                        }
                        4 -> {
                            val binding = fragment.binding!!
                            binding.databaseLanguageValue.text = picker.selectedValue
                            // Each language's string resource is resolved in the fragment's
                            // context and compared with the picked label. A label that matches
                            // none leaves unit null, and the !! below then throws.
                            val unit = LanguageConstants.values()
                                .find {
                                    NotificationUtils.getStringResource(
                                        it.labelResId,
                                        fragment.requireContext(),
                                    ) == picker.selectedValue
                                }?.code
                            user.databaseLanguage = unit!!
                            val progress = fragment.progressViewModel.value
                            // The user copy is saved on the IO dispatcher in the progress view
                            // model's scope, so the save is tied to that view model's lifetime
                            // rather than the fragment's.
                            progress.viewModelScope.launch(
                                Dispatchers.IO,
                                block = SaveUserLambda(
                                    progress,
                                    user,
                                ),
                            )
                        }
                    }
                }
                Unit
            }
            6 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val group = target as GroupListState
                group.ResultStateContent(composer, updateChangedFlags(1))
                Unit
            }
            7 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val impl = composer as Composer
                // The value is read between matching startReplaceGroup and endReplaceGroup calls,
                // so the composer's group structure stays balanced.
                impl.startReplaceGroup(666084174)
                val parent = target as E0.d_2
                val label = parent.b
                impl.endReplaceGroup()
                label
            }
            8 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val impl = composer as Composer
                impl.startReplaceGroup(950061013)
                val classification = target as TextClassification
                val label: CharSequence? = classification.label
                // Kotlin's toString on a null CharSequence gives the text "null", so this case
                // never returns null.
                val text = label.toString()
                impl.endReplaceGroup()
                text
            }
            9 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val impl = composer as Composer
                impl.startReplaceGroup(-1376593684)
                val result = target as RemoteAction
                // The title is converted to a String while still inside the group, before
                // endReplaceGroup.
                val title = result.title.toString()
                impl.endReplaceGroup()
                title
            }
            10 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val item = target as ItemHandler
                MealPlanCompleteContent(item, composer, updateChangedFlags(1))
                Unit
            }
            11 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val group = target as DispatchFunction0
                group.renderScreen(composer, updateChangedFlags(1))
                Unit
            }
            12 -> {
                val composer = arg1 as Composer
                (@Composable {
                arg2 as Int
                val path = target as Array<String>
                ImportDataComposables.ImportSourceList(path)
                Unit
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            13 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val recipe = target as ImportDataViewModel
                recipe.IntroScreen(composer, updateChangedFlags(1))
                Unit
            }
            14 -> {
                val content = arg1 as O1.f0_2
                arg2 as O1.g0_2
                val node = target as L0.G0_2
                node.m1()
                node.u0.d()
                val clipData = content.a
                var hasText = false
                // A first pass only checks whether any item carries text. When none does, text
                // stays null and the final call is skipped.
                for (index in 0 until clipData.itemCount) {
                    hasText = hasText || clipData.getItemAt(index).text != null
                }
                var text: String? = null
                if (hasText) {
                    // Join the text of every item that has some, one per line.
                    val builder = StringBuilder()
                    var appended = false
                    // Example: items with texts "a", none and "b" give "a\nb". The separator goes
                    // before every appended text except the first.
                    for (index in 0 until clipData.itemCount) {
                        val itemText = clipData.getItemAt(index).text
                        if (itemText != null) {
                            if (appended) {
                                builder.append("\n")
                            }
                            builder.append(itemText)
                            appended = true
                        }
                    }
                    text = builder.toString()
                }
                m0.a_2.a(node)
                if (text != null) {
                    L0.R0_2.h(node.s0, text, false, 14)
                }
                // The case returns true whether or not any text was found.
                true
            }
            15 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val state = target as CreateGroupUiState
                UiHelpers.GroupInfoHeader(state, composer, updateChangedFlags(1))
                Unit
            }
            16 -> {
                val latch = arg1 as PointerInputChange
                val offset = arg2 as Offset
                // The change is consumed so other pointer handlers see it as handled. The packed
                // offset is then written to the shared LongRef, where the caller can read it after
                // the callback.
                latch.consume()
                val recipe = target as Ref.LongRef
                recipe.element = offset.packedValue
                Unit
            }
            17 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val banner = target as DatabaseBannerDraleto
                DatabaseBannerKt.DatabaseBanner(banner, composer, updateChangedFlags(1))
                Unit
            }
            18 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val result = target as MealActionLambda
                result.renderInfoBanner(composer, updateChangedFlags(1))
                Unit
            }
            19 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val button = target as Uri
                button.backgroundImageSection(composer, updateChangedFlags(9))
                Unit
            }
            20 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val holder = target as MealPlanHolder
                PermissionComposables.PermissionPrompt(holder, composer, updateChangedFlags(1))
                Unit
            }
            21 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val state = target as ModalState
                BottomSheetContent(state, composer, updateChangedFlags(1))
                Unit
            }
            22 -> {
                arg1 as IntSize
                arg2 as IntSize
                val content = target as FiniteAnimationSpec<IntSize>
                // Both sizes are ignored; the same animation spec is returned for every size
                // change.
                content
            }
            23 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val content = target as S0.C1_2
                content.a(composer, updateChangedFlags(1))
                Unit
            }
            24 -> {
                val container = arg1 as IntSize
                // Anchors are offsets from the top of the layout, so Hidden at the full height
                // places the sheet entirely below view.
                val fullHeight = (arg2 as Constraints).maxHeight.toFloat()
                val anchors = mutableMapOf<SheetValue, Float>()
                anchors[SheetValue.Hidden] = fullHeight
                val sheetHeight =
                    container.packedValue.toInt().toFloat()
                val sheetState = target as SheetState
                // Example: maxHeight 2000 and content height 1500 give Hidden 2000,
                // PartiallyExpanded 1000 (because 1500 > 1000) and Expanded 500. A sheet 600 tall
                // gets no partial anchor, and its Expanded anchor is 1400.
                if (sheetHeight > fullHeight / 2 && !sheetState.skipPartiallyExpanded) {
                    anchors[SheetValue.PartiallyExpanded] = fullHeight / 2f
                }
                // A zero-height sheet gets no Expanded anchor, leaving only Hidden. max clamps a
                // sheet taller than the layout to 0 rather than a negative offset.
                if (container.packedValue.toInt() != 0) {
                    anchors[SheetValue.Expanded] =
                        max(0f, fullHeight - container.packedValue.toInt())
                }
                val anchorsObject = MapDraggableAnchors(anchors)
                // The current value is kept when its anchor exists. Otherwise Expanded falls back
                // to Hidden, and PartiallyExpanded tries Expanded and then Hidden. Hidden is
                // always present, so the target always names an anchor in the map.
                val newTarget =
                    when (sheetState.currentValue) {
                        SheetValue.Hidden -> SheetValue.Hidden
                        SheetValue.Expanded -> {
                            when {
                                anchors.containsKey(SheetValue.Expanded) -> SheetValue.Expanded
                                else -> SheetValue.Hidden
                            }
                        }
                        SheetValue.PartiallyExpanded -> {
                            when {
                                anchors.containsKey(SheetValue.PartiallyExpanded) -> SheetValue.PartiallyExpanded
                                anchors.containsKey(SheetValue.Expanded) -> SheetValue.Expanded
                                else -> SheetValue.Hidden
                            }
                        }
                    }
                // Returns the anchors and the chosen target together as a Pair.
                anchorsObject to newTarget
            }
            25 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val drawable = target as Food
                drawable.FoodRow(composer, updateChangedFlags(1))
                Unit
            }
            26 -> {
                arg1 as String
                val data = arg2 as Bundle
                val fragment = target as ShoppingListFragment
                // A missing day key gives 0, and 0 is treated as no selection, so nothing is
                // updated.
                val long = data.getLong("SHOPPING_LIST_CALENDAR_SELECTED_DAY", 0L)
                if (long != 0L) {
                    val date = Date(long)
                    // The response tag decides whether the day sets the start or the end. Any
                    // other tag, including the empty default, changes nothing.
                    val response = data.getString("SHOPPING_LIST_CALENDAR_REPONSE_TAG", "")
                    if (response == "CALENDAR_RESPONSE_TAG_INTITAL_DATE") {
                        // The day is normalised with DateUtils.startOfDay before storing. The
                        // fragment's copy is then read back from the view model, so both hold the
                        // same Date.
                        fragment.mUserViewModel!!.shoppingList.startDate =
                            DateUtils.startOfDay(date)
                        fragment.startDate = fragment.mUserViewModel!!.shoppingList.startDate
                        // If the existing end date is before the new start, the end is moved to
                        // the start in both places. Example: an end on day 3 and a new start on
                        // day 5 sets both to day 5.
                        if (fragment.endDate != null && fragment.endDate!!.before(fragment.startDate)) {
                            fragment.endDate = fragment.startDate
                            fragment.mUserViewModel!!.shoppingList.endDate = fragment.endDate!!
                        }
                        // The listener is told about the user only when one is set; the view model
                        // update and the list refresh run either way.
                        if (fragment.listener != null) {
                            fragment.listener!!.setUser(fragment.mUserViewModel!!)
                        }
                        fragment.shoppingListViewModel.updateUser(fragment.mUserViewModel!!)
                        fragment.refreshShoppingList(true)
                    } else if (response == "CALENDAR_RESPONSE_TAG_END_DATE") {
                        fragment.mUserViewModel!!.shoppingList.endDate =
                            DateUtils.startOfDay(date)
                        fragment.endDate = fragment.mUserViewModel!!.shoppingList.endDate
                        if (fragment.listener != null) {
                            fragment.listener!!.setUser(fragment.mUserViewModel!!)
                        }
                        fragment.shoppingListViewModel.updateUser(fragment.mUserViewModel!!)
                        fragment.refreshShoppingList(true)
                    }
                }
                Unit
            }
            27 -> {
                val composer = arg1 as Composer
                arg2 as Int
                val state = target as CreateRecipeUiState
                RecipeComposables.nutritionSummary(state, composer, updateChangedFlags(1))
                Unit
            }
            28 -> {
                arg1 as Int
                val owner = arg2
                val dispatcher = target as Oc.w_2
                // Each type check is independent, so an owner that matches several types goes
                // through every matching branch, in this order.
                if (owner is X0.k_2) {
                    // dispatcher.i is created on first use and stored back, so later calls reuse
                    // the same instance.
                    var observed = dispatcher.i as f0.S_2?
                    if (observed == null) {
                        observed = f0.S_2()
                        dispatcher.i = observed
                    }
                    observed.k(owner)
                    (dispatcher.g as Z0.e_2).b(owner)
                }
                if (owner is X0.R0_2) {
                    dispatcher.e(owner)
                }
                // For ScopeUpdateScope owners, d() is called after the other branches have run.
                if (owner is ScopeUpdateScope) {
                    owner.d()
                }
                Unit
            }
            else -> {
                // Takes the set of applied changes. Under the lock held in core.c it records
                // changed elements into core.h and gets a continuation from core.C(), which is
                // resumed only after the lock is released.
                val core = target as Recomposer
                val appliedChanges = arg1 as Set<*>
                arg2 as l1.f_2
                val cont =
                    synchronized(core.c) {
                        // Changes are recorded only while the state is at or past Idle. Below that
                        // nothing is recorded and no continuation is resumed.
                        if ((core.u.value as X0.I0_2) >= X0.I0_2.Idle) {
                            val invalidations = core.h
                            // When the set is a Z0.h_2, its backing arrays are walked directly
                            // instead of iterating over the set.
                            if (appliedChanges is Z0.h_2) {
                                // Walk the packed metadata words and visit every occupied slot.
                                val scatterSet = appliedChanges.a
                                val elements = scatterSet.b
                                val metadata = scatterSet.a
                                // metadata holds one byte per slot, eight slots per Long. The walk
                                // ends at the word at metadata.size - 2, and an array shorter than
                                // two words means there is nothing to visit.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var index = 0
                                    while (true) {
                                        var slot = metadata[index]
                                        // This test skips whole words that contain no full slot.
                                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // count is 8 for every word before lastIndex and 7 for
                                            // the word at lastIndex. There index - lastIndex is 0,
                                            // its inverse is -1, and ushr 31 gives 1.
                                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                                            for (offset in 0 until count) {
                                                // A byte below 128 marks a full slot, and its
                                                // element sits at index * 8 + offset. Shifting by 8
                                                // moves to the next slot's byte.
                                                if ((slot and 0xffL) < 128L) {
                                                    val element = elements[(index shl 3) + offset]
                                                    // Elements of type l1.C_2 are recorded only when
                                                    // e(1) returns true; every other element is
                                                    // recorded.
                                                    if (element !is l1.C_2 || element.e(1)) {
                                                        invalidations.d(element)
                                                    }
                                                }
                                                slot = slot shr 8
                                            }
                                            // A short count occurs only on the last word, so the
                                            // walk ends there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (index == lastIndex) {
                                            break
                                        }
                                        index++
                                    }
                                }
                            } else {
                                for (element in appliedChanges) {
                                    if (element is l1.C_2 && !element.e(1)) {
                                        continue
                                    }
                                    invalidations.d(element)
                                }
                            }
                            // core.C() is called under the lock and its result becomes cont. The
                            // resume happens outside the synchronized block, so the resumed code
                            // does not run while the lock is held.
                            core.C()
                        } else {
                            null
                        }
                    }
                if (cont != null) {
                    cont.resume(Unit)
                }
                Unit
            }
        }
    }
}

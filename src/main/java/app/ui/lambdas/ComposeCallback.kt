/*
 * Runs one of many unrelated callback bodies, chosen by the integer kind fixed at construction:
 * branches 0 through 28, plus a fallback for every other value. Each branch casts the argument and
 * the four captured slots to the types it needs, so a slot means something different per kind, and
 * a mismatched pairing fails with ClassCastException on the first call. The branches cover
 * text-input sessions, social navigation, lifecycle observers, language changes, food-logging
 * responses, permission and Health Connect results, share-card picks, nutrient edits, web view
 * loading, menu placement, animation frames and LazyList building. State is shared only through
 * the captured objects, mostly Compose state holders written here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.lambdas.letters.a
import app.ui.lambdas.letters.b
import app.ui.lambdas.letters.c
import app.ui.lambdas.letters.d
import app.ui.lambdas.letters.e
import app.ui.lambdas.letters.g
import app.ui.lambdas.letters.v
import app.ui.lambdas.letters.w
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import B0.L0_2
import B0.b0_2
import B0.n1_2
import B0.q0_2
import B0.t_2
import androidx.compose.material3.SheetState
import analytics.ShareOrigin
import app.model.meal.AllDayShare
import app.model.meal.CaloriesMacroShare
import app.model.meal.RecipeMealItem
import app.model.meal.RecipeShareLarge
import app.model.meal.RecipeShareSmall
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import zalretec.ZalreTecActions
import app.chart2.TimeRange as ChartPeriod
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlanner
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.ResponseMealItemPlannerType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import community.CommunityViewModel
import commonui.BottomSpacerContent
import commonui.FooterContent
import commonui.ListContentType
import composables.ListHeaderContent
import composables.ResponseObserver
import createfood.CreateFoodUiState
import createfood.NutrientScanUtils
import createfood.NutrientValue
import app.database.coroutines.RecyclerViewRefresher as ListRunnable
import extensions.FragmentExtensions
import app.notifications4.showMessage
import feed.FeedSheetController
import groups.GroupHeaderContent
import groups.RowItemContent
import healthsync.HealthSyncTask
import healthsync.HealthSyncViewModel
import invites.InvitesState
import invitesui.InviteListSlots
import itemkeys.ItemKeySelector
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lazylist.IndexedContentType
import lazylist.IndexedKeyFactory
import listcontent.ListItemContent
import livedata.LiveDataObservers
import navigation.SharedItemHandler
import nutrition.model.MineralType
import nutrition.model.VitaminType
import observers.ScreenLifecycleObserver
import postdata.PostDraft
import postphotos.PostPhotos
import posts.PostViewModel
import app.migrations.AppPreferences as SharedPreferencesDraleto
import profiles.SocialProfile
import progress.LanguageUpdateTask
import progress.ProgressChartsViewModel
import app.onboarding2.ReportReason
import app.onboarding2.OnboardingStep as ReportStep
import app.onboarding2.SocialReportSubmission as ReportSubmission
import app.onboarding2.SocialReportTarget as ReportTarget
import app.social.report2.SocialReportViewModel
import screens.CustomServingsState
import app.healthconnect.PermissionsRationale as HealthConnectDenied
import app.healthconnect.HealthConnectFailure
import app.healthconnect.PermissionsGranted as HealthConnectGranted
import app.healthconnect.HealthConnectNotInstalled
import app.healthconnect.HealthConnectResult
import app.healthconnect.HealthConnectUpdateRequired
import screens.LifecycleHandler
import servings.ServingKeySelector
import sharecard.SmallShareCard
import sharing.SharePostRef
import shareui.SharePhotoTask
import socialnav.SocialNavigationAction
import unitpicker.UnitWeightTask
import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * One-argument callback shared by several screens; [`$kind`] selects the body
 * that runs and how the four captured values are read.
 */
class ComposeCallback(
    val `$owner`: Any?,
    val `$state`: Any?,
    val `$params`: Any?,
    val `$callback`: Any?,
    val `$kind`: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts p1 without checking, so the caller must pass the argument type that
     * matches its kind. Branches 0 and 2 return whatever their last call returns, and the rest
     * return Unit. A kind outside 0 to 28 does not fail: it runs the else branch, which builds
     * search results.
     */
    override fun invoke(p1: Any?): Any? {
        return when (`$kind`) {
            0 -> {
                // This cast only checks the type, and the value is not used afterwards; the same
                // applies to the dropdown items in kinds 10 to 12.
                p1 as X0.O_2
                val fieldState = `$owner` as L0_2
                // A session is built only when b() on the field state returns true; otherwise the
                // branch goes straight to q0_2(), whose result becomes the return value.
                if (fieldState.b()) {
                    // The ref is given to b0_2 while it is still empty and filled only after the
                    // session exists, so the change handler built here can reach that session
                    // later.
                    val sessionRef = Ref.ObjectRef<Any?>()
                    val valueChange = b0_2(fieldState.d, fieldState.v, sessionRef, 2)
                    val inputService = `$state` as d2.x_2
                    val platformService = inputService.a
                    // Order matters: f runs with the current TextFieldValue, the d2.k_2 value, the
                    // change handler and the state's w before the session wrapper exists, so
                    // nothing can see a session until f has returned.
                    platformService.f(`$params` as TextFieldValue, `$callback` as d2.k_2, valueChange, fieldState.w)
                    val session = d2.C_2(inputService, platformService)
                    // The same session object is published in three places: the input service's b
                    // holder, the ref captured by the change handler, and the field state's e.
                    inputService.b.set(session)
                    sessionRef.element = session
                    fieldState.e = session
                }
                q0_2()
            }
            1 -> {
                val sharePostRef = p1 as SharePostRef
                val openProfile = `$owner` as SocialNavigationAction
                val viewModel = `$state` as CommunityViewModel
                val openMessage = `$params` as SocialNavigationAction
                val openSharedItem = `$callback` as SharedItemHandler
                // Branches on the ordinal of the post type: 0 opens shared content, 1 opens a
                // message, 2 opens a profile. Any other ordinal throws
                // NoWhenBranchMatchedException.
                when (sharePostRef.type.ordinal) {
                    0 -> {
                        val content = sharePostRef.content
                        // A null content, message or profile id turns the tap into a no-op instead
                        // of navigating.
                        if (content != null) {
                            openSharedItem.invoke(content.type, content.id)
                        }
                    }
                    1 -> {
                        val message = sharePostRef.message
                        if (message != null) {
                            // The origin is set before navigating, so the tracker already holds
                            // MESSAGE_CARD when openMessage runs.
                            viewModel.tracker.setShareOrigin(ShareOrigin.MESSAGE_CARD)
                            openMessage.invoke(message.id)
                        }
                    }
                    2 -> {
                        // Prefers the embedded profile's id and falls back to profileId. A blank
                        // id, for example "  ", is ignored just like null.
                        val profileId = sharePostRef.profile?.id ?: sharePostRef.profileId
                        if (profileId != null && !profileId.isBlank()) {
                            openProfile.invoke(profileId)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                p1 as X0.O_2
                val lifecycleOwner = `$owner` as LifecycleOwner
                val handler = `$state` as LifecycleHandler
                val state = `$callback` as MutableState<Any?>
                val onResume = `$params` as () -> Any?
                val observer = ScreenLifecycleObserver(handler, onResume, state, 0)
                // The same observer instance is added to the lifecycle and then handed to n1_2
                // with the owner. The result of n1_2 is returned from invoke.
                lifecycleOwner.lifecycle.addObserver(observer)
                n1_2(3, lifecycleOwner, observer)
            }
            3 -> {
                val languageCode = p1 as String
                val params = `$owner` as ComposeParams
                val context = `$state` as Context
                val user = `$params` as MutableState<Any?>
                val interfaceUIState = `$callback` as MutableState<Any?>
                // Loading and the screen lock are both switched on before the update is sent, and
                // nothing in this branch switches them off again. Each fragment!! throws if params
                // holds no fragment.
                FragmentExtensions.setLoading(params.fragment!!, true)
                FragmentExtensions.setScreenLocked(params.fragment!!, true)
                FirebaseAnalytics.getInstance(context)
                    .logEvent("language_changed", Bundle().apply { putString("languageCode", languageCode) })
                (user.value as User).language = languageCode
                // The user object keeps the code as given, while preferences store it upper-cased:
                // for "es", the user holds "es" and preferences hold "ES".
                params.sharedPreferencesDraleto!!.setAppLanguage(languageCode.uppercase(Locale.ROOT))
                val progressViewModel = params.progressViewModel!!
                val upperCode = languageCode.uppercase(Locale.ROOT)
                // The liveData builder runs LanguageUpdateTask in the progress view model's
                // coroutine context with the upper-cased code. The block starts only once the
                // LiveData has an active observer, which the next call supplies.
                val data = liveData(
                    progressViewModel.coroutineContext,
                    block = LanguageUpdateTask(progressViewModel, upperCode, null)
                )
                // The observation is tied to the fragment's viewLifecycleOwner, so it ends with
                // the view. ResponseObserver kind 2 gets the UI state holder, the context and
                // params.
                LiveDataObservers.observe(
                    data,
                    params.fragment!!.viewLifecycleOwner,
                    ResponseObserver(2, interfaceUIState, context, params)
                )
                Unit
            }
            4 -> {
                val unitWeight = p1 as String
                val scope = `$owner` as CoroutineScope
                val sheetState = `$params` as SheetState
                val onUnitSelected = `$state` as (Any?) -> Any?
                val onDismiss = `$callback` as () -> Any?
                scope.launch(block = UnitWeightTask(onUnitSelected, unitWeight, sheetState, onDismiss, null))
                Unit
            }
            5 -> {
                val closable = p1 as E0.g_2
                (`$owner` as () -> Any?).invoke()
                val shouldClose = `$state` as t_2?
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    closable.close()
                }
                (`$params` as M0.J_2).w(`$callback` as M0.T_2)
                Unit
            }
            6 -> {
                val response = p1 as Response<*>
                val databaseFragment = `$owner` as DatabaseFragment
                val food = `$state` as MealItem
                val meal = `$params` as Meal
                val recyclerView = `$callback` as RecyclerView
                // On Success with a null pair, all bookkeeping is skipped, but the delayed list
                // refresh below is still scheduled.
                if (response is Response.Success) {
                    val dataRecord = response.data as Pair<*, *>?
                    if (dataRecord != null) {
                        // Bookkeeping runs in this order: the database view model is told about
                        // the item and the user's premium flag, then the daily record from the
                        // pair's second element is passed on. mUserViewModel!! throws if it is
                        // unset.
                        databaseFragment.databaseViewModel
                            .onItemAdded(food, databaseFragment.mUserViewModel!!.isPremium)
                        databaseFragment.getDailyRecordViewModel().updateDailyRecord(dataRecord.second as DailyRecord)
                        // Only the message text differs between a Recipe and any other MealItem;
                        // both end with the meal type's name.
                        if (food is Recipe) {
                            showMessage(
                                databaseFragment,
                                "Receta ingresada a " + meal.mealTypeModel.name
                            )
                        } else {
                            showMessage(
                                databaseFragment,
                                "Alimento ingresado a " + meal.mealTypeModel.name
                            )
                        }
                        // When opened from the planner, the insert is also published as an INSERT
                        // ResponseMealItemPlanner. It carries the same food, meal and daily record
                        // that were just applied.
                        if (databaseFragment.isFromPlanner()) {
                            databaseFragment.databaseViewModel.setMealItemPlannerResponse(
                                ResponseMealItemPlanner(
                                    food,
                                    meal = meal,
                                    dailyRecord = dataRecord.second as DailyRecord,
                                    type = ResponseMealItemPlannerType.INSERT
                                )
                            )
                        }
                    }
                    // The refresh runs 300 ms later on the main looper, whether or not the pair
                    // was null.
                    Handler(Looper.getMainLooper()).postDelayed(ListRunnable(recyclerView, 0), 300L)
                } else {
                    // Any Response that is neither Success nor Error throws
                    // NoWhenBranchMatchedException.
                    if (response !is Response.Error) {
                        throw NoWhenBranchMatchedException()
                    }
                    showMessage(
                        databaseFragment,
                        databaseFragment.getString(R.string.addingItemDatabaseItemAddedSuccessfull)
                    )
                }
                Unit
            }
            7 -> {
                val granted = p1 as Boolean
                val sharedPreferencesDraleto = `$owner` as SharedPreferencesDraleto
                val pendingPermissionAction = `$state` as MutableState<Any?>
                val isAwaitingPermissionResolution = `$params` as MutableState<Any?>
                val permissionRefreshKey = `$callback` as MutableIntState
                // A grant always overwrites the stored status with GRANTED. A refusal writes
                // DECLINE only when no status was stored yet, so an earlier value survives; the
                // declined counter rises on every refusal, for example from 2 to 3.
                if (granted) {
                    sharedPreferencesDraleto.setPostNotificationStatus("GRANTED")
                } else {
                    if (sharedPreferencesDraleto.getPostNotificationStatus() == null) {
                        sharedPreferencesDraleto.setPostNotificationStatus("DECLINE")
                    }
                    sharedPreferencesDraleto.setNotificationIntentsDeclined(
                        sharedPreferencesDraleto.getNotificationIntentsDeclined() + 1
                    )
                }
                // Only a refusal clears the pending action and the waiting flag; after a grant,
                // both keep their values.
                if (!granted) {
                    pendingPermissionAction.value = null
                    isAwaitingPermissionResolution.value = false
                }
                // The key is bumped on every result, grant or refusal, for example from 4 to 5, so
                // every reader of the state sees a change even when the status string stayed the
                // same.
                permissionRefreshKey.intValue = permissionRefreshKey.intValue + 1
                Unit
            }
            8 -> {
                val result = p1 as androidx.activity.result.ActivityResult
                val params = `$owner` as ComposeParams
                val scope = `$state` as CoroutineScope
                val context = `$callback` as Context
                // -1 is Activity.RESULT_OK. Any other result code leaves the branch with no side
                // effects.
                if (result.resultCode == -1) {
                    // A missing result intent or a missing ARGS_URI extra also ends the branch
                    // quietly with Unit.
                    val data = result.data ?: return Unit
                    val uriString = data.getStringExtra("ARGS_URI") ?: return Unit
                    val uri = Uri.parse(uriString)
                    // The view model is marked as using a custom image, and emitEvent(null) is
                    // called before the photo task starts. Both calls are skipped when
                    // shareViewModel is null, but the task still launches.
                    params.shareViewModel?.isCustomImage = true
                    params.shareViewModel?.emitEvent(null)
                    // SharePhotoTask receives the $params state holder, the parsed Uri, the
                    // context and params, and runs on the captured scope.
                    scope.launch(block = SharePhotoTask(`$params` as MutableState<Any?>, uri, context, params, null))
                }
                Unit
            }
            9 -> {
                val size = p1 as IntSize
                val density = `$state` as Density
                val contentHeightPixels = `$params` as MutableIntState
                val contentWidthPixels = `$callback` as MutableIntState
                // Height is stored straight from the size, while width goes through the packed
                // Long below.
                contentHeightPixels.intValue = size.height
                // Width goes into the high 32 bits and height into the low 32. For 1080 by 600,
                // the shift right gives back 1080 and the low mask gives back 600.
                val packed = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
                // The low half then feeds the dp conversion below. For example, 600 px at density
                // 2.0 gives Dp(300), which is passed to the $owner callback.
                contentWidthPixels.intValue = (packed shr 32).toInt()
                // height in pixels converted to dp
                val height = with(density) { (packed and 0xffffffffL).toInt().toDp() }.value
                (`$owner` as (Any?) -> Any?).invoke(Dp(height))
                Unit
            }
            10 -> {
                p1 as DropDownItem
                val onDismissListener = `$owner` as () -> Any?
                val cardSize = `$state` as RecipeMealItem
                val params = `$callback` as ComposeParams
                // The menu is dismissed before the size is reported and stored, so the dismissal
                // happens even if a cast below throws.
                onDismissListener.invoke()
                val onSelected = `$params` as (Any?) -> Any?
                if (cardSize is RecipeShareSmall) {
                    onSelected.invoke("small")
                } else {
                    if (cardSize !is RecipeShareLarge) {
                        throw NoWhenBranchMatchedException()
                    }
                    onSelected.invoke("large")
                }
                // Without a share view model, the size string is still reported, but no selection
                // is stored.
                val shareViewModel = params.shareViewModel
                if (shareViewModel != null) {
                    shareViewModel.selectedState.value = cardSize
                }
                Unit
            }
            11 -> {
                p1 as DropDownItem
                val onDismissListener = `$owner` as () -> Any?
                val params = `$params` as ComposeParams
                val target = `$callback` as CaloriesMacroShare
                // Same order as the card-size branch, with the fixed label "caloriesAndMacros".
                // The selection receives a copy() of the captured target rather than the instance
                // itself.
                onDismissListener.invoke()
                (`$state` as (Any?) -> Any?).invoke("caloriesAndMacros")
                val shareViewModel = params.shareViewModel
                if (shareViewModel != null) {
                    shareViewModel.selectedState.value = target.copy()
                }
                Unit
            }
            12 -> {
                p1 as DropDownItem
                val onDismissListener = `$owner` as () -> Any?
                val params = `$params` as ComposeParams
                val target = `$callback` as AllDayShare
                // Mirrors the previous branch, with the label "allMeals" and an AllDayShare
                // target, also stored as a copy().
                onDismissListener.invoke()
                (`$state` as (Any?) -> Any?).invoke("allMeals")
                val shareViewModel = params.shareViewModel
                if (shareViewModel != null) {
                    shareViewModel.selectedState.value = target.copy()
                }
                Unit
            }
            13 -> {
                val newValue = p1 as String
                val vitamin = `$state` as VitaminType
                val nutrientValue = `$params` as NutrientValue
                val uiState = `$owner` as CreateFoodUiState
                // Without stored scan data, scanData is null, so the matching model is null too,
                // and resolveScanValue receives null as the scanned value.
                val scanData = uiState.originalScannerNutritionalData?.scanData
                // The new state is not written back here. A copy of uiState with the rebuilt
                // nutrientsTextField is handed to the $callback function at the end.
                val unit = nutrientValue.unit
                // Ordinals 0 to 11 each rebuild exactly one field, in this order: vitamin A, C, D,
                // E, K, B1, B2, B3, B5, B6, B12, then folate. Any other ordinal throws.
                val micro = when (vitamin.ordinal) {
                    0 -> {
                        val model = scanData?.vitamin_a
                        // Only the edited field changes. Its NutrientValue takes the typed text as
                        // value, and its source comes from resolveScanValue with the text, a
                        // single-space string, the unit id and that vitamin's scanned value.
                        uiState.nutrientsTextField.copy(
                            vitaminA = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    1 -> {
                        val model = scanData?.vitamin_c
                        uiState.nutrientsTextField.copy(
                            vitaminC = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    2 -> {
                        val model = scanData?.vitamin_d
                        uiState.nutrientsTextField.copy(
                            vitaminD = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    3 -> {
                        val model = scanData?.vitamin_e
                        uiState.nutrientsTextField.copy(
                            vitaminE = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    4 -> {
                        val model = scanData?.vitamin_k
                        uiState.nutrientsTextField.copy(
                            vitaminK = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    5 -> {
                        val model = scanData?.vitamin_b1
                        uiState.nutrientsTextField.copy(
                            vitaminB1 = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    6 -> {
                        val model = scanData?.vitamin_b2
                        uiState.nutrientsTextField.copy(
                            vitaminB2 = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    7 -> {
                        val model = scanData?.vitamin_b3
                        uiState.nutrientsTextField.copy(
                            vitaminB3 = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    8 -> {
                        val model = scanData?.vitamin_b5
                        uiState.nutrientsTextField.copy(
                            vitaminB5 = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    9 -> {
                        val model = scanData?.vitamin_b6
                        uiState.nutrientsTextField.copy(
                            vitaminB6 = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    10 -> {
                        val model = scanData?.vitamin_b12
                        uiState.nutrientsTextField.copy(
                            vitaminB12 = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    11 -> {
                        val model = scanData?.folate
                        uiState.nutrientsTextField.copy(
                            folate = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (`$callback` as (Any?) -> Any?).invoke(uiState.copy(nutrientsTextField = micro))
                Unit
            }
            14 -> {
                val newValue = p1 as String
                val mineral = `$state` as MineralType
                val nutrientValue = `$params` as NutrientValue
                val uiState = `$owner` as CreateFoodUiState
                // As in the vitamin branch, a missing scan passes null as the scanned value for
                // every mineral.
                val scanData = uiState.originalScannerNutritionalData?.scanData
                val unit = nutrientValue.unit
                // Ordinals 0 to 8 rebuild calcium, iron, magnesium, phosphorus, potassium, zinc,
                // selenium, copper and manganese in that order. Each pairs the typed text with the
                // same mineral's scanned value; other ordinals throw.
                val micro = when (mineral.ordinal) {
                    0 -> {
                        val model = scanData?.calcium
                        uiState.nutrientsTextField.copy(
                            calcium = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    1 -> {
                        val model = scanData?.iron
                        uiState.nutrientsTextField.copy(
                            iron = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    2 -> {
                        val model = scanData?.magnesium
                        uiState.nutrientsTextField.copy(
                            magnesium = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    3 -> {
                        val model = scanData?.phosphorus
                        uiState.nutrientsTextField.copy(
                            phosphorus = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    4 -> {
                        val model = scanData?.potassium
                        uiState.nutrientsTextField.copy(
                            potassium = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    5 -> {
                        val model = scanData?.zinc
                        uiState.nutrientsTextField.copy(
                            zinc = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    6 -> {
                        val model = scanData?.selenium
                        uiState.nutrientsTextField.copy(
                            selenium = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    7 -> {
                        val model = scanData?.copper
                        uiState.nutrientsTextField.copy(
                            copper = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    8 -> {
                        val model = scanData?.manganese
                        uiState.nutrientsTextField.copy(
                            manganese = nutrientValue.copy(
                                value = newValue,
                                source = NutrientScanUtils.resolveScanValue(newValue, " ", unit.id, model)
                            )
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                (`$callback` as (Any?) -> Any?).invoke(uiState.copy(nutrientsTextField = micro))
                Unit
            }
            15 -> {
                val currentWebView = p1 as WebView
                val postUrl = `$owner` as String
                val lastLoadedUrl = `$state` as MutableState<Any?>
                val isMuted = `$params` as MutableState<Any?>
                val webViewState = `$callback` as MutableState<Any?>
                // The page loads only when the URL differs from the last one loaded, and a new URL
                // also resets isMuted to false. If the last URL was "a" and the post is "b", then
                // "b" loads; a repeated call with "b" reloads nothing.
                if (lastLoadedUrl.value as String? != postUrl) {
                    isMuted.value = false
                    currentWebView.loadUrl(postUrl)
                    lastLoadedUrl.value = postUrl
                }
                // The web view is stored on every call, whether or not a load happened.
                webViewState.value = currentWebView
                Unit
            }
            16 -> {
                val profileId = p1 as String
                val sheetController = `$owner` as FeedSheetController
                val goToProfile = `$state` as (Any?) -> Any?
                val profile = `$params` as MutableState<Any?>
                val showNoProfileBottomSheet = `$callback` as MutableState<Any?>
                // With no profile, the no-profile sheet is shown and nothing navigates. Otherwise
                // the feed sheet hides first, then goToProfile gets the id from the argument, not
                // from the stored profile.
                if (profile.value as SocialProfile? == null) {
                    showNoProfileBottomSheet.value = true
                } else {
                    sheetController.hide()
                    goToProfile.invoke(profileId)
                }
                Unit
            }
            17 -> {
                val granted = p1 as Boolean
                val photoUri = `$owner` as MutableState<Any?>
                val postViewModel = `$state` as PostViewModel
                val context = `$callback` as Context
                // Nothing happens on refusal or when no photo Uri is stored. Otherwise the photo
                // is attached to the draft with the final argument false.
                if (granted && photoUri.value as Uri? != null) {
                    val uri = photoUri.value as Uri?
                    if (uri != null) {
                        PostPhotos.attachPhoto(postViewModel, `$params` as PostDraft, context, uri, false)
                    }
                }
                Unit
            }
            18 -> {
                val recalculateOnSave = p1 as Boolean
                val viewModelRef = `$params` as Ref.ObjectRef<*>
                // A null state holder or a null stored user both pass a null user. The view model
                // is read from the ref's current element at call time and may also be null.
                val userState = `$state` as MutableState<Any?>?
                val user = if (userState != null) userState.value as User? else null
                ZalreTecActions.saveZalreTec(
                    recalculateOnSave,
                    `$owner` as ZalreTecImmutable,
                    user,
                    viewModelRef.element as ProgressChartsViewModel?
                )
                Unit
            }
            19 -> {
                val bounds = p1 as IntRect
                val context = `$owner` as Context
                val anchorBounds = `$state` as MutableState<Any?>
                val shareAnchorBounds = `$params` as MutableState<Any?>
                val showShareSubMenu = `$callback` as MutableState<Any?>
                // The 8 dp gap and the 16 dp padding become pixels by multiplying with the display
                // density and rounding; at density 2.75 they become 22 and 44 px.
                val density = context.resources.displayMetrics.density
                val gap = (8.0f * density).roundToInt()
                val screenPadding = (density * 16.0f).roundToInt()
                val targetHeight = bounds.bottom
                // The height of the tapped bounds plus the padding is the space the sub menu needs
                // below its offset.
                val menuSpace = screenPadding + targetHeight
                val heightPixels = context.resources.displayMetrics.heightPixels
                val anchor = anchorBounds.value as IntRect?
                var offset = (anchor?.bottom ?: 0) + gap
                // keep the sub menu inside the screen
                if (offset + menuSpace > heightPixels) {
                    // Example: screen 2000 px, bounds.bottom 300, padding 44, gap 22, anchor
                    // bottom 1700. The offset is 1722, and 1722 + 344 exceeds 2000, so it becomes
                    // 2000 − 344 − 22 = 1634. A fitted value under the gap falls back to the gap
                    // itself.
                    val fittedOffset = heightPixels - menuSpace - gap
                    offset = if (fittedOffset >= gap) fittedOffset else gap
                }
                // The rectangle keeps the horizontal edges, shifts the top by the offset and ends
                // at offset plus bounds.bottom. The sub menu is shown only after these bounds are
                // set.
                shareAnchorBounds.value = IntRect(bounds.left, bounds.top + offset, bounds.right, offset + targetHeight)
                showShareSubMenu.value = true
                Unit
            }
            20 -> {
                val result = p1 as HealthConnectResult
                val context = `$owner` as Context
                val viewModelRef = `$state` as Ref.ObjectRef<*>
                val showRationaleDialog = `$callback` as MutableState<Any?>
                // Granted shows a success toast, syncs, logs the connection and runs the $params
                // action. Rationale opens the dialog; not installed and update required both open
                // the store page; failure shows a toast and logs; any other result throws.
                if (result is HealthConnectGranted) {
                    Toast.makeText(context, context.getString(R.string.welcome_touch_success), Toast.LENGTH_SHORT).show()
                    val viewModel = viewModelRef.element as HealthSyncViewModel?
                    if (viewModel != null) {
                        // HealthSyncTask runs on the view model's scope with Dispatchers.IO. A
                        // null view model in the ref skips both the sync and the log, but the
                        // toast and the $params action still run.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = HealthSyncTask(viewModel, null))
                    }
                    (viewModelRef.element as HealthSyncViewModel?)?.logConnection("healthConnect")
                    (`$params` as () -> Any?).invoke()
                } else if (result is HealthConnectDenied) {
                    showRationaleDialog.value = true
                } else if (result is HealthConnectNotInstalled) {
                    // Both store cases build the same market Uri and start an ACTION_VIEW intent
                    // from the captured context.
                    val uri = Uri.parse("market://details?id=com.google.android.apps.healthdata")
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else if (result is HealthConnectUpdateRequired) {
                    val uri = Uri.parse("market://details?id=com.google.android.apps.healthdata")
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    if (result !is HealthConnectFailure) {
                        throw NoWhenBranchMatchedException()
                    }
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_in_permission_health_connect),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("HealthConnect", "Error: ", result.error)
                }
                Unit
            }
            21 -> {
                val period = p1 as ChartPeriod
                val customChartDateStart = `$state` as MutableState<Any?>
                val customChartDateEnd = `$params` as MutableState<Any?>
                val selectedPeriodIntent = `$callback` as MutableState<Any?>
                // CUSTOM only asks the view model to show the range picker and leaves the dates
                // and the selected period unchanged; with a null view model it does nothing. Every
                // other period clears both custom dates, then becomes the selection.
                if (period == ChartPeriod.CUSTOM) {
                    (`$owner` as ProgressChartsViewModel?)?.setShowCustomRangePicker(true)
                } else {
                    customChartDateStart.value = null
                    customChartDateEnd.value = null
                    selectedPeriodIntent.value = period
                }
                Unit
            }
            22 -> {
                val listScope = p1 as LazyListScope
                val screenState = `$owner` as CustomServingsState
                val customServings = `$state` as MutableState<Any?>
                val params = `$params` as ComposeParams
                val typeAction = `$callback` as MutableIntState
                // The list is declared in a fixed order: one header, one row per serving, then one
                // footer. The header and footer items get null keys and null content types.
                listScope.item(null, null, composableLambdaInstance(-897639738, true, ListHeaderContent(screenState, 2)) as @Composable LazyItemScope.() -> Unit)
                // The list's size at this moment decides how many rows are declared, so rows added
                // later appear only when this builder runs again.
                val servings = customServings.value as SnapshotStateList<*>
                val keySelector = ServingKeySelector(29)
                // The key factory and the content type are built over the same servings list as
                // the row content, so each index is matched with the same element.
                listScope.items(
                    servings.size,
                    IndexedKeyFactory(0, keySelector, servings),
                    IndexedContentType(servings, 0),
                    composableLambdaInstance(2039820996, true, ListItemContent(servings, screenState, params, typeAction, customServings, 3)) as @Composable LazyItemScope.(Int) -> Unit
                )
                listScope.item(null, null, composableLambdaInstance(1009967293, true, FooterContent(22, screenState, params)) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            23 -> {
                val listScope = p1 as LazyListScope
                val recurrentExercisesObserveState = `$owner` as MutableState<Any?>
                val scope = `$state` as CoroutineScope
                val params = `$params` as ComposeParams
                val userCopy = `$callback` as MutableState<Any?>
                // The !! throws if the exercises state holds null. Only the rows are added, with
                // no header or footer around them.
                val exercises = (recurrentExercisesObserveState.value as SnapshotStateList<*>?)!!
                val keySelector = ItemKeySelector(0)
                listScope.items(
                    exercises.size,
                    IndexedKeyFactory(1, keySelector, exercises),
                    IndexedContentType(exercises, 1),
                    composableLambdaInstance(2039820996, true, ListItemContent(exercises, scope, params, userCopy, recurrentExercisesObserveState, 4)) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            24 -> {
                val reason = p1 as ReportReason
                val target = `$owner` as ReportTarget
                val socialReportViewModel = `$state` as SocialReportViewModel
                val showOtherSheet = `$params` as MutableState<Any?>
                val currentStep = `$callback` as MutableState<Any?>
                // Other opens the other-reason sheet and submits nothing yet. Every other reason
                // is submitted at once with a null third argument, and the step moves to
                // Completed.
                if (reason == ReportReason.Other) {
                    showOtherSheet.value = true
                } else {
                    socialReportViewModel.onEvent(ReportSubmission(target, reason, null))
                    currentStep.value = ReportStep.Completed
                }
                Unit
            }
            25 -> {
                val listScope = p1 as LazyListScope
                val invitesState = `$owner` as InvitesState
                // The same isSentTab check chooses both the invite list here and the loading flag
                // below, so the two always refer to the same tab.
                val invites = if (invitesState.isSentTab()) invitesState.sentInvites else invitesState.receivedInvites
                val keySelector = ItemKeySelector(17)
                val onSecondAction = `$params` as (Any?) -> Any?
                val onLoadMore = `$callback` as () -> Any?
                val onFirstAction = `$state` as (Any?) -> Any?
                listScope.items(
                    invites.size,
                    IndexedKeyFactory(4, keySelector, invites),
                    ListContentType(invites, 20),
                    composableLambdaInstance(2039820996, true, ListItemContent(invites, invitesState, onFirstAction, onSecondAction, onLoadMore, 5)) as @Composable LazyItemScope.(Int) -> Unit
                )
                val isLoadingMore =
                    if (invitesState.isSentTab()) invitesState.isLoadingMoreSent else invitesState.isLoadingMoreReceived
                // While more invites load, two shimmer items follow the rows, keyed
                // "invite-load-more-shimmer-0" and "invite-load-more-shimmer-1". The bottom spacer
                // is added last in every case.
                if (isLoadingMore) {
                    for (index in 0 until 2) {
                        listScope.item("invite-load-more-shimmer-$index", null, InviteListSlots.shimmerItem as @Composable LazyItemScope.() -> Unit)
                    }
                }
                listScope.item(null, null, InviteListSlots.bottomSpacer as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            26 -> {
                val animationScope = p1 as i0.l_2
                val animation = `$owner` as Animatable<*, *>
                // The scope is first passed to i0.t0_2.i with the animation's c. The scope's
                // current value is then passed through i0.d_2.a, and the result is compared with
                // the unchanged value.
                i0.t0_2.i(animationScope, animation.c)
                val current = animationScope.e
                val clamped = i0.d_2.a(animation, current.value)
                // When a returns a different value, that value goes into the animation's state and
                // the $state holder, onUpdate runs, a() is called on the scope and the BooleanRef
                // is set to true. When the value is equal, only onUpdate runs, if present.
                val unchanged = clamped == current.value
                val onUpdate = `$params` as ((Any?) -> Any?)?
                if (!unchanged) {
                    animation.c.b.value = clamped
                    (`$state` as i0.n_2).b.value = clamped
                    onUpdate?.invoke(animation)
                    animationScope.a()
                    (`$callback` as Ref.BooleanRef).element = true
                } else if (onUpdate != null) {
                    onUpdate.invoke(animation)
                }
                Unit
            }
            27 -> {
                val frameTimeNanos = p1 as Long
                // The play time comes from the override state when $owner holds one; otherwise it
                // is the frame time passed in.
                val playTimeOverride = (`$owner` as MutableState<Any?>).value as State<*>?
                val playTime = if (playTimeOverride != null) (playTimeOverride.value as Number).toLong() else frameTimeNanos
                val transition = `$state` as app.support.L_2
                val startTime = transition.c
                val animations = transition.a
                val durationScale = `$params` as Ref.FloatRef
                val scope = `$callback` as CoroutineScope
                // restart timing on the first frame or when the duration scale changes
                if (startTime == Long.MIN_VALUE || durationScale.element != i0.t0_2.h(scope.coroutineContext)) {
                    // The restart stores the current frame time in c and sets f on every entry, so
                    // the loop below gives each entry the current scaled time as its n. The stored
                    // scale is then refreshed.
                    transition.c = frameTimeNanos
                    val content = animations.a
                    for (index in 0 until animations.c) {
                        (content[index] as app.support.I_2).f = true
                    }
                    durationScale.element = i0.t0_2.h(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A scale of zero skips timing: every entry takes d.c at once and f is set. The
                // transition's d is left unchanged in that case.
                if (scale == 0.0f) {
                    val content = animations.a
                    for (index in 0 until animations.c) {
                        val state = content[index] as app.support.I_2
                        state.c.value = state.d.c
                        state.f = true
                    }
                } else {
                    // Time since c is divided by the scale. For example, 400 ns at scale 2.0 gives
                    // 200, and an entry whose n was set at 50 reads an elapsed value of 150.
                    val scaledPlayTime = ((playTime - transition.c) / scale).toLong()
                    val content = animations.a
                    var allFinished = true
                    for (index in 0 until animations.c) {
                        val state = content[index] as app.support.I_2
                        // Entries whose e is already true are skipped. The others take the value
                        // from d.g(elapsed), then e becomes d.f(elapsed).
                        if (!state.e) {
                            state.t.b.value = false
                            if (state.f) {
                                state.f = false
                                state.n = scaledPlayTime
                            }
                            val elapsed = scaledPlayTime - state.n
                            state.c.value = state.d.g(elapsed)
                            state.e = state.d.f(elapsed)
                        }
                        if (!state.e) {
                            allFinished = false
                        }
                    }
                    // d on the transition is true while any entry still has e false. It is false
                    // once all have finished, and also when there are no entries.
                    transition.d.value = !allFinished
                }
                Unit
            }
            28 -> {
                val rowScope = p1 as LazyListScope
                val myGroups = `$owner` as List<*>
                val onCreateGroup = `$state` as () -> Any?
                val sharedHeight = `$params` as MutableState<Any?>
                val onGroupClick = `$callback` as (Any?) -> Any?
                rowScope.item(null, null, composableLambdaInstance(-886146262, true, GroupHeaderContent(onCreateGroup, sharedHeight, 0)) as @Composable LazyItemScope.() -> Unit)
                // A header item comes before the group rows and shares sharedHeight with them. The
                // rows pass null as their key, so only their content type is set.
                rowScope.items(
                    myGroups.size,
                    null,
                    ListContentType(myGroups, 24),
                    composableLambdaInstance(802480018, true, RowItemContent(myGroups, onGroupClick, sharedHeight, 1)) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            else -> {
                // Runs for kind 29 and for any other value not matched above.
                val listScope = p1 as LazyListScope
                val searchResults = `$owner` as List<*>
                val onResultClick = `$state` as (Any?) -> Any?
                val shouldAnimateInitialResults = `$params` as MutableState<Any?>
                val keySelector = ItemKeySelector(22)
                // Each search result becomes one row, with keys built over the same list. The
                // shouldAnimateInitialResults state is handed to every row.
                listScope.items(
                    searchResults.size,
                    IndexedKeyFactory(5, keySelector, searchResults),
                    ListContentType(searchResults, 21),
                    composableLambdaInstance(2039820996, true, RowItemContent(searchResults, onResultClick, shouldAnimateInitialResults, 0)) as @Composable LazyItemScope.(Int) -> Unit
                )
                // A null padding is passed to BottomSpacerContent unchanged. The spacer is always
                // the last item after the results.
                val bottomPadding = `$callback` as Float?
                listScope.item(null, null, composableLambdaInstance(-339788443, true, BottomSpacerContent(bottomPadding, 14)) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
        }
    }
}

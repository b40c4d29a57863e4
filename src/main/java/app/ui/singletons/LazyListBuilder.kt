/*
 * Builds a lazy list's content or handles a chosen lifestyle option, depending on which public
 * constructor created the object. Both constructors store their arguments in untyped fields, and
 * invoke casts them back according to the mode, so the argument types and the branch must stay in
 * step. In mode 0 it adds a header, profile rows, loading placeholders, an empty state, an
 * optional list card and a trailing item to a LazyListScope. In mode 1 it either opens the paywall
 * or Health Connect screen, or updates and possibly saves exercise preferences.
 */
package app.ui.singletons

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.exercise.search.HealthConnectViewModel
import app.newmessage.NewMessageUiState
import app.ui.callbacks3.ActivityLevelUIState
import app.ui.callbacks3.LifeStyle
import app.ui.callbacks3.buildLifestylePreferences
import app.ui.callbacks3.saveLifestylePreferences
import app.social.search.ListCard
import app.ui.GroupItemLambda as ContentTypeLambda
import app.ui.lambdas.IndexedKeyLambda
import app.ui.lambdas.KeyLambda
import app.ui.placeholders.PlaceholderTypeLambda
import app.ui.rows.ProfileRowLambda
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity

/**
 * Every dependency is typed Any here; a value that does not match the cast in invoke for this mode
 * throws a ClassCastException when invoke runs.
 */
class LazyListBuilder private constructor(
    private val mode: Int, private val isPremiumOrEmpty: Boolean,
    private val onSelect: (Any) -> Unit, private val onDone: () -> Unit,
    private val state: Any, private val context: Any, private val launcherOne: Any,
    private val launcherTwo: Any, private val viewModel: Any, private val preferencesState: Any
) : Function1<Any, Unit> {

    /**
     * Mode 0: context must be a List and viewModel a Set, because the list card branch casts them
     * to those types.
     */
    constructor(
        state: NewMessageUiState, isPremiumOrEmpty: Boolean, context: List<*>, onSelect: (Any) -> Unit,
        launcherOne: (Any) -> Unit, viewModel: Set<*>, launcherTwo: (Any) -> Unit,
        preferencesState: Function2<*, *, *>, onDone: () -> Unit
    ) : this(
        0, isPremiumOrEmpty, onSelect, onDone, state, context, launcherOne,
        launcherTwo, viewModel, preferencesState
    )

    /**
     * Mode 1: state is the User whose premium flag decides between the paywall and the Health
     * Connect screen.
     */
    constructor(
        state: User, context: Context, launcherOne: ActivityResultLauncher<Intent>,
        launcherTwo: ActivityResultLauncher<Intent>, viewModel: HealthConnectViewModel,
        isPremiumOrEmpty: Boolean, preferencesState: State<ActivityLevelUIState>,
        onSelect: (Any) -> Unit, onDone: () -> Unit
    ) : this(
        1, isPremiumOrEmpty, onSelect, onDone, state, context, launcherOne,
        launcherTwo, viewModel, preferencesState
    )

    override fun invoke(input: Any) {

        when (mode) {

            0 -> {

                val lazyList = input as LazyListScope
                val uiState = state as NewMessageUiState
                val followingProfiles = uiState.followingProfiles
                // The header item depends only on the following list, so it is also added while
                // search results are shown.
                if (followingProfiles.isNotEmpty()) {
                    lazyList.item(content = ComposableSingletons.lambdaFirst)
                }
                val hasSearchText = uiState.hasSearchText
                val searchProfiles = uiState.searchProfiles
                val displayedProfiles = if (hasSearchText) {
                    searchProfiles
                } else {
                    followingProfiles
                }
                // The key, content-type and row lambdas all receive the same displayedProfiles
                // list, so index i refers to the same profile in each.
                lazyList.items(
                    displayedProfiles.size,
                    IndexedKeyLambda(11, KeyLambda(26), displayedProfiles),
                    ContentTypeLambda(displayedProfiles, 3),
                    composableLambdaInstance(2039820996, true,
                        ProfileRowLambda(
                            displayedProfiles, onSelect, uiState,
                            launcherOne as (Any) -> Unit, 1
                        )
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                // Three placeholder items are appended while more of the shown list is loading:
                // search results when there is search text, following profiles otherwise.
                if (if (uiState.hasSearchText) uiState.isLoadingMoreSearchProfiles else uiState.isLoadingMoreProfiles) {
                    lazyList.items(
                        3,
                        contentType = PlaceholderTypeLambda(25),
                        itemContent = ComposableSingletons.lambdaSecond
                    )
                }
                // Because hasSearchText must already be true, both inner conditionals take their
                // search branch, so this reduces to: search text present, search not running, and
                // no search results. For example, hasSearchText true, isSearchingProfiles false
                // and an empty searchProfiles adds the third item.
                if (uiState.hasSearchText &&
                    (if (uiState.hasSearchText) !uiState.isSearchingProfiles else !uiState.errorFailure || !uiState.hasLoadedProfiles) &&
                    (if (uiState.hasSearchText) searchProfiles else followingProfiles).isEmpty()
                ) {
                    lazyList.item(content = ComposableSingletons.lambdaThird)
                }
                // The list card is shown only without search text, and then only when
                // isPremiumOrEmpty is set or the list from context has entries.
                if (!uiState.hasSearchText) {
                    val listItems = context as List<*>
                    if (isPremiumOrEmpty || listItems.isNotEmpty()) {
                        lazyList.item(
                            content = composableLambdaInstance(-832975677, true,
                                ListCard(
                                    isPremiumOrEmpty,
                                    listItems,
                                    viewModel as Set<*>,
                                    launcherTwo as (Any) -> Unit,
                                    preferencesState as Function2<*, *, *>,
                                    onDone,
                                    1
                                )
                            ) as @Composable LazyItemScope.() -> Unit
                        )
                    }
                }
                // This final item is appended on every mode 0 call, whatever the state.
                lazyList.item(content = ComposableSingletons.lambdaFourth)
                return
            }

            else -> {
                val option = input as LifeStyle
                val user = state as User
                val context = context as Context
                val launcherOne = launcherOne as ActivityResultLauncher<Intent>
                val launcherTwo = launcherTwo as ActivityResultLauncher<Intent>
                val viewModel = viewModel as HealthConnectViewModel
                val preferencesState = preferencesState as State<ActivityLevelUIState>
                // The DefaultLifestyle key changes no preferences; it opens another screen
                // instead.
                if (option.key == "DefaultLifestyle") {
                    if (!user.isPremium) {
                        // Users without premium are sent to the paywall through launcherOne.
                        launcherOne.launch(Intent(context, PayWallActivity::class.java))
                    } else {
                        val intent = Intent(context, HealthConnectActivity::class.java)
                        intent.putExtra("ARGS_IS_FROM_LEVEL_EXERCISE_FRAGMENT", true)
                        launcherTwo.launch(intent)
                    }
                } else {
                    // Any other option is written into a copy of the current ActivityLevelUIState
                    // and handed to the view model; the preferences are then built from the same
                    // state object and the option.
                    viewModel.updateExercisePreferences(
                        preferencesState.value.copy(
                            lifestyleOption = option
                        )
                    )
                    val preferences =
                        buildLifestylePreferences(preferencesState, option)
                    // Saving happens only when isPremiumOrEmpty is true; otherwise the view model
                    // update above is the only effect.
                    if (isPremiumOrEmpty) {
                        saveLifestylePreferences(
                            onSelect, viewModel, onDone, user, context,
                            preferencesState, preferences
                        )
                    }
                }
            }
        }
    }
}

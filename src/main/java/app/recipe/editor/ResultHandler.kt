/*
 * Bundles two callbacks, chosen by kind. Kind 0 receives an ingredient's unique ID and, when a
 * matching ingredient exists, pushes a UI state without that food to the DatabaseViewModel. The
 * other kind consumes an activity result carrying an image URI and attaches it to today's weight
 * entry, building one when none exists. It then saves the weight on the IO dispatcher and updates
 * the ProgressTrackerViewModel's check-in and macro states.
 */
package app.recipe.editor

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.meal.AppConfig
import app.database.coroutines.DatabaseViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.updateWeight
import app.helpers.AppHelper
import dates.format
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All state is held untyped. Each constructor fixes kind, and invoke casts userState, weightsState
 * and the ref's element to the types that kind expects.
 */
class ResultHandler private constructor(
    private val kind: Int,
    private val userState: MutableState<Any?>?,
    private val weightsState: MutableState<Any?>?,
    private val viewModelRef: Ref.ObjectRef<Any?>
) : (Any?) -> Any? {
    /**
     * Kind 1 expects userState to hold a map from date strings to weights, weightsState to hold
     * the user, and the ref to hold a ProgressTrackerViewModel. Any of these may be null.
     */
    constructor(
        userState: MutableState<Any?>?,
        weightsState: MutableState<Any?>?,
        viewModelRef: Ref.ObjectRef<Any?>
    ) : this(1, userState, weightsState, viewModelRef)

    /**
     * Kind 0 expects userState to hold the editor UI state, weightsState to hold the user, and the
     * ref to hold a DatabaseViewModel.
     */
    constructor(
        userState: MutableState<Any?>,
        viewModelRef: Ref.ObjectRef<Any?>,
        weightsState: MutableState<Any?>
    ) : this(0, userState, weightsState, viewModelRef)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val recipeId = p1 as String
                // An unknown ID leaves the UI state untouched. Only the first ingredient with that
                // ID is passed to withoutFood.
                val food = (userState!!.value as CreateRecipeUiState).ingredients.firstOrNull { it.uniqueID == recipeId }
                if (food != null) {
                    (viewModelRef.element as DatabaseViewModel).setUiState(
                        (userState.value as CreateRecipeUiState).withoutFood(
                            food,
                            (weightsState!!.value as User)
                        )
                    )
                }
                Unit
            }
            else -> {
                val result = p1 as ActivityResult
                val intent = result.data
                // Processing continues only for a result that has data and result code -1. A
                // missing ARGS_URI extra ends it without effect.
                if (intent != null && result.resultCode == -1) {
                    val uriString = intent.getStringExtra("ARGS_URI")
                    val uri = uriString?.let { Uri.parse(it) }
                    if (uri != null) {
                        // Today's key uses the dd-MM-yyyy pattern in the app language's locale,
                        // and a lookup hits only if this string matches the map's keys.
                        val dateFormat = DateTimeFormatter.ofPattern(
                            "dd-MM-yyyy",
                            AppHelper.getLocale(AppConfig.language)
                        )
                        val dateStr = Date().format(dateFormat)
                        val toEdit = (userState?.value as Map<*, *>?)?.get(dateStr) as WeightImmutable?
                            ?: WeightImmutable(
                                WeightModel.generateWeightID(Date(), (weightsState?.value as User?)?.userID ?: ""),
                                0.0,
                                Date(),
                                emptyList(),
                                "draleto"
                            )
                        // An existing image list is replaced by one holding only the new URI. A
                        // null image list yields an empty list instead.
                        val newList = toEdit.images?.let {
                            val mutable = it.toMutableList()
                            mutable.clear()
                            mutable.add(uri.toString())
                            mutable.toList()
                        } ?: emptyList()
                        val editedWeight = toEdit.copy(images = newList)
                        (viewModelRef.element as ProgressTrackerViewModel?)?.let {
                            val weight = editedWeight.toWeight()
                            it.viewModelScope.launch(Dispatchers.IO) {
                                updateWeight(it, weight)
                            }
                        }
                        (viewModelRef.element as ProgressTrackerViewModel?)?.let {
                            // The check-in state gets the edited weight at once, without waiting
                            // for the save launched above.
                            val state = it.dialogState?.value
                            it.setCheckInState(state?.copy(weight = editedWeight))
                        }

                        (viewModelRef.element as ProgressTrackerViewModel?)?.let {
                            val state = it.macroState
                            val macro = state?.value
                            // The macro state is set to a copy of its current value, and a null
                            // value stays null.
                            it.setMacroState(macro?.copy())
                        }
                    }
                }
                Unit
            }
        }
    }
}

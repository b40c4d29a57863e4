/*
 * Stores the arguments of one calories composable call so Compose can run it again, choosing by
 * kind between CaloriesContent, CaloriesSummary and EditableCalories. The first constructor takes
 * the kind and a label, while the second always sets kind 2 and stores an update callback instead.
 * Both put the differing argument into payload, which invoke casts back to the type its branch
 * needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import calories.CaloriesContent
import calories.CaloriesSummary
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Restart block for the calories composables; [kind] picks which one is drawn again.
 * [payload] holds the label for kinds 0 and 1 and the update callback for kind 2.
 */
class UserUpdateLambda : Function2<Composer, Int, Unit> {
    val kind: Int
    val calories: Double
    val isDefault: Boolean
    val user: User
    val composeParams: ComposeParams
    /**
     * Holds a String? label for kinds 0 and 1 and a (String) -> Unit callback for kind 2.
     */
    val payload: Any?

    constructor(
            calories: Double,
            isDefault: Boolean,
            user: User,
            composeParams: ComposeParams,
            label: String?,
            changed: Int,
            kind: Int
    ) {
        // Only kinds 0 and 1 fit this constructor: any other kind reaches the EditableCalories
        // branch, where the stored label fails the cast to a function. The changed argument is not
        // stored.
        this.kind = kind
        this.calories = calories
        this.isDefault = isDefault
        this.user = user
        this.composeParams = composeParams
        payload = label
    }

    constructor(
            user: User,
            isDefault: Boolean,
            calories: Double,
            composeParams: ComposeParams,
            onCaloriesUpdated: (String) -> Unit,
            changed: Int
    ) {
        kind = 2
        this.user = user
        this.isDefault = isDefault
        this.calories = calories
        this.composeParams = composeParams
        payload = onCaloriesUpdated
    }

    /**
     * The incoming changed value is not used, since each branch passes its own fixed flags through
     * updateChangedFlags. EditableCalories takes user before calories, unlike the other two.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 ->
                    CaloriesContent(
                            calories,
                            isDefault,
                            user,
                            composeParams,
                            payload as String?,
                            composer,
                            updateChangedFlags(4097)
                    )
            1 ->
                    CaloriesSummary(
                            calories,
                            isDefault,
                            user,
                            composeParams,
                            payload as String?,
                            composer,
                            updateChangedFlags(4097)
                    )
            else ->
                    EditableCalories(
                            user,
                            isDefault,
                            calories,
                            composeParams,
                            payload as (String) -> Unit,
                            composer,
                            updateChangedFlags(28673)
                    )
        }
    }
}

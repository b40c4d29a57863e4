/*
 * Wraps one of two composable calls as a (Composer, Int) function so it can be stored and invoked
 * later. The file-level suppression lets the code call Compose's non-public updateChangedFlags.
 * Each public constructor stores its arguments in shared untyped fields and fixes kind. Invoke
 * then switches on kind and casts the fields back to the types that constructor accepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.recipe.editor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Rect
import app.dailyrecord.DailyRecordComposables
import app.calories.ConfigurePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The primary constructor is private, so kind always agrees with the types held in subject,
 * dataHolder, composeParams, extraState and callback. This is what keeps the casts in invoke
 * valid.
 */
class DialogLambda private constructor(
    private val kind: Int,
    private val flagB: Boolean,
    private val flagC: Boolean,
    private val flagD: Boolean,
    private val flagsE: Int,
    private val subject: Any?,
    private val dataHolder: Any?,
    private val composeParams: Any?,
    private val extraState: Any?,
    private val callback: Any?
) : (Composer, Int) -> Unit {
    /**
     * Kind 1 is the daily-record content. The ignoredFlags argument is not stored in any field.
     */
    constructor(
        subject: User?,
        dataHolder: DailyRecord,
        composeParams: ComposeParams,
        extraState: ConfigurePlanViewModel?,
        flagB: Boolean,
        flagC: Boolean,
        flagD: Boolean,
        callback: ((Double) -> Unit)?,
        ignoredFlags: Int,
        flagsE: Int
    ) : this(1, flagB, flagC, flagD, flagsE, subject, dataHolder, composeParams, extraState, callback)

    /**
     * Kind 0 is the icon options menu. Arguments land in fields whose names do not describe them;
     * for example, the photo picker action is stored in callback and the navigation action in
     * extraState.
     */
    constructor(
        flagB: Boolean,
        flagC: Boolean,
        subject: Rect,
        dataHolder: () -> Unit,
        extraState: NavigationLaunchAction?,
        callback: PhotoPickerAction?,
        flagD: Boolean,
        composeParams: () -> Unit,
        flagsE: Int
    ) : this(0, flagB, flagC, flagD, flagsE, subject, dataHolder, composeParams, extraState, callback)

    /**
     * The incoming p2 is not forwarded. Each branch instead builds its flags from the stored
     * flagsE or from a fixed value.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                RecipeComposables.iconOptionsMenu(
                    flagB, flagC,
                    subject as Rect,
                    dataHolder as () -> Unit,
                    extraState as NavigationLaunchAction?,
                    callback as PhotoPickerAction?,
                    flagD,
                    composeParams as () -> Unit,
                    p1,
                    updateChangedFlags(flagsE or 1)
                )
            }
            else -> {
                // Every kind other than 0 takes this branch. Here flagsE is passed unchanged in
                // the last position rather than through updateChangedFlags.
                DailyRecordComposables.dailyRecordContent(
                    subject as User?,
                    dataHolder as DailyRecord,
                    composeParams as ComposeParams,
                    extraState as ConfigurePlanViewModel?,
                    flagB, flagC, flagD,
                    callback as ((Double) -> Unit)?,
                    p1,
                    updateChangedFlags(4609),
                    flagsE
                )
            }
        }
    }
}

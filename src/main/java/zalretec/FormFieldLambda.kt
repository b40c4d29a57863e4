/*
 * Renders one of two composables from a single function object, chosen by mode. Each secondary
 * constructor packs its screen's arguments into shared, loosely typed slots, and invoke unpacks
 * them with casts. Mode 0 comes from the text-field constructor and calls MeasureTextField. Mode 1
 * comes from the report constructor and calls ReportScreens.OtherReasonScreen. Each slot means
 * something different in each mode, so changing how a constructor fills a slot needs the same
 * change in the matching invoke branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package zalretec

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.dispatch.SwitchedAction
import androidx.compose.foundation.text.KeyboardActions
import app.onboarding2.OnboardingStep
import app.onboarding2.SocialReportTarget as OnboardingTarget
import app.onboarding2.ReportScreens
import app.ui.lambdas.ComposeCallback
import androidx.compose.runtime.Composable

/**
 * The primary constructor is private, so mode is only ever 0 or 1. The slots carry no fixed
 * meaning: for example, text holds the field id in mode 0 but the other-reason text in mode 1, and
 * state holds a Modifier in mode 0 but the selected reason id in mode 1.
 */
class FormFieldLambda private constructor(
    val mode: Int,
    val state: Any?,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val text: String,
    val isError: Boolean,
    val onClose: Function0<Unit>,
    val onChange: Function1<String, Unit>,
    val actions: Function<*>?,
    val onDone: Any?,
    val changedBits: Int,
    val defaultBits: Int,
    val label: Any?,
    val extra: Any?,
    val data: Any?,
    val onDismissOtherSheet: Function<*>?
) : (Composer, Int) -> Unit {

    /**
     * Builds mode 1. selectedReasonId goes into state, isRequired into isSelected, isVisible into
     * isError, target into label, currentStep into extra, buttonState into data, and
     * fullSizeButtonClickListener into actions.
     */
    constructor(
        target: OnboardingTarget,
        isEnabled: Boolean,
        currentStep: OnboardingStep,
        isRequired: Boolean,
        otherReason: String,
        isVisible: Boolean,
        selectedReasonId: Int?,
        onClose: () -> Unit,
        buttonState: ComposeCallback?,
        onDismissOtherSheet: () -> Unit,
        onOtherReasonChange: (String) -> Unit,
        fullSizeButtonClickListener: SwitchedAction?,
        onDone: () -> Unit,
        changed: Int,
        default: Int
    ) : this(
        mode = 1,
        state = selectedReasonId,
        isEnabled = isEnabled,
        isSelected = isRequired,
        text = otherReason,
        isError = isVisible,
        onClose = onClose,
        onChange = onOtherReasonChange,
        actions = fullSizeButtonClickListener,
        onDone = onDone,
        changedBits = changed,
        defaultBits = default,
        label = target,
        extra = currentStep,
        data = buttonState,
        onDismissOtherSheet = onDismissOtherSheet
    )

    /**
     * Builds mode 0; the names do not line up. The parameter onClose (the KeyboardActions) goes
     * into actions, onSaved goes into onClose, and updateUseImperialUnitsToSave goes into onDone.
     * Also, modifier goes into state, id into text, name into label, and textFieldValue into data.
     */
    constructor(
        id: String,
        modifier: Modifier,
        textFieldValue: TextFieldValue,
        name: String,
        precision: String?,
        enabled: Boolean,
        onValueChange: (String) -> Unit,
        onClose: KeyboardActions?,
        onSaved: () -> Unit,
        onDismissOtherSheet: (String) -> Unit,
        isSmallFontSize: Boolean,
        isShowSaveUnitCheckBox: Boolean,
        updateUseImperialUnitsToSave: ComposeStringUtils?,
        changed: Int,
        default: Int
    ) : this(
        mode = 0,
        state = modifier,
        isEnabled = enabled,
        isSelected = isSmallFontSize,
        text = id,
        isError = isShowSaveUnitCheckBox,
        onClose = onSaved,
        onChange = onValueChange,
        actions = onClose,
        onDone = updateUseImperialUnitsToSave,
        changedBits = changed,
        defaultBits = default,
        label = name,
        extra = precision,
        data = textFieldValue,
        onDismissOtherSheet = onDismissOtherSheet
    )

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        // Any mode other than 0 goes to the report screen.
        when (mode) {
            // Each cast depends on the mode-0 constructor having stored these exact types; a
            // mismatched slot throws ClassCastException. Both branches set the low bit of
            // changedBits. Only the report branch also sends defaultBits through
            // updateChangedFlags.
            0 -> MeasureTextField(
                id = text,
                modifier = state as Modifier,
                textFieldValue = data as TextFieldValue,
                name = label as String,
                precision = extra as String?,
                enabled = isEnabled,
                onValueChange = onChange,
                onClose = actions as KeyboardActions?,
                onSaved = this.onClose,
                onDismissOtherSheet = onDismissOtherSheet as (String) -> Unit,
                isSmallFontSize = isSelected,
                isShowSaveUnitCheckBox = isError,
                updateUseImperialUnitsToSave = onDone as ComposeStringUtils?,
                composer = composer,
                changed = updateChangedFlags(changedBits or 1),
                default = defaultBits
            )

            else -> ReportScreens.OtherReasonScreen(
                target = label as OnboardingTarget,
                isEnabled = isEnabled,
                currentStep = extra as OnboardingStep,
                isRequired = isSelected,
                otherReason = text,
                isVisible = isError,
                selectedReasonId = state as Int?,
                onClose = this.onClose,
                buttonState = data as ComposeCallback?,
                onDismissOtherSheet = onDismissOtherSheet as () -> Unit,
                onOtherReasonChange = onChange,
                fullSizeButtonClickListener = actions as SwitchedAction?,
                onDone = onDone as () -> Unit,
                composer = composer,
                changed = updateChangedFlags(changedBits or 1),
                changed1 = updateChangedFlags(defaultBits)
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}

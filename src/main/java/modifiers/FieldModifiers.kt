package modifiers

import androidx.compose.ui.Modifier

/**
 * The modifier the number fields (app.slider's Slider and SliderWithSteps) put on their
 * BasicTextField after their focus listener, in the compiled holder form those files call
 * (StringResources.fieldModifier(modifier)).
 */
object FieldModifiers {
    /**
     * [modifier] with the focus cleared when the keyboard closes, as the app's other text fields
     * do (clearFocusOnKeyboardDismiss), so that closing the keyboard is a focus loss and the field
     * commits its value. Guess: the compiled helper is a no-argument composed modifier
     * (app.helpers2.StringResources.applyFocusModifier has that shape); which one it was is not
     * in the tree.
     */
    fun fieldModifier(modifier: Modifier): Modifier = modifier.clearFocusOnKeyboardDismiss()
}

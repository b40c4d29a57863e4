package app.screen

import com.dalrivo.technologies.Draleto.refactor.core.customviews.CustomLinearLayoutManager
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

// Compiled-form names of the flexbox settings RecipeFilterSheet gives its tag layout manager
// (.C(), .B(0), .A()), as the onboarding food chips set them (wrap, row, start).

/** Guess: the tags wrap onto new lines. */
internal fun CustomLinearLayoutManager.C() {
    flexWrap = FlexWrap.WRAP
}

/** Guess: the main axis direction (a FlexDirection value; 0 = ROW). */
internal fun CustomLinearLayoutManager.B(direction: Int) {
    flexDirection = direction
}

/** Guess: each line starts at the start edge. */
internal fun CustomLinearLayoutManager.A() {
    justifyContent = JustifyContent.FLEX_START
}

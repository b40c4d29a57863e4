package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_count_calories_tutorial_resume.xml, the count-calories resume screen, under
 * the field names CountCaloriesTutorialResumeFragment reads: the root
 * (transportName), the continue button (eventCode), the calorie banner's compose view (encodedPayload),
 * the carbs, fats and protein rows (eventMillis, uptimeMillis, autoMetadata), the content layout, the
 * toolbar include (code) and the two spacers. The fragment looks the views up itself in onCreateView
 * and fills the fields once all of them are found.
 */
public final class CountCaloriesTutorialResumeBinding implements ViewBinding {
    public ConstraintLayout transportName;

    public AppCompatButton eventCode;

    public ComposeView encodedPayload;

    public MacroProgressRowBinding eventMillis;

    public MacroProgressRowBinding uptimeMillis;

    public MacroProgressRowBinding autoMetadata;

    public ConstraintLayout contentLayout;

    public ResumeToolbarBinding code;

    public View topSpace;

    public View bottomSpace;

    /** The toolbar include's bar, which BottomPaddingInsetsListener moves below the status bar. */
    public ConstraintLayout getToolbarLayout() {
        return code.getRoot();
    }

    /** The continue button, which BottomPaddingInsetsListener keeps above the navigation bar. */
    public AppCompatButton getContinueButton() {
        return eventCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return transportName;
    }
}

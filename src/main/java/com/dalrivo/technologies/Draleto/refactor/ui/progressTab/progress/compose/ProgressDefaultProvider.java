/*
 * Returns one value from a fixed set, chosen by the index given at construction. Most indices give
 * Unit, some give a boolean state, index 4 gives a new dialog fragment, and indices 17 to 19 give
 * object serializers. Indices that are not listed, including negative ones, fall to the default
 * branch and also give Unit. Since invoke returns Object, callers must cast the result to what
 * their index produces.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import android.os.Bundle;

import app.compose3.ComposeUtils;
import app.ui.hiltbase.LoadingDialog.Companion;
import app.ui.callbacks3.ExerciseLevelObject;
import app.ui.callbacks3.LifestyleNeatObject;
import app.ui.callbacks3.MainObject;
import app.ui.hiltbase.LoadingDialog;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Parameterless lambdas of the progress screens; {@code screenIndex} selects the value that is
 * produced (unit, initial state, fragment or serializer).
 */
public final class ProgressDefaultProvider implements Function0 {
    /**
     * Fixed per instance, so repeated invokes always produce the same kind of value.
     */
    public final int screenIndex;

    public ProgressDefaultProvider(int i) {
        this.screenIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.screenIndex) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // Indices 2, 11, 12, 13 and 20 start a state at false; only index 10 starts one at
                // true.
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 3:
                return Unit.INSTANCE;
            case 4:
                {
                    Companion requestCode = LoadingDialog.Companion;
                    // A new LoadingDialog is created on each invoke, so two calls never share a
                    // fragment.
                    androidx.fragment.app.Fragment
                            fragment =
                                    new LoadingDialog();
                    // Setting an empty Bundle makes the fragment's getArguments return a non-null
                    // value, which it would not do if no arguments were set.
                    fragment.setArguments(new Bundle());
                    return fragment;
                }
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return ComposeUtils.stateOf(Boolean.TRUE);
            case 11:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 12:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 13:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                // Each call builds a new serializer for one object instance, whose descriptor is
                // named by the given string; no annotations are attached.
                return new ObjectSerializer(
                        "com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelNav.ExerciseLevel",
                        ExerciseLevelObject.INSTANCE,
                        new Annotation[0]);
            case 18:
                return new ObjectSerializer(
                        "com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelNav.LifestyleNeat",
                        LifestyleNeatObject.INSTANCE,
                        new Annotation[0]);
            case 19:
                return new ObjectSerializer(
                        "com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.compose.plan.exercises.activityLevel.ExerciseLevelNav.Main",
                        MainObject.INSTANCE,
                        new Annotation[0]);
            case 20:
                return ComposeUtils.stateOf(Boolean.FALSE);
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Covers indices of 29 and above as well as negative ones.
            default:
                return Unit.INSTANCE;
        }
    }
}

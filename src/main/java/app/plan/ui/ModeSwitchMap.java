/*
 * Builds, once at class initialisation, a table from Mode ordinals 0, 1 and 2 to labels 1, 2 and
 * 3; any further ordinal keeps 0.
 */
package app.plan.ui;

import app.plan.model.Mode;

import app.plan.support.ModeCompanion;

public abstract class ModeSwitchMap {
    // Maps Mode ordinals to switch case labels.
    public static final int[] $SwitchMap$app$plan$model$Mode;

    static {
        int[] mapping = new int[Mode.values().length];
        try {
            ModeCompanion companion = Mode.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ModeCompanion companion = Mode.Companion;
            // Mode must have at least three values, because an ArrayIndexOutOfBoundsException here
            // is not caught and fails class initialisation.
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$plan$model$Mode = mapping;
    }
}

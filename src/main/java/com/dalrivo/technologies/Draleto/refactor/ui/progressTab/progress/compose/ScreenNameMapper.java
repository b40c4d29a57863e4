/*
 * Maps a screen value to text or rejects it, with the behaviour fixed by kind. THROWING_MAPPER
 * (kind 0) throws for every input, while NAME_MAPPER and STRING_MAPPER (kinds 1 and 2) return the
 * value's toString().
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import app.compose3.StringFormatter;

import kotlin.jvm.functions.Function1;

public final class ScreenNameMapper implements Function1 {
    public static final ScreenNameMapper NAME_MAPPER;
    public static final ScreenNameMapper STRING_MAPPER;
    public static final ScreenNameMapper THROWING_MAPPER;
    public final int kind;

    static {
        // The kind numbers differ from the order in which the fields are declared: THROWING_MAPPER
        // is kind 0 and NAME_MAPPER is kind 1.
        ScreenNameMapper screenNameMapper0 = new ScreenNameMapper(0);
        THROWING_MAPPER = screenNameMapper0;
        ScreenNameMapper screenNameMapper1 = new ScreenNameMapper(1);
        NAME_MAPPER = screenNameMapper1;

        STRING_MAPPER = new ScreenNameMapper(2);
    }

    public ScreenNameMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Thrown for every input, null included; the message comes from
                // StringFormatter.concat with the value and a fixed text.
                throw new IllegalStateException(StringFormatter.concat(obj, "Unknown screen "));
            case 1:
                // A null input throws NullPointerException here instead of returning text.
                return obj.toString();
            default:
                return obj.toString();
        }
    }
}

/*
 * Navigation key for the widget history screen, used as one shared instance. Equality goes by
 * type, so any two instances are equal, and the hash code is a constant to match. The serializer
 * is built on first request and cached.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.follow.ui.DialogDismissAction;
import androidx.navigation3.runtime.NavKey;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

/** Serializable navigation entry of the widget history screen. */
@Serializable
public final class HistoryWidgetScreen implements NavKey {
    public static final HistoryWidgetScreen INSTANCE = new HistoryWidgetScreen();
    /**
     * PUBLICATION mode lets concurrent first calls each run the initializer, but only one result
     * is published and returned from then on.
     */
    public static final Object serializerHolder =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DialogDismissAction(27));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HistoryWidgetScreen);
    }

    @Override
    public final int hashCode() {
        return -770550493;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerHolder).getValue();
    }

    @Override
    public final String toString() {
        return "HistoryWidgetScreen";
    }
}

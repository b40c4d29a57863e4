package androidx.lifecycle.compose

/** The compiled file class of dropUnlessStateIsAtLeast as the decompiled callers name it; its private click body is copied in DropUnlessLifecycle. */
typealias DropUnlessLifecycleKt = app.progress.coroutines.lifecycle.DropUnlessLifecycle

package app.platforminput

import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * The platform side of an [InputContentInfoCompat], a small copy of androidx.core's private
 * InputContentInfoCompatApi25Impl: [info] is the platform InputContentInfo that the compat object
 * wraps (InputContentInfoCompat.unwrap()).
 */
class PlatformInputContent(val info: Any?)

/**
 * The compat object's platform side (its private mImpl), as BottomPaddingInsetsListener reads it;
 * imported by name, so it reaches no other file.
 */
val InputContentInfoCompat.impl: PlatformInputContent
    get() = PlatformInputContent(unwrap())

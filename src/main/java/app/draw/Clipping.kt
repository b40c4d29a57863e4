package app.draw

/**
 * Compose UI's compiled `Modifier.clip` (ClipKt.clip) under the name TextFieldSlot calls it by
 * (`Clipping.clip(modifier, shape)`): this package's holder of that call form, [ComposeUiKt].
 */
typealias Clipping = ComposeUiKt

// The compiled-form member names ValueCallback2 kinds 20 and 22 (the text field's context menu: cut, copy,
// paste, select all, autofill) call on Compose foundation's context menu builder and its item keys.
package app.ui.lambdas.textfield

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys

/** TextContextMenuKeys.CutKey. */
internal val TextContextMenuKeys.a: Any
    get() = CutKey

/** TextContextMenuKeys.CopyKey. */
internal val TextContextMenuKeys.b: Any
    get() = CopyKey

/** TextContextMenuKeys.PasteKey. */
internal val TextContextMenuKeys.c: Any
    get() = PasteKey

/** TextContextMenuKeys.SelectAllKey. */
internal val TextContextMenuKeys.d: Any
    get() = SelectAllKey

/** TextContextMenuKeys.AutofillKey. */
internal val TextContextMenuKeys.e: Any
    get() = AutofillKey

/** separator(): the divider the menu's item group starts and ends with. */
internal fun TextContextMenuBuilderScope.a() = separator()

package app.input

import androidx.core.view.inputmethod.InputConnectionCompat

/**
 * Takes content an input method commits (onCommitContent(content, flags, opts)), as
 * BottomPaddingInsetsListener hands it on to performReceiveContent: androidx.core's
 * [InputConnectionCompat.OnCommitContentListener].
 */
typealias CommitContentCallback = InputConnectionCompat.OnCommitContentListener

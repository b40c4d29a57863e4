package app.blur

import app.base.BaseComponent

/**
 * The helper BlurProvider holds beside its [BitmapBlur]; no caller uses a member of it (guess: a
 * plain component like its sibling).
 */
class BackAction : BaseComponent()

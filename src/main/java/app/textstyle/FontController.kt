package app.textstyle

/**
 * The text helper a loaded font is handed to (AnalyticsBridge.onTypefaceApplied): Material's
 * [com.google.android.material.internal.CollapsingTextHelper].
 */
typealias FontController = com.google.android.material.internal.CollapsingTextHelper

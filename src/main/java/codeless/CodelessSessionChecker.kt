package codeless

import com.facebook.appevents.codeless.CodelessManager

/**
 * Facebook's codeless event setup, whose session check app.bridge.CallbackDispatcher runs when an
 * activity resumes: [CodelessManager].
 */
typealias CodelessSessionChecker = CodelessManager

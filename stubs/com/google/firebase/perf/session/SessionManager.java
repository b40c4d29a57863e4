// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which the registry does not
// serve: its session manager. No performance data is gathered, so there is nothing to log for a session.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {

    /** The SDK's step that logs a new session's gauge data (called by the app's task runnable): nothing to log. */
    public static void b(SessionManager manager, Context context, Object session) {
    }
}

// Part of the stand-in for Firebase Cloud Functions (see FirebaseFunctions.java): one callable.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import java.util.Map;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** How long a call may take, in milliseconds (the SDK's default is 70 seconds). */
    private long timeoutMillis = 70_000L;

    /** Sets how long a call may take; this stand-in's calls answer at once, so the value is only kept. */
    public void setTimeout(long timeout, java.util.concurrent.TimeUnit units) {
        this.timeoutMillis = units.toMillis(timeout);
    }

    /**
     * Answers "createCustomToken" from what it was sent (a sign-in token for the given uid, which the
     * Firebase Auth stand-in accepts); every other callable fails, as its server is not reachable from here.
     */
    public Task<HttpsCallableResult> call(Object data) {
        if ("createCustomToken".equals(name) && data instanceof Map && ((Map<?, ?>) data).get("uid") != null) {
            return Tasks.forResult(new HttpsCallableResult(
                    FirebaseAuth.CUSTOM_TOKEN_PREFIX + ((Map<?, ?>) data).get("uid")));
        }
        return Tasks.forException(new FirebaseFunctionsException(
                "Unable to reach the server for callable " + name, FirebaseFunctionsException.Code.UNAVAILABLE));
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }
}

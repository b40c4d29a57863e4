// Part of the stand-in for Firebase Cloud Functions (see FirebaseFunctions.java): one callable.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {

    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** Fails: the server that runs the callable is not reachable from this machine. */
    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new FirebaseFunctionsException(
                "Unable to reach the server for callable " + name, FirebaseFunctionsException.Code.UNAVAILABLE));
    }
}

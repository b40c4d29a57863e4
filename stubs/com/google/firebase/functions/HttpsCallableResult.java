// Part of the stand-in for Firebase Cloud Functions (see FirebaseFunctions.java): what a callable returned.
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}

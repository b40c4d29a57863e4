// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which the registry does not
// serve: a trace, as the app's parcel reader rebuilds one. Nothing is measured or sent.
package com.google.firebase.perf.metrics;

import android.os.Parcel;

public class Trace {

    /** Reads a trace written to a parcel; its name comes first, and nothing else is kept. */
    public Trace(Parcel parcel, boolean isRemote) {
        parcel.readString();
    }
}

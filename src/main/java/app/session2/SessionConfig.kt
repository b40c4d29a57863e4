/*
 * Publishes a session event by taking a transport factory from the provider on each call, opening
 * a transport named FIREBASE_APPQUALITY_SESSION with json encoding, and sending the event at
 * default priority.
 */
package app.session2

import app.healthconnect.MultiCallback
import com.dalrivo.technologies.Draleto.refactor.core.bases.PhaseCallback

class SessionConfig(val transportFactoryProvider: ob.b<e8.h_2>) {

    fun publishSession(session: SessionEvent) {
        (transportFactoryProvider.get() as h8.o).a(
            "FIREBASE_APPQUALITY_SESSION",
            e8.c_2("json"),
            MultiCallback(this, 11)
        ).a(
            e8.a_2(session, e8.e_2.DEFAULT, null),
            PhaseCallback(7)
        )
    }
}

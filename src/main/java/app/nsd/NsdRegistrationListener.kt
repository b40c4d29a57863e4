/*
 * Reports registration problems for one network service to NsdRegistrar under registrationKey; the
 * unregistration callbacks do nothing.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(
    val serviceName: String,
    val registrationKey: String
) : NsdManager.RegistrationListener {
    override fun onServiceRegistered(info: NsdServiceInfo) {
        // NSD may rename a service on a name conflict, so a registered name that differs from the
        // requested one counts as a problem.
        if (serviceName != info.serviceName) NsdRegistrar.onRegistrationProblem(registrationKey)
    }

    override fun onRegistrationFailed(info: NsdServiceInfo, code: Int) {
        NsdRegistrar.onRegistrationProblem(registrationKey)
    }
    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {}
    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {}

}

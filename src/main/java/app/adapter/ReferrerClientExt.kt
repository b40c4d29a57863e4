package app.adapter

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails

/** The install referrer of a connected client (InstallReferrerClient.getInstallReferrer). */
@Throws(RemoteException::class)
fun InstallReferrerClient.fetchReferrerDetails(): ReferrerDetails = installReferrer

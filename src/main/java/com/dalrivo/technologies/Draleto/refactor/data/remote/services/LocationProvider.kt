package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Binding 79 of the app component: the device's position for the social features (LocationResolver
 * tries it before the stored address and the profile's location).
 */
class LocationProvider(private val context: Context) {

    /**
     * The newest last-known fix of the enabled location providers as (latitude, longitude); null
     * without a location permission or without any fix.
     */
    suspend fun getCurrentLocation(): Pair<Double, Double>? = withContext(Dispatchers.IO) {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return@withContext null
        val manager = context.getSystemService(LocationManager::class.java) ?: return@withContext null
        try {
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { it.latitude to it.longitude }
        } catch (e: SecurityException) {
            null
        }
    }
}

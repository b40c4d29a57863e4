package com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient

import com.dalrivo.technologies.Draleto.refactor.data.remote.models.IPApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * IPApiClient — Retrofit endpoint of the IP lookup host: where this device's public IP is.
 */
interface IPApiClient {

    @GET("json/")
    suspend fun fetchLocation(
        @Query("fields") fields: String = "status,country,countryCode,city,lat,lon"
    ): Response<IPApiResponse>
}

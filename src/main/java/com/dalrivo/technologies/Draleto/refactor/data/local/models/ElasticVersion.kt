/*
 * Chooses one ElasticVersion for this build and a country. fetchElasticVersionToUse keeps entries
 * that are active, whose minimum version the build code meets and whose exclusion list omits the
 * country. It returns a random survivor, else the first default entry, else null.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import androidx.annotation.Keep
import app.format.SupportHelper

@Keep
data class ElasticVersion(
    var databaseID: String,
    val isDefault: Boolean,
    val excludedCountries: List<Any>?,
    val minimumAndroidVersion: Number?,
    val isActive: Boolean
){
    companion object{
        fun fetchElasticVersionToUse(
            elasticVersions: List<ElasticVersion>,
            draletoUtilsRefactor: SupportHelper,
            country: String
        ):ElasticVersion? {
            try {

                var allowedElasticVersions: MutableList<ElasticVersion> = mutableListOf()
                for (indexx in elasticVersions.indices) {
                    try {
                        val elasticVersion = elasticVersions[indexx]
                        println("indexx $indexx $elasticVersion")
                        // Version code of this build
                        val currentVersion = 1411

                        // A null minimum becomes 1000000, which is above 1411, so that entry
                        // fails; a minimum of 1400 passes because 1411 >= 1400.
                        val validAndroidVersion = (currentVersion >= (elasticVersion.minimumAndroidVersion?.toInt()
                            ?: 1000000))
                        val isActive = elasticVersion.isActive
                        val isDefault = elasticVersion.isDefault
                        // A version without a country list is not treated as allowed
                        val invalidCountry =
                            (elasticVersion.excludedCountries?.contains(country) != false)

                        // With excludedCountries ["US"], country "US" is dropped, while "BR" is
                        // kept if the other two checks pass.
                        if (!invalidCountry && isActive && validAndroidVersion) {
                            allowedElasticVersions.add(elasticVersion)
                        }
                    } catch (e: Exception) {
                        // A failure on one entry skips only that entry; the loop goes on.
                        e.printStackTrace()
                    }
                }


                val minimumVersionAvailable = if (allowedElasticVersions.isEmpty()) {
                    // If no entry passed, the first default entry is used; with no default or an
                    // empty input, first throws and the outer catch returns null.
                    elasticVersions.first { it.isDefault }
                } else {
                    // Any passing entry may be picked, so repeated calls can return different
                    // versions.
                    allowedElasticVersions.random()
                }

                println("------- ELASTIC VERSION : ${minimumVersionAvailable.databaseID} \n ${minimumVersionAvailable}")
                return minimumVersionAvailable

            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }
}

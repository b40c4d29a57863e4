/*
 * Models a referral payout and builds it from a Firestore document. The companion factory reads
 * each field by key, turns timestamps into Date and maps the status text onto PayoutStatus. It
 * returns null when either date is absent or any read throws.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.firebase.firestore.DocumentSnapshot
import java.io.Serializable
import java.util.Date

data class ReferraPayouts (
    val userID: String? = null,
    val createdDate : Date? = null,
    val paymentDate : Date? = null,
    val value: Double?  = null,
    val status: PayoutStatus? = null
) : Serializable {
    companion object{
        fun fetchReferralPayoutFromDocuemntSnapshot(documentSnapshot: DocumentSnapshot) : ReferraPayouts?{
            return  try{
                val userID: String? = documentSnapshot.getString("userID")

                val createdDate: Date? =
                    documentSnapshot.getTimestamp("createdDate")?.toDate()
                // A missing createdDate makes the record unusable, so the factory returns null
                // instead of building a partial payout.
                if(createdDate == null)return null

                val paymentDate: Date? =
                    documentSnapshot.getTimestamp("paymentDate")?.toDate()
                if(paymentDate == null)return null

                val value: Double? = documentSnapshot.getDouble("value")

                val statustext: String? =
                    documentSnapshot.getString("status")

                // Compares the raw text with each status value; null or unmatched text falls back
                // to UNKNOWN instead of failing.
                val status: PayoutStatus? = if (statustext == PayoutStatus.PAID.value) {
                    PayoutStatus.PAID;
                } else if (statustext == PayoutStatus.IN_PROCESS.value) {
                    PayoutStatus.IN_PROCESS;
                } else {
                    PayoutStatus.UNKNOWN;
                }

                ReferraPayouts(
                    userID = userID,
                    createdDate = createdDate,
                    paymentDate = paymentDate,
                    value = value,
                    status = status
                )

            } catch (e:Exception){
                // Any read error, such as a field stored with the wrong type, is printed and
                // becomes a null result.
                e.printStackTrace()
                null
            }
        }
    }
}

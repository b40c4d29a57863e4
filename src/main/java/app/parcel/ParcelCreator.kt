/*
 * Rebuilds objects of many different classes from a Parcel, picking the class by the integer given
 * at construction, and allocates typed arrays for the same classes. createFromParcel and newArray
 * are two `when` tables over the same codes 0 through 28, and any other code falls back to
 * ParcelHolder, so both tables must be changed together. Most branches follow one pattern: take an
 * end bound, read int headers until dataPosition reaches it, store each field by the header's low
 * 16 bits, then pass the fields to the target constructor. A few codes instead read the parcel
 * directly or hand the whole parcel to a constructor.
 */
package app.parcel

import app.auth.BundleEnvelope
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.appevents.g_2
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdToken
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Scope
import com.google.firebase.perf.metrics.Trace
import credentials.PickerOptions
import parcel.creators.ExtraInfo
import holder.ParcelHolder
import identity.BinaryPayload
import identity.CodeResult
import identity.CompositeRequest
import identity.FlagOnly
import identity.IntentHolder
import identity.IntentWrapper
import identity.NamedRef
import identity.PendingAction
import identity.ProfileInfo
import identity.ResultDetails
import identity.SignInRequest
import identity.StatusInfo
import identity.StringPair
import identity.TokenRequest
import keyvalues.KeyValueMap
import messaging.MessageEnvelope
import messaging.MessageReply
import payload.ParcelPayload
import reader.ParcelReader
import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

// Shared creator for many parcelable classes; [type] selects which one is read or allocated.
class ParcelCreator(
    val type: Int
) : Parcelable.Creator<Any> {

    /**
     * Builds the object for this creator's type code. In the header-driven branches, a field
     * missing from the parcel keeps its starting value (null, 0 or false). Fields may arrive in
     * any order because each is matched by its header rather than by position. A header seen twice
     * overwrites the earlier value, since the loop simply reassigns. The loop runs while
     * dataPosition is below endPosition, so every branch of an inner when must move the parcel
     * position forward or the loop would never end.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Code 28: header 2 gives the account string and header 5 a nested options object read
        // with its CREATOR, and the two are passed to SignInConfiguration in that order.
        28 -> {
            // The bound is taken before any header is read and is used both as the loop limit and
            // as the first argument to g_2.f0 after the loop.
            val endPosition = g_2.N0(parcel)
            var account: String? = null
            var options: GoogleSignInOptions? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> account = g_2.E(header, parcel)
                    '\u0005' -> options = g_2.D(
                        parcel,
                        header,
                        GoogleSignInOptions.CREATOR
                    ) as GoogleSignInOptions?
                    else -> g_2.L0(header, parcel)
                }
            }
            // Runs only once the loop has stopped, with the same bound, and before the object is
            // built, so the constructor receives whatever the loop collected.
            g_2.f0(endPosition, parcel)
            SignInConfiguration(account, options)
        }

        // Code 27: headers 1 and 2 are ints and header 3 is a Bundle. The constructor arguments
        // follow header order 1, 2, 3 even though the locals are numbered u2, u3, u1.
        27 -> {
            val endPosition = g_2.N0(parcel)
            var u1: Bundle? = null
            var u2 = 0
            var u3 = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u2 = g_2.D0(header, parcel)
                    '\u0002' -> u3 = g_2.D0(header, parcel)
                    '\u0003' -> u1 = g_2.z(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            BundleEnvelope(u2, u3, u1)
        }

        26 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = 0
            var u2 = 0
            var u3 = 0
            var u4: PendingIntent? = null
            var u5: Bundle? = null
            var u6: ByteArray? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u2 = g_2.D0(header, parcel)
                    '\u0002' -> u4 = g_2.D(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    ) as PendingIntent?
                    '\u0003' -> u3 = g_2.D0(header, parcel)
                    '\u0004' -> u5 = g_2.z(header, parcel)
                    '\u0005' -> u6 = g_2.A(header, parcel)
                    '\u03e8' -> u1 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            MessageReply(u1, u2, u4, u3, u5, u6)
        }

        // Code 25: same layout idea as code 26. Header 0x3e8 comes first, then headers 1 to 5 in
        // order: a string, an int, a Long read into u4 (starting at 0), a byte array and a Bundle.
        25 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = 0
            var u2: String? = null
            var u3 = 0
            var u4: Long = 0
            var u5: ByteArray? = null
            var u6: Bundle? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u2 = g_2.E(header, parcel)
                    '\u0002' -> u3 = g_2.D0(header, parcel)
                    '\u0003' -> u4 = g_2.F0(header, parcel)
                    '\u0004' -> u5 = g_2.A(header, parcel)
                    '\u0005' -> u6 = g_2.z(header, parcel)
                    '\u03e8' -> u1 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            MessageEnvelope(u1, u2, u3, u4, u5, u6)
        }

        // Codes 24 and 23, like code 0 below, skip the header loop and give the whole parcel to
        // the target's constructor, so how much of the parcel is consumed is decided there. Code
        // 24 also passes false.
        24 -> Trace(parcel, false)
        23 -> ParcelReader(parcel)
        // Code 22: two strings under headers 1 and 2. Either one stays null when its header is
        // absent.
        22 -> {
            val endPosition = g_2.N0(parcel)
            var u1: String? = null
            var u2: String? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.E(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            StringPair(u1, u2)
        }

        // Code 21: headers 1 to 9 map one to one onto the nine constructor arguments. '\b' and
        // '\t' are the escapes for 8 and 9; header 5 is a Uri and header 9 a nested ExtraInfo,
        // each read with its CREATOR.
        21 -> {
            val endPosition = g_2.N0(parcel)
            var u1: String? = null
            var u2: String? = null
            var u3: String? = null
            var u4: String? = null
            var u5: Uri? = null
            var u6: String? = null
            var u7: String? = null
            var u8: String? = null
            var u9: ExtraInfo? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.E(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.E(header, parcel)
                    '\u0004' -> u4 = g_2.E(header, parcel)
                    '\u0005' -> u5 = g_2.D(parcel, header, Uri.CREATOR) as Uri?
                    '\u0006' -> u6 = g_2.E(header, parcel)
                    '\u0007' -> u7 = g_2.E(header, parcel)
                    '\b' -> u8 = g_2.E(header, parcel)
                    '\t' -> u9 = g_2.D(
                        parcel,
                        header,
                        ExtraInfo.CREATOR
                    ) as ExtraInfo?
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            // The casts are to nullable types, so a null read passes through; a non-null value of
            // another class would throw ClassCastException.
            ProfileInfo(u1, u2, u3, u4, u5, u6, u7, u8, u9)
        }

        // Code 20 reads a single PendingIntent under header 1. Codes 18 and 10 read exactly the
        // same way and differ only in the class they construct.
        20 -> {
            val endPosition = g_2.N0(parcel)
            var u1: PendingIntent? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    ) as PendingIntent?
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            PendingAction(u1)
        }

        // Code 19: header 1 is a nested StringPair read with StringPair.CREATOR, header 2 a string
        // and header 3 an int, passed in that order.
        19 -> {
            val endPosition = g_2.N0(parcel)
            var u1: StringPair? = null
            var u2: String? = null
            var u3 = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(parcel, header, StringPair.CREATOR) as StringPair?
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            NamedRef(u1, u2, u3)
        }

        18 -> {
            val endPosition = g_2.N0(parcel)
            var u1: PendingIntent? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    ) as PendingIntent?
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            IntentHolder(u1)
        }

        // Code 17: header 1 is a PendingIntent, header 4 a list of strings and header 6 an int.
        // The arguments follow header order 1 to 6.
        17 -> {
            val endPosition = g_2.N0(parcel)
            var u1: PendingIntent? = null
            var u2: String? = null
            var u3: String? = null
            var u4: ArrayList<String>? = null
            var u5: String? = null
            var u6 = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.E(header, parcel)
                    '\u0004' -> u4 = g_2.G(header, parcel)
                    '\u0005' -> u5 = g_2.E(header, parcel)
                    '\u0006' -> u6 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            SaveAccountLinkingTokenRequest(u1, u2, u3, u4, u5, u6)
        }

        // Code 16: one boolean under header 1, which stays false when the header is absent.
        16 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = false
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.x0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            FlagOnly(u1)
        }

        // Code 15: a boolean, a byte array and a string under headers 1 to 3, passed in header
        // order.
        15 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = false
            var u2: ByteArray? = null
            var u3: String? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.x0(header, parcel)
                    '\u0002' -> u2 = g_2.A(header, parcel)
                    '\u0003' -> u3 = g_2.E(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            BinaryPayload(u1, u2, u3)
        }

        // Code 14: a boolean under header 1 and a string under header 2.
        14 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = false
            var u2: String? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.x0(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            StatusInfo(u1, u2)
        }

        // Code 13: booleans sit at headers 1, 4 and 7, strings at 2, 3 and 5, and a string list at
        // 6. The seven arguments follow header order.
        13 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = false
            var u2: String? = null
            var u3: String? = null
            var u4 = false
            var u5: String? = null
            var u6: ArrayList<String>? = null
            var u7 = false
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.x0(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.E(header, parcel)
                    '\u0004' -> u4 = g_2.x0(header, parcel)
                    '\u0005' -> u5 = g_2.E(header, parcel)
                    '\u0006' -> u6 = g_2.G(header, parcel)
                    '\u0007' -> u7 = g_2.x0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            TokenRequest(u1, u2, u3, u4, u5, u6, u7)
        }

        // Code 12 does not pass arguments in header order. ResultDetails gets header 1's string
        // first, then header 6's int, then header 5's boolean, then the strings from headers 2, 3
        // and 4. So a parcel with only header 6 set to 7 yields (null, 7, false, null, null,
        // null).
        12 -> {
            val endPosition = g_2.N0(parcel)
            var u1: String? = null
            var u2 = 0
            var u3 = false
            var u4: String? = null
            var u5: String? = null
            var u6: String? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.E(header, parcel)
                    '\u0002' -> u4 = g_2.E(header, parcel)
                    '\u0003' -> u5 = g_2.E(header, parcel)
                    '\u0004' -> u6 = g_2.E(header, parcel)
                    '\u0005' -> u3 = g_2.x0(header, parcel)
                    '\u0006' -> u2 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            ResultDetails(u1, u2, u3, u4, u5, u6)
        }

        // Code 11: a single int under header 1, which stays 0 when the header is absent.
        11 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            CodeResult(u1)
        }

        10 -> {
            val endPosition = g_2.N0(parcel)
            var u1: PendingIntent? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    ) as PendingIntent?
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            IntentWrapper(u1)
        }

        // Code 9 nests whole objects of the classes built by codes 16, 13, 15 and 14, each read
        // through that class's own CREATOR, around a string, a boolean and an int. The seven
        // arguments follow header order 1 to 7.
        9 -> {
            val endPosition = g_2.N0(parcel)
            var u1: FlagOnly? = null
            var u2: TokenRequest? = null
            var u3: String? = null
            var u4 = false
            var u5 = 0
            var u6: BinaryPayload? = null
            var u7: StatusInfo? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(
                        parcel,
                        header,
                        FlagOnly.CREATOR
                    ) as FlagOnly?
                    '\u0002' -> u2 = g_2.D(
                        parcel,
                        header,
                        TokenRequest.CREATOR
                    ) as TokenRequest?
                    '\u0003' -> u3 = g_2.E(header, parcel)
                    '\u0004' -> u4 = g_2.x0(header, parcel)
                    '\u0005' -> u5 = g_2.D0(header, parcel)
                    '\u0006' -> u6 = g_2.D(
                        parcel,
                        header,
                        BinaryPayload.CREATOR
                    ) as BinaryPayload?
                    '\u0007' -> u7 = g_2.D(
                        parcel,
                        header,
                        StatusInfo.CREATOR
                    ) as StatusInfo?
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            CompositeRequest(u1, u2, u3, u4, u5, u6, u7)
        }

        // Code 8: three strings, then a string list, a nested account and a PendingIntent under
        // headers 1 to 6, passed in header order.
        8 -> {
            val endPosition = g_2.N0(parcel)
            var u1: String? = null
            var u2: String? = null
            var u3: String? = null
            var u4: ArrayList<String>? = null
            var u5: GoogleSignInAccount? = null
            var u6: PendingIntent? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.E(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.E(header, parcel)
                    '\u0004' -> u4 = g_2.G(header, parcel)
                    '\u0005' -> u5 = g_2.D(
                        parcel,
                        header,
                        GoogleSignInAccount.CREATOR
                    ) as GoogleSignInAccount?
                    '\u0006' -> u6 = g_2.D(
                        parcel,
                        header,
                        PendingIntent.CREATOR
                    ) as PendingIntent?
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            SignInRequest(u1, u2, u3, u4, u5, u6)
        }

        // Code 7: header 1 is a list of Scope read with Scope.CREATOR and header 5 an Account.
        // Booleans sit at headers 3, 4 and 8 ('\b'), and strings at 2, 6 and 7.
        7 -> {
            val endPosition = g_2.N0(parcel)
            var u1: ArrayList<Scope>? = null
            var u2: String? = null
            var u3 = false
            var u4 = false
            var u5: Account? = null
            var u6: String? = null
            var u7: String? = null
            var u8 = false
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.I(parcel, header, Scope.CREATOR)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.x0(header, parcel)
                    '\u0004' -> u4 = g_2.x0(header, parcel)
                    '\u0005' -> u5 = g_2.D(
                        parcel,
                        header,
                        Account.CREATOR
                    ) as Account?
                    '\u0006' -> u6 = g_2.E(header, parcel)
                    '\u0007' -> u7 = g_2.E(header, parcel)
                    '\b' -> u8 = g_2.x0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            AuthorizationRequest(u1, u2, u3, u4, u5, u6, u7, u8)
        }

        // Code 6 uses no headers or end bound. The parcel must hold an id string, then a count,
        // then that many key and value strings, and they are read strictly in that sequence.
        6 -> {
            // readString()!! throws NullPointerException if the parcel holds a null string; the
            // same applies to every key and value below.
            val id = parcel.readString()!!
            val size = parcel.readInt()
            // The count is used as the initial capacity. A negative count makes LinkedHashMap
            // throw IllegalArgumentException, and zero gives an empty map with no further reads.
            val flags = LinkedHashMap<String, String>(size)
            for (index in 0 until size) {
                val key = parcel.readString()!!
                val value = parcel.readString()!!
                // A repeated key replaces the value but keeps its first insertion position. For
                // example, a count of 2 with keys "a" then "a" yields a single entry holding the
                // second value.
                flags[key] = value
            }
            KeyValueMap(id, flags)
        }

        // Code 5: two strings under headers 1 and 2, passed to IdToken in that order.
        5 -> {
            val endPosition = g_2.N0(parcel)
            var u1: String? = null
            var u2: String? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.E(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            IdToken(u1, u2)
        }

        // Code 4: HintRequest takes header 0x3e8's int first (u8), then headers 1 to 7 in order.
        // Header 1 is a nested CredentialPickerConfig and header 4 a string array.
        4 -> {
            val endPosition = g_2.N0(parcel)
            var u1: CredentialPickerConfig? = null
            var u2 = false
            var u3 = false
            var u4: Array<String>? = null
            var u5 = false
            var u6: String? = null
            var u7: String? = null
            var u8 = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.D(
                        parcel,
                        header,
                        CredentialPickerConfig.CREATOR
                    ) as CredentialPickerConfig?
                    '\u0002' -> u2 = g_2.x0(header, parcel)
                    '\u0003' -> u3 = g_2.x0(header, parcel)
                    '\u0004' -> u4 = g_2.F(header, parcel)
                    '\u0005' -> u5 = g_2.x0(header, parcel)
                    '\u0006' -> u6 = g_2.E(header, parcel)
                    '\u0007' -> u7 = g_2.E(header, parcel)
                    '\u03e8' -> u8 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            HintRequest(u8, u1, u2, u3, u4, u5, u6, u7)
        }

        // Code 3: header 0x3e8's int is the first argument, then headers 1 to 8 in order. Headers
        // 3 and 4 both hold a CredentialPickerConfig, read the same way as in code 4.
        3 -> {
            val endPosition = g_2.N0(parcel)
            var u1 = 0
            var u2 = false
            var u3: Array<String>? = null
            var u4: CredentialPickerConfig? = null
            var u5: CredentialPickerConfig? = null
            var u6 = false
            var u7: String? = null
            var u8: String? = null
            var u9 = false
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u2 = g_2.x0(header, parcel)
                    '\u0002' -> u3 = g_2.F(header, parcel)
                    '\u0003' -> u4 = g_2.D(
                        parcel,
                        header,
                        CredentialPickerConfig.CREATOR
                    ) as CredentialPickerConfig?
                    '\u0004' -> u5 = g_2.D(
                        parcel,
                        header,
                        CredentialPickerConfig.CREATOR
                    ) as CredentialPickerConfig?
                    '\u0005' -> u6 = g_2.x0(header, parcel)
                    '\u0006' -> u7 = g_2.E(header, parcel)
                    '\u0007' -> u8 = g_2.E(header, parcel)
                    '\b' -> u9 = g_2.x0(header, parcel)
                    '\u03e8' -> u1 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            PickerOptions(u1, u2, u3, u4, u5, u6, u7, u8, u9)
        }

        // Code 2 builds the CredentialPickerConfig that codes 3 and 4 nest. Header 0x3e8 gives m1,
        // the first argument, and headers 1 to 4 give three booleans and an int.
        2 -> {
            val endPosition = g_2.N0(parcel)
            var m1 = 0
            var m2 = false
            var m3 = false
            var m4 = false
            var m5 = 0
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> m2 = g_2.x0(header, parcel)
                    '\u0002' -> m3 = g_2.x0(header, parcel)
                    '\u0003' -> m4 = g_2.x0(header, parcel)
                    '\u0004' -> m5 = g_2.D0(header, parcel)
                    '\u03e8' -> m1 = g_2.D0(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            CredentialPickerConfig(m1, m2, m3, m4, m5)
        }

        // Code 1: strings sit under headers 1, 2, 5, 6, 9 ('\t') and 10 ('\n'), a Uri under 3 and
        // an IdToken list under 4. Headers 7 and 8 have no case here, so they take the else path.
        1 -> {
            val endPosition = g_2.N0(parcel)
            var u1: String? = null
            var u2: String? = null
            var u3: Uri? = null
            var u4: ArrayList<IdToken>? = null
            var u5: String? = null
            var u6: String? = null
            var u7: String? = null
            var u8: String? = null
            while (parcel.dataPosition() < endPosition) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> u1 = g_2.E(header, parcel)
                    '\u0002' -> u2 = g_2.E(header, parcel)
                    '\u0003' -> u3 = g_2.D(parcel, header, Uri.CREATOR) as Uri?
                    '\u0004' -> u4 = g_2.I(parcel, header, IdToken.CREATOR)
                    '\u0005' -> u5 = g_2.E(header, parcel)
                    '\u0006' -> u6 = g_2.E(header, parcel)
                    '\t' -> u7 = g_2.E(header, parcel)
                    '\n' -> u8 = g_2.E(header, parcel)
                    else -> g_2.L0(header, parcel)
                }
            }
            g_2.f0(endPosition, parcel)
            Credential(u1, u2, u3, u4, u5, u6, u7, u8)
        }

        // Code 0 hands the whole parcel to WrappedParcelable's constructor.
        0 -> WrappedParcelable(parcel)
        else -> ParcelHolder().apply {
            // Any code outside 0 through 28, negative ones included, lands here. The holder is
            // created empty and then filled with an int followed by a parcelable, read in that
            // order.
            value = parcel.readInt()
            // The class loader of ParcelHolder's class is used to resolve the stored parcelable's
            // class, and readParcelable gives null when a null was written.
            payload = parcel.readParcelable<ParcelPayload>(ParcelHolder::class.java.classLoader)
        }
    }

    /**
     * Returns an array of nulls whose element type matches the class createFromParcel builds for
     * the same code, with the same ParcelHolder fallback. For example,
     * ParcelCreator(2).newArray(3) gives three nulls typed as CredentialPickerConfig. A negative
     * size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<*> = when (type) {
        28 -> arrayOfNulls<SignInConfiguration>(size)
        27 -> arrayOfNulls<BundleEnvelope>(size)
        26 -> arrayOfNulls<MessageReply>(size)
        25 -> arrayOfNulls<MessageEnvelope>(size)
        24 -> arrayOfNulls<Trace>(size)
        23 -> arrayOfNulls<ParcelReader>(size)
        22 -> arrayOfNulls<StringPair>(size)
        21 -> arrayOfNulls<ProfileInfo>(size)
        20 -> arrayOfNulls<PendingAction>(size)
        19 -> arrayOfNulls<NamedRef>(size)
        18 -> arrayOfNulls<IntentHolder>(size)
        17 -> arrayOfNulls<SaveAccountLinkingTokenRequest>(size)
        16 -> arrayOfNulls<FlagOnly>(size)
        15 -> arrayOfNulls<BinaryPayload>(size)
        14 -> arrayOfNulls<StatusInfo>(size)
        13 -> arrayOfNulls<TokenRequest>(size)
        12 -> arrayOfNulls<ResultDetails>(size)
        11 -> arrayOfNulls<CodeResult>(size)
        10 -> arrayOfNulls<IntentWrapper>(size)
        9 -> arrayOfNulls<CompositeRequest>(size)
        8 -> arrayOfNulls<SignInRequest>(size)
        7 -> arrayOfNulls<AuthorizationRequest>(size)
        6 -> arrayOfNulls<KeyValueMap>(size)
        5 -> arrayOfNulls<IdToken>(size)
        4 -> arrayOfNulls<HintRequest>(size)
        3 -> arrayOfNulls<PickerOptions>(size)
        2 -> arrayOfNulls<CredentialPickerConfig>(size)
        1 -> arrayOfNulls<Credential>(size)
        0 -> arrayOfNulls<WrappedParcelable>(size)
        else -> arrayOfNulls<ParcelHolder>(size)
    }

}

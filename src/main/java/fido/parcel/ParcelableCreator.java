/*
 * Rebuilds values from an Android Parcel, choosing one of thirty reading branches by the integer
 * fixed at construction. Index 0 and the parser indices 1, 14, 16, 17, 20 and 22 read a single
 * string and turn it into a value, wrapping each checked failure in a RuntimeException. Every
 * other index reads a block field by field: it loops until the position returned by g_2.N0, reads
 * an int header per field, routes on the header's low 16 bits, and leaves any absent field at
 * null, false or zero. Several readers nest others by passing a CREATOR to g_2.D or g_2.I.
 * newArray must keep the same index-to-type mapping as createFromParcel.
 */
package fido.parcel;

import mathutil.StringUtils;

import parcel.creators.AccountInfo;
import parcel.creators.Attestation;
import parcel.creators.AlgorithmParser;
import parcel.creators.AggregateResponse;
import parcel.creators.BoolBytes;
import parcel.creators.BoolFlag;
import parcel.creators.BoolHolder;
import parcel.creators.BoolOption;
import parcel.creators.BoolParamHolder;
import parcel.creators.BoolValue;
import parcel.creators.BooleanParam;
import parcel.creators.ByteArrayBundle;
import parcel.creators.BytesBundle;
import parcel.creators.BytesList;
import parcel.creators.BytesPair;
import parcel.creators.ClientData;
import parcel.creators.ComplexData;
import parcel.creators.CredentialException;
import parcel.creators.CredentialParser;
import parcel.creators.DecodeException;
import parcel.creators.ExtensionException;
import parcel.creators.ExtensionParser;
import parcel.creators.ExtraInfo;
import parcel.creators.ItemList;
import parcel.creators.KeyParams;
import parcel.creators.ListHolder;
import parcel.creators.ListHolder2;
import parcel.creators.LongParam;
import parcel.creators.ParamException;
import parcel.creators.ParamParser;
import parcel.creators.ParseException2;
import parcel.creators.Response2;
import app.dailyrecord.validation.ResponseData;
import parcel.creators.ResponseParser;
import parcel.creators.StringHolder;
import parcel.creators.StringParam;
import parcel.creators.StringPairFlag;
import parcel.creators.TaggedValue;
import parcel.creators.TransportParser;
import parcel.creators.UnknownTypeException;
import parcel.creators.VersionInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.g_2;
import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

/**
 * Shared creator for several parcelable types; the type index chosen at
 * construction decides which type is read and which array is created.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both newArray and createFromParcel and is never reassigned after
     * construction. Any value outside 0 to 28, negative ones included, lands in the default branch
     * of both switches, and both of those branches handle BytesBundle.
     */
    public final int type;

    /**
     * No range check is done here, so an out-of-range index is not rejected. It is quietly treated
     * as the BytesBundle case.
     */
    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        // Each case must name the same type that createFromParcel builds for that index. A caller
        // that stores createFromParcel results into the returned array would otherwise hit an
        // ArrayStoreException. Index 12, for example, pairs ResponseData in both switches.
        switch (type) {
            case 0:
                return new Transport[size];
            case 1:
                return new CredentialParser[size];
            case 2:
                return new BoolParamHolder[size];
            case 3:
                return new LongParam[size];
            case 4:
                return new BoolFlag[size];
            case 5:
                return new BoolOption[size];
            case 6:
                return new StringParam[size];
            case 7:
                return new BytesList[size];
            case 8:
                return new ComplexData[size];
            case 9:
                return new ExtraInfo[size];
            case 10:
                return new ItemList[size];
            case 11:
                return new AccountInfo[size];
            case 12:
                return new ResponseData[size];
            case 13:
                return new ClientData[size];
            case 14:
                return new TransportParser[size];
            case 15:
                return new Attestation[size];
            case 16:
                return new AlgorithmParser[size];
            case 17:
                return new ExtensionParser[size];
            case 18:
                return new KeyParams[size];
            case 19:
                return new BooleanParam[size];
            case 20:
                return new ParamParser[size];
            case 21:
                return new ListHolder2[size];
            case 22:
                return new ResponseParser[size];
            case 23:
                return new VersionInfo[size];
            case 24:
                return new Response2[size];
            case 25:
                return new AggregateResponse[size];
            case 26:
                return new BoolValue[size];
            case 27:
                return new BytesPair[size];
            case 28:
                return new BoolBytes[size];
            // This default pairs with the default branch of createFromParcel, which also builds a
            // BytesBundle. Index 29 and every unlisted value therefore stay consistent.
            default:
                return new BytesBundle[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads from the parcel's current position and leaves it advanced past whatever the chosen
        // branch consumed. The caller must therefore position the parcel at the start of this
        // object's data.
        switch (type) {
            case 0: {
                // Only one string is read for index 0. A null string makes the equals call below
                // throw NullPointerException, which the catch does not intercept.
                String readString = parcel.readString();
                try {
                    // Scans the constants in the order given by Transport.values(). The first
                    // constant whose a field equals the string is returned.
                    for (Transport transport : Transport.values()) {
                        if (readString.equals(transport.a)) {
                            return transport;
                        }
                    }
                    // This test runs only after the scan finds no match. A constant whose a field
                    // already equals "hybrid" would therefore be returned by the loop instead.
                    if (readString.equals("hybrid")) {
                        return Transport.HYBRID;
                    }
                    // Built from three parts via StringUtils.concat and thrown inside the try, so
                    // it is caught immediately below.
                    throw new TransportException(StringUtils.concat("Transport ", readString, " not supported"));
                } catch (TransportException e) {
                    // createFromParcel declares no checked exceptions, so the checked
                    // TransportException is wrapped as the cause of an unchecked one. Callers see
                    // a RuntimeException whose getCause() holds the original.
                    throw new RuntimeException(e);
                }
            }
            case 1: {
                try {
                    // The whole string goes to CredentialParser.fromString. Any
                    // CredentialException is rethrown as the cause of a RuntimeException, the same
                    // pattern used by the other parser indices.
                    return CredentialParser.fromString(parcel.readString());
                } catch (CredentialException e) {
                    throw new RuntimeException(e);
                }
            }
            case 2: {
                // end bounds this object's block. The loop keeps reading field headers while the
                // parse position is below it.
                int end = g_2.N0(parcel);
                // Stays false if the parcel carries no field 1, so an absent field reads as false
                // rather than failing.
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    // Each iteration reads one int header, and the char cast keeps only its low 16
                    // bits as the field id. For example, header 0x00040001 gives field 1.
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        // Any other field id is handed to g_2.L0 together with its header instead
                        // of being read here.
                        g_2.L0(header, parcel);
                    } else {
                        // A repeated field 1 overwrites the earlier value, so the last occurrence
                        // in the block wins.
                        value = g_2.x0(header, parcel);
                    }
                }
                // Called with the same end bound once the loop finishes, whether or not field 1
                // was found.
                g_2.f0(end, parcel);
                return new BoolParamHolder(value);
            }
            case 3: {
                int end = g_2.N0(parcel);
                // Defaults to 0 when field 1 is missing. The g_2.F0 result is stored as a
                // primitive long, so a missing field and a zero cannot be told apart.
                long value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        value = g_2.F0(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new LongParam(value);
            }
            // Same single-boolean layout as indices 2, 5, 19 and 26; only the class built at the
            // end differs.
            case 4: {
                int end = g_2.N0(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        value = g_2.x0(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BoolFlag(value);
            }
            // Identical to index 4 apart from building BoolOption.
            case 5: {
                int end = g_2.N0(parcel);
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        value = g_2.x0(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BoolOption(value);
            }
            case 6: {
                int end = g_2.N0(parcel);
                // Null unless field 1 is present, so StringParam may receive null.
                String value = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        value = g_2.E(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new StringParam(value);
            }
            case 7: {
                int end = g_2.N0(parcel);
                byte[][] byteArrays = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        // fieldSize is used below as the byte length of the payload that starts at
                        // the current position. Zero leaves the list null, as the existing comment
                        // notes.
                        int fieldSize = g_2.H0(header, parcel);
                        // The start of the payload is saved so the position can later be set to
                        // the payload's exact end.
                        int dataPosition = parcel.dataPosition();
                        if (fieldSize != 0) {
                            // The first int of the payload is the number of arrays. A negative
                            // count makes new byte[count][] throw NegativeArraySizeException.
                            int count = parcel.readInt();
                            byteArrays = new byte[count][];
                            for (int index = 0; index < count; index++) {
                                // Each entry comes from Parcel.createByteArray, so an entry
                                // written with a negative length comes back as null inside the
                                // outer array.
                                byteArrays[index] = parcel.createByteArray();
                            }
                            // Jumps to the end computed from the saved start rather than relying
                            // on where the reads stopped. For example, start 200 and fieldSize 48
                            // resume at 248 even if bytes in between were left unread.
                            parcel.setDataPosition(dataPosition + fieldSize);
                        } else {
                            // An empty field stands for no arrays
                            byteArrays = null;
                        }
                    }
                }
                g_2.f0(end, parcel);
                return new BytesList(byteArrays);
            }
            case 8: {
                // Builds ComplexData from up to eleven optional fields with ids 2 to 12. Field id
                // 1 and anything above 12 go to g_2.L0, and missing fields reach the constructor
                // as null.
                int end = g_2.N0(parcel);
                ClientData clientData = null;
                Attestation attestation = null;
                byte[] bytes = null;
                ArrayList accountInfos = null;
                Double d = null;
                ArrayList itemLists = null;
                StringPairFlag stringPairFlag = null;
                Integer number = null;
                KeyParams keyParams = null;
                String text = null;
                AggregateResponse aggregateResponse = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            // Nested objects are read by g_2.D with the target type's CREATOR and
                            // then cast. The cast throws ClassCastException if the returned object
                            // is of another type.
                            clientData = (ClientData) g_2.D(parcel, header, ClientData.CREATOR);
                            break;
                        case 3:
                            attestation = (Attestation) g_2.D(parcel, header, Attestation.CREATOR);
                            break;
                        case 4:
                            bytes = g_2.A(header, parcel);
                            break;
                        case 5:
                            // Lists are read by g_2.I with the element type's CREATOR and kept as
                            // raw ArrayList, so element types are not checked at compile time.
                            accountInfos = g_2.I(parcel, header, AccountInfo.CREATOR);
                            break;
                        case 6:
                            // Boxed numbers such as this Double and the Integer at id 9 stay null
                            // when absent rather than 0, so a missing number and zero remain
                            // distinct.
                            d = g_2.A0(header, parcel);
                            break;
                        case 7:
                            itemLists = g_2.I(parcel, header, ItemList.CREATOR);
                            break;
                        case 8:
                            stringPairFlag = (StringPairFlag) g_2.D(parcel, header, StringPairFlag.CREATOR);
                            break;
                        case 9:
                            number = g_2.E0(header, parcel);
                            break;
                        case 10:
                            keyParams = (KeyParams) g_2.D(parcel, header, KeyParams.CREATOR);
                            break;
                        case 11:
                            text = g_2.E(header, parcel);
                            break;
                        case 12:
                            aggregateResponse = (AggregateResponse) g_2.D(parcel, header, AggregateResponse.CREATOR);
                            break;
                        default:
                            g_2.L0(header, parcel);
                            break;
                    }
                }
                g_2.f0(end, parcel);
                // Argument order follows the field ids 2 to 12 in sequence. Reordering ids or
                // constructor parameters requires changing both together.
                return new ComplexData(clientData, attestation, bytes, accountInfos, d, itemLists, stringPairFlag, number, keyParams, text, aggregateResponse);
            }
            case 9: {
                // ExtraInfo uses ids 1 to 8. Ids 1, 2 and 8 are strings, id 3 holds raw bytes, and
                // ids 4 to 7 are nested objects.
                int end = g_2.N0(parcel);
                String first = null;
                String second = null;
                byte[] bytes = null;
                ByteArrayBundle byteArrayBundle = null;
                BytesBundle bytesBundle = null;
                TaggedValue taggedValue = null;
                Response2 response2 = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = g_2.E(header, parcel);
                            break;
                        case 2:
                            second = g_2.E(header, parcel);
                            break;
                        case 3:
                            bytes = g_2.A(header, parcel);
                            break;
                        case 4:
                            byteArrayBundle = (ByteArrayBundle) g_2.D(parcel, header, ByteArrayBundle.CREATOR);
                            break;
                        case 5:
                            bytesBundle = (BytesBundle) g_2.D(parcel, header, BytesBundle.CREATOR);
                            break;
                        case 6:
                            taggedValue = (TaggedValue) g_2.D(parcel, header, TaggedValue.CREATOR);
                            break;
                        case 7:
                            response2 = (Response2) g_2.D(parcel, header, Response2.CREATOR);
                            break;
                        case 8:
                            third = g_2.E(header, parcel);
                            break;
                        default:
                            g_2.L0(header, parcel);
                            break;
                    }
                }
                g_2.f0(end, parcel);
                // The string from id 8 is passed last, after the nested objects, matching id
                // order.
                return new ExtraInfo(first, second, bytes, byteArrayBundle, bytesBundle, taggedValue, response2, third);
            }
            case 10: {
                // Field ids 2, 3 and 4 map to text, bytes and a Transport list. The chain tests id
                // 4 last, so every other id reaches g_2.L0.
                int end = g_2.N0(parcel);
                String text = null;
                byte[] bytes = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        text = g_2.E(header, parcel);
                    } else if (field == 3) {
                        bytes = g_2.A(header, parcel);
                    } else if (field != 4) {
                        g_2.L0(header, parcel);
                    } else {
                        // The list elements are built by Transport.CREATOR.
                        transports = g_2.I(parcel, header, Transport.CREATOR);
                    }
                }
                g_2.f0(end, parcel);
                return new ItemList(text, bytes, transports);
            }
            case 11: {
                // AccountInfo takes a string at id 2 and a boxed Integer at id 3; both are null if
                // absent.
                int end = g_2.N0(parcel);
                String text = null;
                Integer number = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        text = g_2.E(header, parcel);
                    } else if (field != 3) {
                        g_2.L0(header, parcel);
                    } else {
                        number = g_2.E0(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new AccountInfo(text, number);
            }
            case 12: {
                // Reads nine fields at ids 2 to 10. Id 10 is a boxed Long read by g_2.G0 and is
                // the only long in this reader.
                int end = g_2.N0(parcel);
                byte[] bytes = null;
                Double d = null;
                String first = null;
                ArrayList itemLists = null;
                Integer number = null;
                KeyParams keyParams = null;
                String second = null;
                AggregateResponse aggregateResponse = null;
                Long l = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            bytes = g_2.A(header, parcel);
                            break;
                        case 3:
                            d = g_2.A0(header, parcel);
                            break;
                        case 4:
                            first = g_2.E(header, parcel);
                            break;
                        case 5:
                            itemLists = g_2.I(parcel, header, ItemList.CREATOR);
                            break;
                        case 6:
                            number = g_2.E0(header, parcel);
                            break;
                        case 7:
                            keyParams = (KeyParams) g_2.D(parcel, header, KeyParams.CREATOR);
                            break;
                        case 8:
                            second = g_2.E(header, parcel);
                            break;
                        case 9:
                            aggregateResponse = (AggregateResponse) g_2.D(parcel, header, AggregateResponse.CREATOR);
                            break;
                        case 10:
                            l = g_2.G0(header, parcel);
                            break;
                        default:
                            g_2.L0(header, parcel);
                            break;
                    }
                }
                g_2.f0(end, parcel);
                // Arguments are passed in id order 2 to 10, producing a ResponseData from the
                // validation package.
                return new ResponseData(bytes, d, first, itemLists, number, keyParams, second, aggregateResponse, l);
            }
            case 13: {
                // Three strings at ids 2, 3 and 4 are passed in that order.
                int end = g_2.N0(parcel);
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = g_2.E(header, parcel);
                    } else if (field == 3) {
                        second = g_2.E(header, parcel);
                    } else if (field != 4) {
                        g_2.L0(header, parcel);
                    } else {
                        third = g_2.E(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new ClientData(first, second, third);
            }
            case 14: {
                try {
                    // Same string-parsing pattern as index 1, with ParseException2 wrapped
                    // instead.
                    return TransportParser.fromString(parcel.readString());
                } catch (ParseException2 e) {
                    throw new RuntimeException(e);
                }
            }
            case 15: {
                int end = g_2.N0(parcel);
                // The bytes come first in the parcel (id 2) but last in the constructor call
                // below. The three strings at ids 3 to 5 keep their order.
                byte[] bytes = null;
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        bytes = g_2.A(header, parcel);
                    } else if (field == 3) {
                        first = g_2.E(header, parcel);
                    } else if (field == 4) {
                        second = g_2.E(header, parcel);
                    } else if (field != 5) {
                        g_2.L0(header, parcel);
                    } else {
                        third = g_2.E(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new Attestation(first, second, third, bytes);
            }
            case 16: {
                String readString = parcel.readString();
                try {
                    // A null from readString is turned into an empty string before parsing, so
                    // AlgorithmParser.fromString is never handed null. Any UnknownTypeException is
                    // still wrapped.
                    if (readString == null) {
                        readString = "";
                    }
                    return AlgorithmParser.fromString(readString);
                } catch (UnknownTypeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 17: {
                try {
                    // An ExtensionException from the parser is rethrown unchecked with the
                    // original as cause.
                    return ExtensionParser.fromString(parcel.readString());
                } catch (ExtensionException e) {
                    throw new RuntimeException(e);
                }
            }
            case 18: {
                // Two strings at ids 2 and 3 are passed to KeyParams in id order, null when
                // missing.
                int end = g_2.N0(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = g_2.E(header, parcel);
                    } else if (field != 3) {
                        g_2.L0(header, parcel);
                    } else {
                        second = g_2.E(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new KeyParams(first, second);
            }
            case 19: {
                int end = g_2.N0(parcel);
                // Another single-boolean reader, identical to indices 2, 4, 5 and 26.
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        value = g_2.x0(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BooleanParam(value);
            }
            case 20: {
                try {
                    // A ParamException from the parser becomes the cause of a RuntimeException.
                    return ParamParser.fromString(parcel.readString());
                } catch (ParamException e) {
                    throw new RuntimeException(e);
                }
            }
            case 21: {
                int end = g_2.N0(parcel);
                // Only id 1 is read, as a list built by VersionInfo.CREATOR. ListHolder2 gets null
                // when id 1 is absent.
                ArrayList versionInfos = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        versionInfos = g_2.I(parcel, header, VersionInfo.CREATOR);
                    }
                }
                g_2.f0(end, parcel);
                return new ListHolder2(versionInfos);
            }
            case 22: {
                try {
                    // A DecodeException from the parser is wrapped like the other string-based
                    // indices.
                    return ResponseParser.fromString(parcel.readString());
                } catch (DecodeException e) {
                    throw new RuntimeException(e);
                }
            }
            case 23: {
                int end = g_2.N0(parcel);
                // number comes from id 1, and two shorts come from ids 2 and 3; each defaults to
                // 0.
                int number = 0;
                short first = 0;
                short second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number = g_2.D0(header, parcel);
                    } else if (field == 2) {
                        // After g_2.R0 is called with 4, a full int is read and narrowed to short,
                        // keeping only its low 16 bits. For example, 70000 becomes 4464 and 40000
                        // becomes -25536.
                        g_2.R0(parcel, header, 4);
                        first = (short) parcel.readInt();
                    } else if (field != 3) {
                        g_2.L0(header, parcel);
                    } else {
                        g_2.R0(parcel, header, 4);
                        // Same narrowing as id 2, so values outside the short range wrap.
                        second = (short) parcel.readInt();
                    }
                }
                g_2.f0(end, parcel);
                return new VersionInfo(number, first, second);
            }
            case 24: {
                int end = g_2.N0(parcel);
                // Four nested objects at ids 1 to 4 are each built by their own type's CREATOR and
                // passed in id order.
                ListHolder2 listHolder2 = null;
                BytesPair bytesPair = null;
                BoolValue boolValue = null;
                BoolBytes boolBytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        listHolder2 = (ListHolder2) g_2.D(parcel, header, ListHolder2.CREATOR);
                    } else if (field == 2) {
                        bytesPair = (BytesPair) g_2.D(parcel, header, BytesPair.CREATOR);
                    } else if (field == 3) {
                        boolValue = (BoolValue) g_2.D(parcel, header, BoolValue.CREATOR);
                    } else if (field != 4) {
                        g_2.L0(header, parcel);
                    } else {
                        boolBytes = (BoolBytes) g_2.D(parcel, header, BoolBytes.CREATOR);
                    }
                }
                g_2.f0(end, parcel);
                return new Response2(listHolder2, bytesPair, boolValue, boolBytes);
            }
            case 25: {
                // AggregateResponse gathers ten nested objects at ids 2 to 11. Id 1 and ids above
                // 11 go to g_2.L0.
                int end = g_2.N0(parcel);
                StringHolder stringHolder = null;
                ListHolder listHolder = null;
                BooleanParam booleanParam = null;
                BoolParamHolder boolParamHolder = null;
                LongParam longParam = null;
                BoolFlag boolFlag = null;
                BoolHolder boolHolder = null;
                StringParam stringParam = null;
                BoolOption boolOption = null;
                BytesList bytesList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            stringHolder = (StringHolder) g_2.D(parcel, header, StringHolder.CREATOR);
                            break;
                        case 3:
                            listHolder = (ListHolder) g_2.D(parcel, header, ListHolder.CREATOR);
                            break;
                        case 4:
                            booleanParam = (BooleanParam) g_2.D(parcel, header, BooleanParam.CREATOR);
                            break;
                        case 5:
                            boolParamHolder = (BoolParamHolder) g_2.D(parcel, header, BoolParamHolder.CREATOR);
                            break;
                        case 6:
                            longParam = (LongParam) g_2.D(parcel, header, LongParam.CREATOR);
                            break;
                        case 7:
                            boolFlag = (BoolFlag) g_2.D(parcel, header, BoolFlag.CREATOR);
                            break;
                        case 8:
                            boolHolder = (BoolHolder) g_2.D(parcel, header, BoolHolder.CREATOR);
                            break;
                        case 9:
                            stringParam = (StringParam) g_2.D(parcel, header, StringParam.CREATOR);
                            break;
                        case 10:
                            boolOption = (BoolOption) g_2.D(parcel, header, BoolOption.CREATOR);
                            break;
                        case 11:
                            bytesList = (BytesList) g_2.D(parcel, header, BytesList.CREATOR);
                            break;
                        default:
                            g_2.L0(header, parcel);
                            break;
                    }
                }
                g_2.f0(end, parcel);
                // Argument order matches ids 2 to 11, and any nested object not present stays
                // null.
                return new AggregateResponse(stringHolder, listHolder, booleanParam, boolParamHolder, longParam, boolFlag, boolHolder, stringParam, boolOption, bytesList);
            }
            case 26: {
                int end = g_2.N0(parcel);
                // Single-boolean reader again; an absent id 1 gives false.
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        g_2.L0(header, parcel);
                    } else {
                        value = g_2.x0(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BoolValue(value);
            }
            case 27: {
                int end = g_2.N0(parcel);
                // Two byte arrays at ids 1 and 2, each null when absent.
                byte[] first = null;
                byte[] second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = g_2.A(header, parcel);
                    } else if (field != 2) {
                        g_2.L0(header, parcel);
                    } else {
                        second = g_2.A(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BytesPair(first, second);
            }
            case 28: {
                int end = g_2.N0(parcel);
                // Id 1 is the boolean and id 2 the bytes, and the constructor takes the boolean
                // first.
                byte[] bytes = null;
                boolean value = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value = g_2.x0(header, parcel);
                    } else if (field != 2) {
                        g_2.L0(header, parcel);
                    } else {
                        bytes = g_2.A(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BoolBytes(value, bytes);
            }
            default: {
                // Reached for index 29 and for any value outside 0 to 28. Reads five byte arrays
                // at ids 2 to 6 and passes them to BytesBundle in id order.
                int end = g_2.N0(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                byte[] fourth = null;
                byte[] fifth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = g_2.A(header, parcel);
                    } else if (field == 3) {
                        second = g_2.A(header, parcel);
                    } else if (field == 4) {
                        third = g_2.A(header, parcel);
                    } else if (field == 5) {
                        fourth = g_2.A(header, parcel);
                    } else if (field != 6) {
                        g_2.L0(header, parcel);
                    } else {
                        fifth = g_2.A(header, parcel);
                    }
                }
                g_2.f0(end, parcel);
                return new BytesBundle(first, second, third, fourth, fifth);
            }
        }
    }
}

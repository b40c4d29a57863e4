/*
 * Rebuilds one of many parcelable value types from an Android Parcel. The integer passed to the
 * constructor chooses both the layout read in createFromParcel and the element type that newArray
 * allocates. Most branches walk a bounded run of tagged fields: each step reads an int header,
 * switches on its low 16 bits as a field id, and hands the full header to a g_2 reader that
 * matches the field's kind, so fields may arrive in any order. A few branches instead read one
 * bare int, string or parcelable directly and delegate construction. The type value is final, so
 * one instance always serves a single layout.
 */
package parcel.creators;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.facebook.appevents.g_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzdh;

import java.util.ArrayList;

/**
 * Both overridden methods dispatch on the same type value, so a code added to only one switch is
 * handled by the default branch of the other.
 */
public final class MultiTypeCreator implements Parcelable.Creator {
   /**
    * Any int is accepted here. Values outside 0 to 28, negatives included, select the default
    * branches, which read and allocate requests.DefaultBundle.
    */
   public MultiTypeCreator(int type) {
      this.type = type;
   }

   // Selects which parcelable type this creator reads and allocates.
   public final int type;

   /**
    * Reads from the parcel's current position and returns a new object. In the tagged branches, a
    * field id that appears twice is assigned twice, so the later value wins. Fields that never
    * appear keep the starting values declared at the top of each branch, which is why some
    * branches use boxed or non-zero starting values.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Cases 5, 9, 11, 14 and 19 skip the header loop, so the parcel they read must hold bare
      // values at the current position rather than a tagged block.
      switch (type) {
         case 0: {
            // The value stored in end is used only as the exclusive upper bound of the field loop
            // and is handed to g_2.f0 once the loop stops. Every tagged branch below opens with
            // the same step.
            int end = g_2.N0(parcel);
            byte[] firstBytes = null;
            byte[] secondBytes = null;
            byte[] thirdBytes = null;
            String[] strings = null;
            // If the position already equals or passes end, the loop body never runs and every
            // field keeps its starting value.
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // Casting to char keeps only the low 16 bits as the field id, while the whole
               // header still goes to the reader. For example, a header of 0x00100003 selects case
               // 3. This layout has no id 1, so such a header goes to g_2.L0 like any unknown id.
               switch ((char) header) {
                  case 2:
                     // The three byte arrays are told apart only by id: field 2 becomes the first
                     // constructor argument, 3 the second and 4 the third.
                     firstBytes = g_2.A(header, parcel);
                     break;
                  case 3:
                     secondBytes = g_2.A(header, parcel);
                     break;
                  case 4:
                     thirdBytes = g_2.A(header, parcel);
                     break;
                  case 5:
                     strings = g_2.F(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            // g_2.f0 runs after the loop and before the result is built. Any exception it throws
            // leaves no object constructed.
            g_2.f0(end, parcel);
            // Every local in this branch starts null, so missing fields reach the constructor as
            // null.
            return new ByteArrayBundle(firstBytes, secondBytes, thirdBytes, strings);
         }
         case 1: {
            int end = g_2.N0(parcel);
            // Int fields start at 0, so the result cannot tell a missing field from an explicit
            // zero.
            int firstInt = 0;
            String text = null;
            int secondInt = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     firstInt = g_2.D0(header, parcel);
                     break;
                  case 3:
                     text = g_2.E(header, parcel);
                     break;
                  case 4:
                     secondInt = g_2.D0(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Arguments follow id order: field 2, then the text from 3, then field 4.
            return new TaggedValue(firstInt, text, secondInt);
         }
         case 2: {
            int end = g_2.N0(parcel);
            String firstText = null;
            // Boxed Boolean, so a missing field 3 yields null rather than false.
            Boolean flag = null;
            String secondText = null;
            String thirdText = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 3:
                     flag = g_2.y0(header, parcel);
                     break;
                  case 4:
                     secondText = g_2.E(header, parcel);
                     break;
                  case 5:
                     thirdText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Argument order differs from id order. The flag from field 3 is passed third, after
            // secondText from field 4, so the constructor receives fields 2, 4, 3, 5.
            return new StringPairFlag(firstText, secondText, flag, thirdText);
         }
         case 3: {
            int end = g_2.N0(parcel);
            // Cases 3 and 4 share one layout: a parcelable at 2, a Uri at 3 and bytes at 4. They
            // differ only in the creator used for field 2 and the class returned.
            AddFoodToMealFragment addFoodToMealFragment = null;
            Uri uri = null;
            byte[] bytes = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     // The creator passed to g_2.D decides the nested object's class. The cast
                     // must name the class that creator produces, or a ClassCastException is
                     // thrown.
                     addFoodToMealFragment = (AddFoodToMealFragment) g_2.D(parcel, header, AddFoodToMealFragment.CREATOR);
                     break;
                  case 3:
                     uri = (Uri) g_2.D(parcel, header, Uri.CREATOR);
                     break;
                  case 4:
                     bytes = g_2.A(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new UriPayload(addFoodToMealFragment, uri, bytes);
         }
         case 4: {
            int end = g_2.N0(parcel);
            CalorieCyclingResult calorieCyclingResult = null;
            Uri uri = null;
            byte[] bytes = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     calorieCyclingResult = (CalorieCyclingResult) g_2.D(parcel, header, CalorieCyclingResult.CREATOR);
                     break;
                  case 3:
                     uri = (Uri) g_2.D(parcel, header, Uri.CREATOR);
                     break;
                  case 4:
                     bytes = g_2.A(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new LinkPayload(calorieCyclingResult, uri, bytes);
         }
         case 5: {
            // Reads one bare int and passes it to CameraViewModel.a.
            // Parcelable.Creator.createFromParcel declares no checked exceptions, so ComposerScope
            // is rethrown wrapped in an unchecked RuntimeException.
            int value = parcel.readInt();
            try {
               return CameraViewModel.a(value);
            } catch (ComposerScope e) {
               throw new RuntimeException(e);
            }
         }
         case 6: {
            int end = g_2.N0(parcel);
            byte[] firstBytes = null;
            byte[] secondBytes = null;
            byte[] thirdBytes = null;
            // The long comes from field 1 via g_2.F0 and is the only field below id 2 here. If it
            // is missing, the value stays 0.
            long value = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     value = g_2.F0(header, parcel);
                     break;
                  case 2:
                     firstBytes = g_2.A(header, parcel);
                     break;
                  case 3:
                     secondBytes = g_2.A(header, parcel);
                     break;
                  case 4:
                     thirdBytes = g_2.A(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Constructor order matches ids 1 to 4: the long first, then the three arrays.
            return new LongBytesData(value, firstBytes, secondBytes, thirdBytes);
         }
         case 7: {
            int end = g_2.N0(parcel);
            ArrayList list = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // With only one known field, the switch becomes an if. Id 1 yields the list and
               // every other id goes to g_2.L0. A block without field 1 produces a ListHolder
               // holding null, not an empty list.
               if (((char) header) != 1) {
                  g_2.L0(header, parcel);
               } else {
                  list = g_2.I(parcel, header, LongBytesData.CREATOR);
               }
            }
            g_2.f0(end, parcel);
            return new ListHolder(list);
         }
         case 8: {
            int end = g_2.N0(parcel);
            // A missing field 1 leaves the flag false.
            boolean flag = false;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               if (((char) header) != 1) {
                  g_2.L0(header, parcel);
               } else {
                  flag = g_2.x0(header, parcel);
               }
            }
            g_2.f0(end, parcel);
            return new BoolHolder(flag);
         }
         case 9: {
            // Same bare-int pattern as case 5, but GoalSyncService is wrapped in
            // IllegalArgumentException. Callers therefore see a different unchecked type for this
            // code than for codes 5, 11 and 14.
            int value = parcel.readInt();
            try {
               return PlanUpdateContinuation.b(value);
            } catch (GoalSyncService e) {
               throw new IllegalArgumentException(e);
            }
         }
         case 10: {
            int end = g_2.N0(parcel);
            String text = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // Only id 2 is read. This layout has no field 1, so a header with id 1 is passed to
               // g_2.L0 as well.
               if (((char) header) != 2) {
                  g_2.L0(header, parcel);
               } else {
                  text = g_2.E(header, parcel);
               }
            }
            g_2.f0(end, parcel);
            return new StringHolder(text);
         }
         case 11: {
            // Reads a bare int for wire.ChannelInfo.a and wraps any wire.ChannelException in
            // RuntimeException.
            int value = parcel.readInt();
            try {
               return wire.ChannelInfo.a(value);
            } catch (wire.ChannelException e) {
               throw new RuntimeException(e);
            }
         }
         case 12: {
            int end = g_2.N0(parcel);
            String firstText = null;
            String secondText = null;
            // The int from field 2 is passed first to the constructor, ahead of the strings from
            // fields 3 and 4, even though it is declared after them here.
            int code = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     code = g_2.D0(header, parcel);
                     break;
                  case 3:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 4:
                     secondText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new wire.ChannelInfo(code, firstText, secondText);
         }
         case 13: {
            int end = g_2.N0(parcel);
            byte[] bytes = null;
            String text = null;
            // The transports list stays null, not empty, when field 4 is missing.
            ArrayList transports = null;
            int code = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     code = g_2.D0(header, parcel);
                     break;
                  case 2:
                     bytes = g_2.A(header, parcel);
                     break;
                  case 3:
                     text = g_2.E(header, parcel);
                     break;
                  case 4:
                     // Each list element is built by Transport.CREATOR.
                     transports = g_2.I(parcel, header, Transport.CREATOR);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new wire.ChannelDetails(code, bytes, text, transports);
         }
         case 14: {
            // Reads a bare string with Parcel.readString. A null string read here is passed on to
            // wire.ChannelToken.b as is.
            String text = parcel.readString();
            try {
               return wire.ChannelToken.b(text);
            } catch (wire.ChannelParseException e) {
               throw new RuntimeException(e);
            }
         }
         case 15: {
            int end = g_2.N0(parcel);
            String firstText = null;
            String secondText = null;
            int code = 0;
            byte[] bytes = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     code = g_2.D0(header, parcel);
                     break;
                  case 2:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 3:
                     bytes = g_2.A(header, parcel);
                     break;
                  case 4:
                     secondText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Fields arrive as code 1, firstText 2, bytes 3 and secondText 4. The constructor
            // takes code, firstText, secondText, bytes, which is ids 1, 2, 4, 3.
            return new wire.ChannelMessage(code, firstText, secondText, bytes);
         }
         case 16: {
            int end = g_2.N0(parcel);
            // Boxed Integer and Double keep a missing field apart from 0 and 0.0. With no field 2
            // or 3, the constructor receives null.
            Integer number = null;
            Double decimal = null;
            Uri uri = null;
            ArrayList messages = null;
            ArrayList requestList = null;
            wire.ChannelInfo channelInfo = null;
            String text = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     number = g_2.E0(header, parcel);
                     break;
                  case 3:
                     decimal = g_2.A0(header, parcel);
                     break;
                  case 4:
                     uri = (Uri) g_2.D(parcel, header, Uri.CREATOR);
                     break;
                  case 5:
                     // Field 5 here is a list of wire.ChannelMessage. Case 18 uses the same ids 2
                     // to 8 but reads field 5 as a byte array, so the two layouts differ at that
                     // id.
                     messages = g_2.I(parcel, header, wire.ChannelMessage.CREATOR);
                     break;
                  case 6:
                     // Each element of field 6 is built by wire.ChannelRequest.CREATOR.
                     requestList = g_2.I(parcel, header, wire.ChannelRequest.CREATOR);
                     break;
                  case 7:
                     channelInfo = (wire.ChannelInfo) g_2.D(parcel, header, wire.ChannelInfo.CREATOR);
                     break;
                  case 8:
                     text = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Arguments follow ids 2 to 8 in order.
            return new RegisterRequestParams(number, decimal, uri, messages, requestList, channelInfo, text);
         }
         case 17: {
            int end = g_2.N0(parcel);
            wire.ChannelDetails channelDetails = null;
            String firstText = null;
            String secondText = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     // The nested ChannelDetails is built by its own CREATOR. Ids 3 and 4 supply
                     // the two strings passed after it.
                     channelDetails = (wire.ChannelDetails) g_2.D(parcel, header, wire.ChannelDetails.CREATOR);
                     break;
                  case 3:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 4:
                     secondText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new wire.ChannelRequest(channelDetails, firstText, secondText);
         }
         case 18: {
            int end = g_2.N0(parcel);
            Integer number = null;
            Double decimal = null;
            Uri uri = null;
            byte[] bytes = null;
            ArrayList requestList = null;
            wire.ChannelInfo channelInfo = null;
            String text = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     number = g_2.E0(header, parcel);
                     break;
                  case 3:
                     decimal = g_2.A0(header, parcel);
                     break;
                  case 4:
                     uri = (Uri) g_2.D(parcel, header, Uri.CREATOR);
                     break;
                  case 5:
                     // Field 5 is a byte array here, where code 16 reads a message list at the
                     // same id. The other six fields match code 16 in id and kind.
                     bytes = g_2.A(header, parcel);
                     break;
                  case 6:
                     requestList = g_2.I(parcel, header, wire.ChannelRequest.CREATOR);
                     break;
                  case 7:
                     channelInfo = (wire.ChannelInfo) g_2.D(parcel, header, wire.ChannelInfo.CREATOR);
                     break;
                  case 8:
                     text = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new SignRequestParams(number, decimal, uri, bytes, requestList, channelInfo, text);
         }
         case 19: {
            // No tagged fields here: the parcelable is read first and the flag second, so the data
            // must be in exactly that order. The class loader of review.ReviewFlowResult is used
            // to resolve the parcelable's class.
            PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(review.ReviewFlowResult.class.getClassLoader());
            // Any non-zero int counts as true; only 0 gives false.
            boolean flag = parcel.readInt() != 0;
            return new review.ReviewFlowState(pendingIntent, flag);
         }
         case 20: {
            int end = g_2.N0(parcel);
            // Field 1 is the Status and field 2 the nested FlagSet. Either stays null if its id is
            // missing.
            Status status = null;
            requests.FlagSet flagSet = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     status = (Status) g_2.D(parcel, header, Status.CREATOR);
                     break;
                  case 2:
                     flagSet = (requests.FlagSet) g_2.D(parcel, header, requests.FlagSet.CREATOR);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.StatusResult(status, flagSet);
         }
         case 21: {
            int end = g_2.N0(parcel);
            // Six flags on ids 1 to 6 map in order to the six constructor arguments, and each
            // missing id leaves false.
            boolean firstFlag = false;
            boolean secondFlag = false;
            boolean thirdFlag = false;
            boolean fourthFlag = false;
            boolean fifthFlag = false;
            boolean sixthFlag = false;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstFlag = g_2.x0(header, parcel);
                     break;
                  case 2:
                     secondFlag = g_2.x0(header, parcel);
                     break;
                  case 3:
                     thirdFlag = g_2.x0(header, parcel);
                     break;
                  case 4:
                     fourthFlag = g_2.x0(header, parcel);
                     break;
                  case 5:
                     fifthFlag = g_2.x0(header, parcel);
                     break;
                  case 6:
                     sixthFlag = g_2.x0(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.FlagSet(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag);
         }
         case 22: {
            int end = g_2.N0(parcel);
            // Unlike most branches, the defaults here are not zero: ints start at 1 and longs at
            // -1. For example, a block holding only field 3 with value 5 yields IntervalSpec(1, 1,
            // 5, -1).
            int firstInt = 1;
            int secondInt = 1;
            long firstLong = -1;
            long secondLong = -1;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstInt = g_2.D0(header, parcel);
                     break;
                  case 2:
                     secondInt = g_2.D0(header, parcel);
                     break;
                  case 3:
                     firstLong = g_2.F0(header, parcel);
                     break;
                  case 4:
                     secondLong = g_2.F0(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.IntervalSpec(firstInt, secondInt, firstLong, secondLong);
         }
         case 23: {
            int end = g_2.N0(parcel);
            ArrayList quads = null;
            int count = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     // Each list element is built by requests.QuadInts.CREATOR.
                     quads = g_2.I(parcel, header, requests.QuadInts.CREATOR);
                     break;
                  case 2:
                     // The count from field 2 is read independently of the list and stays 0 when
                     // missing. Nothing here checks it against the list size.
                     count = g_2.D0(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.ListBundle(quads, count);
         }
         case 24: {
            int end = g_2.N0(parcel);
            int firstInt = 0;
            int secondInt = 0;
            int thirdInt = 0;
            // Four ints on ids 1 to 4 are passed in that order, and each defaults to 0.
            int fourthInt = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstInt = g_2.D0(header, parcel);
                     break;
                  case 2:
                     secondInt = g_2.D0(header, parcel);
                     break;
                  case 3:
                     thirdInt = g_2.D0(header, parcel);
                     break;
                  case 4:
                     fourthInt = g_2.D0(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.QuadInts(firstInt, secondInt, thirdInt, fourthInt);
         }
         case 25: {
            int end = g_2.N0(parcel);
            // Nine fields are read on ids 1 to 9, but not in the order the locals are declared:
            // the longs sit on ids 1 and 8, the flags on 2 and 6, and the texts on 4, 7 and 9. The
            // constructor takes them strictly by id, 1 through 9.
            long firstLong = 0;
            long secondLong = 0;
            boolean firstFlag = false;
            boolean secondFlag = false;
            WorkSource workSource = null;
            String firstText = null;
            int[] ints = null;
            String secondText = null;
            String thirdText = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstLong = g_2.F0(header, parcel);
                     break;
                  case 2:
                     firstFlag = g_2.x0(header, parcel);
                     break;
                  case 3:
                     workSource = (WorkSource) g_2.D(parcel, header, WorkSource.CREATOR);
                     break;
                  case 4:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 5:
                     // Field 5 is an int array read with g_2.C and stays null when missing.
                     ints = g_2.C(header, parcel);
                     break;
                  case 6:
                     secondFlag = g_2.x0(header, parcel);
                     break;
                  case 7:
                     secondText = g_2.E(header, parcel);
                     break;
                  case 8:
                     secondLong = g_2.F0(header, parcel);
                     break;
                  case 9:
                     thirdText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.WorkRequest(firstLong, firstFlag, workSource, firstText, ints, secondFlag, secondText, secondLong, thirdText);
         }
         case 26: {
            int end = g_2.N0(parcel);
            // Both ints default to 0 and pass in id order.
            int firstInt = 0;
            int secondInt = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstInt = g_2.D0(header, parcel);
                     break;
                  case 2:
                     secondInt = g_2.D0(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            return new requests.PairInts(firstInt, secondInt);
         }
         case 27: {
            int end = g_2.N0(parcel);
            ArrayList pairs = null;
            String firstText = null;
            ArrayList items = null;
            String secondText = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     // Each pair in field 1 is built by requests.PairInts.CREATOR.
                     pairs = g_2.I(parcel, header, requests.PairInts.CREATOR);
                     break;
                  case 2:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 3:
                     // The items list uses the CREATOR of
                     // com.google.android.gms.common.internal.g_2, a different class from the
                     // imported com.facebook.appevents.g_2, hence the fully qualified name.
                     items = g_2.I(parcel, header, com.google.android.gms.common.internal.g_2.CREATOR);
                     break;
                  case 4:
                     secondText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // The constructor takes the texts first, so the argument order is ids 2, 4, 1, 3.
            return new requests.NamedLists(firstText, secondText, pairs, items);
         }
         case 28: {
            int end = g_2.N0(parcel);
            // workSource starts as a new empty WorkSource, so the result holds a non-null one even
            // without field 6. Field 6 replaces it when present.
            WorkSource workSource = new WorkSource();
            // Both longs default to Long.MAX_VALUE, written once as a literal and once by name. A
            // missing field 1 or 4 therefore means the largest long, not 0.
            long firstLong = 9223372036854775807L;
            long secondLong = Long.MAX_VALUE;
            int firstInt = 0;
            boolean flag = false;
            int secondInt = 0;
            // A missing field 3 leaves this at 102 rather than 0.
            int thirdInt = 102;
            String text = null;
            zzd extra = null;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstLong = g_2.F0(header, parcel);
                     break;
                  case 2:
                     firstInt = g_2.D0(header, parcel);
                     break;
                  case 3:
                     thirdInt = g_2.D0(header, parcel);
                     break;
                  case 4:
                     secondLong = g_2.F0(header, parcel);
                     break;
                  case 5:
                     flag = g_2.x0(header, parcel);
                     break;
                  case 6:
                     workSource = (WorkSource) g_2.D(parcel, header, WorkSource.CREATOR);
                     break;
                  case 7:
                     secondInt = g_2.D0(header, parcel);
                     break;
                  case 8:
                     text = g_2.E(header, parcel);
                     break;
                  case 9:
                     extra = (zzd) g_2.D(parcel, header, zzd.CREATOR);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Constructor order is ids 1, 2, 3, 4, 5, 7, 8, 6, 9. The WorkSource from field 6
            // comes after the text from field 8, and the zzd from field 9 comes last and stays
            // null when missing.
            return new requests.RequestSettings(firstLong, firstInt, thirdInt, secondLong, flag, secondInt, text, workSource, extra);
         }
         default: {
            int end = g_2.N0(parcel);
            // Reached for every type outside 0 to 28. firstText starts non-null, so a missing
            // field 3 still gives a string, while a missing field 4 gives null.
            String firstText = "";
            String secondText = null;
            ArrayList list = null;
            int count = 0;
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     // Each list element is built by zzdh.CREATOR.
                     list = g_2.I(parcel, header, zzdh.CREATOR);
                     break;
                  case 2:
                     count = g_2.D0(header, parcel);
                     break;
                  case 3:
                     firstText = g_2.E(header, parcel);
                     break;
                  case 4:
                     secondText = g_2.E(header, parcel);
                     break;
                  default:
                     g_2.L0(header, parcel);
                     break;
               }
            }
            g_2.f0(end, parcel);
            // Arguments follow ids 1 to 4: the list, the count, then the two texts.
            return new requests.DefaultBundle(list, count, firstText, secondText);
         }
      }
   }

    /**
     * Returns an array whose runtime class follows the same type switch. All slots start null, and
     * a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
      switch (this.type) {
         case 0:
            return new ByteArrayBundle[size];
         case 1:
            return new TaggedValue[size];
         case 2:
            return new StringPairFlag[size];
         case 3:
            return new UriPayload[size];
         case 4:
            return new LinkPayload[size];
         case 5:
            return new CameraViewModel[size];
         case 6:
            return new LongBytesData[size];
         case 7:
            return new ListHolder[size];
         case 8:
            return new BoolHolder[size];
         case 9:
            return new PlanUpdateContinuation[size];
         case 10:
            return new StringHolder[size];
         case 11:
            return new wire.ChannelKind[size];
         case 12:
            return new wire.ChannelInfo[size];
         case 13:
            return new wire.ChannelDetails[size];
         case 14:
            return new wire.ChannelToken[size];
         case 15:
            return new wire.ChannelMessage[size];
         case 16:
            return new RegisterRequestParams[size];
         case 17:
            return new wire.ChannelRequest[size];
         case 18:
            return new SignRequestParams[size];
         case 19:
            return new review.ReviewFlowResult[size];
         case 20:
            return new requests.StatusResult[size];
         case 21:
            return new requests.FlagSet[size];
         case 22:
            return new requests.IntervalSpec[size];
         case 23:
            return new requests.ListBundle[size];
         case 24:
            return new requests.QuadInts[size];
         case 25:
            return new requests.WorkRequest[size];
         case 26:
            return new requests.PairInts[size];
         case 27:
            return new requests.NamedLists[size];
         case 28:
            return new requests.RequestSettings[size];
         default:
            // Any type outside 0 to 28 allocates DefaultBundle, matching the default branch of
            // createFromParcel.
            return new requests.DefaultBundle[size];
      }
   }
}

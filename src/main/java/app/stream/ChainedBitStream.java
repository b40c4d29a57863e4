/*
 * Serves several unrelated roles chosen by kind, and each role reads source and bits in its own
 * way. As an input wrapper it forwards reads, peeks and skips to the underlying input and reports
 * positions and length minus a start offset. In the same role it forwards output calls, wrapping
 * seek maps so that their positions are shifted forward again. As a bit set it keeps 64 bits per
 * instance and links to further chunks through source, so index i lives in chunk i / 64, and
 * inserts and removals carry bits across chunk boundaries. It also accumulates packed float pairs
 * against a threshold, and runs callbacks only when a stored generation matches.
 */
package app.stream;

import extractor.AxisLabelFunction;
import extractor.CameraViewModel;
import extractor.ComposeUiKt;
import extractor.ComposerScope;
import androidx.media3.extractor.SeekMap;

import app.datastore.provider.AppUtils;

import com.google.android.gms.common.internal.Preconditions;

import androidx.compose.foundation.gestures.Orientation;

import output.ProportionsTextBinding;

import util.BackgroundExecutor;

import androidx.compose.ui.geometry.Offset;

import source.Source;

import streaming.StreamHandler;

/**
 * Multi-purpose holder whose meaning depends on {@code kind}: an input or output wrapper shifted by
 * {@code bits} as an offset, a linked chain of 64-bit bit sets, an orientation-based accumulator,
 * or a guarded runner for stream callbacks.
 */
public final class ChainedBitStream implements ComposerScope, CameraViewModel {
    /**
     * Each constructor fixes the role: 1 for the offset input wrapper, 4 for a bit-set chunk, 5
     * for the wrapped Source and 7 for the accumulator; the two general constructors take it as an
     * argument.
     */
    public int kind;
    /**
     * Cast to a different type per role: the next 64-bit chunk (null where the chain ends), the
     * wrapped input or output, an Orientation (null meaning the whole vector is used), or a
     * StreamHandler.
     */
    public Object source;
    /**
     * For a chunk, bits 0 to 63 of that chunk; for the input wrapper, the start offset subtracted
     * from reported positions; for the accumulator, a packed float pair; for the guarded runner,
     * the generation that callbacks must match.
     */
    public long bits;

    @Override
    public final boolean readFullyAllowEof(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((AxisLabelFunction) this.source).readFullyAllowEof(buffer, 0, length, allowEndOfInput);
    }

    @Override
    public final boolean peekFullyAllowEof(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
        return ((AxisLabelFunction) this.source).peekFullyAllowEof(buffer, 0, length, allowEndOfInput);
    }

    /**
     * With an underlying length of 1000 and a start offset of 200, this returns 800; positions are
     * made relative the same way.
     */
    @Override
    public final long getLength() {
        return ((AxisLabelFunction) this.source).getLength() - this.bits;
    }

    @Override
    public final void skipFully(int length) {
        ((AxisLabelFunction) this.source).skipFullyAllowEof(length, false);
    }

    /**
     * checkNotNull throws on a null Source before the field is set.
     */
    public ChainedBitStream(Source wrapped) {
        this.kind = 5;
        Preconditions.checkNotNull(wrapped);
        this.source = wrapped;
    }

    @Override
    public final long getPeekPosition() {
        return ((AxisLabelFunction) this.source).peekPosition - this.bits;
    }

    @Override
    public final long getPosition() {
        return ((AxisLabelFunction) this.source).position - this.bits;
    }

    @Override
    public final void resetPeekPosition() {
        ((AxisLabelFunction) this.source).peekBufferLength = 0;
    }

    /**
     * The start offset may not exceed the input's current position, so the relative position
     * starts at zero or above.
     */
    public ChainedBitStream(AxisLabelFunction axisLabelFunction, long startPosition) {
        this.kind = 1;
        this.source = axisLabelFunction;
        BackgroundExecutor.checkArgument(axisLabelFunction.position >= startPosition);
        this.bits = startPosition;
    }

    @Override
    public final void skipPeek(int length) {
        ((AxisLabelFunction) this.source).skipPeekAllowEof(length, false);
    }

    @Override
    public final void close() {
        ((ProportionsTextBinding) this.source).close();
    }

    /**
     * Adding bits back to each seek point turns the positions seen through this wrapper back into
     * positions in the underlying stream.
     */
    @Override
    public final void setSeekMap(SeekMap feedUiState) {
        ((ProportionsTextBinding) this.source).setSeekMap(new OffsetSeekMap(this, feedUiState, feedUiState));
    }

    @Override
    public final void peekFully(byte[] buffer, int offset, int length) {
        ((AxisLabelFunction) this.source).peekFullyAllowEof(buffer, offset, length, false);
    }

    /**
     * Adds offset and delta, then adds that sum to the pair accumulated in bits. With no
     * orientation, the vector magnitude is compared with threshold; with one, only the absolute
     * main-axis component is compared. Below threshold the NaN pair is returned and the
     * accumulation is kept.
     */
    public long advance(float threshold, long offset, long delta) {
        long add = Offset.add(offset, delta);
        long addTo = Offset.addTo(this.bits, add);
        this.bits = addTo;
        if (!((((Orientation) this.source) == null ? Offset.getMagnitude(addTo) : Math.abs(readFloat(addTo))) >= threshold)) {
            // packed pair of NaN floats: nothing to report yet
            return 9205357640488583168L;
        }
        if (((Orientation) this.source) == null) {
            long current = this.bits;
            long scaleBy = Offset.scaleBy(Offset.withMagnitude(current, Offset.getMagnitude(current)), threshold);
            return Offset.add(this.bits, scaleBy);
        }
        // Moves the main-axis value toward zero by threshold: 30 with a threshold of 10 gives 20,
        // and -30 gives -20.
        float signum = readFloat(this.bits) - (Math.signum(readFloat(this.bits)) * threshold);
        long current = this.bits;
        Orientation orientation = (Orientation) this.source;
        Orientation horizontal = Orientation.Horizontal;
        // For Horizontal the main axis is the high 32 bits and the cross axis the low 32 bits; for
        // Vertical it is the reverse. The cross half is copied unchanged into the result, in the
        // same half it came from.
        float intBitsToFloat = Float.intBitsToFloat((int) (orientation == horizontal ? current & 4294967295L : current >> 32));
        return ((Orientation) this.source) == horizontal ? (4294967295L & Float.floatToRawIntBits(intBitsToFloat)) | ((long) Float.floatToRawIntBits(signum) << 32) : ((long) Float.floatToRawIntBits(intBitsToFloat) << 32) | (Float.floatToRawIntBits(signum) & 4294967295L);
    }

    /**
     * An index of 64 or more goes to the next chunk with 64 subtracted. If there is no next chunk
     * nothing changes, since a missing chunk would hold only zeros.
     */
    public void clearBit(int i) {
        if (i >= 64) {
            ChainedBitStream chainedBitStream = (ChainedBitStream) this.source;
            if (chainedBitStream != null) {
                chainedBitStream.clearBit(i - 64);
                return;
            }
            return;
        }
        this.bits &= (1L << i) ^ (-1);
    }

    @Override
    public final ComposeUiKt track(int id, int type) {
        return ((ProportionsTextBinding) this.source).track(id, type);
    }

    /**
     * Counts set bits below index i across the chain. Below 64 it masks this chunk; otherwise it
     * counts all 64 bits here and recurses with i - 64. For example, bits 0b1011 with i = 2 masks
     * to 0b11 and returns 2.
     */
    public int countBitsBefore(int i) {
        ChainedBitStream chainedBitStream = (ChainedBitStream) this.source;
        if (chainedBitStream == null) {
            if (i >= 64) {
                return Long.bitCount(this.bits);
            }
            // For i = 0 the mask is zero, so the count is 0.
            return Long.bitCount(((1L << i) - 1) & this.bits);
        } else if (i < 64) {
            return Long.bitCount(this.bits & ((1L << i) - 1));
        } else {
            return Long.bitCount(this.bits) + chainedBitStream.countBitsBefore(i - 64);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        return ((AxisLabelFunction) this.source).read(buffer, offset, length);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) {
        ((AxisLabelFunction) this.source).readFullyAllowEof(buffer, offset, length, false);
    }

    public ChainedBitStream(Orientation orientation) {
        this(orientation, 0L, 7);
        this.kind = 7;
    }

    /**
     * Appends an all-zero chunk of kind 4 when this one has no successor, so callers can recurse
     * into source without a null check.
     */
    public void ensureChild() {
        if (((ChainedBitStream) this.source) == null) {
            this.source = new ChainedBitStream();
        }
    }

    /**
     * Reading past this chunk creates the missing chunks through ensureChild, so a read can grow
     * the chain; new chunks report false.
     */
    public boolean getBit(int i) {
        if (i >= 64) {
            ensureChild();
            return ((ChainedBitStream) this.source).getBit(i - 64);
        }
        return (this.bits & (1L << i)) != 0;
    }

    @Override
    public String toString() {
        // Only bit-set chunks get a custom form. The rest of the chain prints first, then "xx",
        // then this chunk's digits, so the highest chunk is leftmost; toBinaryString drops leading
        // zeros.
        switch (this.kind) {
            case 4:
                if ((ChainedBitStream) this.source == null) {
                    return Long.toBinaryString(this.bits);
                }
                return ((ChainedBitStream) this.source).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    /**
     * Every bit at or above i moves up one place through the chain. Within a chunk, bits below i
     * stay where they are, and the old bit 63 is saved in carry before the shift drops it.
     */
    public void insertBit(int i, boolean value) {
        if (i >= 64) {
            ensureChild();
            ((ChainedBitStream) this.source).insertBit(i - 64, value);
            return;
        }
        long current = this.bits;
        boolean carry = (Long.MIN_VALUE & current) != 0;
        long lowMask = (1L << i) - 1;
        // With bits 0b101 and i = 1, the low part 0b1 stays and the high part 0b100 becomes
        // 0b1000, giving 0b1001 before the new bit is written at position 1.
        this.bits = ((current & (lowMask ^ (-1))) << 1) | (current & lowMask);
        if (value) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // the bit shifted out of position 63 moves into the next chunk
        if (carry || ((ChainedBitStream) this.source) != null) {
            ensureChild();
            ((ChainedBitStream) this.source).insertBit(0, carry);
        }
    }

    /**
     * Takes the main-axis float from a packed pair: the high 32 bits for Horizontal, and the low
     * 32 bits otherwise, including when there is no orientation.
     */
    public float readFloat(long packed) {
        return Float.intBitsToFloat((int) (((Orientation) this.source) == Orientation.Horizontal ? packed >> 32 : 4294967295L & packed));
    }

    public ChainedBitStream(long bits, Object source, int kind) {
        this.kind = kind;
        this.bits = bits;
        this.source = source;
    }

    public ChainedBitStream(Object source, long bits, int kind) {
        this.kind = kind;
        this.source = source;
        this.bits = bits;
    }

    /**
     * Removes index i and returns whether it was set. Bits above i move down one place, and bit 0
     * of the next chunk refills position 63 while that chunk shifts down in turn.
     */
    public boolean removeBit(int i) {
        if (i >= 64) {
            ensureChild();
            return ((ChainedBitStream) this.source).removeBit(i - 64);
        }
        long mask = 1L << i;
        long current = this.bits;
        boolean wasSet = (current & mask) != 0;
        long cleared = current & (mask ^ (-1));
        this.bits = cleared;
        long lowMask = mask - 1;
        // bits above the removed one move down by one position
        this.bits = (cleared & lowMask) | Long.rotateRight((lowMask ^ (-1)) & cleared, 1);
        ChainedBitStream chainedBitStream = (ChainedBitStream) this.source;
        if (chainedBitStream != null) {
            if (chainedBitStream.getBit(0)) {
                setBit(63);
            }
            ((ChainedBitStream) this.source).removeBit(0);
        }
        return wasSet;
    }

    public void clear() {
        this.bits = 0L;
        ChainedBitStream chainedBitStream = (ChainedBitStream) this.source;
        if (chainedBitStream != null) {
            chainedBitStream.clear();
        }
    }

    /**
     * Calls the guard check first, then runs the callback only if the handler's generation still
     * equals bits. Otherwise the callback is logged and dropped, so one captured under another
     * generation does nothing.
     */
    public void runGuarded(Runnable runnable) {
        StreamHandler handler = (StreamHandler) this.source;
        handler.guard.check();
        if (handler.generation != this.bits) {
            AppUtils.log(1, handler.getClass().getSimpleName(), "stream callback skipped by CloseGuardedRunner.");
        } else {
            runnable.run();
        }
    }

    /**
     * An empty chunk with no successor.
     */
    public ChainedBitStream() {
        this.kind = 4;
        this.bits = 0L;
    }

    public void setBit(int i) {
        if (i >= 64) {
            ensureChild();
            ((ChainedBitStream) this.source).setBit(i - 64);
            return;
        }
        this.bits = (1L << i) | this.bits;
    }
}

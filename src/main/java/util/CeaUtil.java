/*
 * Holds static helpers, mostly for pulling closed-caption bytes out of SEI messages.
 * consumeSeiMessages walks each message, reading its type and size with readExtendedValue. It
 * checks the registered-user-data header and hands matching payloads to parseCeaPayload, which
 * copies the caption bytes to every track output. The remaining helpers are unrelated: deriving a
 * split name from an APK file, wrapping a supplier so it memoizes, and attaching a logging
 * listener to a future.
 */
package util;

import android.util.Log;

import adsdk.LoggingFutureListener;

import java.io.File;
import java.io.Serializable;

import adsdk.ValueHolder;
import media.TrackOutput;
import adsdk.AdExecutors;
import adsdk.ListenableFuture;
import media.ParsableByteArray;

import suppliers.Supplier;
import suppliers.SerializableMemoizingSupplier;
import suppliers.MemoizingSupplier;

public class CeaUtil {
    /**
     * SEI payload type 4 is registered user data, the only type inspected.
     */
    private static final int PAYLOAD_TYPE_CC = 4;

    /**
     * Worked cases: "base-master.apk" gives "", "base-hdpi_2.apk" gives "config.hdpi",
     * "feature-master.apk" gives "feature", and "feature-en.apk" gives "feature.config.en"; any
     * non-apk name throws.
     */
    public static String getSplitName(File file) {
        if (file.getName().endsWith(".apk")) {
            String splitName = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            if (!splitName.equals("base-master") && !splitName.equals("base-main")) {
                if (splitName.startsWith("base-")) {
                    return splitName.replace("base-", "config.");
                }
                return splitName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
            }
            return "";
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    /**
     * Already-memoizing suppliers are returned unchanged, and a Serializable supplier stays
     * serializable after wrapping.
     */
    public static <T> Supplier<T> wrapSerializable(Supplier<T> supplier) {
        if (!(supplier instanceof MemoizingSupplier) && !(supplier instanceof SerializableMemoizingSupplier)) {
            return supplier instanceof Serializable ? new SerializableMemoizingSupplier<>(supplier) : new MemoizingSupplier<>(supplier);
        }
        return supplier;
    }

    public static void consumeSeiMessages(long timestamp, ParsableByteArray data, TrackOutput[] outputs) {
        // At least two bytes are needed to read a type and a size.
        while (data.bytesLeft() > 1) {
            int payloadType = readExtendedValue(data);
            int payloadSize = readExtendedValue(data);
            int nextPosition = data.getPosition() + payloadSize;
            // An unterminated or oversized size jumps to the limit, which ends the loop.
            if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = data.limit();
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int leadByte = data.readUnsignedByte();
                int code = data.readUnsignedShort();
                // Only code 49 carries a four-byte identifier, and code 47 has one extra byte that
                // is skipped.
                int identifier = code == 49 ? data.readInt() : 0;
                int typeByte = data.readUnsignedByte();
                if (code == 47) {
                    data.skipBytes(1);
                }
                boolean matches = leadByte == 181 && (code == 49 || code == 47) && typeByte == 3;
                if (code == 49) {
                    // 0x47413934, the characters "GA94"
                    matches &= identifier == 1195456820;
                }
                if (matches) {
                    parseCeaPayload(timestamp, data, outputs);
                }
            }
            data.setPosition(nextPosition);
        }
    }

    /**
     * The listener holds the future and the message wrapped in a ValueHolder.
     */
    public static void registerStringTask(ListenableFuture<?> future, String message) {
        future.addListener(new LoggingFutureListener(future, new ValueHolder(message)), AdExecutors.DIRECT);
    }

    public static void parseCeaPayload(long timestamp, ParsableByteArray data, TrackOutput[] outputs) {
        int flags = data.readUnsignedByte();
        // Bit 6 (value 64) must be set, or the payload is ignored.
        if ((flags & 64) == 0) {
            return;
        }
        data.skipBytes(1);
        // The low five bits count three-byte units: flags 0x43 give 3 units, or 9 bytes.
        int byteCount = (flags & 31) * 3;
        int start = data.getPosition();
        for (TrackOutput output : outputs) {
            // Rewinding to the same start gives every output identical bytes.
            data.setPosition(start);
            output.sampleData(data, byteCount);
            // For the value Long.MIN_VALUE + 1, data is written with no sample metadata.
            if (timestamp != -9223372036854775807L) {
                output.sampleMetadata(timestamp, 1, byteCount, 0, null);
            }
        }
    }

    /**
     * Sums bytes until one is below 255: the bytes 255, 255, 10 give 520. It returns -1 if data
     * ends while every byte read so far was 255.
     */
    public static int readExtendedValue(ParsableByteArray data) {
        int i = 0;
        while (data.bytesLeft() != 0) {
            int value = data.readUnsignedByte();
            i += value;
            if (value != 255) {
                return i;
            }
        }
        return -1;
    }

    public CeaUtil() {
    }
}

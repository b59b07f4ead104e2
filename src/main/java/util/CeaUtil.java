package util;

import android.util.Log;

import c3.t_2;

import java.io.File;
import java.io.Serializable;

import u3.av0;
import u3.dt1;
import u3.h30;
import u3.ha1;
import u3.l7_2;

import z3.b5_2;
import z3.c5_2;
import z3.d5_2;

public class CeaUtil {
    private static final int PAYLOAD_TYPE_CC = 4;

    public static String getSplitName(File file) {
        if (file.getName().endsWith(".apk")) {
            // Strips an optional "_digits" suffix and the extension, e.g. "base-xhdpi_2.apk"
            // becomes "config.xhdpi" and "feature-xhdpi.apk" becomes "feature.config.xhdpi".
            String splitName = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            if (!splitName.equals("base-master") && !splitName.equals("base-main")) {
                if (splitName.startsWith("base-")) {
                    return splitName.replace("base-", "config.");
                }
                // A master or main split of a feature reduces to the feature name, e.g.
                // "feature-master" becomes "feature".
                return splitName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
            }
            // The base master or main split maps to an empty name.
            return "";
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }

    public static <T> b5_2<T> wrapSerializable(b5_2<T> supplier) {
        // Suppliers that are already wrapped are returned unchanged, so wrapping is never applied
        // twice.
        if (!(supplier instanceof d5_2) && !(supplier instanceof c5_2)) {
            return supplier instanceof Serializable ? new c5_2<>(supplier) : new d5_2<>(supplier);
        }
        return supplier;
    }

    public static void consumeSeiMessages(long timestamp, l7_2 data, dt1[] outputs) {
        // At least two bytes must remain, one for the payload type and one for the size.
        while (data.l() > 1) {
            int payloadType = readExtendedValue(data);
            int payloadSize = readExtendedValue(data);
            int nextPosition = data.o() + payloadSize;
            // -1 means the size ran past the end of the data, and an oversized payload cannot be
            // trusted either.
            if (payloadSize == -1 || payloadSize > data.l()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = data.m();
            } else if (payloadType == PAYLOAD_TYPE_CC && payloadSize >= 8) {
                int leadByte = data.A();
                int code = data.B();
                int identifier = code == 49 ? data.K() : 0;
                int typeByte = data.A();
                if (code == 47) {
                    data.u(1);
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
            // The position is always moved to the precomputed end, so any payload bytes left
            // unread are skipped.
            data.q(nextPosition);
        }
    }

    public static void registerStringTask(ha1<?> future, String message) {
        future.e(new t_2(future, new av0(message)), h30.f);
    }

    public static void parseCeaPayload(long timestamp, l7_2 data, dt1[] outputs) {
        int flags = data.A();
        // Bit 0x40 must be set, or nothing is written to any output.
        if ((flags & 64) == 0) {
            return;
        }
        data.u(1);
        // The low 5 bits count 3-byte entries, e.g. flags 0x43 give 9 bytes.
        int byteCount = (flags & 31) * 3;
        int start = data.o();
        for (dt1 output : outputs) {
            // Rewinds for each output, so every output receives the same bytes.
            data.q(start);
            output.f(data, byteCount);
            // With this sentinel timestamp the bytes are written but no sample metadata is
            // emitted.
            if (timestamp != -9223372036854775807L) {
                output.b(timestamp, 1, byteCount, 0, null);
            }
        }
    }

    public static int readExtendedValue(l7_2 data) {
        int i = 0;
        // Bytes of 255 keep adding, e.g. 255, 255, 10 gives 520; running out of data returns -1.
        while (data.l() != 0) {
            int value = data.A();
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

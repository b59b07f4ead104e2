// Stand-in for AndroidAsync's Util (com.koushikdutta.async): emitAllData() hands an emitter's data to its next stage.
package com.koushikdutta.async;

public final class Util {
    public static void emitAllData(FilteredDataEmitter emitter, ByteBufferList list) {
        if (emitter.next != null) emitter.next.onDataAvailable(emitter, list);
    }
}

// Stand-in for AndroidAsync's FilteredDataEmitter (com.koushikdutta.async): data and the end go on to the next stage.
package com.koushikdutta.async;

public class FilteredDataEmitter implements DataEmitter {
    public FilteredDataEmitter next;

    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        Util.emitAllData(this, bb);
    }

    public void report(Exception e) {
        if (next != null) next.report(e);
    }

    // Paused while nothing takes the data.
    public boolean isPaused() {
        return next == null;
    }
}

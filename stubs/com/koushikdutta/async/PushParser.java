// Stand-in for AndroidAsync's PushParser (com.koushikdutta.async): readByteArray(length, callback) hands the next length bytes.
package com.koushikdutta.async;

public interface PushParser {
    void readByteArray(int length, ParseCallback<byte[]> callback);

    interface ParseCallback<T> {
        void parsed(T data);
    }
}

// Stand-in for AndroidAsync's DataEmitter (com.koushikdutta.async).
package com.koushikdutta.async;

public interface DataEmitter {
}

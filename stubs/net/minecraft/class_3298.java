// Stand-in for Minecraft's resource: a file of one pack.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

public class class_3298 {
    private final class_3262 source;
    private final class_7367<InputStream> stream;

    public class_3298(class_3262 source, class_7367<InputStream> stream) {
        this.source = source;
        this.stream = stream;
    }

    public InputStream method_14482() throws IOException {
        return stream.get();
    }

    public String method_14480() {
        return source.method_14409();
    }
}

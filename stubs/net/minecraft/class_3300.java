// Stand-in for Minecraft's resource manager: an ordered pack list, bottom pack first.
package net.minecraft;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_3300 {
    private final List<class_3262> packs;

    public class_3300(List<class_3262> packs) {
        this.packs = List.copyOf(packs);
    }

    public Stream<class_3262> method_29213() {
        return packs.stream();
    }

    /** Every pack's resource of the id, bottom to top. */
    public List<class_3298> method_14489(class_2960 id) {
        List<class_3298> stack = new ArrayList<>();
        for (class_3262 pack : packs) {
            class_7367<InputStream> stream = pack.method_14405(class_3264.field_14188, id);
            if (stream != null) {
                stack.add(new class_3298(pack, stream));
            }
        }
        return stack;
    }
}

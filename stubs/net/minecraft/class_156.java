// Stand-in for Minecraft's utilities: the background executor.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;

public final class class_156 {
    public static ExecutorService method_18349() {
        return ForkJoinPool.commonPool();
    }
}

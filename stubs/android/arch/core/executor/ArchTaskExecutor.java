// Stand-in for android.arch.core:runtime's ArchTaskExecutor, which no registry here serves: only
// the members that Room 1.1.1's runtime calls.
package android.arch.core.executor;

import android.os.Looper;

public class ArchTaskExecutor {

    private static final ArchTaskExecutor INSTANCE = new ArchTaskExecutor();

    public static ArchTaskExecutor getInstance() {
        return INSTANCE;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void executeOnDiskIO(Runnable runnable) {
        // Unlike the real pool, a thread per task.
        new Thread(runnable, "arch_disk_io").start();
    }
}

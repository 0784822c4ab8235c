package com.baidu.wallet.core.c;

/**
 * One task of a_2's serial executor: runs it, then lets the executor start the next one, also
 * when the task throws.
 */
final class SerialTask implements Runnable {
    final Runnable a;
    final TaskManager.b_2 b;

    SerialTask(TaskManager.b_2 executor, Runnable runnable) {
        this.b = executor;
        this.a = runnable;
    }

    @Override
    public void run() {
        try {
            this.a.run();
        } finally {
            this.b.a();
        }
    }
}

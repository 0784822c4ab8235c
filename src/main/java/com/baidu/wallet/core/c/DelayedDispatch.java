package com.baidu.wallet.core.c;

/**
 * Waits out a task's delay on a pool thread, then hands the task to the task manager.
 */
final class DelayedDispatch implements Runnable {
    final TaskManager c;
    final long a;
    final TaskManager.c_2 b;

    DelayedDispatch(TaskManager manager, long delay, TaskManager.c_2 task) {
        this.c = manager;
        this.a = delay;
        this.b = task;
    }

    @Override
    public void run() {
        try {
            if (this.a > 0) {
                Thread.sleep(this.a);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        this.c.d(this.b);
    }
}

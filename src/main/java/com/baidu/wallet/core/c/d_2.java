package com.baidu.wallet.core.c;

/**
 * Waits out a task's delay on a pool thread, then hands the task to the task manager a_2.
 */
final class d_2 implements Runnable {
    final a_2 c;
    final long a;
    final a_2.c_2 b;

    d_2(a_2 manager, long delay, a_2.c_2 task) {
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

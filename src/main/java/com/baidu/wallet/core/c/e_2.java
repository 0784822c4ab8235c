package com.baidu.wallet.core.c;

/**
 * One task of a_2's serial executor: runs it, then lets the executor start the next one, also
 * when the task throws.
 */
final class e_2 implements Runnable {
    final Runnable a;
    final a_2.b_2 b;

    e_2(a_2.b_2 executor, Runnable runnable) {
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

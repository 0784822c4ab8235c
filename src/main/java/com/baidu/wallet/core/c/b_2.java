package com.baidu.wallet.core.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the task manager a_2's pool: numbered threads.
 */
final class b_2 implements ThreadFactory {
    private final AtomicInteger b = new AtomicInteger(1);
    final a_2 a;

    b_2(a_2 manager) {
        this.a = manager;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskManager #" + this.b.getAndIncrement());
    }
}

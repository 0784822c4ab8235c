package com.baidu.wallet.core.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the task manager's pool: numbered threads.
 */
final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger b = new AtomicInteger(1);
    final TaskManager a;

    TaskThreadFactory(TaskManager manager) {
        this.a = manager;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskManager #" + this.b.getAndIncrement());
    }
}

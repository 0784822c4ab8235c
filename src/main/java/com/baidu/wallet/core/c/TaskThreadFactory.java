/*
 * Names each pool thread "TaskManager #n", numbered from 1 in creation order. Every TaskManager
 * builds its own factory, so numbering restarts per manager, and the atomic counter keeps
 * concurrent creations from sharing a number.
 */
package com.baidu.wallet.core.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory of the task manager's pool: numbered threads.
 */
final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);
    final TaskManager manager;

    TaskThreadFactory(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "TaskManager #" + this.threadCount.getAndIncrement());
    }
}

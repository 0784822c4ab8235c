package com.baidu.wallet.core.c;

/**
 * One task of the task manager's serial executor: runs it, then lets the executor start the next
 * one, also when the task throws.
 */
final class SerialTask implements Runnable {
    final Runnable runnable;
    final TaskManager.SerialExecutor executor;

    SerialTask(TaskManager.SerialExecutor executor, Runnable runnable) {
        this.executor = executor;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            this.executor.scheduleNext();
        }
    }
}

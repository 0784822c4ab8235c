package com.baidu.wallet.core.c;

/**
 * Waits out a task's delay on a pool thread, then hands the task to the task manager.
 */
final class DelayedDispatch implements Runnable {
    final TaskManager manager;
    final long delay;
    final TaskManager.Task task;

    DelayedDispatch(TaskManager manager, long delay, TaskManager.Task task) {
        this.manager = manager;
        this.delay = delay;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (this.delay > 0) {
                Thread.sleep(this.delay);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        this.manager.dispatch(this.task);
    }
}

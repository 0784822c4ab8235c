package com.baidu.wallet.core.c;

import java.util.TimerTask;

/**
 * Timer task of the task manager: runs its due repeating tasks.
 */
final class DueTasksTimerTask extends TimerTask {
    final TaskManager manager;

    DueTasksTimerTask(TaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.runDueTasks();
    }
}

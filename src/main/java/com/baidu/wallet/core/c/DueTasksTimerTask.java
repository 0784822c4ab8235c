package com.baidu.wallet.core.c;

import java.util.TimerTask;

/**
 * Timer task of the task manager a_2: runs its due repeating tasks.
 */
final class DueTasksTimerTask extends TimerTask {
    final TaskManager a;

    DueTasksTimerTask(TaskManager manager) {
        this.a = manager;
    }

    @Override
    public void run() {
        this.a.a();
    }
}

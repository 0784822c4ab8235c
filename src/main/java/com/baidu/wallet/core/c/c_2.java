package com.baidu.wallet.core.c;

import java.util.TimerTask;

/**
 * Timer task of the task manager a_2: runs its due repeating tasks.
 */
final class c_2 extends TimerTask {
    final a_2 a;

    c_2(a_2 manager) {
        this.a = manager;
    }

    @Override
    public void run() {
        this.a.a();
    }
}

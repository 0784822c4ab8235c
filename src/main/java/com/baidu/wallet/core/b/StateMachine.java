package com.baidu.wallet.core.b;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each state holds its own list of tasks. A code passed to b(int) is matched only against the
 * tasks of the current state.
 */
public class StateMachine {
    // Tasks grouped by the state in which they may run
    private final SparseArray a = new SparseArray();
    // Current state
    private int b = 0;

    public StateMachine(int state) {
        this.b = state;
    }

    public void a(int state) {
        this.b = state;
    }

    public void a(b_2 task) {
        int key = task.a;
        // A task with a negative state is dropped without notice. b(int) never runs it.
        if (key < 0) {
            return;
        }
        ArrayList arrayList = (ArrayList) this.a.get(key);
        if (arrayList == null) {
            arrayList = new ArrayList();
            this.a.put(task.a, arrayList);
        }
        // Tasks keep the order they were added in, so the first matching one wins when codes
        // repeat within a state.
        arrayList.add(task);
    }

    // Runs the first task of the current state that matches the code and moves to its next state
    public void b(int code) {
        ArrayList arrayList = (ArrayList) this.a.get(this.b);
        if (!(arrayList == null || arrayList.size() == 0)) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                b_2 task = (b_2) it.next();
                if (task.c == code) {
                    // The state changes before the action runs, so an action that calls b(int)
                    // starts from the new state.
                    this.b = task.b;
                    task.d.execute();
                    return;
                }
            }
        }
    }

    public interface a_3 {
        void execute();
    }

    public class b_2 {
        // Action to run
        a_3 d;
        // Code that triggers the task
        int c;
        // State the task belongs to
        int a;
        // State after the task has run
        int b;

        public b_2(int key, int next, int code, a_3 action) {
            this.a = key;
            this.b = next;
            this.c = code;
            this.d = action;
        }
    }
}

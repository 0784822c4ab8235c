package com.baidu.wallet.core.b;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each state holds its own list of tasks. A code passed to trigger(int) is matched only against
 * the tasks of the current state.
 */
public class StateMachine {
    // Tasks grouped by the state in which they may run
    private final SparseArray tasksByState = new SparseArray();
    // Current state
    private int currentState = 0;

    public StateMachine(int state) {
        this.currentState = state;
    }

    public void setState(int state) {
        this.currentState = state;
    }

    public void addTask(Task task) {
        int key = task.state;
        // A task with a negative state is dropped without notice. trigger(int) never runs it.
        if (key < 0) {
            return;
        }
        ArrayList tasks = (ArrayList) this.tasksByState.get(key);
        if (tasks == null) {
            tasks = new ArrayList();
            this.tasksByState.put(task.state, tasks);
        }
        // Tasks keep the order they were added in, so the first matching one wins when codes
        // repeat within a state.
        tasks.add(task);
    }

    // Runs the first task of the current state that matches the code and moves to its next state
    public void trigger(int code) {
        ArrayList tasks = (ArrayList) this.tasksByState.get(this.currentState);
        if (!(tasks == null || tasks.size() == 0)) {
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                Task task = (Task) it.next();
                if (task.code == code) {
                    // The state changes before the action runs, so an action that calls
                    // trigger(int) starts from the new state.
                    this.currentState = task.nextState;
                    task.action.execute();
                    return;
                }
            }
        }
    }

    public interface Action {
        void execute();
    }

    public class Task {
        // Action to run
        Action action;
        // Code that triggers the task
        int code;
        // State the task belongs to
        int state;
        // State after the task has run
        int nextState;

        public Task(int key, int next, int code, Action action) {
            this.state = key;
            this.nextState = next;
            this.code = code;
            this.action = action;
        }
    }
}

package com.baidu.wallet.core.c;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Task manager looked up by name. One-off tasks go to a thread pool or a serial executor.
 * Repeating tasks are kept per group and woken by a single Timer.
 */
public final class TaskManager {
    private static final String TAG = "a";
    private static TaskManager lastCreated = null;
    // One manager per name
    public static HashMap managers = new HashMap();
    // Submitted futures mapped to their runnables
    private final HashMap futures = new HashMap();
    // Repeating tasks grouped by name
    private final HashMap groups = new HashMap();
    // Earliest due time of the repeating tasks
    private long nextDueTime = Long.MAX_VALUE;
    /**
     * Bounded at 10. Extra threads beyond the 5 core ones are created only once 10 tasks are
     * waiting, and the pool rejects new tasks once 128 threads are busy and the queue is full.
     */
    private BlockingQueue workQueue = new LinkedBlockingQueue(10);
    private SerialExecutor serialExecutor = new SerialExecutor();
    private TaskPoolExecutor threadPool = null;
    private final ThreadFactory threadFactory = new TaskThreadFactory(this);
    private Timer timer = new Timer();

    public class Task {
        // Delay before the first run
        public long delay;
        // Next due time
        long dueTime;
        // Repeat interval, 0 for a single run
        public long interval;
        // Whether the task runs on the serial executor
        public boolean serial;
        public Runnable runnable;
        public String tag;

        public Task(long delay, long interval, boolean serial, String tag, Runnable runnable) {
            this.delay = delay;
            this.dueTime = System.currentTimeMillis() + delay;
            this.interval = interval;
            this.serial = serial;
            this.runnable = runnable;
            this.tag = tag;
        }
    }

    // Runs the queued tasks one after another on the thread pool
    class SerialExecutor implements Executor {
        Runnable active;
        final LinkedList tasks;

        private SerialExecutor() {
            this.tasks = new LinkedList();
        }

        protected synchronized void scheduleNext() {
            // active stays set until scheduleNext() polls an empty queue. While it is set, execute
            // only queues.
            if ((this.active = (Runnable) this.tasks.poll()) != null) {
                TaskManager.this.threadPool.execute(this.active);
            }
        }

        public synchronized void remove(Runnable runnable) {
            // The queue holds SerialTask wrappers, so the one around this runnable is taken out.
            Iterator it = this.tasks.iterator();
            while (it.hasNext()) {
                if (((SerialTask) it.next()).runnable == runnable) {
                    it.remove();
                }
            }
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            this.tasks.offer(new SerialTask(this, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    private class TaskPoolExecutor extends ThreadPoolExecutor {
        public TaskPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory);
        }

        @Override
        protected void afterExecute(Runnable runnable, Throwable th) {
            // Keeps futures limited to submitted work that has not finished, which is what
            // cancel(Task) scans to cancel.
            synchronized (TaskManager.this.futures) {
                TaskManager.this.futures.remove(runnable);
            }
            super.afterExecute(runnable, th);
        }
    }

    private TaskManager() {
        this.threadPool = new TaskPoolExecutor(5, 128, 1, TimeUnit.SECONDS, this.workQueue, this.threadFactory);
    }

    private ArrayList getGroup(String groupName) {
        ArrayList group = (ArrayList) this.groups.get(groupName);
        if (group == null) {
            group = new ArrayList();
        }
        // Every lookup stores the list, so naming an unknown group creates an empty one.
        this.groups.put(groupName, group);
        return group;
    }

    private void cancel(Task task) {
        if (task.serial) {
            this.serialExecutor.remove(task.runnable);
            return;
        }
        // cancel(true) interrupts the runnable if it is already running. Serial tasks are only
        // taken out of the queue instead.
        synchronized (this.futures) {
            for (Future future : (Set<Future>) this.futures.keySet()) {
                if (this.futures.get(future) == task.runnable && future != null && (!future.isCancelled() || !future.isDone())) {
                    future.cancel(true);
                }
            }
        }
    }

    /**
     * Replaces the stored task that has the same tag in this group. The old one is cancelled and
     * removed before the new one is added through addTask(Task, String).
     */
    private boolean replaceTask(Task task, String groupName) {
        if (task == null || task.runnable == null) {
            return false;
        }
        synchronized (this.groups) {
            ArrayList group = getGroup(groupName);
            Task existing = findByTag(task.tag, group);
            if (existing == null) {
                return false;
            }
            cancel(existing);
            group.remove(existing);
            addTask(task, groupName);
            return true;
        }
    }

    private void start(Task task) {
        // A positive delay is handed to DelayedDispatch with the time still left until dueTime.
        // Otherwise the task is dispatched at once.
        if (task.delay > 0) {
            dispatchDelayed(task, task.dueTime - System.currentTimeMillis());
        } else {
            dispatch(task);
        }
    }

    final void dispatch(Task task) {
        // Once dispatched, a repeating task drops its delay, so later timer runs go straight to
        // the executor.
        if (task.interval > 0) {
            task.delay = 0;
        }
        if (task.serial) {
            this.serialExecutor.execute(task.runnable);
            return;
        }
        synchronized (this.futures) {
            Future future = this.threadPool.submit(task.runnable);
            this.futures.put(future, task.runnable);
        }
    }

    private boolean containsTag(Task task, ArrayList group) {
        Iterator it = group.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(((Task) it.next()).tag, task.tag)) {
                return true;
            }
        }
        return false;
    }

    private void scheduleTimer(long delay) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        this.timer.schedule(new DueTasksTimerTask(this), delay);
    }

    private void scheduleTimerFor(Task task) {
        if (task.dueTime < this.nextDueTime) {
            this.nextDueTime = task.dueTime;
            // The timer never fires sooner than a second. A task due in 200 ms wakes it after 1000
            // ms.
            scheduleTimer(Math.max(task.dueTime - System.currentTimeMillis(), 1000));
        }
    }

    private void dispatchDelayed(Task task, long delay) {
        this.threadPool.execute(new DelayedDispatch(this, delay, task));
    }

    /**
     * Creates the manager for a name on first request. lastCreated always holds the one created
     * last.
     */
    public static synchronized TaskManager getInstance(String name) {
        TaskManager manager;
        synchronized (TaskManager.class) {
            if (((TaskManager) managers.get(name)) == null) {
                lastCreated = new TaskManager();
                managers.put(name, lastCreated);
            }
            manager = (TaskManager) managers.get(name);
        }
        return manager;
    }

    private Task findByTag(String tag, ArrayList group) {
        for (Task task : (ArrayList<Task>) group) {
            if (TextUtils.equals(tag, task.tag)) {
                return task;
            }
        }
        return null;
    }

    // Runs the repeating tasks that are due within a second and schedules the timer for the next one
    final void runDueTasks() {
        synchronized (this.groups) {
            long currentTimeMillis = System.currentTimeMillis();
            this.nextDueTime = Long.MAX_VALUE;
            for (String groupName : (Set<String>) this.groups.keySet()) {
                ArrayList repeating = new ArrayList();
                for (Task task : (ArrayList<Task>) getGroup(groupName)) {
                    // Due within a second counts as due. With now 10000, dueTime 10800 and interval
                    // 5000, the task runs and dueTime becomes 15000.
                    if (task.dueTime - currentTimeMillis < 1000) {
                        start(task);
                        if (task.interval > 0) {
                            task.dueTime = task.interval + currentTimeMillis;
                            repeating.add(task);
                        }
                    }
                    // nextDueTime ends up as the earliest next due time over all groups seen so
                    // far, and the timer is re-armed for it.
                    if (task.dueTime < this.nextDueTime) {
                        this.nextDueTime = task.dueTime;
                    }
                }
                if (this.nextDueTime < Long.MAX_VALUE) {
                    scheduleTimer(this.nextDueTime - currentTimeMillis);
                }
            }
        }
    }

    public void removeTask(String groupName, String tag) {
        synchronized (this.groups) {
            ArrayList group = getGroup(groupName);
            Iterator it = group.iterator();
            while (it.hasNext()) {
                Task task = (Task) it.next();
                if (task.tag.equals(tag)) {
                    cancel(task);
                    it.remove();
                }
            }
        }
    }

    public boolean addTask(Task task, String groupName) {
        if (task == null || task.runnable == null) {
            return false;
        }
        synchronized (this.groups) {
            ArrayList group = getGroup(groupName);
            if (containsTag(task, group)) {
                replaceTask(task, groupName);
            } else {
                // A task built with delay 0 passes as soon as any time has passed, so its first
                // run is dispatched on add. A positive delay is waited out by DelayedDispatch.
                if (task.dueTime <= System.currentTimeMillis() || task.delay > 0) {
                    start(task);
                }
                if (task.interval > 0) {
                    // Next run is one interval after the first. Delay 2000 and interval 5000 give
                    // dueTime = now + 7000.
                    task.dueTime = (System.currentTimeMillis() + task.delay) + task.interval;
                    group.add(task);
                    scheduleTimerFor(task);
                }
            }
        }
        // Also true when an existing tag was replaced.
        return true;
    }
}

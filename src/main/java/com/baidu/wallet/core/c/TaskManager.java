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
    private static final String b = "a";
    private static TaskManager e = null;
    // One manager per name
    public static HashMap a = new HashMap();
    // Submitted futures mapped to their runnables
    private final HashMap g = new HashMap();
    // Repeating tasks grouped by name
    private final HashMap f = new HashMap();
    // Earliest due time of the repeating tasks
    private long c = Long.MAX_VALUE;
    /**
     * Bounded at 10. Extra threads beyond the 5 core ones are created only once 10 tasks are
     * waiting, and the pool rejects new tasks once 128 threads are busy and the queue is full.
     */
    private BlockingQueue h = new LinkedBlockingQueue(10);
    private b_2 k = new b_2();
    private a_3 j = null;
    private final ThreadFactory i = new TaskThreadFactory(this);
    private Timer d = new Timer();

    public class c_2 {
        // Delay before the first run
        public long d;
        // Next due time
        long f;
        // Repeat interval, 0 for a single run
        public long c;
        // Whether the task runs on the serial executor
        public boolean e;
        public Runnable b;
        public String a;

        public c_2(long delay, long interval, boolean serial, String tag, Runnable runnable) {
            this.d = delay;
            this.f = System.currentTimeMillis() + delay;
            this.c = interval;
            this.e = serial;
            this.b = runnable;
            this.a = tag;
        }
    }

    // Runs the queued tasks one after another on the thread pool
    class b_2 implements Executor {
        Runnable b;
        final LinkedList a;

        private b_2() {
            this.a = new LinkedList();
        }

        protected synchronized void a() {
            // b stays set until a() polls an empty queue. While it is set, execute only queues.
            if ((this.b = (Runnable) this.a.poll()) != null) {
                TaskManager.this.j.execute(this.b);
            }
        }

        public synchronized void a(Runnable runnable) {
            this.a.remove(runnable);
        }

        @Override
        public synchronized void execute(Runnable runnable) {
            this.a.offer(new SerialTask(this, runnable));
            if (this.b == null) {
                a();
            }
        }
    }

    private class a_3 extends ThreadPoolExecutor {
        public a_3(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory);
        }

        @Override
        protected void afterExecute(Runnable runnable, Throwable th) {
            // Keeps g limited to submitted work that has not finished, which is what b(c_2) scans
            // to cancel.
            synchronized (TaskManager.this.g) {
                TaskManager.this.g.remove(runnable);
            }
            super.afterExecute(runnable, th);
        }
    }

    private TaskManager() {
        this.j = new a_3(5, 128, 1, TimeUnit.SECONDS, this.h, this.i);
    }

    private ArrayList b(String str) {
        ArrayList arrayList = (ArrayList) this.f.get(str);
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        // Every lookup stores the list, so naming an unknown group creates an empty one.
        this.f.put(str, arrayList);
        return arrayList;
    }

    private void b(c_2 task) {
        if (task.e) {
            this.k.a(task.b);
            return;
        }
        // cancel(true) interrupts the runnable if it is already running. Serial tasks are only
        // taken out of the queue instead.
        synchronized (this.g) {
            for (Future future : (Set<Future>) this.g.keySet()) {
                if (this.g.get(future) == task.b && future != null && (!future.isCancelled() || !future.isDone())) {
                    future.cancel(true);
                }
            }
        }
    }

    /**
     * Replaces the stored task that has the same tag in this group. The old one is cancelled and
     * removed before the new one is added through a(c_2, String).
     */
    private boolean b(c_2 task, String str) {
        if (task == null || task.b == null) {
            return false;
        }
        synchronized (this.f) {
            ArrayList group = b(str);
            c_2 existing = a(task.a, group);
            if (existing == null) {
                return false;
            }
            b(existing);
            group.remove(existing);
            a(task, str);
            return true;
        }
    }

    private void c(c_2 task) {
        // A positive delay is handed to DelayedDispatch with the time still left until f.
        // Otherwise the task is dispatched at once.
        if (task.d > 0) {
            a(task, task.f - System.currentTimeMillis());
        } else {
            d(task);
        }
    }

    final void d(c_2 task) {
        // Once dispatched, a repeating task drops its delay, so later timer runs go straight to
        // the executor.
        if (task.c > 0) {
            task.d = 0;
        }
        if (task.e) {
            this.k.execute(task.b);
            return;
        }
        synchronized (this.g) {
            Future submit = this.j.submit(task.b);
            this.g.put(submit, task.b);
        }
    }

    private boolean a(c_2 task, ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(((c_2) it.next()).a, task.a)) {
                return true;
            }
        }
        return false;
    }

    private void a(long delay) {
        if (this.d != null) {
            this.d.cancel();
            this.d = null;
        }
        this.d = new Timer();
        this.d.schedule(new DueTasksTimerTask(this), delay);
    }

    private void a(c_2 task) {
        if (task.f < this.c) {
            this.c = task.f;
            // The timer never fires sooner than a second. A task due in 200 ms wakes it after 1000
            // ms.
            a(Math.max(task.f - System.currentTimeMillis(), 1000));
        }
    }

    private void a(c_2 task, long delay) {
        this.j.execute(new DelayedDispatch(this, delay, task));
    }

    /**
     * Creates the manager for a name on first request. e always holds the one created last.
     */
    public static synchronized TaskManager a(String str) {
        TaskManager manager;
        synchronized (TaskManager.class) {
            if (((TaskManager) a.get(str)) == null) {
                e = new TaskManager();
                a.put(str, e);
            }
            manager = (TaskManager) a.get(str);
        }
        return manager;
    }

    private c_2 a(String str, ArrayList arrayList) {
        for (c_2 task : (ArrayList<c_2>) arrayList) {
            if (TextUtils.equals(str, task.a)) {
                return task;
            }
        }
        return null;
    }

    // Runs the repeating tasks that are due within a second and schedules the timer for the next one
    final void a() {
        synchronized (this.f) {
            long currentTimeMillis = System.currentTimeMillis();
            this.c = Long.MAX_VALUE;
            for (String str : (Set<String>) this.f.keySet()) {
                ArrayList arrayList = new ArrayList();
                for (c_2 task : (ArrayList<c_2>) b(str)) {
                    // Due within a second counts as due. With now 10000, f 10800 and interval
                    // 5000, the task runs and f becomes 15000.
                    if (task.f - currentTimeMillis < 1000) {
                        c(task);
                        if (task.c > 0) {
                            task.f = task.c + currentTimeMillis;
                            arrayList.add(task);
                        }
                    }
                    // c ends up as the earliest next due time over all groups seen so far, and the
                    // timer is re-armed for it.
                    if (task.f < this.c) {
                        this.c = task.f;
                    }
                }
                if (this.c < Long.MAX_VALUE) {
                    a(this.c - currentTimeMillis);
                }
            }
        }
    }

    public void a(String str, String str2) {
        synchronized (this.f) {
            ArrayList group = b(str);
            Iterator it = group.iterator();
            while (it.hasNext()) {
                c_2 task = (c_2) it.next();
                if (task.a.equals(str2)) {
                    b(task);
                    it.remove();
                }
            }
        }
    }

    public boolean a(c_2 task, String str) {
        if (task == null || task.b == null) {
            return false;
        }
        synchronized (this.f) {
            ArrayList group = b(str);
            if (a(task, group)) {
                b(task, str);
            } else {
                // A task built with delay 0 passes as soon as any time has passed, so its first
                // run is dispatched on add. A positive delay is waited out by DelayedDispatch.
                if (task.f <= System.currentTimeMillis() || task.d > 0) {
                    c(task);
                }
                if (task.c > 0) {
                    // Next run is one interval after the first. Delay 2000 and interval 5000 give
                    // f = now + 7000.
                    task.f = (System.currentTimeMillis() + task.d) + task.c;
                    group.add(task);
                    a(task);
                }
            }
        }
        // Also true when an existing tag was replaced.
        return true;
    }
}

/*
 * Thread whose run behaviour depends on the constructor used: a Runnable gives mode 0, a name
 * gives mode 1, and a group with a name gives mode 2. Mode 0 lowers its priority and runs the
 * task, mode 1 loops over nodes under a shared lock, and mode 2 waits at the lowest priority.
 */
package app.executor;

import java.util.concurrent.locks.Lock;

public final class PriorityThread extends Thread {
    public final int mode;


    public PriorityThread(java.lang.Runnable r1) {
        super(r1);
        this.mode = 0;
    }


    public PriorityThread(java.lang.ThreadGroup r1, java.lang.String r4) {
        super(r1, r4);
        this.mode = 2;
    }

    public PriorityThread(java.lang.String r6) {
        super(r6);
        this.mode = 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Android priorities are nice values, so 9 runs below the default of 0.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            case 1:
                // Notifies each timed-out node; stops once the next node is the head, clearing it.
                while (true) {
                    // An InterruptedException is caught outside the inner loop and the outer loop
                    // starts it again, so interruption does not end this mode.
                    try {
                        while (true) {
                            pl.e_2.Companion.getClass();
                            Lock lock = pl.e_2.access$getLock$cp();
                            // The lock is held only while fetching the next node and checking the
                            // head; timedOut is called after unlocking.
                            lock.lock();
                            pl.e_2 node;
                            try {
                                node = pl.b_2.a();
                                if (node == pl.e_2.access$getHead$cp()) {
                                    pl.e_2.access$setHead$cp(null);
                                    return;
                                }
                            } finally {
                                lock.unlock();
                            }
                            if (node != null) {
                                node.timedOut();
                            }
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            default:
                // Lowest priority; parks until interrupted.
                android.os.Process.setThreadPriority(19);
                // wait needs the thread's own monitor, which this block holds; without it wait
                // throws IllegalMonitorStateException.
                synchronized (this) {
                    try {
                        while (true) {
                            this.wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
        }
    }
}

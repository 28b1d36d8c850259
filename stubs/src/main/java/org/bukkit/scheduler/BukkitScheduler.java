// Stand-in for the Paper server API (not served here): one main thread (the host's) runs tasks, delayed ones after their ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tasks run only inside settle, on its caller, and nothing returns a BukkitTask to cancel; a
 * delayed task waits until no other work is left, then settle sleeps until it is due, so delays
 * follow wall time, not server ticks.
 */
public class BukkitScheduler {

    private record Delayed(long due, Runnable task) {}

    private final LinkedBlockingQueue<Runnable> mainThread = new LinkedBlockingQueue<>();
    private final PriorityBlockingQueue<Delayed> delayed = new PriorityBlockingQueue<>(8, Comparator.comparingLong(Delayed::due));
    private final ExecutorService async = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicInteger running = new AtomicInteger();

    public void runTask(JavaPlugin plugin, Runnable task) {
        mainThread.add(task);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) {
        delayed.add(new Delayed(System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ticks * 50), task));
    }

    public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        running.incrementAndGet();
        async.execute(() -> {
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    public Executor getMainThreadExecutor(JavaPlugin plugin) {
        return mainThread::add;
    }

    /** Runs main-thread tasks on the calling thread until no task, async or delayed, is left. */
    public void settle() throws InterruptedException {
        while (true) {
            Runnable task = mainThread.poll(5, TimeUnit.MILLISECONDS);
            if (task == null) {
                ForkJoinPool pool = ForkJoinPool.commonPool();
                if (running.get() > 0 || !pool.isQuiescent() || pool.hasQueuedSubmissions() || !mainThread.isEmpty()) continue;
                Delayed next = delayed.poll();
                if (next == null) return;
                TimeUnit.NANOSECONDS.sleep(next.due() - System.nanoTime());
                task = next.task();
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().print("Task failed: " + e);
            }
        }
    }
}

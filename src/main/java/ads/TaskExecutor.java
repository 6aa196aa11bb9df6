/*
 * Process-wide thread pool that runs tasks in priority order and can be paused. Each submission is
 * wrapped in a PriorityTask, so the queue hands out higher priorities first. BackgroundTask
 * submissions also get a main-thread Handler. pause and resume share a lock and condition with
 * beforeExecute, so while paused, workers block before starting their next task, while tasks
 * already running finish. getInstance creates the single instance lazily with double-checked
 * locking.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TaskExecutor {

    private final ThreadPoolExecutor executor;
    private final Handler mainHandler;
    private final ReentrantLock pauseLock = new ReentrantLock();
    private final Condition resumeCondition = pauseLock.newCondition();
    private final AtomicLong threadCounter = new AtomicLong();
    private boolean paused;

    private TaskExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        // 优先级队列
        int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
        // Unbounded, so new work waits here rather than starting threads beyond the core size.
        // Every queued item is a PriorityTask, which the queue needs in order to compare entries.
        PriorityBlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>();

        executor = new ThreadPoolExecutor(
                corePoolSize,
                corePoolSize * 2 + 1, // 最大线程数
                30L, TimeUnit.SECONDS,
                workQueue,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        // Names run ya-executor-0, ya-executor-1 and so on; the atomic counter
                        // keeps names unique when threads are created concurrently.
                        thread.setName("ya-executor-" + threadCounter.getAndIncrement());
                        return thread;
                    }
                }) {

            @Override
            public void afterExecute(Runnable r, Throwable t) {
            }

            // Each worker checks the flag under the lock before it starts a task and, while paused,
            // blocks until resume() signals. An interrupt is logged and the task then runs anyway.
            @Override
            public void beforeExecute(Thread t, Runnable r) {
                pauseLock.lock();
                try {
                    while (paused) {
                        resumeCondition.await();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    pauseLock.unlock();
                }
            }
        };
        // An empty task starts one core thread at once; its run does nothing because the task is
        // null.
        executor.execute(new PriorityTask());
    }

    /**
     * The volatile field makes the fully built instance visible to threads that skip the lock.
     */
    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    private static volatile TaskExecutor instance;

    // 带优先级的任务提交方法
    public void executeTaskWithPriority(int priority, BackgroundTask<?> task) {
        // The handler is set before the task is queued, so it is in place when a worker runs the
        // task.
        task.setHandler(mainHandler);
        executor.execute(new PriorityTask(priority, task));
    }

    // 带优先级的Runnable提交方法
    public void executeWithPriority(int priority, Runnable task) {
        executor.execute(new PriorityTask(priority, task));
    }

    // 默认优先级为0
    public void executeTask(BackgroundTask<?> backgroundTask) {
        executeTaskWithPriority(0, backgroundTask);
    }

    public void execute(Runnable task) {
        executeWithPriority(0, task);
    }

    /**
     * Only sets the flag: running tasks carry on, submissions are still queued, and workers wait
     * in beforeExecute.
     */
    public void pause() {
        pauseLock.lock();
        try {
            if (!paused) {
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pauseLock.unlock();
        }
    }

    public void resume() {
        pauseLock.lock();
        try {
            if (paused) {
                paused = false;
                // Wakes every blocked worker; each rechecks the flag in its loop before running
                // its task.
                resumeCondition.signalAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pauseLock.unlock();
        }
    }
}

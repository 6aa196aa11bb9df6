/*
 * Wraps a Runnable with an int priority so that a priority queue can order it.
 */
package ads;

public class PriorityTask implements Runnable, Comparable<PriorityTask> {
    private Runnable task;
    private int priority;

    public PriorityTask(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    public PriorityTask() {
    }

    @Override
    public int compareTo(PriorityTask o) {
        // The arguments are reversed, so a higher priority sorts first: priority 5 comes before 0.
        return Integer.compare(o.priority, this.priority);
    }

    @Override
    public void run() {
        if (this.task != null) {
            this.task.run();
        }
    }
}

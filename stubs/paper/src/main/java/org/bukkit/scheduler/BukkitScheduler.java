// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();

    /**
     * Unlike Bukkit, a disabled plugin can still schedule here; a delay or period below 1 becomes
     * 1.
     */
    public BukkitTask runTaskTimer(Plugin p, Runnable r, long delay, long period) {
        Task t = new Task(p, r, Math.max(1, period));
        t.next = Bukkit.getCurrentTick() + Math.max(1, delay);
        tasks.add(t);
        return t;
    }
    public void cancelTasks(Plugin p) { tasks.forEach(t -> { if (t.owner == p) t.cancel(); }); }
    // Stand-in hook: the server calls this each tick to run the due tasks.
    public void heartbeat(int tick) {
        for (Task t : List.copyOf(tasks)) {
            if (t.cancelled || t.next > tick) continue;
            t.next = tick + t.period;
            try {
                t.run.run();
            } catch (RuntimeException e) {
                t.owner.getLogger().log(Level.WARNING, "Task generated an exception", e);
            }
        }
        tasks.removeIf(Task::isCancelled);
    }

    private static final class Task implements BukkitTask {
        final Plugin owner;
        final Runnable run;
        final long period;
        long next;
        boolean cancelled;

        Task(Plugin owner, Runnable run, long period) { this.owner = owner; this.run = run; this.period = period; }
        public boolean isCancelled() { return cancelled; }
        public void cancel() { cancelled = true; }
    }
}

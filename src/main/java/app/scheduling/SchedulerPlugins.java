/*
 * Provides two replaceable hooks for choosing RxJava schedulers. initScheduler lets
 * schedulerInitHandler build a scheduler from a Callable, or else calls the Callable itself.
 * onScheduler lets onSchedulerHandler swap a scheduler, or passes it through unchanged when no
 * handler is set. Both hooks are static volatile fields that any thread may assign.
 */
package app.scheduling;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    public static volatile Function<Callable<Scheduler>, Scheduler> schedulerInitHandler;
    public static volatile Function<Scheduler, Scheduler> onSchedulerHandler;

    /**
     * Any Throwable from the handler, checked or not, leaves through Exceptions.propagate, so
     * this method declares no throws clause.
     */
    public static <T, R> R apply(Function<T, R> handler, T param) {
        try {
            return handler.apply(param);
        } catch (Throwable e) {
            // Exceptions.propagate rethrows a RuntimeException or an Error as it is, and wraps a
            // checked exception in a RuntimeException.
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> scheduler) {
        return Objects.requireNonNull(SchedulerPlugins.apply(handler, scheduler), "Scheduler Callable returned null");
    }

    public static Scheduler callRequireNonNull(Callable<Scheduler> scheduler) {
        try {
            // A null result fails with a NullPointerException carrying this message, rather than
            // returning null to the caller.
            return Objects.requireNonNull(scheduler.call(), "Scheduler Callable returned null");
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        // The volatile field is read once into a local, so a handler cleared by another thread
        // between the check and the call cannot lead to calling null.
        Function<Callable<Scheduler>, Scheduler> f = schedulerInitHandler;
        if (f == null) {
            return SchedulerPlugins.callRequireNonNull(scheduler);
        }
        return SchedulerPlugins.applyRequireNonNull(f, scheduler);
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Scheduler, Scheduler> f = onSchedulerHandler;
        if (f == null) {
            return scheduler;
        }
        return SchedulerPlugins.apply(f, scheduler);
    }
}

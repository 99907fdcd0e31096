/*
 * An RxJava Scheduler that runs tasks by posting Messages to an Android Handler. Each task is
 * wrapped in a ScheduledRunnable, which routes thrown errors to RxJavaPlugins.onError and can be
 * cancelled by removing it from the Handler. Workers tag their Messages with themselves, so
 * dispose can drop all pending ones at once. The async flag marks every posted Message
 * asynchronous.
 */
package app.scheduler;

import io.reactivex.rxjava3.core.Scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/** A {@link Scheduler} which posts {@link Runnable}s to a {@link Handler}. */
public final class HandlerScheduler extends Scheduler
{
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async)
    {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker()
    {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit)
    {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // The plugin hook may wrap run, so the wrapped version is the one posted.
        run = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async)
        {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a delay of 1500 microseconds is posted as 1 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends Worker
    {
        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async)
        {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit)
        {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // This check comes before anything is posted, so a disposed worker schedules nothing.
            if (disposed)
            {
                return Disposable.disposed();
            }

            run = RxJavaPlugins.onSchedule(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async)
            {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed)
            {
                handler.removeCallbacks(scheduled);
                return Disposable.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose()
        {
            disposed = true;
            // removeCallbacksAndMessages matches Messages whose obj is this worker, so every task
            // still waiting from this worker is dropped. Direct schedules, whose obj stays unset,
            // and other workers' Messages are left in place.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed()
        {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable
    {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable runnable)
        {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose()
        {
            // Removing the callback only helps if the task has not started; a task that is already
            // running finishes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed()
        {
            return disposed;
        }

        @Override
        public void run()
        {
            // Catching here keeps a task's exception from escaping run on the Handler's thread and
            // hands it to RxJavaPlugins.onError instead.
            try
            {
                runnable.run();
            }
            catch (Throwable t)
            {
                RxJavaPlugins.onError(t);
            }
        }
    }
}

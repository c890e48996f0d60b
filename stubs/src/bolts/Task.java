// Stand-in for Bolts (bolts-tasks 1.4.0, which Fresco's image pipeline needs and the registry
// does not serve): a result that comes later. Working, with the members Fresco calls: a task
// ends with a result, an error or cancelled, and continuations run (on the finishing thread)
// once it has ended.
package bolts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Unlike Bolts, which also accepts an executor for each continuation and moves long chains of
 * inline continuations onto a background executor, this stub always runs continuations inline: on
 * the thread that ends the task, or, if the task has already ended, on the caller's thread.
 */
public class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    private List<Runnable> continuations = new ArrayList<>();

    /** Runs callable on executor; the task ends with what it returns or throws. */
    public static <TResult> Task<TResult> call(final Callable<TResult> callable, Executor executor) {
        final Task<TResult> task = new Task<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.setResult(callable.call());
                    } catch (CancellationException e) {
                        task.setCancelled();
                    } catch (Exception e) {
                        task.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            task.setError(e);
        }
        return task;
    }

    public static <TResult> Task<TResult> forResult(TResult value) {
        Task<TResult> task = new Task<>();
        task.setResult(value);
        return task;
    }

    public static <TResult> Task<TResult> forError(Exception error) {
        Task<TResult> task = new Task<>();
        task.setError(error);
        return task;
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public boolean isFaulted() {
        synchronized (lock) {
            return error != null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    /** A task that ends with what the continuation returns once this task has ended. */
    public <TContinuationResult> Task<TContinuationResult> continueWith(
            final Continuation<TResult, TContinuationResult> continuation) {
        final Task<TContinuationResult> next = new Task<>();
        whenDone(new Runnable() {
            @Override
            public void run() {
                try {
                    next.setResult(continuation.then(Task.this));
                } catch (CancellationException e) {
                    next.setCancelled();
                } catch (Exception e) {
                    next.setError(e);
                }
            }
        });
        return next;
    }

    /** Like continueWith, for a continuation that returns a task: ends as that task ends. */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            final Continuation<TResult, Task<TContinuationResult>> continuation) {
        final Task<TContinuationResult> next = new Task<>();
        whenDone(new Runnable() {
            @Override
            public void run() {
                try {
                    final Task<TContinuationResult> inner = continuation.then(Task.this);
                    if (inner == null) {
                        next.setResult(null);
                        return;
                    }
                    inner.whenDone(new Runnable() {
                        @Override
                        public void run() {
                            if (inner.isCancelled()) next.setCancelled();
                            else if (inner.isFaulted()) next.setError(inner.getError());
                            else next.setResult(inner.getResult());
                        }
                    });
                } catch (CancellationException e) {
                    next.setCancelled();
                } catch (Exception e) {
                    next.setError(e);
                }
            }
        });
        return next;
    }

    private void whenDone(Runnable r) {
        synchronized (lock) {
            if (!complete) {
                continuations.add(r);
                return;
            }
        }
        r.run();
    }

    private void setResult(TResult value) {
        finish(value, null, false);
    }

    private void setError(Exception e) {
        finish(null, e, false);
    }

    private void setCancelled() {
        finish(null, null, true);
    }

    private void finish(TResult value, Exception e, boolean cancel) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) return;
            complete = true;
            result = value;
            error = e;
            cancelled = cancel;
            run = continuations;
            continuations = null;
        }
        for (Runnable r : run) r.run();
    }
}

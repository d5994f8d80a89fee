/*
 * Thin ExecutorService wrapper that passes every lifecycle, submission and bulk-invocation call
 * straight to one ThreadPoolExecutor and returns its result unchanged. No method adds queuing,
 * locking or state of its own. Rejection, shutdown order and interruption therefore behave exactly
 * as in the wrapped pool. Shutting the wrapper down shuts the pool down for every other holder of
 * that pool.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * An {@link ExecutorService} that forwards every call to a wrapped {@link ThreadPoolExecutor}.
 */
public final class DelegatingExecutorService implements ExecutorService {
  /** The executor that every call is forwarded to. */
  public final ThreadPoolExecutor delegate;

  public static volatile int count;

  /** Ten seconds in milliseconds. */
  public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

  /**
   * Keeps the given pool as is. A null pool is not checked here and fails with a
   * NullPointerException on the first forwarded call.
   */
  public DelegatingExecutorService(ThreadPoolExecutor impl) {
    this.delegate = impl;
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public void execute(Runnable command) {
    delegate.execute(command);
  }

  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public void shutdown() {
    delegate.shutdown();
  }

  @Override
  public List<Runnable> shutdownNow() {
    // Returns the tasks the pool had queued but not started, exactly as the pool reports them.
    return delegate.shutdownNow();
  }

  @Override
  public Future<?> submit(Runnable task) {
    return delegate.submit(task);
  }

  @Override
  public String toString() {
    // Describes the wrapped pool, so logs show its state, such as pool size and queued task count,
    // rather than this wrapper.
    return delegate.toString();
  }

  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException {
    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public <T> Future<T> submit(Runnable task, T result) {
    return delegate.submit(task, result);
  }

  @Override
  public <T> Future<T> submit(Callable<T> task) {
    return delegate.submit(task);
  }
}

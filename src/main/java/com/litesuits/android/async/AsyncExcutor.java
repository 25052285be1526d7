package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.android.log.LogOrm;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A lightweight asynchronous tool set. One {@link #execute} method can either do some thing in {@link Worker#doInBackground()} in background, 
 *  or show some views for result your received from {@link Worker#onPostExecute(Object)} when task finish.<br>
 * Just a simpler {@link android.os.AsyncTask},<br>
 * Advantage : more simpler, more convenient, less code.<br>
 * Disadvantage : If your are not careful, so that you can leaks memory, NullPointException error, or other exception.<br>
 * Tips: Only called {@link #shutdownNow} can safely exit.<br>
 *
 */
public class AsyncExcutor
{
    static final String TAG = AsyncExcutor.class.getSimpleName();

    /**
     * a task whose work runs in background and whose result is delivered on the Main/UI Thread.
     *
     * @param <T>
     *            -- your task's class type
     */
    public interface Worker<T> {

        /**
         * the main task run in background ( thread pool );
         * just think doInBackground()
         *
         * @return result
         */
        public T doInBackground();

        /**
         * after task finish in background;
         * solving whether the task is succeed by testing result;
         * just be called in Main/UI Thread ;
         * just think postExecute()
         *
         * @param result
         */
        public void onPostExecute(T result);
    }


    /**
     * Shared by every instance; the constructor creates the pool and the handler only when none
     * exists, so after shutdownNow the next new instance builds fresh ones.
     */
    private static ExecutorService threadPool = null;
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * execute() uses the static pool, so an instance must have been constructed since the last
     * shutdownNow.
     */
    public AsyncExcutor() {
        if (threadPool == null) {
            threadPool = Executors.newCachedThreadPool();
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * better call this method when Activity is destroying,
     * attention : seriously affect the execution result of {@link #execute}
     */
    public static synchronized void shutdownNow() {
        // Clearing the fields lets the next constructor create a new pool and handler instead of
        // reusing a shut-down one.
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.shutdownNow();
        }
        threadPool = null;
        handler = null;
    }

    /**
     * return a lightweight {@link FutureTask}
     *
     * @param worker
     */
    public <T> FutureTask<T> execute(final Worker<T> worker) {
        Callable<T> call = new Callable<T>() {
            @Override
            public T call() throws Exception {
                T result = worker.doInBackground();
                // The result is posted to the UI thread and also returned, so get() on the future
                // yields the same object onPostExecute receives.
                return postResult(worker, result);
            }
        };
        FutureTask<T> ft = new FutureTask<T>(call) {
            @Override
            protected void done() {
                try {
                    get();
                } catch (InterruptedException e) {
                    LogOrm.e(TAG, e.getMessage());
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    LogOrm.e(TAG, e.getMessage());
                    e.printStackTrace();
                    // A failure in doInBackground is rethrown with its original cause;
                    // onPostExecute is never posted then, because postResult is reached only after
                    // success.
                    throw new RuntimeException("An error occured while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    LogOrm.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        threadPool.execute(ft);
        return ft;
    }

    /**
     * Hands the result to the main looper and returns it unchanged as the Callable's value.
     */
    final <T> T postResult(final Worker<T> worker, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                worker.onPostExecute(result);
            }
        });
        return result;
    }

    /**
     * return a lightweight {@link FutureTask}
     *
     * @param call
     */
    public <T> FutureTask<T> execute(Callable<T> call) {
        // Plain overload with no UI callback; exceptions stay inside the future until get() is
        // called.
        FutureTask<T> ft = new FutureTask<T>(call);
        threadPool.execute(ft);
        return ft;
    }
}

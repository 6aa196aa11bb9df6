/*
 * Runs doInBackground on whichever thread calls run, and posts onStart before it and onResult
 * after it to the Handler's thread. setHandler must be called before run.
 */
package ads;

import android.os.Handler;

public abstract class BackgroundTask<T> implements Runnable {

    private Handler handler;

    public BackgroundTask() {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void onStart() {
    }

    public abstract void onResult(T result);

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
        final T t = doInBackground();
        // Drops every callback and message still queued on that handler, including an onStart that
        // has not yet run, before the result is posted.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onResult(t);
            }
        });
    }

    public abstract T doInBackground();
}

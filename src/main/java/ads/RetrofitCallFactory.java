package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * All loaders made by this factory share one Retrofit API built for baseUrl.
 */
public class RetrofitCallFactory implements AdLoader.LoaderFactory {

    private final AdHttpApi api;

    public RetrofitCallFactory(String baseUrl) {
        // Results are handed to the main thread, as Retrofit does by itself only when it sees Android.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        }).build().create(AdHttpApi.class);
    }

    @Override
    public AdLoader<?> create(AdRequest request) {
        return new RetrofitCall<>(api, request);
    }
}

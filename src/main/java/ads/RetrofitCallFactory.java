package ads;

import retrofit2.Retrofit;

/**
 * All loaders made by this factory share one Retrofit API built for baseUrl.
 */
public class RetrofitCallFactory implements AdLoader.LoaderFactory {

    private final RetrofitApi api;

    public RetrofitCallFactory(String baseUrl) {
        api = new Retrofit.Builder().baseUrl(baseUrl).build().create(RetrofitApi.class);
    }

    @Override
    public AdLoader<?> create2(AdRequest request) {
        return new RetrofitCall<>(api, request);
    }
}

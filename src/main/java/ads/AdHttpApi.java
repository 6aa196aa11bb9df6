/*
 * Declares a Retrofit interface with four calls, each taking its full URL per call through @Url
 * and returning the raw ResponseBody, so callers parse and close the body themselves.
 */
package ads;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit API 接口定义。
 *
 */
public interface AdHttpApi {

    /**
     * Query values are marked as already encoded, so Retrofit inserts them without
     * percent-encoding them again and callers must encode them first.
     */
    @GET
    Call<ResponseBody> getWithQuery(
            @HeaderMap Map<String, String> headers,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> query
    );

    @POST
    Call<ResponseBody> postBody(
            @HeaderMap Map<String, String> headers,
            @Url String url,
            @Body RequestBody body
    );

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(
            @Url String url
    );

    /**
     * Each map key becomes a multipart part name, with its RequestBody as that part's content.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadMultipart(
            @HeaderMap Map<String, String> headers,
            @Url String url,
            @PartMap Map<String, RequestBody> parts
    );
}

/*
 * Performs one AdRequest over a Retrofit AdHttpApi and turns the raw body into an AdResponse with
 * GsonResponseParser. buildCall picks GET with query parameters, or POST with a form or JSON body.
 * load runs the call on the calling thread, while setListener enqueues it and reports through an
 * AdLoadCallback. Both paths share parse, which reads the success body or the error body alike, so
 * responses with HTTP error statuses still reach the parser rather than failing.
 */
package ads;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCall<T> implements AdLoader<T> {
    private final AdHttpApi api;
    private final AdRequest request;
    private final ResponseParser converter;

    public RetrofitCall(AdHttpApi api, AdRequest request) {
        this.api = api;
        this.request = request;
        this.converter = new GsonResponseParser();
    }

    private AdResponse<T> parse(Response<ResponseBody> response) throws IOException {
        ResponseBody body;
        String data;
        if (response.isSuccessful()) {
            body = response.body();
            // body.string() consumes the stream, so each response is read only once; a missing
            // body hands null to the parser.
            data = body == null ? null : body.string();
        } else {
            body = response.errorBody();
            data = body == null ? null : body.string();
        }
        return converter.parse(data, request.getResponseType());
    }

    private Call<ResponseBody> buildCall(AdRequest request) {
        // 0 = GET, 1 = POST
        if (request.getMethod() == 0) {
            return api.getWithQuery(request.getHeaders(), request.getUrl(), request.getParams());
        } else if (request.getMethod() == 1) {
            Map<String, String> params = request.getParams();
            FormBody.Builder builder = new FormBody.Builder();
            JSONObject jsonObject = new JSONObject();
            // Entries with a null key or value are skipped in both encodings. An empty or null map
            // yields an empty form, or the JSON text {}.
            if (null != params && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (request.isForm()) {
                        if (null != entry.getKey() && null != entry.getValue()) {
                            builder.add(entry.getKey(), entry.getValue());
                        }
                    } else {
                        try {
                            if (null != entry.getKey() && null != entry.getValue()) {
                                jsonObject.put(entry.getKey(), entry.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // For example, params {a=1} become a=1 as form data, or {"a":"1"} as JSON, since each
            // value is put as a string.
            RequestBody body = request.isForm() ? builder.build() : RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            return api.postBody(request.getHeaders(), request.getUrl(), body);
        }
        // Any method code other than 0 or 1 throws here, before any network call.
        throw new IllegalStateException("hirestful only support GET POST for now ,url=" + request.getUrl());
    }

    @Override
    public AdResponse<T> load() throws IOException {
        // execute blocks the current thread, and an IOException from the network or from reading
        // the body reaches the caller.
        return parse(buildCall(request).execute());
    }

    @Override
    public void setListener(final AdLoadCallback<T> callback) {
        buildCall(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (null != callback) callback.onError(t);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                AdResponse<T> result;
                try {
                    // If reading the body fails, the callback gets onError instead of onSuccess.
                    result = parse(response);
                } catch (IOException e) {
                    if (null != callback) callback.onError(e);
                    return;
                }
                if (null != callback) callback.onSuccess(result);
            }
        });
    }
}

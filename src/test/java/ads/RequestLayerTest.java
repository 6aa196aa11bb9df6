/*
 * Tests the request layer in four parts. GsonResponseParser turns response text into an
 * AdResponse, and SignUtil makes the SHA-1 signature. ServiceMethod turns an annotated
 * AdConfigService method into an AdRequest, and RetrofitCall sends a JSON POST through a proxied
 * AdHttpApi whose Call answers with a body that fails to read.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.http.bean.ADInfoBean;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestLayerTest {
    private final GsonResponseParser parser = new GsonResponseParser();

    @Test
    public void theParserReadsSuccessFailureAndBrokenAnswers() {
        // Code 1 is the success case; the raw text is also kept as the body.
        String ok = "{\"code\":1,\"message\":\"\",\"data\":{\"request_token\":\"t1\",\"source\":2}}";
        AdResponse<ADInfoBean> success = parser.parse(ok, ADInfoBean.class);
        assertTrue(success.isSuccess());
        assertEquals("t1", success.getData().getRequest_token());
        assertEquals(2, success.getData().getSource());
        assertEquals(ok, success.getBody());

        // Under code 0 the data object is not bound even though the text carries one; the message
        // is still kept.
        AdResponse<ADInfoBean> refused = parser.parse("{\"code\":0,\"message\":\"no\",\"data\":{\"source\":2}}", ADInfoBean.class);
        assertFalse(refused.isSuccess());
        assertEquals("no", refused.getMessage());
        assertNull(refused.getData());

        // Yet a scalar data value survives code 0 and comes back as the plain String when the
        // target type is Object.
        AdResponse<Object> scalar = parser.parse("{\"code\":0,\"data\":\"kept\"}", Object.class);
        assertEquals("kept", scalar.getData());

        // Text that is not JSON gives code -1 rather than an exception, with the raw text still
        // kept as the body.
        AdResponse<ADInfoBean> broken = parser.parse("<html>", ADInfoBean.class);
        assertEquals(-1, broken.getCode());
        assertEquals("<html>", broken.getBody());
    }

    @Test
    public void theSignatureIsTheSha1OfTheValuesInTextOrderWithTheKey() throws Exception {
        // Insertion puts timestamp first, yet the expected input is 12, so sign does not follow
        // insertion order. Text order by key or by value both put app_id's 1 before timestamp's 2.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("timestamp", "2");
        params.put("app_id", "1");
        byte[] digest = MessageDigest.getInstance("SHA1").digest(("12" + SignUtil.signKey).getBytes(StandardCharsets.UTF_8));
        // %040x pads the digest to 40 lowercase hex digits, since BigInteger drops leading zeros.
        assertEquals(String.format("%040x", new BigInteger(1, digest)), SignUtil.sign(params));
    }

    @Test
    public void aServiceMethodBecomesAGetOfItsPathWithItsNonNullArguments() throws Exception {
        // The four parameter types let getMethod find reportErrorToServer; the same Method goes to
        // parse and to toRequest.
        ServiceMethod method = ServiceMethod.parse(AdConfigService.class.getMethod("reportErrorToServer",
                String.class, boolean.class, int.class, String.class), "http://host/");
        AdRequest request = method.toRequest(AdConfigService.class.getMethod("reportErrorToServer",
                String.class, boolean.class, int.class, String.class), new Object[]{"t1", true, 5, null});
        // The base ends in a slash and the path has none, so they join directly.
        assertEquals("http://host/ad/error_report", request.getUrl());
        request.setBaseUrl("http://host/api/");
        // A leading slash in the path resolves against the host root, so api/ in the base is
        // dropped.
        request.setRelativeUrl("/ad/click");
        assertEquals("http://host/ad/click", request.getUrl());
        assertEquals(0, request.getMethod());
        // The response type is the T of the method's AdLoader return type.
        assertEquals(AdPlaceholder.class, request.getResponseType());
        assertTrue(request.getHeaders().isEmpty());
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("request_token", "t1");
        expected.put("re_request", "true");
        expected.put("code", "5");
        // Map equality ignores order; true and 5 become their String.valueOf text.
        assertEquals(expected, request.getParams());
    }

    @Test
    public void aJsonPostSaysSoAndABodyThatCannotBeReadIsAnError() {
        RequestBody[] sent = new RequestBody[1];
        // The source throws on its first read, as a dropped connection would.
        ResponseBody unreadable = new ResponseBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public long contentLength() {
                return -1;
            }

            @Override
            public BufferedSource source() {
                return Okio.buffer(new ForwardingSource(new Buffer()) {
                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        throw new IOException("connection dropped");
                    }
                });
            }
        };
        // Whichever Call method RetrofitCall invokes is answered at once, in the calling thread.
        // It gets a success Response carrying the unreadable body, so the asserts below need no
        // waiting.
        Call<?> call = (Call<?>) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                (proxy, method, args) -> {
                    ((Callback<ResponseBody>) args[0]).onResponse(null, Response.success(unreadable));
                    return null;
                });
        AdHttpApi api = (AdHttpApi) Proxy.newProxyInstance(AdHttpApi.class.getClassLoader(), new Class<?>[]{AdHttpApi.class},
                (proxy, method, args) -> {
                    // The third argument to the api method is taken as the request body.
                    sent[0] = (RequestBody) args[2];
                    return call;
                });
        AdRequest request = new AdRequest();
        request.setBaseUrl("http://host/");
        request.setRelativeUrl("ad/click");
        // Method 1 with form false selects a JSON body instead of form fields.
        request.setMethod(1);
        request.setForm(false);
        request.addParam("request_token", "t1");
        Throwable[] error = new Throwable[1];
        // An HTTP success whose body cannot be read must reach onError with the read's own
        // IOException.
        new RetrofitCall<AdPlaceholder>(api, request).setListener(new AdLoadCallback<AdPlaceholder>() {
            @Override
            public void onSuccess(AdResponse<AdPlaceholder> response) {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }
        });
        assertEquals("application/json;charset=utf-8", String.valueOf(sent[0].contentType()));
        assertEquals("connection dropped", error[0].getMessage());
    }
}

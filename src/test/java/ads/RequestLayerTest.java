package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zh.pocket.http.bean.ADInfoBean;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestLayerTest {
    private final GsonResponseParser parser = new GsonResponseParser();

    @Test
    public void theParserReadsSuccessFailureAndBrokenAnswers() {
        String ok = "{\"code\":1,\"message\":\"\",\"data\":{\"request_token\":\"t1\",\"source\":2}}";
        AdResponse<ADInfoBean> success = parser.parse(ok, ADInfoBean.class);
        assertTrue(success.isSuccess());
        assertEquals("t1", success.getData().getRequest_token());
        assertEquals(2, success.getData().getSource());
        assertEquals(ok, success.getBody());

        AdResponse<ADInfoBean> refused = parser.parse("{\"code\":0,\"message\":\"no\",\"data\":{\"source\":2}}", ADInfoBean.class);
        assertFalse(refused.isSuccess());
        assertEquals("no", refused.getMessage());
        assertNull(refused.getData());

        AdResponse<Object> scalar = parser.parse("{\"code\":0,\"data\":\"kept\"}", Object.class);
        assertEquals("kept", scalar.getData());

        AdResponse<ADInfoBean> broken = parser.parse("<html>", ADInfoBean.class);
        assertEquals(-1, broken.getCode());
        assertEquals("<html>", broken.getBody());
    }

    @Test
    public void theSignatureIsTheSha1OfTheValuesInTextOrderWithTheKey() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("timestamp", "2");
        params.put("app_id", "1");
        byte[] digest = MessageDigest.getInstance("SHA1").digest(("12" + SignUtil.signKey).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%040x", new BigInteger(1, digest)), SignUtil.sign(params));
    }

    @Test
    public void aServiceMethodBecomesAGetOfItsPathWithItsNonNullArguments() throws Exception {
        ServiceMethod method = ServiceMethod.parse(AdConfigService.class.getMethod("reportErrorToServer",
                String.class, boolean.class, int.class, String.class), "http://host/");
        AdRequest request = method.toRequest(AdConfigService.class.getMethod("reportErrorToServer",
                String.class, boolean.class, int.class, String.class), new Object[]{"t1", true, 5, null});
        assertEquals("http://host/ad/error_report", request.getUrl());
        assertEquals(0, request.getMethod());
        assertEquals(AdPlaceholder.class, request.getResponseType());
        assertTrue(request.getHeaders().isEmpty());
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("request_token", "t1");
        expected.put("re_request", "true");
        expected.put("code", "5");
        assertEquals(expected, request.getParams());
    }
}

/*
 * Parses the server's JSON envelope into an AdResponse and keeps the raw body whatever the
 * outcome.
 */
package ads;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsonResponseParser implements ResponseParser {

    private Gson gson;

    public GsonResponseParser() {
        gson = new Gson();
    }

    @Override
    public <T> AdResponse<T> parse(String json, Type type) {
        AdResponse<T> response = new AdResponse<>();
        try {
            JSONObject root = new JSONObject(json);
            response.setCode(root.optInt("code"));
            response.setMessage(root.optString("message"));
            Object o = root.opt("data");
            // Objects and arrays are turned into the requested type with Gson, but only for a
            // successful code; a failed response leaves its data unset.
            if (o instanceof JSONObject || o instanceof JSONArray) {
                if (response.isSuccess()) {
                    T result = gson.fromJson(o.toString(), type);
                    response.setData(result);
                }
            } else {
                // Scalars are stored as they are through an unchecked cast; a missing data key
                // stores null.
                response.setData((T) o);
            }
        } catch (Exception e) {
            // Malformed JSON or a Gson failure becomes code -1 with the exception's message.
            response.setCode(-1);
            response.setMessage(e.getMessage());
        }
        response.setBody(json);
        return response;
    }
}

/*
 * Turns a JSON string into an AdResponse whose data has the given type.
 */
package ads;

import java.lang.reflect.Type;

public interface ResponseParser {

    <T> AdResponse<T> parse(String json, Type typeOfT);
}

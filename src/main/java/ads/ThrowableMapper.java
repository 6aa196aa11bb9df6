/*
 * Lazily created singleton that turns a Throwable into an ADError that keeps the cause and its
 * message.
 */
package ads;

import com.zh.pocket.http.bean.ADError;

import java.net.UnknownHostException;
import java.util.HashMap;

public class ThrowableMapper implements ErrorMapper {

    private static ThrowableMapper instance;
    private HashMap<Class<? extends Throwable>, ADError> cache;

    private ThrowableMapper() {
        cache = new HashMap<>();
    }

    public static ThrowableMapper getInstance() {
        if (instance == null) {
            synchronized (ThrowableMapper.class) {
                if (instance == null) {
                    instance = new ThrowableMapper();
                }
            }
        }
        return instance;
    }

    @Override
    public ADError mapError(Throwable t) {
        // A new ADError is built on every call, so callers may change it freely.
        ADError info = new ADError();
        info.setCause(t);
        info.setMessage(t.getMessage());
        // Only UnknownHostException and its subclasses get code 10001; every other throwable
        // leaves the code at the default of 0.
        if (t instanceof UnknownHostException) {
            info.setCode(10001);
        }
        return info;
    }
}

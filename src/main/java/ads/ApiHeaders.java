/*
 * Runtime method annotation whose value array lists the request headers, one string per header.
 */
package ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表示请求接口时携带的头部，可写多行
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiHeaders {
    String[] value();
}

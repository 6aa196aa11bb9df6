/*
 * Runtime method annotation: value is required, and formPost defaults to true when the annotation
 * omits it.
 */
package ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表示上传参数是表单，否则上传的JSON()
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FormRequest {

    String value();

    boolean formPost() default true;
}

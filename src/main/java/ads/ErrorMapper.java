package ads;

import com.zh.pocket.http.bean.ADError;

/** 错误映射接口。 */
public interface ErrorMapper {
  /**
   * Converts any throwable into the ADError reported to callers.
   */
  ADError mapError(Throwable throwable);
}

package ads;

/** 错误映射接口。 */
public interface ErrorMapper {
  /**
   * Converts any throwable into the AdErrorInfo reported to callers.
   */
  AdErrorInfo mapError(Throwable throwable);
}

/*
 * Lifecycle of one ad slot: load it, show it, then release its resources.
 */
package ads;

public interface AdController {

    /**
     * 加载广告
     */
    void loadAD();

    /**
     * 显示广告
     */
    void show();

    /**
     * 释放资源
     */
    void destroy();
}

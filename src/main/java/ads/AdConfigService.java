/*
 * Declares the ad backend endpoints as annotated interface methods: @ApiPath gives each relative
 * path, and @QueryParam gives the key each argument is sent under. Every method returns an
 * AdLoader typed by its response body. The config and ad-info calls return beans. The exposure,
 * error, video completion and click reports return AdPlaceholder and are keyed by a request token.
 */
package ads;

import com.zh.pocket.http.bean.ADConfigBean;
import com.zh.pocket.http.bean.ADInfoBean;

public interface AdConfigService {
    @ApiPath("medium/config")
    AdLoader<ADConfigBean> getAdConfig(@QueryParam("app_id") String appId);

    @ApiPath("ad/info")
    AdLoader<ADInfoBean> getAdInfo(@QueryParam("adsense_id") String adId,
                                   @QueryParam("channel") String channel,
                                   @QueryParam("source") int source);


    /**
     * BaseAd sends its adId here as the request token.
     */
    @ApiPath("ad/exposure")
    AdLoader<AdPlaceholder> reportExposure(@QueryParam("request_token") String requestToken);

    /**
     * reRequest tells whether the failed network was already the one asked for after a failure.
     */
    @ApiPath("ad/error_report")
    AdLoader<AdPlaceholder> reportErrorToServer(@QueryParam("request_token") String requestToken,
                                                @QueryParam("re_request") boolean reRequest,
                                                @QueryParam("code") int code,
                                                @QueryParam("message") String message);

    @ApiPath("ad/full_screen_video_play_complete")
    AdLoader<AdPlaceholder> reportFullScreenVideoComplete(@QueryParam("request_token") String requestToken);

    @ApiPath("ad/reward_video_play_complete")
    AdLoader<AdPlaceholder> reportRewardVideoComplete(@QueryParam("request_token") String requestToken);

    @ApiPath("ad/click")
    AdLoader<AdPlaceholder> reportAdClick(@QueryParam("request_token") String requestToken);
}

// Stand-in for the game SDK: a banner ad request.
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdNativeBannerAdDTO extends LGMediationAdBaseConfigAdDTO {
    public boolean isPopDownLoadWindow;
    public boolean allowShowCloseBtn;
    public ExpectedImageSize expectedImageSize;
}

package sdk.ggs.l;

/** Stand-in for the plug-in SDK's listener that an ad plugin reports its events to. */
public interface SGAdsListener {
    void onPrepared();

    void onPreparedFailed(int errorCode);

    void onExposure();

    void onClicked();

    void onIncentived();

    void onClosed();
}

/*
 * Receives purchase outcomes, each tagged with the sdk name and a detail bundle.
 */
package com.ixnora.bridge.tools;

import android.os.Bundle;

public interface ISGPayCallback{
    void paySuccess(String sdk, Bundle bundle);
    void payFailed(String sdk,Bundle bundle);
}

package unnamed;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request: the test devices it names.
 */
public final class AdRequest {
    /** The error a load reports when no ad is available, the only answer the stand-in gives. */
    public static final int ERROR_CODE_NO_FILL = 3;

    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}

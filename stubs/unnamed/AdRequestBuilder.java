package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request builder.
 */
public final class AdRequestBuilder {
    private final List<String> testDevices = new ArrayList<>();

    public AdRequestBuilder addTestDevice(String deviceId) {
        this.testDevices.add(deviceId);
        return this;
    }

    public AdRequest build() {
        return new AdRequest(new ArrayList<>(this.testDevices));
    }
}

/*
 * Deep-link delegate that wraps its single registry in the one-element list its base class
 * expects.
 */
package app.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(DeepLinkRegistry deepLinkRegistry) {
        super(Arrays.asList(deepLinkRegistry));
    }
}

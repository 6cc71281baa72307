/*
 * Deep-link registry that gives its base class a match index read from one encoded string and an
 * empty array of registry entries.
 */
package app.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

public final class DeepLinkRegistry extends BaseRegistry {
    private static final String MATCH_INDEX_ENCODED = "";
    private static final String[] REGISTRY = new String[0];

    public DeepLinkRegistry() {
        super(Utils.readMatchIndexFromStrings(new String[]{MATCH_INDEX_ENCODED}), REGISTRY);
    }
}

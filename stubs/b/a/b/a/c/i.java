package b.a.b.a.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the verification SDK, which can't be had here: the extras of a verification step
 * (the SDK's class under its minified name, as the app's callers read it), a map by key.
 */
public final class i {

  public final Map<String, Object> a = new HashMap<>();

  public i put(String key, Object value) {
    a.put(key, value);
    return this;
  }

  @Override
  public String toString() {
    return a.toString();
  }
}

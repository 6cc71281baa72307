package p.y;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import java.util.Map;

import p.s.i;
import p.s.q;

/**
* Restores and saves the state kept in the registry of a {@link c} owner.
*/
public final class b_2
{

  public final c a;
  public final a b;

  public b_2(c owner)
  {
    a = owner;
    b = new a();
  }

  /**
  * Restores the registry when the owner is created. The owner's lifecycle must still be in its
  * initial state, and the registry may only be restored once.
  * @param savedState The previously saved state. This parameter may be {@code null}.
  */
  public void a(Bundle savedState)
  {
    i lifecycle = a.getLifecycle();
    // Only allowed while the lifecycle is still INITIALIZED; a later call throws even when
    // savedState is null.
    if (((q) lifecycle).c != i.b_2.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }
    lifecycle.a(new Recreator(a));
    a registry = b;
    if (registry.c) {
      throw new IllegalStateException("SavedStateRegistry was already restored.");
    }
    if (savedState != null) {
      // This key must match the one b() writes. A null savedState leaves the registry's restored
      // bundle untouched.
      registry.b_5 = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
    }
    lifecycle.a(new SavedStateRegistry$1(registry));
    // Set last, so any second call fails the check above.
    registry.c = true;
  }

  /**
  * Writes the restored state and the state of every registered provider into the given bundle.
  * @param outBundle Bundle in which to place the saved state.
  */
  public void b(Bundle outBundle)
  {
    a registry = b;
    Bundle components = new Bundle();
    Bundle restored = registry.b_5;
    if (restored != null) {
      // Restored entries go in first, so a provider with the same key overwrites its restored
      // value.
      components.putAll(restored);
    }
    p.d.a.b.b_2.d iterator = registry.a_4.c();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      components.putBundle((String) entry.getKey(), ((a.b_2) entry.getValue()).a());
    }
    outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
  }
}

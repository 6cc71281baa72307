/*
 * Uninstantiable holder whose registerAllExtensions accepts a registry and adds nothing to it.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * <pre>
 * Refresh manager
 * </pre>
 */
public final class RefreshManager {
  private RefreshManager() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}

/*
 * Private constructor prevents instances; registerAllExtensions takes an ExtensionRegistryLite and
 * leaves it as it was.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * <pre>
 * Sharing manager
 * </pre>
 */
public final class SharingManager {
  private SharingManager() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}

/*
 * Static-only holder: a private constructor and an extension registration method that leaves the
 * given registry unchanged.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * <pre>
 * Sharing Streamer
 * </pre>
 */
public final class SharingStreamer {
  private SharingStreamer() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}

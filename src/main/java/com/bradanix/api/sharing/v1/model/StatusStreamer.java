/*
 * Cannot be instantiated; registerAllExtensions is present but puts no extensions into the
 * registry.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ExtensionRegistryLite;

/**
 * <pre>
 * Status Streamer
 * </pre>
 */
public final class StatusStreamer {
  private StatusStreamer() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}

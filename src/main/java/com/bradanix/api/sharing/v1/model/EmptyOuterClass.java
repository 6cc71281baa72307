/*
 * Holds only a static extension hook that registers nothing; the private constructor blocks
 * instantiation.
 */
package com.bradanix.api.sharing.v1.model;

import com.google.protobuf.ExtensionRegistryLite;

public final class EmptyOuterClass {
    private EmptyOuterClass() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}

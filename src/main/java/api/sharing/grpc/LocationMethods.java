/*
 * Empty class whose type is the marker parameter of a LocationSharingStub constructor.
 */
package api.sharing.grpc;

public final class LocationMethods {
}

/*
 * Empty class whose type is the marker parameter of a RefreshGuardianStub constructor.
 */
package api.sharing.grpc;

public final class RefreshGuardianMethods {
}

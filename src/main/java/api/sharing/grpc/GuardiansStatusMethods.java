/*
 * Empty class whose type is the marker parameter of a GuardiansStatusStub constructor.
 */
package api.sharing.grpc;

public final class GuardiansStatusMethods {
}

/*
 * Empty class whose type is the marker parameter of a SharingRelationStub constructor.
 */
package api.sharing.grpc;

public final class RelationMethods {
}

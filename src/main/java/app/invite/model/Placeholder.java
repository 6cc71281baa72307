/*
 * Declares an empty model class with no fields, methods or state.
 */
package app.invite.model;

public class Placeholder {
}

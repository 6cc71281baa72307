/*
 * Declares an empty public class that carries no fields, constructors or methods.
 */
package app.location.mapper2;

public class Placeholder {}

/*
 * Empty marker interface: implementing it adds a type but no members.
 */
package app.core;

public interface Sentinel {}

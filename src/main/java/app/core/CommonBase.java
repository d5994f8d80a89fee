/*
 * Abstract subclass of BaseComponent that declares no members of its own.
 */
package app.core;

public abstract class CommonBase extends BaseComponent { }

/*
 * Read-only pair; HttpRequest returns, sets and removes its headers as Header objects.
 */
package net.ellazo;

/**
 * One request header: a name and its value.
 */
public interface Header {

    public String getName();

    public String getValue();
}

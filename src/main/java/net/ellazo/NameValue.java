/*
 * Read-only key and value pair, both held as strings.
 */
package net.ellazo;

public interface NameValue {

    public String getKey();

    public String getValue();
}

package net.ellazo;

/**
 * Marker for the listeners a request reports to; Callbacks holds the kinds (response code, data,
 * finish, input stream), and one object may implement several.
 */
public interface Listener {
}

/*
 * Declares an empty listener interface with no methods to call.
 */
package com.minodex.worldt202016.business.handlers;

public interface PollListener {
}

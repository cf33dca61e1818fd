/*
 * Holds the package-qualified C2D_MESSAGE permission name as a string constant.
 */
package com.minodex.worldt202016;

public final class Manifest {
	public final static class permission {
		public final static java.lang.String C2D_MESSAGE = "com.minodex.worldt202016.permission.C2D_MESSAGE";
	}
}

/*
 * Contract for producing an array of degree values from a tap count and an elevation.
 */
package de.MelneVia.arc;

public interface IDegreeProvider {
	float[] getDegrees(int taps, float elevation);
}

// Stand-in for MPAndroidChart's Description (never drawn here; keeps its enabled flag).
package com.github.mikephil.charting.components;

/**
 * Never drawn, unlike MPAndroidChart's enabled default description.
 */
public class Description extends ComponentBase {
}

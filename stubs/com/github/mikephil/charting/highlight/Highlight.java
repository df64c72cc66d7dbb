// Stand-in for MPAndroidChart's Highlight: handed to the listeners with the tapped entry (nothing reads it).
package com.github.mikephil.charting.highlight;

public class Highlight {
}

// Stand-in for MPAndroidChart's Highlight (library not served): the type of a selected entry; the stand-in's pie selects none.
package com.github.mikephil.charting.highlight;

public class Highlight {
}

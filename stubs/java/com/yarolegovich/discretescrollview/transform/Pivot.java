// Stand-in for DiscreteScrollView's Pivot (not served by the registry): the point of an item that
// a transformation scales about; b = the X axis choices, c = the Y axis choices (obfuscated).
package com.yarolegovich.discretescrollview.transform;

public class Pivot {
    public enum b { LEFT, CENTER, RIGHT }

    public enum c { TOP, CENTER, BOTTOM }
}

package com.widget.gesture;

import java.util.List;

/**
 * Reports the drawing of a pattern on a PatternLockerView. Hit indexes run 0..8, row by row.
 */
public interface OnPatternChangeListener {
    void onStart(PatternLockerView view);

    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    void onClear(PatternLockerView view);
}

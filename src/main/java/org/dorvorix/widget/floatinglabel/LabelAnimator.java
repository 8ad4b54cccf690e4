/*
 * Contract for moving a label beside an input view between a floated state and an anchored state.
 */
package org.dorvorix.widget.floatinglabel;

import android.view.View;
import android.widget.TextView;

public interface LabelAnimator<InputWidgetT extends View> {
    void setFloatLabelAllCaps(boolean isAllCaps);
    boolean isAnchored();
    void setLabelAnchored(Boolean animate);
    void floatLabel(InputWidgetT editText, TextView floatLabel);
    void anchorLabel();
}

// The pair of toggle buttons of controls.ToggleView (see there).
package controls;

import android.widget.CompoundButton;

public final class ToggleSet {
    public CompoundButton first;
    public CompoundButton second;
}

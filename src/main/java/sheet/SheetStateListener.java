/*
 * Accessibility command that moves a BottomSheetBehavior to the fixed state captured at
 * construction, whatever arguments it receives.
 */
package sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        behavior.setState(state);
        // Returning true reports the action as handled.
        return true;
    }
}

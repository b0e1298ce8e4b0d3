package sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import l0.j_2;

public final class SheetStateListener implements j_2 {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Applies the fixed state on every call and always returns true.
     */
    @Override
    public final boolean a(View view) {
        behavior.setState(state);
        return true;
    }
}

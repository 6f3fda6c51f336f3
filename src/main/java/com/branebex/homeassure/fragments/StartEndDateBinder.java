package com.branebex.homeassure.fragments;

import com.branebex.homeassure.util.CommonTask;

/**
 * Injects the shared {@link CommonTask} into a {@link StartEndDateSelectorDialogFragment}.
 */
public final class StartEndDateBinder {

    /**
     * Writes the package-visible field directly and replaces any earlier value; dialog must be
     * non-null.
     */
    public static void bindCommonTask(StartEndDateSelectorDialogFragment dialog, CommonTask ct) {
        dialog.errorDisplayer = ct;
    }

}

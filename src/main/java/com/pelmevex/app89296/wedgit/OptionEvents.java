package com.pelmevex.app89296.wedgit;

import event.ItemSelectEvent;

/**
 * Events of the option dialogs.
 */
public class OptionEvents {

    /**
     * A server option picked in OptionsDialog: position is the field type the dialog was shown
     * for, name and value the option's. The profile editor receives it as an ItemSelectEvent.
     */
    public static class OptionSelectedEvent extends ItemSelectEvent {

        public int getPosition() {
            return getType();
        }

        public void setPosition(int position) {
            setType(position);
        }
    }
}

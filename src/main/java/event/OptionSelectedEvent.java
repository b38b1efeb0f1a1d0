package event;

/**
 * A pick in a list dialog: requestCode names the field, selectedItem is the picked text and
 * position its 1-based place in the list. It is an ItemSelectEvent, so the profile editor's
 * handler receives it as type, name and value.
 */
public class OptionSelectedEvent extends ItemSelectEvent {

    public int getRequestCode() {
        return getType();
    }

    public void setRequestCode(int requestCode) {
        setType(requestCode);
    }

    public String getSelectedItem() {
        return getName();
    }

    public void setSelectedItem(String selectedItem) {
        setName(selectedItem);
    }

    public int getPosition() {
        return getValue();
    }

    public void setPosition(int position) {
        setValue(position);
    }
}

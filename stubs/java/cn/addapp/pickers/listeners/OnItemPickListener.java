// Stands in for cn.addapp.pickers.listeners.OnItemPickListener (addapp pickers, not served): the item confirmed in a
// SinglePicker.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    /**
     * @param index the item's index in the list given to the picker
     */
    void onItemPicked(int index, T item);
}

// Stand-in for Android-PickerView's WheelAdapter (not served): a wheel's items.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    /** The number of items. */
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}

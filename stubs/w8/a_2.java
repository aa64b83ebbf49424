// Stand-in for Android-PickerView's WheelAdapter (not served), under the name the code imports: a wheel's items.
package w8;

public interface a_2<T> {
    /** The number of items. */
    int a();

    T getItem(int index);

    int indexOf(T item);
}

/*
 * Keeps elements in an array with a separate count of used slots and grows the array when it is
 * full. Every change first calls ensureMutable, and get, set and remove check the index against
 * size rather than against the array length.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class RandomAccessList<E>
    extends MutabilityCheckedList<E>
    implements RandomAccess {

  public static final RandomAccessList<Object> EMPTY = new RandomAccessList<Object>(new Object[0], 0);

  static {
    // The shared empty list is set immutable once, when the class loads, so every change to it
    // meets ensureMutable with mutable false.
    EMPTY.mutable = false;
  }

  public E[] elements;
  public int size;

  public RandomAccessList(E[] elements, int size) {
    this.elements = elements;
    this.size = size;
  }

  @Override
  public boolean add(E e) {
    ensureMutable();

    if (size == elements.length) {
      // The array grows to size*3/2+1, so 4 becomes 7 and an empty array of length 0 becomes 1;
      // the +1 lets growth start from zero.
      int newLength = size * 3 / 2 + 1;
      elements = Arrays.copyOf(elements, newLength);
    }

    elements[size++] = e;
    modCount++;
    return true;
  }

  public final void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  public final String outOfBoundsMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }

  @Override
  public E get(int index) {
    checkIndex(index);

    return elements[index];
  }

  @Override
  public ListSupport.CopyableList withCapacity(int capacity) {
    if (capacity < size) {
      throw new IllegalArgumentException();
    }

    // Copies into an array of the requested length, padded with nulls, and keeps size; the new
    // list gets its own array.
    Object[] elements = Arrays.copyOf(this.elements, capacity);
    return new RandomAccessList<>((E[]) elements, size);
  }

  @Override
  public E remove(int index) {
    ensureMutable();
    checkIndex(index);

    E e = elements[index];
    if (index < size - 1) {
      System.arraycopy(elements, index + 1, elements, index, size - 1 - index);
    }
    size--;
    modCount++;
    return e;
  }

  @Override
  public E set(int index, E element) {
    ensureMutable();
    checkIndex(index);

    E e = elements[index];
    elements[index] = element;
    modCount++;
    return e;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public void add(int index, E element) {
    ensureMutable();

    // The index may equal size, which appends.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    // When there is spare room, elements from index on shift right by one in place; otherwise a
    // larger array is built with a one-slot gap at index.
    if (size < elements.length) {
      System.arraycopy(elements, index, elements, index + 1, size - index);
    } else {
      int newLength = InlineUtils.scale(size, 3, 2, 1);
      Object[] newElements = new Object[newLength];

      System.arraycopy(elements, 0, newElements, 0, index);
      System.arraycopy(elements, index, newElements, index + 1, size - index);
      elements = (E[]) newElements;
    }

    elements[index] = element;
    size++;
    modCount++;
  }


}

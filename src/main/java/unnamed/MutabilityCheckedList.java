/*
 * Subclasses must call ensureMutable at the start of each mutator; the flag is public, so any
 * caller can switch it either way.
 */
package unnamed;

import java.util.AbstractList;

/**
 * A list whose mutators call ensureMutable first; clearing mutable makes it read-only.
 */
public abstract class MutabilityCheckedList<E> extends AbstractList<E> implements ListSupport.CopyableList {

    public boolean mutable = true;

    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}

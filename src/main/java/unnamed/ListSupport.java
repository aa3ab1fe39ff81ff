/*
 * Holds only the nested CopyableList interface; the class itself has no members to use.
 */
package unnamed;

public final class ListSupport {

    /**
     * A list that can copy itself into a new backing store of the given capacity.
     */
    public interface CopyableList {
        CopyableList withCapacity(int capacity);
    }
}

/*
 * Value object pairing a type with a class id, compared and hashed on both fields so it can serve
 * as a key in hash-based maps and sets.
 */
package cn.com.zenredex.adapter.store.shopping;

import java.util.Objects;

public class TypeItem {
    private int classId;
    private int type;

    /**
     * The constructor takes type first, then classId, in the reverse of the field order.
     */
    public TypeItem(int type, int classId) {
        this.type = type;
        this.classId = classId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a TypeItem.
        if (o == null || TypeItem.class != o.getClass()) {
            return false;
        }
        TypeItem typeItem = (TypeItem) o;
        return classId == typeItem.classId &&
                type == typeItem.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal items always land in the same
        // bucket.
        return Objects.hash(classId, type);
    }

    public int getClassId() {
        return classId;
    }

    public int getType() {
        return type;
    }
}

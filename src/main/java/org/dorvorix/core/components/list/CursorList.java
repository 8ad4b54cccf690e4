/*
 * Read-only List view over an Android Cursor. get moves the cursor to the index and builds the
 * element with the ICursorFactory, keeping built elements in an LruCache keyed by index so
 * repeated reads skip the cursor. Data is swapped as clear() then addAll(otherCursorList): clear
 * closes the cursor and empties the cache, and that closed cursor is what lets addAll adopt the
 * other list's cursor.
 */
package org.dorvorix.core.components.list;

import android.database.Cursor;
import android.util.LruCache;

import java.util.AbstractList;
import java.util.Collection;

public class CursorList<E> extends AbstractList<E> {
    private Cursor cursor;
    private ICursorFactory<E> factory;
    private LruCache<Integer, E> cache;

    public interface ICursorFactory<E> {
        E createElement(Cursor cursor);
    }

    public CursorList(Cursor cursor, ICursorFactory<E> factory, int cacheSize) {
        this.cursor = cursor;
        this.factory = factory;
        this.cache = new LruCache<Integer, E>(cacheSize);
    }

    @Override
    public E get(int index) {
        E e = cache.get(index);
        // moveToPosition returns false for an index outside 0..count-1, so get returns null there,
        // and it also returns null once the cursor is closed.
        if (e == null && !cursor.isClosed() && cursor.moveToPosition(index)) {
            e = factory.createElement(cursor);
            cache.put(index, e);
        }
        return e;
    }

    @Override
    public int size() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public void clear() {
        if (!cursor.isClosed()) {
            cursor.close();
        }
        cache.evictAll();
    }

    @Override
    public boolean addAll(Collection<? extends E> other) {
        if (other instanceof CursorList && cursor.isClosed()) {
            CursorList<? extends E> otherList = (CursorList<? extends E>) other;
            this.cursor = otherList.getCursor();
            return true;
        }
        return false;
    }

    public ICursorFactory<E> getFactory() {
        return factory;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}

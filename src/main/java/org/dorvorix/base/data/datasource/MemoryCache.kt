/*
 * Holds entities in an in-memory map by key, and each save, remove or clear pushes a new snapshot
 * to an optional LiveData and to the registered listener callbacks. getValuesFlow turns the
 * listener path into a Flow: collecting it registers a listener, sends the current contents at
 * once and then one Result per change, and unregisters when collection ends. The LiveData is
 * created only when first asked for, and it is posted to only after that.
 */
package org.dorvorix.base.data.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.dorvorix.base.data.exception.DataNotFoundException

/**
 * Cache that is maintained to provide quick access to data.
 * Stored while application works and lost after it's killed.
 */
class MemoryCache<Key, Entity> {

    private val cache: MutableMap<Key, Entity> by lazy {
        mutableMapOf()
    }

    /**
     * This is kept as a Lazy so that updateLiveData can check isInitialized and skip posting while
     * nobody has asked for the LiveData.
     */
    private val cacheLiveDataLazy = lazy { MutableLiveData<List<Entity>>() }

    private val cacheLiveData: MutableLiveData<List<Entity>>
        get() = cacheLiveDataLazy.value

    private val listeners = mutableListOf<(List<Entity>) -> Unit>()

    fun getValues(): Result<List<Entity>> = Result.success(cache.values.toList())

    @Deprecated("Use valuesFlow instead")
    fun getValuesLiveData(): LiveData<List<Entity>> {
        return cacheLiveData
    }

    fun getValuesFlow(): Flow<Result<List<Entity>>> = callbackFlow {
        // trySend does not suspend, so it can run inside a plain callback. It sends a new Result
        // from getValues and ignores the list it is passed.
        val listener: (List<Entity>) -> Unit = { trySend(getValues()) }

        // subscribe calls notifyListeners at once, so the first thing emitted is the current
        // contents, even when empty. This also sends those values again to every other listener.
        subscribe(listener)

        awaitClose {
            unsubscribe(listener)
        }
    }

    val size: Int
        get() = cache.size

    fun get(key: Key): Result<Entity> {
        val entity = cache[key]

        return if (entity == null) {
            Result.failure(DataNotFoundException("Entity with key:$key not found"))
        } else {
            Result.success(entity)
        }
    }

    fun save(key: Key, entity: Entity) {
        cache[key] = entity

        updateLiveData()
        notifyListeners()
    }

    /**
     * This replaces the whole cache and does not merge. If two entities give the same key, the
     * later one in the list wins.
     */
    fun save(entities: List<Entity>, keyProvider: (Entity) -> Key) {
        cache.clear()

        for (entity in entities) {
            cache[keyProvider(entity)] = entity
        }

        updateLiveData()
        notifyListeners()
    }

    fun save(entities: Map<Key, Entity>) {
        cache.clear()
        cache.putAll(entities)

        updateLiveData()
        notifyListeners()
    }

    /**
     * Listeners are notified even when the key was absent and null is returned.
     */
    fun remove(key: Key): Entity? {
        val result = cache.remove(key)

        updateLiveData()
        notifyListeners()

        return result
    }

    fun clear() {
        cache.clear()

        updateLiveData()
        notifyListeners()
    }

    @Synchronized
    fun subscribe(listener: (List<Entity>) -> Unit) {
        listeners.add(listener)
        notifyListeners()
    }

    @Synchronized
    fun unsubscribe(listener: (List<Entity>) -> Unit) {
        listeners.remove(listener)
    }

    private fun updateLiveData() {
        if (cacheLiveDataLazy.isInitialized()) {
            // postValue allows calls from background threads. LiveData may merge several quick
            // posts and deliver only the last one.
            cacheLiveData.postValue(getValues().value)
        }
    }

    // One thread at a time: a subscriber's first values, read before another thread's save, would else be sent after it.
    @Synchronized
    private fun notifyListeners() {
        for (listener in listeners) {
            // Each listener gets its own list, because getValues copies cache.values with toList.
            listener(getValues().value)
        }
    }
}

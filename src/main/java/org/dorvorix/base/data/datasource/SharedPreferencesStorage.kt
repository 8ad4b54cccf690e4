package org.dorvorix.base.data.datasource

import android.content.Context
import android.content.SharedPreferences
import org.dorvorix.base.data.datasource.Result.Companion.failure
import org.dorvorix.base.data.datasource.Result.Companion.success
import org.dorvorix.base.data.exception.DataModelChangedException
import org.dorvorix.base.data.exception.DataNotFoundException
import org.dorvorix.base.data.exception.DataNotStoredException
import org.dorvorix.base.extension.zero

/**
 * Class for simple values caching via [SharedPreferences]. This is a synchronous operation!
 *
 * @param context Context used to access preferences.
 * @param name File name to store preferences.
 */
public class SharedPreferencesStorage constructor(
    private val context: Context,
    private val name: String = NAME_COMMON
) {
    /**
     * Re-fetched on every access. Android keeps one instance per file name, so repeated lookups
     * share the same data.
     */
    private val sharedPreferences: SharedPreferences
        get() {
            // With the default name this yields "org.dorvorix.cache_basic_common".
            val key = PREFERENCE_FILE_KEY.format(name)
            return context.getSharedPreferences(key, Context.MODE_PRIVATE)
        }

    /**
     * Save [String] for given [key].
     *
     * @param key Preference entry key.
     * @return Emit result on store completed, i.e. [Result.failure] when failed to store entry.
     */
    public fun saveString(key: String, value: String): Result<Unit> = saveValue { putString(key, value) }

    /**
     * Get [String] for given [key].
     *
     * @param key Preference entry key.
     * @return Emit result with saved [String] value.
     */
    public fun getString(key: String): Result<String> = try {
        when {
            // The contains check tells a missing key (failure) apart from a stored empty string
            // (success).
            sharedPreferences.contains(key) -> success(sharedPreferences.getString(key, null).orEmpty())
            else -> failure(notFound(type = STRING, key = key))
        }
    } catch (e: ClassCastException) {
        // A value stored under this key with another type makes the typed getter throw
        // ClassCastException, so it is reported as a model change rather than a crash.
        failure(modelChanged(type = STRING, key = key, exception = e))
    }

    /**
     * Save [Boolean] for given [key].
     *
     * @param key Preference entry key.
     * @return Emit result on store completed, i.e. [Result] with throwable if failed to store entry.
     */
    public fun saveBoolean(key: String, value: Boolean): Result<Unit> = saveValue { putBoolean(key, value) }

    /**
     * Get [Boolean] for given [key].
     *
     * @param key Preference entry key.
     * @param defaultValue - Value to return if this preference does not exist.
     * @return Emit result with saved [Boolean] value.
     */
    public fun getBoolean(key: String, defaultValue: Boolean): Result<Boolean> = try {
        // There is no contains check, so a missing key returns defaultValue as success and never
        // not-found.
        success(sharedPreferences.getBoolean(key, defaultValue))
    } catch (e: ClassCastException) {
        failure(modelChanged(type = BOOLEAN, key = key, exception = e))
    }

    /**
     * Save [Long] value for given [key].
     *
     * @param key Preference entry key.
     * @return Emit result on store completed, i.e. [Result] with throwable if failed to store entry.
     */
    public fun saveLong(key: String, value: Long): Result<Unit> = saveValue { putLong(key, value) }

    /**
     * Get [Long] value for given [key].
     *
     * @param key Preference entry key.
     * @return Emit result with saved [Long] value.
     */
    public fun getLong(key: String): Result<Long> = try {
        when {
            // The contains check is required because the zero default cannot be told apart from a
            // stored 0.
            sharedPreferences.contains(key) -> success(sharedPreferences.getLong(key, Long.zero()))
            else -> failure(notFound(type = LONG, key = key))
        }
    } catch (e: ClassCastException) {
        failure(modelChanged(type = LONG, key = key, exception = e))
    }

    /**
     * Remove entry for [key].
     *
     * @param key Preference entry key.
     * @return Result indicating success on remove completed.
     */
    public fun removeEntry(key: String): Result<Unit> {
        // The commit result is ignored, so this always reports success.
        sharedPreferences.edit {
            remove(key)
        }
        return success(Unit)
    }

    /**
     * Clear storage.
     *
     * @return Result indicating success on clear completed.
     */
    public fun clear(): Result<Unit> {
        // As in removeEntry, a failed commit still reports success.
        sharedPreferences.edit {
            clear()
        }
        return success(Unit)
    }

    /**
     * Check if storage is empty.
     *
     * @return Result indicating success on check completed which containing boolean if current storage is empty.
     */
    public fun isEmpty(): Result<Boolean> = success(
        sharedPreferences.all?.isEmpty() ?: true
    )

    private fun notFound(type: String, key: String) = DataNotFoundException(message = "$type value with key:$key not found")

    private fun modelChanged(type: String, key: String, exception: ClassCastException) = DataModelChangedException(
        message = "Failed to cast value for key:$key to $type",
        cause = exception
    )

    /**
     * Only the save methods turn a false commit into DataNotStoredException.
     */
    private fun saveValue(block: SharedPreferences.Editor.() -> SharedPreferences.Editor): Result<Unit> {
        val status = sharedPreferences.edit(block = block)
        return if (status) {
            success(Unit)
        } else {
            failure(DataNotStoredException(message = "Failed to store value"))
        }
    }

    /**
     * Uses commit, not apply, so the write finishes on the calling thread and its outcome is known
     * before returning.
     */
    private fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> SharedPreferences.Editor): Boolean = edit()
        .block()
        .commit()

    public companion object {
        // %s takes the storage name.
        private const val PREFERENCE_FILE_KEY = "org.dorvorix.cache_basic_%s"
        private const val NAME_COMMON = "common"
        private const val STRING = "String"
        private const val BOOLEAN = "Boolean"
        private const val LONG = "Long"
    }
}

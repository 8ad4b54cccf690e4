/*
 * Stores entities as Gson JSON strings in a private SharedPreferences file, and can store a hash
 * beside each one under the key followed by "_hash". Reads turn an empty stored string into
 * DataNotFoundException and JSON that no longer parses into DataModelChangedException. The hash
 * overload of get first compares the stored hash and returns OutdatedDataException when it does
 * not match. Writes use apply, so they return before the disk write is done.
 */
package org.dorvorix.base.data.datasource

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import org.dorvorix.base.data.exception.DataModelChangedException
import org.dorvorix.base.data.exception.DataNotFoundException
import org.dorvorix.base.data.exception.OutdatedDataException
import org.dorvorix.base.extension.empty
import org.json.JSONException

class SharedPreferencesCache<Entity>(private val context: Context, private val fileSuffix: String? = null) {

    private val gson: Gson by lazy { Gson() }

    /**
     * Resolved on every access. With fileSuffix "user" the file is "org.dorvorix.cache_user", and
     * without a suffix it is "org.dorvorix.cache".
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(
            "$PREFERENCE_FILE${fileSuffix?.let { "_$it" } ?: ""}",
            Context.MODE_PRIVATE
        )

    /**
     * This writes only the JSON. Any hash saved earlier for this key stays as it was, so a later
     * get with a hash still compares against the old one.
     */
    fun save(key: String, entity: Entity) {
        val json = gson.toJson(entity)

        sharedPreferences
            .edit()
            .putString(key, json)
            .apply()
    }

    /**
     * Both strings go into one edit and are applied together. With key "profile" the hash is
     * stored under "profile_hash".
     */
    fun save(key: String, entity: Entity, hash: String) {
        val json = gson.toJson(entity)

        sharedPreferences
            .edit()
            .putString(key, json)
            .putString(String.format(KEY_HASH, key), hash)
            .apply()
    }

    fun get(key: String, entityClass: Class<Entity>): Result<Entity> {
        val entityJson = sharedPreferences.getString(key, String.empty()) ?: ""

        // Only an empty string leads to DataNotFoundException here. The elvis above turns a null
        // from getString into an empty string.
        return if (entityJson.isEmpty()) {
            Result.failure(DataNotFoundException("Entity with key:$key not found"))
        }
        else {
            try {
                // Gson returns null for JSON null. The !! turns that into a NullPointerException,
                // which the catch maps to DataModelChangedException.
                val entity = gson.fromJson(entityJson, entityClass)!!

                Result.success(entity)
            } catch (e: Exception) {
                // Only parse-related exceptions become failures. Any other exception is thrown
                // again to the caller.
                when (e) {
                    is IOException,
                    is JSONException,
                    is JsonParseException,
                    is NullPointerException -> Result.failure(DataModelChangedException("Failed to cast entity with key:$key", e))
                    else -> throw e
                }
            }
        }
    }

    fun get(key: String, entityClass: Class<Entity>, hash: String): Result<Entity> = if (isRelevant(key, hash)) get(key, entityClass)
    else Result.failure(OutdatedDataException("Entity with key:$key is outdated"))

    fun isRelevant(key: String, hash: String): Boolean {
        val currentHash = sharedPreferences.getString(String.format(KEY_HASH, key), String.empty())!!

        // Relevance here is plain string equality with the stored hash.
        return currentHash == hash
    }

    companion object {

        private const val PREFERENCE_FILE = "org.dorvorix.cache"

        private const val KEY_HASH = "%s_hash"
    }
}

package org.dorvorix.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A language of the app, shown by its name; code is the three-letter language code. Written in
 * Kotlin because callers build it with named arguments.
 */
class Language(val name: String, var code: String, id: Long) : ModelEntityBase() {

    /**
     * Java callers build it from the name alone and set id and code afterwards.
     */
    constructor(name: String) : this(name, "", 0L)

    init {
        this.id = id
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(code)
    }

    override fun describeContents(): Int = 0

    /**
     * Dropdowns show an item as its toString text.
     */
    override fun toString(): String = name

    companion object {
        /**
         * Same language as the SDK's Language.DEFAULT.
         */
        @JvmField
        val DEFAULT = Language("English", "eng", 1L)

        /**
         * Reads the id first, as ModelEntityBase writes it, then name and code.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Language> {
            override fun createFromParcel(source: Parcel): Language {
                val id = source.readLong()
                val name = source.readString().orEmpty()
                val code = source.readString().orEmpty()
                return Language(name, code, id)
            }

            override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
        }
    }
}

package org.dorvorix.core.activity.base.incontrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.ModelEntityBase;

/**
 * A merchant (MCC) category of the card rules, shown by its name. allowed may be null when the
 * server does not say.
 */
public class Category extends ModelEntityBase {

    private final String name;
    private final Boolean allowed;

    public Category(long id, String name, Boolean allowed) {
        setId(id);
        this.name = name;
        this.allowed = allowed;
    }

    protected Category(Parcel in) {
        super(in);
        name = in.readString();
        allowed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeValue(allowed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public Boolean getAllowed() {
        return allowed;
    }

    /**
     * Dropdowns show an item as its toString text.
     */
    @Override
    public String toString() {
        return name;
    }
}

/*
 * Base for entities identified by a long id: the id is the first value in their parcel, and
 * equality and hashing depend only on the id and the concrete class. Subclasses that parcel more
 * fields read them after this constructor's readLong and write them after this writeToParcel.
 */
package org.dorvorix.core.model;

import android.os.Parcel;

public abstract class ModelEntityBase implements IModelEntityWithId, HasId
{
    private long id;

    public ModelEntityBase(Parcel in)
    {
        setId(in.readLong());
    }


    public ModelEntityBase()
    {
    }

    @Override
    public long getId()
    {
        return id;
    }


    @Override
    public void setId(long id)
    {
        this.id = id;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(getId());
    }



    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "SimplifiableIfStatement"})
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }

        // Requires the exact same runtime class, so two different subclasses with equal ids are
        // not equal.
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        ModelEntityBase that = (ModelEntityBase)obj;
        return getId() == that.getId();
    }


    @Override
    public int hashCode()
    {
        // Folds the 64-bit id into an int by XORing its high and low halves; for id 0x100000002
        // that gives 0x100000003, which casts to 3, and ids equal under equals always hash alike.
        return (int)(getId() ^ (getId() >>> 32));
    }
}

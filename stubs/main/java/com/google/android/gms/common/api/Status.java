// Stand-in for the Google Play services result Status (f = success, n = internal error).
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable
{
    public static final Status f = new Status(0);
    public static final Status n = new Status(8);
    public final int statusCode;

    public Status(int statusCode)
    {
        this.statusCode = statusCode;
    }

    /** isSuccess */
    public boolean x()
    {
        return statusCode <= 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(statusCode);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>()
    {
        @Override
        public Status createFromParcel(Parcel in)
        {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size)
        {
            return new Status[size];
        }
    };
}

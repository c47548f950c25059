package app.request.impl;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

public final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {
     public BodyHandlerEntry createFromParcel(Parcel parcel) {
          // Reads exactly one strong binder, so the writing side must write only that binder.
          // BodyHandlerEntry's constructor and handler field are package-private: its own CREATOR reads it.
          return BodyHandlerEntry.CREATOR.createFromParcel(parcel);
     }

     public BodyHandlerEntry[] newArray(int size) {
          return new BodyHandlerEntry[size];
     }
}

package app.request.impl;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.entity.BodyHandlerEntry;

import net.talvetix.ParcelableBodyHandler;

public final class BodyHandlerEntryCreator implements Parcelable.Creator<BodyHandlerEntry> {
     public BodyHandlerEntry createFromParcel(Parcel parcel) {
          // Reads exactly one strong binder, so the writing side must write only that binder.
          BodyHandlerEntry entry = new BodyHandlerEntry((BodyHandlerEntryCreator)null);
          entry.OooOO0o = ParcelableBodyHandler.Stub.asInterface(parcel.readStrongBinder());
          return entry;
     }

     public BodyHandlerEntry[] newArray(int size) {
          return new BodyHandlerEntry[size];
     }
}

package recovery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable lets it travel in an Intent or Bundle; Serializable covers plain Java serialization.
 */
public class RecoveredFile implements Parcelable, Serializable {
    public static final Creator<RecoveredFile> CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i) {
            return new RecoveredFile[i];
        }

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return new RecoveredFile(parcel);
        }
    };
    public String path;
    public final String name;
    public final String mimeType;
    public final long size;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * flag is accepted but not stored.
     */
    public RecoveredFile(String path, String name, long size, String mimeType, boolean flag) {
        this.path = path;
        this.mimeType = mimeType;
        this.name = name;
        this.size = size;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: path, name, mimeType, size.
     */
    public RecoveredFile(Parcel parcel) {
        this.path = parcel.readString();
        this.name = parcel.readString();
        this.mimeType = parcel.readString();
        this.size = parcel.readLong();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor.
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.size);
    }
}

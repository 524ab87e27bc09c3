/*
 * Holds a recovered file's name, date, path and size, and can be passed between components as a
 * Parcel or through Java serialization. CREATOR rebuilds an instance with the Parcel constructor.
 * That constructor must read fields in exactly the order writeToParcel writes them, so adding a
 * field means changing both together.
 */
package recovery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecoveredFile implements Parcelable, Serializable {
    /**
     * newArray supplies the typed array Android asks for, and createFromParcel delegates to the
     * Parcel constructor.
     */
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
    /**
     * fileName is the only non-final field, so it can be changed after construction.
     */
    public String fileName;
    public final String date;
    public final String filePath;
    public final long size;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * In this constructor size comes before filePath, which differs from the order used in the
     * parcel.
     */
    public RecoveredFile(String fileName, String date, long size, String filePath, boolean flag) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.date = date;
        this.size = size;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: fileName, date, filePath, size.
     */
    public RecoveredFile(Parcel parcel) {
        this.fileName = parcel.readString();
        this.date = parcel.readString();
        this.filePath = parcel.readString();
        this.size = parcel.readLong();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.fileName);
        parcel.writeString(this.date);
        parcel.writeString(this.filePath);
        parcel.writeLong(this.size);
    }
}

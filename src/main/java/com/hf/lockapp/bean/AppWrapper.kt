package com.hf.lockapp.bean

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An installed app and whether it is locked. Two wrappers are equal when they name the same
 * package, whatever their other fields, so sets and contains checks go by package alone.
 */
@Entity(tableName = "app_table")
class AppWrapper(
    @PrimaryKey var packagerName: String,
    var appName: String,
    var isProtected: Boolean,
    var isSystemApp: Boolean,
) : Parcelable {

    // Looked up from the package manager when shown; neither stored nor parcelled.
    @Ignore
    var appIcon: Drawable? = null

    override fun equals(other: Any?): Boolean =
        other is AppWrapper && other.packagerName == packagerName

    override fun hashCode(): Int = packagerName.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packagerName)
        parcel.writeString(appName)
        parcel.writeInt(if (isProtected) 1 else 0)
        parcel.writeInt(if (isSystemApp) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppWrapper> {
        override fun createFromParcel(parcel: Parcel): AppWrapper = AppWrapper(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AppWrapper?> = arrayOfNulls(size)
    }
}

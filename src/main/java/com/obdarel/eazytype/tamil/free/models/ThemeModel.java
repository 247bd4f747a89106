/*
 * Holds the look of a keyboard theme as colour strings and integer sizes, with defaults set in the
 * field initializers. It is passed between Android components as a Parcelable: writeToParcel
 * writes each field in a fixed order, and the private Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.obdarel.eazytype.tamil.free.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeModel implements Parcelable {
    public int id = 0;
    public String title = "Custom Theme";
    public String backgroundColor = "#000000";
    public String keyColor = "#FFEBEE";
    public String bottomKeyColor = "#FFEBEE";
    public String enterKeyColor = "#FFFFFF";
    public int keyAlpha = 255;
    public int strokeSize = 5;
    public String strokeColor = "#BDBDBD";
    public String textColor = "#263238";
    public int textSize = 80;
    public int cornerRadius = 0;
    public int elevation = 0;

    public String labelColor = "#FFFFFF";
    public String labelShadowColor = "#000000";
    /**
     * With no initializer, this starts at 0.
     */
    public int shadowSize;
    public int paddingLeft = 0;
    public int paddingTop = 1;
    public int paddingRight = 0;
    public boolean isBold = false;

    public int alignment = 1;
    public int layoutMode = 2;

    public String themeVersion = "1";

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    ThemeModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        backgroundColor = in.readString();
        keyColor = in.readString();
        bottomKeyColor = in.readString();
        enterKeyColor = in.readString();
        keyAlpha = in.readInt();
        strokeSize = in.readInt();
        strokeColor = in.readString();
        textColor = in.readString();
        textSize = in.readInt();
        cornerRadius = in.readInt();
        elevation = in.readInt();
        labelColor = in.readString();
        labelShadowColor = in.readString();
        shadowSize = in.readInt();
        paddingLeft = in.readInt();
        paddingTop = in.readInt();
        paddingRight = in.readInt();
        // Only the value 1 restores true; any other integer gives false.
        isBold = in.readInt() == 1;
        alignment = in.readInt();
        layoutMode = in.readInt();
        themeVersion = in.readString();
    }

    public ThemeModel() {
    }

    /**
     * Android's Parcel machinery finds this public static field by name to rebuild instances and
     * arrays.
     */
    public static final Parcelable.Creator<ThemeModel> CREATOR
            = new Parcelable.Creator<ThemeModel>() {
        @Override
        public ThemeModel createFromParcel(Parcel in) {
            return new ThemeModel(in);
        }

        @Override
        public ThemeModel[] newArray(int size) {
            return new ThemeModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings, with no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Lists the fields only up to textSize, then ends with a trailing ", ", so the later
        // fields are not shown.
        return new StringBuilder().append("id=").append(id).append(" , title=").append(title).append(", backgroundColor=").append(backgroundColor).append(", keyColor=").append(keyColor).append(", bottomKeyColor=").append(bottomKeyColor).append(", EnterKeyColor=").append(enterKeyColor).append(", keyAlpha=").append(keyAlpha).append(", strokeSize=").append(strokeSize).append(", strokeColor=").append(strokeColor).append(", textColor=").append(textColor).append(", textSize=").append(textSize).append(", ").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(backgroundColor);
        dest.writeString(keyColor);
        dest.writeString(bottomKeyColor);
        dest.writeString(enterKeyColor);
        dest.writeInt(keyAlpha);
        dest.writeInt(strokeSize);
        dest.writeString(strokeColor);
        dest.writeString(textColor);
        dest.writeInt(textSize);
        dest.writeInt(cornerRadius);
        dest.writeInt(elevation);
        dest.writeString(labelColor);
        dest.writeString(labelShadowColor);
        dest.writeInt(shadowSize);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);
        // Writes exactly one int, 1 or 0, which keeps the position of every field after it
        // aligned.
        if (isBold) dest.writeInt(1);
        if (!isBold) dest.writeInt(0);
        dest.writeInt(alignment);
        dest.writeInt(layoutMode);
        dest.writeString(themeVersion);
    }
}

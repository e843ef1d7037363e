/*
 * A Parcelable record of one voice text entry (title, summary, content, index, font size and
 * colour) that can be passed between Android components in a Bundle or Intent. writeToParcel and
 * readFromParcel must keep the same field order (title, summary, content, index, fontSize, color),
 * because a Parcel is read back by position and not by name.
 */
package competent.groove.feetport.ui.voiceText;

import android.os.Parcel;
import android.os.Parcelable;

public final class VoiceTextItem implements Parcelable{
   private String title;
   private String content;
   private String summary;
   private int index;
   private int fontSize;
   /**
    * New instances start with "blue"; reading from a parcel overwrites it with whatever was
    * written, which can be null.
    */
   private String color = "blue";

   private void readFromParcel(Parcel in){
       this.title = in.readString();
       this.summary = in.readString();
       this.content = in.readString();
       this.index = in.readInt();
       this.fontSize = in.readInt();
       this.color = in.readString();
    }

    public VoiceTextItem(Parcel in){
        this.readFromParcel(in);
    }


    /**
     * The strings stay null and the ints stay 0 until a setter is called.
     */
    public VoiceTextItem() {
    }

    public final String getColor() {
        return this.color;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setColor( String color) {
        this.color = color;
    }

    public final void setContent( String content) {
        this.content = content;
    }

    public final void setTitle( String title) {
        this.title = title;
    }

    public final void setSummary( String summary) {
        this.summary = summary;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.content);
        dest.writeInt(this.index);
        dest.writeInt(this.fontSize);
        dest.writeString(this.color);
    }
    /**
     * Android finds this static field by name to rebuild instances when a parcel is read.
     */
    public static final  Creator<?> CREATOR = new Creator<Object>() {
        @Override
        public VoiceTextItem createFromParcel( Parcel in) {
            return new VoiceTextItem(in);

        }

        @Override
        public VoiceTextItem[] newArray(int size) {
            return new VoiceTextItem[size];
        }
    };

}

/*
 * Gson model for a JSON response holding a language and a list of entities. Each entity carries a
 * name, type, salience, metadata with mid and wikipedia_url, and mentions whose text gives content
 * and a begin offset. @Expose only takes effect when the Gson instance is built to skip unexposed
 * fields.
 */
package competent.groove.feetport.ui.OCR.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GoogleNLResponse {
    @Expose
    @SerializedName("entities")
    private List<Entity> entities;
    @Expose
    @SerializedName("language")
    private String language;

    public final class Entity {
        @Expose
        @SerializedName("mentions")
        private List<Mention> mentions;
        @Expose
        @SerializedName("metadata")
        private Metadata metadata;
        @Expose
        @SerializedName("name")
        private String name;
        /**
         * A boxed Double, so it stays null when the JSON omits salience.
         */
        @Expose
        @SerializedName("salience")
        private Double salience;
        @Expose
        @SerializedName("type")
        private String type;
    }

    public final class Mention {
        @Expose
        @SerializedName("text")
        private Text text;
        @Expose
        @SerializedName("type")
        private String type;
    }

    public final class Metadata {
        @Expose
        @SerializedName("mid")
        private String mid;
        /**
         * Maps the snake_case JSON key to a camelCase field.
         */
        @Expose
        @SerializedName("wikipedia_url")
        private String wikipediaUrl;
    }

    public final class Text {
        @Expose
        @SerializedName("beginOffset")
        private Integer beginOffset;
        @Expose
        @SerializedName("content")
        private String content;
    }
}

/*
 * Gson model of the OpenWeatherMap current-weather JSON. Each field is a boxed type or an object,
 * so a key missing from the response leaves it null and callers must check before unboxing. Only
 * main, weather and wind can be read from outside; coord, base, clouds, dt, sys, id, name and cod
 * are parsed but have no getters. Units of temperature and wind speed follow whatever the request
 * asked for, since nothing here converts them. @Expose marks every field for a Gson set to skip
 * unmarked ones.
 */
package competent.groove.feetport.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OpenWeatherApiResponse {
   @Expose
   @SerializedName("coord")
   private OpenWeatherApiResponse.Coord coord;
   /**
    * A JSON array, so it may hold more than one condition or be empty; callers take descriptions
    * from its elements.
    */
   @Expose
   @SerializedName("weather")
   private List<OpenWeatherApiResponse.Weather> weather;
   @Expose
   @SerializedName("base")
   private String base;
   @Expose
   @SerializedName("main")
   private OpenWeatherApiResponse.Main main;
   @Expose
   @SerializedName("wind")
   private OpenWeatherApiResponse.Wind wind;
   @Expose
   @SerializedName("clouds")
   private OpenWeatherApiResponse.Clouds clouds;
   /**
    * Unix time in seconds of the observation.
    */
   @Expose
   @SerializedName("dt")
   private Integer dt;
   @Expose
   @SerializedName("sys")
   private OpenWeatherApiResponse.Sys sys;
   @Expose
   @SerializedName("id")
   private Integer id;
   @Expose
   @SerializedName("name")
   private String name;
   @Expose
   @SerializedName("cod")
   private Integer cod;

   public final OpenWeatherApiResponse.Main getMain() {
      return this.main;
   }

   public final List<OpenWeatherApiResponse.Weather> getWeather() {
      return this.weather;
   }

   public final OpenWeatherApiResponse.Wind getWind() {
      return this.wind;
   }

   public final class Coord {
      @Expose
      @SerializedName("lon")
      private Double lon;
      @Expose
      @SerializedName("lat")
      private Double lat;
   }

   public final class Weather {
      @Expose
      @SerializedName("id")
      private Integer id;
      @Expose
      @SerializedName("main")
      private String main;
      @Expose
      @SerializedName("description")
      private String description;
      @Expose
      @SerializedName("icon")
      private String icon;

      public final String getDescription() {
         return this.description;
      }
   }

   public final class Clouds {
      @Expose
      @SerializedName("all")
      private Integer all;
   }

   /**
    * Temperature, pressure and humidity block; only temp, pressure and humidity have getters,
    * while the min, max and level values stay internal.
    */
   public final class Main {
      @Expose
      @SerializedName("temp")
      private Double temp;
      @Expose
      @SerializedName("pressure")
      private Double pressure;
      @Expose
      @SerializedName("humidity")
      private Integer humidity;
      @Expose
      @SerializedName("temp_min")
      private Double tempMin;
      @Expose
      @SerializedName("temp_max")
      private Double tempMax;
      @Expose
      @SerializedName("sea_level")
      private Double seaLevel;
      @Expose
      @SerializedName("grnd_level")
      private Double grndLevel;

      public final Double getTemp() {
         return this.temp;
      }

      public final Double getPressure() {
         return this.pressure;
      }

      public final Integer getHumidity() {
         return this.humidity;
      }
   }

   /**
    * Wind speed and direction, the direction given in degrees.
    */
   public final class Wind {
      @Expose
      @SerializedName("speed")
      private Double speed;
      @Expose
      @SerializedName("deg")
      private Double deg;

      public final Double getSpeed() {
         return this.speed;
      }

      public final Double getDeg() {
         return this.deg;
      }
   }

   /**
    * Country and sunrise and sunset times in Unix seconds; it has no getters, so none of it leaves
    * this object.
    */
   public final class Sys {
      @Expose
      @SerializedName("message")
      private Double message;
      @Expose
      @SerializedName("country")
      private String country;
      @Expose
      @SerializedName("sunrise")
      private Integer sunrise;
      @Expose
      @SerializedName("sunset")
      private Integer sunset;
   }
}

/*
 * One location fix, carrying position, altitude, accuracy, heading, speed, time, provider and the
 * coordinates and index of the point it is attached to. Most setters store values as given. The
 * accuracy, direction and velocity setters ignore out-of-range values and keep the previous value.
 * The copy constructor duplicates every field.
 */
package com.tencent.map.locussynchro.model;

public class SynchroLocation
{
  /**
   * Provider names. provider defaults to "gps", and setProvider does not check its argument
   * against these constants.
   */
  public static final String GPS_DR_PROVIDER = "gps_dr";
  public static final String GPS_PROVIDER = "gps";
  public static final String NETWORK_DR_PROVIDER = "network_dr";
  public static final String NETWORK_PROVIDER = "network";
  public float accuracy = 0.0F;
  public double altitude = 0.0D;
  public double attachedLatitude = 0.0D;
  /**
   * Defaults to -1 rather than 0, so a location that was never given an index does not read as
   * index 0.
   */
  public int attachedIndex = -1;
  public double attachedLongitude = 0.0D;
  public String cityCode = "";
  /**
   * Both direction and roadDirection start at -1. setDirection rejects negatives, so a negative
   * direction can only be this default. setRoadDirection has no range check and stores any value.
   */
  public float direction = -1.0F;
  public String extraInfo = "";
  public String fusionProvider = "";
  public double latitude = 0.0D;
  public double longitude = 0.0D;
  public String provider = "gps";
  public float roadDirection = -1.0F;
  public long time = 0L;
  public float velocity = 0.0F;
  
  public SynchroLocation() {}
  
  /**
   * Copies all fifteen fields; the String fields share references, which is enough because Strings
   * are immutable. A null argument throws NullPointerException.
   */
  public SynchroLocation(SynchroLocation location)
  {
    this.latitude = location.latitude;
    this.longitude = location.longitude;
    this.altitude = location.altitude;
    this.accuracy = location.accuracy;
    this.direction = location.direction;
    this.roadDirection = location.roadDirection;
    this.velocity = location.velocity;
    this.time = location.time;
    this.provider = location.provider;
    this.fusionProvider = location.fusionProvider;
    this.attachedLatitude = location.attachedLatitude;
    this.attachedLongitude = location.attachedLongitude;
    this.attachedIndex = location.attachedIndex;
    this.cityCode = location.cityCode;
    this.extraInfo = location.extraInfo;
  }
  
  public float getAccuracy()
  {
    return this.accuracy;
  }
  
  public double getAltitude()
  {
    return this.altitude;
  }
  
  public int getAttachedIndex()
  {
    return this.attachedIndex;
  }
  
  public double getAttachedLatitude()
  {
    return this.attachedLatitude;
  }
  
  public double getAttachedLongitude()
  {
    return this.attachedLongitude;
  }
  
  public String getCityCode()
  {
    return this.cityCode;
  }
  
  public float getDirection()
  {
    return this.direction;
  }
  
  public String getExtraInfo()
  {
    return this.extraInfo;
  }
  
  public String getFusionProvider()
  {
    return this.fusionProvider;
  }
  
  public double getLatitude()
  {
    return this.latitude;
  }
  
  public double getLongitude()
  {
    return this.longitude;
  }
  
  public String getProvider()
  {
    return this.provider;
  }
  
  public float getRoadDirection()
  {
    return this.roadDirection;
  }
  
  public long getTime()
  {
    return this.time;
  }
  
  public float getVelocity()
  {
    return this.velocity;
  }
  
  public void setAccuracy(float accuracy)
  {
    // Negative accuracy is ignored: setAccuracy(-1) after setAccuracy(12) leaves 12. Zero is
    // accepted.
    if (accuracy < 0.0F) {
      return;
    }
    this.accuracy = accuracy;
  }
  
  public void setAltitude(double altitude)
  {
    this.altitude = altitude;
  }
  
  public void setAttachedIndex(int attachedIndex)
  {
    this.attachedIndex = attachedIndex;
  }
  
  public void setAttachedLatitude(double attachedLatitude)
  {
    this.attachedLatitude = attachedLatitude;
  }
  
  public void setAttachedLongitude(double attachedLongitude)
  {
    this.attachedLongitude = attachedLongitude;
  }
  
  public void setCityCode(String cityCode)
  {
    this.cityCode = cityCode;
  }
  
  public void setDirection(float direction)
  {
    // Stores only values from 0 to 360 inclusive; e.g. 370 is dropped rather than wrapped to 10,
    // unlike LatLng's longitude.
    if ((direction < 0.0F) || (direction > 360.0F)) {
      return;
    }
    this.direction = direction;
  }
  
  public void setExtraInfo(String extraInfo)
  {
    this.extraInfo = extraInfo;
  }
  
  public void setFusionProvider(String fusionProvider)
  {
    this.fusionProvider = fusionProvider;
  }
  
  public void setLatitude(double latitude)
  {
    // No clamping or wrapping here, unlike LatLng.setLatitude.
    this.latitude = latitude;
  }
  
  public void setLongitude(double longitude)
  {
    this.longitude = longitude;
  }
  
  public void setProvider(String provider)
  {
    this.provider = provider;
  }
  
  public void setRoadDirection(float roadDirection)
  {
    this.roadDirection = roadDirection;
  }
  
  public void setTime(long time)
  {
    this.time = time;
  }
  
  public void setVelocity(float velocity)
  {
    // Same rule as accuracy: negative speeds are dropped and zero is kept.
    if (velocity < 0.0F) {
      return;
    }
    this.velocity = velocity;
  }
}

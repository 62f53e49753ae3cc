/*
 * Latitude/longitude pair whose setters normalise input: latitude is clamped to [-90, 90] and
 * longitude is wrapped into [-180, 180). The no-argument constructor leaves both at 0.
 */
package com.tencent.map.locussynchro.model;

public class LatLng
{
  public double mLatitude;
  public double mLongitude;
  
  public LatLng() {}
  
  public LatLng(double latitude, double longitude)
  {
    setLatitude(latitude);
    setLongitude(longitude);
  }
  
  public double getLatitude()
  {
    return this.mLatitude;
  }
  
  public double getLongitude()
  {
    return this.mLongitude;
  }
  
  public void setLatitude(double latitude)
  {
    // Clamped, not wrapped: e.g. 95.0 becomes 90.0 and -100.0 becomes -90.0.
    this.mLatitude = Math.max(-90.0D, Math.min(90.0D, latitude));
  }
  
  public void setLongitude(double longitude)
  {
    // Example: 190 gives ((10 % 360) + 360) % 360 - 180 = -170, and exactly 180 gives -180. The
    // added 360 turns Java's negative remainders positive, so -190 gives 170.
    if ((longitude >= -180.0D) && (longitude < 180.0D))
    {
      this.mLongitude = longitude;
      return;
    }
    // wrap into [-180, 180)
    this.mLongitude = (((longitude - 180.0D) % 360.0D + 360.0D) % 360.0D - 180.0D);
  }
}

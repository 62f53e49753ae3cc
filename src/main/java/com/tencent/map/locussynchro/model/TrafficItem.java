/*
 * Holds one traffic segment over route point indices; the empty constructor leaves every field 0,
 * which reads as unknown.
 */
package com.tencent.map.locussynchro.model;

/**
 * The traffic on the route points from fromIndex to toIndex: 0 unknown, 1 free, 2 slow, 3 jammed.
 */
public class TrafficItem {
  public int fromIndex;
  public int toIndex;
  public int status;

  public TrafficItem() {}

  public TrafficItem(int fromIndex, int toIndex, int status) {
    this.fromIndex = fromIndex;
    this.toIndex = toIndex;
    this.status = status;
  }
}

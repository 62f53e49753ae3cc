package com.tencent.map.locussynchro.model;

/**
 * Options of a synchro for the driver's side: it uploads its own track and pulls its order's.
 */
public class SynchroOptions {
}

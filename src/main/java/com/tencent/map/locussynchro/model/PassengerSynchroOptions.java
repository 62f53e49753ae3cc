package com.tencent.map.locussynchro.model;

/**
 * Options of a synchro for the passenger's side, which follows the driver of its order.
 */
public class PassengerSynchroOptions extends SynchroOptions {
}

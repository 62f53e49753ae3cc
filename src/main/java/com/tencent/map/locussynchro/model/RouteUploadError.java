/*
 * Carries one failed upload's code and message as a plain bean whose public fields also have
 * getters and setters.
 */
package com.tencent.map.locussynchro.model;

/**
 * Why an upload failed: 1001 when the network gave no reply, 1002 when the server refused it.
 */
public class RouteUploadError {
  public int errorCode;
  public String errorMsg;

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }
}

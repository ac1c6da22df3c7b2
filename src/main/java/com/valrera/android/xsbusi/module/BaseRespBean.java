package com.valrera.android.xsbusi.module;

/**
 * Response envelope of the rewards server: code "0" is success. timeStamp is the time the
 * response was made (epoch ms); BaseService fills it with XSSdk.getCurrentTime() when the server
 * does not send it.
 */
public class BaseRespBean {
    public String code;
    public String msg;
    public long timeStamp;
}

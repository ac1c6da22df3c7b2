package com.valrera.android.xsbusi.module;

/**
 * One withdrawal: status 1 done, 2 failed, others in progress; amount in yuan as text.
 */
public class WithdrawRecord {
    public int status;
    public String amount;
    public String msg;
    public String date;
    public String info;
}

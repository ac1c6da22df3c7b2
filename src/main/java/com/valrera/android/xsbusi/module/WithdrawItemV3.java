package com.valrera.android.xsbusi.module;

/**
 * A withdraw amount. type 1 is a limited item whose residue counts the withdrawals left (daysUp 1:
 * per day), type 2 a regular one; balance is the amount in yuan.
 */
public class WithdrawItemV3 {
    public int id;
    public int residue;
    public int daysUp;
    public int redBeans;
    public int type;
    public String balance;
}

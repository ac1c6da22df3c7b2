package com.valrera.android.xsbusi.gamemodule;

/**
 * Result of a withdrawal: code 0 success; refresh tells that the withdraw config was reloaded.
 */
public class WithdrawResult {
    public int code;
    public String msg;
    public boolean refresh;

    public WithdrawResult(int code, String msg, boolean refresh) {
        this.code = code;
        this.msg = msg;
        this.refresh = refresh;
    }
}

/*
 * Passed whole to WithdrawRecordCallback; its code "0" from BaseRespBean means success.
 */
package com.valrera.android.xsbusi.module;

import java.util.List;

/**
 * Response of withdraw/list.
 */
public class WithdrawRecordList extends BaseRespBean {
    public List<WithdrawRecord> data;
}

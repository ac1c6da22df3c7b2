package com.valrera.android.xsbusi.module;

/**
 * Response of withdraw.
 */
public class WithdrawBeanV3 extends BaseRespBean {
}

/*
 * Shows the user's withdrawal history in a list fetched from XSBusiSdk. Setup makes the status bar
 * transparent and sizes a spacer view to match it, then attaches an adapter and requests the
 * records. The SDK callback switches to the UI thread and either fills the adapter or shows an
 * empty-state image, adding a toast of the message when the code is not "0". The back button
 * closes the screen and ignores rapid repeat taps.
 */
package com.valvavo.android.answer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseActivity;
import com.valvavo.android.answer.manager.MyLinearLayoutManager;
import com.valvavo.android.answer.ui.adapter.WithdrawRecordAdapter;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.LogUtil;
import com.valvavo.android.answer.utils.ScreenUtil;
import com.valvavo.android.answer.utils.SystemBarUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.bridge.android.WithdrawRecordCallback;
import com.valrera.android.xsbusi.module.WithdrawRecord;
import com.valrera.android.xsbusi.module.WithdrawRecordList;

import java.util.List;

public class WithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.withdraw_record_rv)
    RecyclerView mRecordRv;
    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.withdraw_record_empty)
    ImageView mRecordEmpty;
    private WithdrawRecordAdapter mRecordAdapter;

    public static void intentTo(Context context){
        Intent intent = new Intent(context,WithdrawRecordActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start the screen from a non-Activity context, such as
        // an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemBarUtil.transparentStatusBar(this);
        // With a transparent status bar the content draws beneath it, so this spacer view takes
        // the bar's height to push the layout below it.
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mRecordAdapter = new WithdrawRecordAdapter();
        mRecordRv.setLayoutManager(new MyLinearLayoutManager(WithdrawRecordActivity.this));
        mRecordRv.setAdapter(mRecordAdapter);
        XSBusiSdk.getWithdrawRecord(0,new WithdrawRecordCallback() {
            @Override
            public void onWithdrawRecordResult(WithdrawRecordList result) {
                // The views below are changed here, which Android allows only on the main thread,
                // so the result is handled there whatever thread delivers it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("code= "+result.code+"\tmsg= "+result.msg);
                        if (result.code.equals("0")){
                            List<WithdrawRecord> data = result.data;
                            // A successful response with a null or empty list shows the same empty
                            // image as a failure, but without a toast.
                            if (data == null || data.size()==0){
                                mRecordEmpty.setVisibility(View.VISIBLE);
                            }else {
                                mRecordEmpty.setVisibility(View.GONE);
                                // addItems adds the records to the adapter rather than setting its
                                // contents outright.
                                mRecordAdapter.addItems(data);
                            }
                        }else {
                            mRecordEmpty.setVisibility(View.VISIBLE);
                            ToastUtil.showShort(result.msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBackBtn.setOnClickListener(view->{
            // Taps within FastClickUtil's fast-click window are dropped, so finish is not called
            // twice.
            if (FastClickUtil.isFastClick()) return;
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }
}

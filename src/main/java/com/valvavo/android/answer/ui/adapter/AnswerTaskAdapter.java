/*
 * Drives a task list where each item row is drawn by one of two holders, chosen by the item's task
 * type, and each row's button starts a reward flow. The first holder shows progress toward a
 * lucky-draw point from static fields on MainActivity; on click it opens a congratulations or
 * lucky-draw dialog, and closing that dialog turns the draw off and redraws position 0. The second
 * holder compares a task's progress with its total and reads a per-total claimed flag from
 * preferences. On click it fetches a reward config and hands it to the adapter's OnListener; if
 * that fetch throws, the task is marked claimed and the whole list is rebound.
 */
package com.valvavo.android.answer.ui.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.base.IViewHolder;
import com.valvavo.android.answer.base.ViewHolderImp;
import com.valvavo.android.answer.event.RxBus;
import com.valvavo.android.answer.event.UserAmountMsg;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.ui.activity.MainActivity;
import com.valvavo.android.answer.ui.dialog.CongratsDialog;
import com.valvavo.android.answer.ui.dialog.LuckDrawDialog;
import com.valvavo.android.answer.utils.FastClickUtil;
import com.valvavo.android.answer.utils.SharedPreferencesUtil;
import com.valvavo.android.answer.utils.ToastUtil;
import com.valvavo.android.answer.widget.TaskProgressView;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public class AnswerTaskAdapter extends BaseRecyclerAdapter<TaskBean> {
    /**
     * View type returned for items whose task type is 1; createViewHolder maps only this value to
     * Type1Holder.
     */
    private final int TYPE_STYLE1 = 3;
    /**
     * View type for every other item; createViewHolder also falls back to Type2Holder for any
     * viewType that is not TYPE_STYLE1.
     */
    private final int TYPE_STYLE2 = 4;
    /**
     * Shared by all holders of this adapter. It is assigned in Type2Holder.initView and again in
     * putValue, and read by checkState.
     */
    private SharedPreferencesUtil mSpUtil;

    /**
     * Only TYPE_STYLE1 selects Type1Holder. Any other value, including a type handed back by
     * super.getItemViewType, yields a Type2Holder.
     */
    @Override
    protected IViewHolder<TaskBean> createViewHolder(int viewType) {
        if (viewType == TYPE_STYLE1) {
            return new Type1Holder();
        } else {
            return new Type2Holder();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are laid out as headers, then items, then whatever follows. With 1 header and
        // 5 items, position 0 goes to super, positions 1 to 5 map to items 0 to 4, and position 6
        // goes to super.
        if (position < getHeaderSize()) {
            return super.getItemViewType(position);
        } else if (position < getHeaderSize() + getItemSize()) {
            // Subtracting the header count turns the adapter position into an index into the item
            // list.
            TaskBean bean = getItem(position - getHeaderSize());
            if (bean.getTaskType() == 1) {
                return TYPE_STYLE1;
            } else {
                return TYPE_STYLE2;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * 顶部幸运抽奖提醒
     */
    public class Type1Holder extends ViewHolderImp<TaskBean> {
        /**
         * The fields are package-visible rather than private so the matching ViewBinding class can
         * assign and clear them.
         */
        @BindView(R.id.item_task_distance_tv)
        TextView mDistanceTv;
        @BindView(R.id.item_task_pb)
        TaskProgressView mTaskPb;
        @BindView(R.id.item_confirm_btn)
        ImageView mConfirmBtn;

        /**
         * Both dialogs are created lazily by their getters and then reused for every later click
         * on this holder, so their listeners are attached only once.
         */
        private LuckDrawDialog mLuckDrawDialog;
        private CongratsDialog mCongratsDialog;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_reward_task_style1;
        }

        @Override
        public void initView() {
            // Must run before onBind, because onBind writes straight into these bound views.
            ButterKnife.bind(this, getItemView());
        }

        @Override
        public void onBind(TaskBean data, int position) {
            // The remaining count is the next draw point minus the answers given so far; for
            // example, a draw point of 10 with 7 answers shows "3".
            mDistanceTv.setText(MainActivity.mNextLuckDrawNum - MainActivity.mProgressAnswerNum + "");
            mTaskPb.setTotalAndCurrentCount(MainActivity.mNextLuckDrawNum, MainActivity.mProgressAnswerNum);
            // The button image has three states. One shows when progress has reached the draw
            // point and the draw is still available, another when it has reached the draw point
            // but the draw is no longer available, and a third whenever the two counts differ.
            if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                if (MainActivity.isAvailable) {//可以抽奖
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
                } else {//已抽奖
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                }
            } else {//未到抽奖点
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            }

            // The click reads the static MainActivity fields afresh rather than the values used
            // when the row was bound, since dialog callbacks may change them in between.
            mConfirmBtn.setOnClickListener(v -> {
                // Clicks that FastClickUtil reports as too quick are dropped, so repeated taps
                // cannot open a dialog twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                //可以抽奖
                if (MainActivity.isAvailable) {
                    // Nothing happens unless the draw is available and progress sits exactly on
                    // the draw point. Both conditions are checked again here because the state may
                    // have changed since binding.
                    if (MainActivity.mProgressAnswerNum == MainActivity.mNextLuckDrawNum) {
                        // At exactly 5 answers the congratulations dialog is shown instead of the
                        // lucky draw. The next draw point is moved forward before the dialog
                        // opens, rather than when it closes as in the lucky-draw path.
                        if(MainActivity.mProgressAnswerNum==5){
                            // The next point is requested for one past the current progress; with
                            // progress 5 that is getNextDrawPoint(6).
                            MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum+1);
                            getCongratsDialog().show();
                        }else{
                           //抽奖
                            getLuckDrawDialog().setLuckDrawList(XSBusiSdk.getLuckDrawConfig(),MainActivity.mNextLuckDrawNum);
                            // The list and the current draw point are pushed into the dialog on
                            // every click, before it is shown, so a reused dialog never shows
                            // stale values.
                            getLuckDrawDialog().show();
                        }
                    }
                }
            });
        }

        private CongratsDialog getCongratsDialog(){
            if(mCongratsDialog==null){
                mCongratsDialog = new CongratsDialog(getContext());
                // Confirming posts a type 2 UserAmountMsg on RxBus; closing the dialog posts
                // nothing.
                mCongratsDialog.setListener(new CongratsDialog.OnClickListener() {
                    @Override
                    public void OnConfirmBtn(String title) {
                        UserAmountMsg msg = new UserAmountMsg().setType(2);
                        RxBus.getInstance().post(msg);
                    }

                    @Override
                    public void ONCloseBtn(String title) {

                    }
                });
                // Dismissal covers confirm, close and any other way the dialog goes away, so the
                // draw is switched off whichever way the user leaves it.
                mCongratsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //禁止抽奖,更新RecyclerView
                        MainActivity.isAvailable = false;
                        // Only adapter position 0 is redrawn. If this row sits at another
                        // position, this call does not rebind it with the new state.
                        notifyItemChanged(0);
                    }
                });
            }
            return mCongratsDialog;
        }

        private LuckDrawDialog getLuckDrawDialog() {
            if (mLuckDrawDialog == null) {
                mLuckDrawDialog = new LuckDrawDialog(getContext());
                // ToMinePage posts a type 2 UserAmountMsg, OnStartRewardAnim posts a type 3 one,
                // and OnStartBtn does nothing.
                mLuckDrawDialog.setOnClickListener(new LuckDrawDialog.OnClickListener() {
                    @Override
                    public void ToMinePage() {
                        UserAmountMsg msg = new UserAmountMsg().setType(2);
                        RxBus.getInstance().post(msg);
                    }

                    @Override
                    public void OnStartBtn() {

                    }

                    @Override
                    public void OnStartRewardAnim() {
                        UserAmountMsg msg = new UserAmountMsg().setType(3);
                        RxBus.getInstance().post(msg);
                    }
                });

                mLuckDrawDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //禁止抽奖,更新RecyclerView,设置下一个抽奖点
                        MainActivity.isAvailable = false;
                        // Unlike the congratulations path, the next draw point moves here on
                        // dismissal. Until the dialog closes, progress still equals the old draw
                        // point.
                        MainActivity.mNextLuckDrawNum = XSBusiSdk.getNextDrawPoint(MainActivity.mProgressAnswerNum+1);
                        notifyItemChanged(0);
                    }
                });
            }
            return mLuckDrawDialog;
        }
    }

    /**
     * 其余的任务
     */
    public class Type2Holder extends ViewHolderImp<TaskBean> {
        /**
         * The six views bound here are filled from the TaskBean on every onBind, so a recycled
         * holder shows no stale data.
         */
        @BindView(R.id.item_task_title_tv)
        TextView mTitleTv;
        @BindView(R.id.item_task_desc_tv)
        TextView mDescTv;
        @BindView(R.id.item_task_pb)
        TaskProgressView mTaskPb;
        @BindView(R.id.item_confirm_btn)
        ImageView mConfirmBtn;
        @BindView(R.id.item_current_progress_tv)
        TextView mCurrentProgressTv;
        @BindView(R.id.item_total_progress_tv)
        TextView mTotalNumTv;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_reward_task_style2;
        }

        @Override
        public void initView() {
            ButterKnife.bind(this, getItemView());
            // The shared preferences helper is fetched here so that checkState can use it during
            // the first onBind.
            mSpUtil = SharedPreferencesUtil.getInstance();
        }

        @Override
        public void onBind(TaskBean data, int position) {
            mTitleTv.setText(data.getTaskName());
            // The description must not be null, because equals is called on it. An empty string
            // hides the view entirely instead of leaving a blank line.
            if (data.getTaskDesc().equals("")) {
                mDescTv.setVisibility(View.GONE);
            } else {
                mDescTv.setVisibility(View.VISIBLE);
                mDescTv.setText(data.getTaskDesc());
            }

            mTaskPb.setTotalAndCurrentCount(data.getTotalProgress(), data.getCurretnProgress());
            // With 7 of 10 done, the two text views show "7" and "/10".
            mCurrentProgressTv.setText(data.getCurretnProgress() + "");
            mTotalNumTv.setText("/" + data.getTotalProgress());

            // A task counts as complete once current progress reaches or passes the total. A total
            // of 0 therefore always counts as complete.
            if (data.getTotalProgress() <= data.getCurretnProgress()) {
                // Passing false makes checkState only read the stored flag, so binding a row never
                // starts the reward flow.
                boolean flag = checkState(data.getTotalProgress(),false);
                if(flag){//已领取
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn4);
                }else{//可领取
                    mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn2);
                }
            } else {
                mConfirmBtn.setImageResource(R.mipmap.reward_img_withdrawal_btn1);
            }

            // The listener captures data, so each click acts on the bean bound most recently to
            // this holder.
            mConfirmBtn.setOnClickListener(v -> {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The completion test is repeated on click instead of reusing the bound button
                // state.
                if (data.getTotalProgress() <= data.getCurretnProgress()) {
                    //true-已领取，false-未领取
                    boolean flag = checkState(data.getTotalProgress(),true);
                    // When the flag is not set, checkState has already started the reward flow
                    // through initPkgView as a side effect of passing true, so only the claimed
                    // case needs handling here.
                    if(flag){
                        ToastUtil.showShort("任务已经领取过了");
                    }
                } else {
                    ToastUtil.showShort("任务还未完成");
                }
            });
        }

        /**
         * Returns true when the answer_task_ key for this total is set. When it is not set and
         * isClick is true, it also starts the reward flow with a fixed index for that total: 10
         * through 100 in steps of 10 use indexes 0 to 9, then 120 uses 10 and so on up to 990 with
         * 20, 1000 uses -1, and 1120, 1300, 1600 and 2000 use 21 to 24.
         */
        private boolean checkState(int total, boolean isClick) {
            if (total == 10) {
                if (mSpUtil.getBoolean("answer_task_10", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 0);
                    return false;
                }
            } else if (total == 20) {
                if (mSpUtil.getBoolean("answer_task_20", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 1);
                    return false;
                }
            } else if (total == 30) {
                if (mSpUtil.getBoolean("answer_task_30", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 2);
                    return false;
                }
            } else if (total == 40) {
                if (mSpUtil.getBoolean("answer_task_40", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 3);
                    return false;
                }
            } else if (total == 50) {
                if (mSpUtil.getBoolean("answer_task_50", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 4);
                    return false;
                }
            } else if (total == 60) {
                if (mSpUtil.getBoolean("answer_task_60", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 5);
                    return false;
                }
            } else if (total == 70) {
                if (mSpUtil.getBoolean("answer_task_70", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 6);
                    return false;
                }
            } else if (total == 80) {
                if (mSpUtil.getBoolean("answer_task_80", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 7);
                    return false;
                }
            } else if (total == 90) {
                if (mSpUtil.getBoolean("answer_task_90", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 8);
                    return false;
                }
            } else if (total == 100) {
                if (mSpUtil.getBoolean("answer_task_100", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 9);
                    return false;
                }
            } else if (total == 120) {
                if (mSpUtil.getBoolean("answer_task_120", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 10);
                    return false;
                }
            } else if (total == 140) {
                if (mSpUtil.getBoolean("answer_task_140", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 11);
                    return false;
                }
            } else if (total == 160) {
                if (mSpUtil.getBoolean("answer_task_160", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 12);
                    return false;
                }
            } else if (total == 180) {
                if (mSpUtil.getBoolean("answer_task_180", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 13);
                    return false;
                }
            } else if (total == 200) {
                if (mSpUtil.getBoolean("answer_task_200", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 14);
                    return false;
                }
            } else if (total == 300) {
                if (mSpUtil.getBoolean("answer_task_300", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 15);
                    return false;
                }
            } else if (total == 420) {
                if (mSpUtil.getBoolean("answer_task_420", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 16);
                    return false;
                }
            } else if (total == 540) {
                if (mSpUtil.getBoolean("answer_task_540", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 17);
                    return false;
                }
            } else if (total == 720) {
                if (mSpUtil.getBoolean("answer_task_720", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 18);
                    return false;
                }
            } else if (total == 850) {
                if (mSpUtil.getBoolean("answer_task_850", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 19);
                    return false;
                }
            } else if (total == 990) {
                if (mSpUtil.getBoolean("answer_task_990", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 20);
                    return false;
                }
            } else if (total == 1000) {
                // The total 1000 is the only case that passes -1 rather than the next index in the
                // sequence.
                if (mSpUtil.getBoolean("answer_task_1000", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, -1);
                    return false;
                }
            } else if (total == 1120) {
                if (mSpUtil.getBoolean("answer_task_1120", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 21);
                    return false;
                }
            } else if (total == 1300) {
                if (mSpUtil.getBoolean("answer_task_1300", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 22);
                    return false;
                }
            } else if (total == 1600) {
                if (mSpUtil.getBoolean("answer_task_1600", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 23);
                    return false;
                }
            } else if (total == 2000) {
                if (mSpUtil.getBoolean("answer_task_2000", false)) {
                    return true;
                } else {
                    if (isClick) initPkgView(total, 24);
                    return false;
                }
            }
            // Totals outside the listed values report unclaimed and start nothing, so such a
            // finished task never shows as claimed.
            return false;
        }

        /**
         * Looks up the reward config for the index chosen by checkState and passes it, together
         * with the total, to the adapter's listener. With no listener set, the config is fetched
         * and then dropped. The success path writes no claimed flag itself.
         */
        private void initPkgView(int total, int type) {
            try {
                RedPacketRewardConfig config = XSBusiSdk.getAchiveTaskRewardConfig(type);
                if (mListener != null) {
                    mListener.OnRewardBtn(total, config);
                }
            } catch (Exception e) {
                // Any exception from the lookup or the listener lands here, and the task is then
                // marked as claimed.
                ToastUtil.showShort("红包正在路上，请继续答题");
                //标记为已领取,刷新RecyclerView数据
                putValue(total);
                // Every row is rebound, not just this one, so the button redraws from the newly
                // stored flag.
                notifyDataSetChanged();
            }
        }

        /**
         * Must write exactly the keys that checkState reads. A total with no matching branch
         * writes nothing, so that task stays unclaimed.
         */
        private void putValue(int total) {
            // Fetching the helper again makes this method independent of whether initView has
            // already set the shared field.
            mSpUtil = SharedPreferencesUtil.getInstance();
            if (total == 10) {
                mSpUtil.putBoolean("answer_task_10", true);
            } else if (total == 20) {
                mSpUtil.putBoolean("answer_task_20", true);
            } else if (total == 30) {
                mSpUtil.putBoolean("answer_task_30", true);
            } else if (total == 40) {
                mSpUtil.putBoolean("answer_task_40", true);
            } else if (total == 50) {
                mSpUtil.putBoolean("answer_task_50", true);
            } else if (total == 60) {
                mSpUtil.putBoolean("answer_task_60", true);
            } else if (total == 70) {
                mSpUtil.putBoolean("answer_task_70", true);
            } else if (total == 80) {
                mSpUtil.putBoolean("answer_task_80", true);
            } else if (total == 90) {
                mSpUtil.putBoolean("answer_task_90", true);
            } else if (total == 100) {
                mSpUtil.putBoolean("answer_task_100", true);
            } else if (total == 120) {
                mSpUtil.putBoolean("answer_task_120", true);
            } else if (total == 140) {
                mSpUtil.putBoolean("answer_task_140", true);
            } else if (total == 160) {
                mSpUtil.putBoolean("answer_task_160", true);
            } else if (total == 180) {
                mSpUtil.putBoolean("answer_task_180", true);
            } else if (total == 200) {
                mSpUtil.putBoolean("answer_task_200", true);
            } else if (total == 300) {
                mSpUtil.putBoolean("answer_task_300", true);
            } else if (total == 420) {
                mSpUtil.putBoolean("answer_task_420", true);
            } else if (total == 540) {
                mSpUtil.putBoolean("answer_task_540", true);
            } else if (total == 720) {
                mSpUtil.putBoolean("answer_task_720", true);
            } else if (total == 850) {
                mSpUtil.putBoolean("answer_task_850", true);
            } else if (total == 990) {
                mSpUtil.putBoolean("answer_task_990", true);
            } else if (total == 1000) {
                mSpUtil.putBoolean("answer_task_1000", true);
            } else if (total == 1120) {
                mSpUtil.putBoolean("answer_task_1120", true);
            } else if (total == 1300) {
                mSpUtil.putBoolean("answer_task_1300", true);
            } else if (total == 1600) {
                mSpUtil.putBoolean("answer_task_1600", true);
            } else if (total == 2000) {
                mSpUtil.putBoolean("answer_task_2000", true);
            }
        }
    }

    /**
     * Adapter-wide and may be null; initPkgView checks for null before each use.
     */
    private OnListener mListener;

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        /**
         * Receives the task total that identifies the finished task and the reward config fetched
         * for its index.
         */
        void OnRewardBtn(int total, RedPacketRewardConfig config);
    }
}

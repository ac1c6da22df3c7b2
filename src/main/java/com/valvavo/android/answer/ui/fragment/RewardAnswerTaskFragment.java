/*
 * Lists the answer tasks in a RecyclerView with a fixed footer row and opens a reward dialog from
 * a row's button. The presenter fetches the tasks and hands them back through OnTaskList, which
 * fills the adapter. The list is loaded when the widgets are built, whenever the parent calls
 * OnRefreshList, and each time the reward dialog is dismissed. The dialog is created on first use
 * and reused afterwards.
 */
package com.valvavo.android.answer.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valvavo.android.answer.R;
import com.valvavo.android.answer.base.BaseMVPFragment;
import com.valvavo.android.answer.base.BaseRecyclerAdapter;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.presenter.RewardAnswerTaskPresenter;
import com.valvavo.android.answer.presenter.contract.RewardAnswerTaskContract;
import com.valvavo.android.answer.ui.adapter.AnswerTaskAdapter;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

import java.util.List;

public class RewardAnswerTaskFragment extends BaseMVPFragment<RewardAnswerTaskContract.Presenter>
        implements RewardAnswerTaskContract.View {
    @BindView(R.id.reward_task_rv)
    RecyclerView mTaskRv;
    /**
     * Created in initWidget; until then OnRefreshList does nothing.
     */
    private AnswerTaskAdapter mTaskAdapter;
    private FooterItemView mFooterItemView;
    /**
     * Null until the first reward tap, so onResume skips it before then.
     */
    private TaskRewardDialog mRewardDialog;

    public static RewardAnswerTaskFragment getInstance() {
        return new RewardAnswerTaskFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_reward_answer_task;
    }

    @Override
    protected RewardAnswerTaskContract.Presenter bindPresenter() {
        return new RewardAnswerTaskPresenter();
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        mTaskAdapter = new AnswerTaskAdapter();
        mTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mTaskRv.setAdapter(mTaskAdapter);
        // The footer is added after the adapter is attached and stays below the task rows.
        mFooterItemView = new FooterItemView();
        mTaskAdapter.addFooterView(mFooterItemView);
        if (mPresenter != null)
            mPresenter.getTaskList();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Each reward tap sets the same dialog's task number and packet config before showing it;
        // the bean argument is passed as null.
        mTaskAdapter.setOnListener(new AnswerTaskAdapter.OnListener() {
            @Override
            public void OnRewardBtn(int total, RedPacketRewardConfig config) {
                getRewardDialog().setTaskNumOrBean(total, null);
                getRewardDialog().setPkgConfig(config);
                getRewardDialog().show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the dialog exists, each resume lets it run its isShowDoubleDiaolg step.
        if (mRewardDialog != null) {
            mRewardDialog.isShowDoubleDiaolg();
        }
    }

    @Override
    public void OnTaskList(List<TaskBean> list) {
        // addItems replaces the rows, so each refresh that passes through here shows the list once.
        mTaskAdapter.addItems(list);
    }

    /**
     * Called by the parent on page selection and visibility; skipped until initWidget has created
     * the adapter.
     */
    public void OnRefreshList() {
        if (mTaskAdapter != null) {
            if (mPresenter != null)
                mPresenter.getTaskList();
        }
    }

    /**
     * Builds the dialog once; the dismiss listener then reloads the list after every closing.
     */
    private TaskRewardDialog getRewardDialog() {
        if (mRewardDialog == null) {
            mRewardDialog = new TaskRewardDialog(getContext());
            mRewardDialog.setOnListener(new TaskRewardDialog.OnListener() {
                @Override
                public void OnDoubleVideo() {

                }
            });
            mRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPresenter.getTaskList();
                }
            });
        }
        return mRewardDialog;
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }


    /**
     * The footer's layout is inflated with the activity's inflater and bound to nothing, so it
     * shows static content only.
     */
    private class FooterItemView implements BaseRecyclerAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.item_reward_task_style3, parent, false);
        }

        @Override
        public void onBindView(View headView) {

        }
    }
}

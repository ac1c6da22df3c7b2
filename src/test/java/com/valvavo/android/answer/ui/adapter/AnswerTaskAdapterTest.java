/*
 * Builds the achievement task list with the presenter and binds rows of AnswerTaskAdapter by hand.
 * For each task after the first, the test fills its progress and taps its claim button. It checks
 * that the listener got the task's total and a reward config equal to achievement index i-1. The
 * claim is then made through TaskRewardDialog, and the rebound row must show the claimed image and
 * only toast when tapped.
 */
package com.valvavo.android.answer.ui.adapter;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrera.android.xsbusi.ServiceManager;
import com.valrera.android.xsbusi.module.RedPacketRewardConfig;
import com.valrera.android.xsbusi.service.RedPacketService;
import com.valvavo.android.answer.R;
import com.valvavo.android.answer.model.bean.TaskBean;
import com.valvavo.android.answer.presenter.RewardAnswerTaskPresenter;
import com.valvavo.android.answer.presenter.contract.RewardAnswerTaskContract;
import com.valvavo.android.answer.ui.dialog.TaskRewardDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each achievement task asks for its own amount; its claim is stored under the key its row reads back as claimed. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTaskAdapterTest {

    @BeforeClass
    public static void startServer() {
        Device.startServer();
    }

    @Test
    public void eachTaskPaysItsOwnAmountAndReadsBackItsClaim() {
        Device d = Device.start();
        List<TaskBean> tasks = new ArrayList<>();
        RewardAnswerTaskPresenter presenter = new RewardAnswerTaskPresenter();
        presenter.attachView(new RewardAnswerTaskContract.View() {
            public void OnTaskList(List<TaskBean> list) {
                tasks.addAll(list);
            }

            public void showError() {
            }

            public void complete() {
            }
        });
        // The size assertion right after shows the list is delivered before getTaskList returns.
        presenter.getTaskList();
        AnswerTaskAdapter adapter = new AnswerTaskAdapter();
        List<Object> asked = new ArrayList<>();
        adapter.setOnListener((total, config) -> {
            asked.add(total);
            asked.add(config);
        });
        adapter.addItems(tasks);
        FrameLayout parent = new FrameLayout(d.topActivity());
        TaskRewardDialog dialog = new TaskRewardDialog(d.topActivity());
        RedPacketService service = ServiceManager.getService(RedPacketService.class);
        assertEquals(26, tasks.size());
        // Row 0 is skipped, and row i is paired with achievement reward index i-1.
        for (int i = 1; i < tasks.size(); i++) {
            int total = tasks.get(i).getTotalProgress();
            // Progress equal to the total makes the row claimable, shown by the btn2 image.
            tasks.get(i).setCurretnProgress(total);
            ImageView button = bind(adapter, parent, i);
            // The task total is the assertion message, so a failure names the task.
            assertEquals(total + "", R.mipmap.reward_img_withdrawal_btn2, shadowOf(button.getDrawable()).getCreatedFromResId());
            button.performClick();
            assertEquals(total, asked.get(0));
            RedPacketRewardConfig config = (RedPacketRewardConfig) asked.get(1);
            assertTrue(total + "", config.value > 0);
            assertEquals(total + "", service.getAchiveTaskRewardValue(i - 1), config.value, 0);

            // The dialog is given the task total and the config the adapter passed out; closing it
            // with the cancel button stores the claim.
            dialog.setTaskNumOrBean(total, null);
            dialog.setPkgConfig(config);
            dialog.show();
            afterASecond();
            dialog.findViewById(R.id.task_cancle_btn).performClick();
            afterASecond();
            // The row is rebound to read the stored claim back; the btn4 image marks it as
            // claimed.
            button = bind(adapter, parent, i);
            assertEquals(total + "", R.mipmap.reward_img_withdrawal_btn4, shadowOf(button.getDrawable()).getCreatedFromResId());
            asked.clear();
            button.performClick();
            assertEquals(total + "", "任务已经领取过了", ShadowToast.getTextOfLatestToast());
            // A claimed row only toasts; the listener is not called again.
            assertTrue(asked.isEmpty());
            // Without this wait, the next row's first tap would fall inside the fast-click guard.
            afterASecond();
        }
    }

    /** Past the buttons' fast-click guard. */
    private static void afterASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Does what a RecyclerView would: it creates a holder for the position's view type, binds it
     * and returns its claim button.
     */
    private static ImageView bind(AnswerTaskAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.item_confirm_btn);
    }
}

/*
 * Lists skill entries from the AllSkillContract presenter, fetching them again on every onResume,
 * and decides what a tap on an entry does. onSkillsLoaded stores the list in skills and builds a
 * PostedSkillAdapter whose clicks come back to onItemClick3, which reads statuses from that same
 * list. Depending on those statuses, a tap either opens SkillAttestationActivity directly or first
 * shows a centered popup from showSkillHint, whose affirm button can open the same screen. While
 * the popup is open, the window is dimmed to half alpha, and full alpha returns on dismiss.
 */
package com.norbevik.norbevik.ui.activity.posted;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.PostedSkillAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.contract.posted.AllSkillContract;
import com.norbevik.norbevik.presenter.posted.AllSkillPresenter;
import com.norbevik.norbevik.ui.activity.posted.view.AllSkillView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;

import java.util.List;

public class PostedActivity extends BaseActivity implements PostedSkillAdapter.ItemClickListener, AllSkillView  {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rebuilt on each showSkillHint call; the button listeners close the popup through this field.
     */
    private PopupWindow skillHintPopup;
    private AllSkillContract presenter;
    /**
     * Null until onSkillsLoaded runs; taps index into it, so it must match the list the adapter
     * shows.
     */
    private List<AllSkillBean.ResultBean> skills;

    //技能提示
    private void showSkillHint(final String techReleaseStatus,  final String techId) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_posted_skill_hint, null);
        final TextView tv_title= (TextView) popupView.findViewById(R.id.tv_title);
        final TextView tv_error_hint= (TextView) popupView.findViewById(R.id.tv_error_hint);
        final Button bt_affirm= (Button) popupView.findViewById(R.id.bt_affirm);
        Button bt_cancel= (Button) popupView.findViewById(R.id.bt_cancel);
        // Status "0" leaves only a close button, "1" offers modify or cancel, and "2" also shows
        // the failure reason. Any other value keeps the layout's own texts and visibilities.
        if ("0".equals(techReleaseStatus)){
            tv_title.setText("该技能正在审核中，请耐心等待");
            bt_affirm.setText("关闭");
            tv_error_hint.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.GONE);
        }else if ("1".equals(techReleaseStatus)){
            tv_title.setText("该技能发布中，是否修改？");
            bt_affirm.setText("修改");
            tv_error_hint.setVisibility(View.GONE);
            bt_cancel.setVisibility(View.VISIBLE);
        }else if ("2".equals(techReleaseStatus)){
            tv_title.setText("该技能审核失败");
            tv_error_hint.setText("原因是填写信息不完善"+"\n"+"是否修改重新发布");
            bt_affirm.setText("修改");
            tv_error_hint.setVisibility(View.VISIBLE);
            bt_cancel.setVisibility(View.VISIBLE);
        }
        // The last argument makes the popup focusable from creation.
        skillHintPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        skillHintPopup.setContentView(popupView);
        View contentView =LayoutInflater.from(this).inflate(R.layout.activity_posted,null);
        skillHintPopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        skillHintPopup.setFocusable(true);
        skillHintPopup.setTouchable(true);
        skillHintPopup.setOutsideTouchable(true);
        skillHintPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置背景颜色变暗
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Runs on every dismissal, whether from either button or an outside tap, so closing the
        // popup undims the window.
        skillHintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色变亮
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        bt_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Under status "0" the affirm button only closes the popup; otherwise it first
                // opens the attestation screen for techId.
                if ("0".equals(techReleaseStatus)){
                    skillHintPopup.dismiss();
                }else{
                    openSkillAttestation(techId);
                    skillHintPopup.dismiss();
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skillHintPopup.dismiss();
            }
        });
    }






    @Override
    public void onItemClick3(AdapterView<?> parent, View view, int groupPosition, long id, int childPosition) {
        // childPosition picks the entry in skills, and groupPosition picks the element of its
        // getTechChildList. Example: release status "1" with member status "0" shows the review
        // popup. Release "1" with member "3" or "4", or any release status other than "1", opens
        // SkillAttestationActivity directly.
        String techReleaseStatus = skills.get(childPosition).getTechChildList().get(groupPosition).getTechReleaseStatus();
        if ("1".equals(techReleaseStatus)){
            String memberTechStatus = skills.get(childPosition).getTechChildList().get(groupPosition).getMemberTechStatus();
            if ("3".equals(memberTechStatus)||"4".equals(memberTechStatus)){
                openSkillAttestation(skills.get(childPosition).getTechChildList().get(groupPosition).getTechId());
            }else{
                // The member status is passed as the popup's status, so its "0", "1" or "2"
                // selects the popup's text.
                showSkillHint(memberTechStatus, skills.get(childPosition).getTechChildList().get(groupPosition).getTechId());
            }
        }else{
            openSkillAttestation(skills.get(childPosition).getTechChildList().get(groupPosition).getTechId());
        }
    }
    public void openSkillAttestation(String techId){
        // The tech id travels under the "skillId" extra.
        startActivity(new Intent(this,SkillAttestationActivity.class).putExtra("skillId",techId));
    }

    @Override
    public void onSkillsLoaded(List<AllSkillBean.ResultBean> skills) {
        // Replaced on every load, before the adapter that reads it is created.
        this.skills = skills;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PostedSkillAdapter adapter = new PostedSkillAdapter(this,skills);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_posted;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("发布技能");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        // onResume calls into this presenter, so initView must have run before the first resume.
        presenter = new AllSkillPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen comes back, such as after SkillAttestationActivity
        // closes.
        presenter.loadAllSkills();
    }
}

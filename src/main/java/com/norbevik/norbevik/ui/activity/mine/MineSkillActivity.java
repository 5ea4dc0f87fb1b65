/*
 * Lists the user's skills filtered by a tab status code and lets each item be deleted, closed or
 * reopened, or edited. The tabs and the refresh gesture set or reuse status and call the
 * presenter's loadSkills. The presenter answers through showSkills, which stores the list and
 * builds a fresh adapter, and through onSkillStatusChanged, which reloads the same tab. Posting or
 * editing a skill first runs a chain of storage, camera and record-audio permission requests, and
 * the outcome is kept in hasPermission.
 */
package com.norbevik.norbevik.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.MineSkillAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.MineSkillBean;
import com.norbevik.norbevik.presenter2.MineSkillPresenter;
import com.norbevik.norbevik.presenter.impl.MineSkillPresenterImpl;
import com.norbevik.norbevik.ui.activity.mine.view.MineSkillView;
import com.norbevik.norbevik.ui.activity.posted.PostedActivity;
import com.norbevik.norbevik.ui.activity.posted.SkillAttestationActivity;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.utlis.ThreadPoolManager;

import java.util.List;

public class MineSkillActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MineSkillAdapter.SkillItemClickListener, MineSkillView {

    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.bt_posted_skill)
    Button btPostedSkill;
    @BindView(R.id.rb_yet_audit)
    RadioButton rbYetAudit;
    @BindView(R.id.rb_await_audit)
    RadioButton rbAwaitAudit;
    @BindView(R.id.rb_audit_failure)
    RadioButton rbAuditFailure;
    @BindView(R.id.rb_yet_close)
    RadioButton rbYetClose;
    @BindView(R.id.yet_audit)
    View yetAudit;
    @BindView(R.id.await_audit)
    View awaitAudit;
    @BindView(R.id.audit_failure)
    View auditFailure;
    @BindView(R.id.yet_close)
    View yetClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_rl)
    SwipeRefreshLayout swipeRl;
    private MineSkillPresenter presenter;
    /**
     * The list last passed to showSkills. Item positions from the adapter index into it, so it
     * must be the same list the adapter was built with.
     */
    private List<MineSkillBean.ResultBean> skills;
    /**
     * Tab code sent to the presenter and the adapter: 1 for rb_yet_audit, 0 for rb_await_audit, 2
     * for rb_audit_failure and 3 for rb_yet_close.
     */
    private int status;
    /**
     * Set true only at the end of the permission chain and reset to false after each use, so every
     * post or edit tap checks again.
     */
    private boolean hasPermission;

    @Override
    public int getLayout() {
        return R.layout.activity_mine_skill;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(0);
        commonTitleView.setMiddleText("我的技能");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new MineSkillPresenterImpl(this);
        swipeRl.setOnRefreshListener(this);
        swipeRl.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright,
                R.color.colorPrimaryDark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark,
                android.R.color.holo_purple);
        // Starts on the code of the rb_yet_audit tab.
        status = 1;
        refreshSkills();
    }

    @OnClick({R.id.bt_posted_skill, R.id.rb_yet_audit, R.id.rb_await_audit, R.id.rb_audit_failure, R.id.rb_yet_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_posted_skill:
                // If every permission is already granted, or below API 23, the chain sets
                // hasPermission before the check below, so the screen opens on this tap. If a
                // system dialog is shown instead, the grant arrives later in
                // onRequestPermissionsResult and the user has to tap again.
                requestStoragePermission();
                if (hasPermission) {
                    startActivity(new Intent(this, PostedActivity.class));
                    hasPermission = false;
                }
                break;
            case R.id.rb_yet_audit:
                // Each tab shows only its own indicator view and loads the list for its status
                // code.
                yetAudit.setVisibility(View.VISIBLE);
                awaitAudit.setVisibility(View.INVISIBLE);
                auditFailure.setVisibility(View.INVISIBLE);
                yetClose.setVisibility(View.INVISIBLE);
                status = 1;
                refreshSkills();
                break;
            case R.id.rb_await_audit:
                yetAudit.setVisibility(View.INVISIBLE);
                awaitAudit.setVisibility(View.VISIBLE);
                auditFailure.setVisibility(View.INVISIBLE);
                yetClose.setVisibility(View.INVISIBLE);
                status = 0;
                refreshSkills();
                break;
            case R.id.rb_audit_failure:
                yetAudit.setVisibility(View.INVISIBLE);
                awaitAudit.setVisibility(View.INVISIBLE);
                auditFailure.setVisibility(View.VISIBLE);
                yetClose.setVisibility(View.INVISIBLE);
                status = 2;
                refreshSkills();
                break;
            case R.id.rb_yet_close:
                yetAudit.setVisibility(View.INVISIBLE);
                awaitAudit.setVisibility(View.INVISIBLE);
                auditFailure.setVisibility(View.INVISIBLE);
                yetClose.setVisibility(View.VISIBLE);
                status = 3;
                refreshSkills();
                break;
        }
    }

    private void refreshSkills() {
        presenter.loadSkills(status);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Delete is sent as memberTechStatus "4" with this item's memberTechId. For
                // example, id 57 yields {"memberTechStatus":"4","memberTechId":"57"}.
                String statusJson0 = "{\"memberTechStatus\":\"4\",\"memberTechId\":\""
                        + skills.get(position).getMemberTechId() + "\"}";
                presenter.updateSkillStatus(statusJson0);
                break;
            case R.id.bt_close_skill:
                // The same button closes or reopens: on tab 1 it sends status "3", and on any
                // other tab it sends status "1".
                if (status == 1) {
                    String statusJson1 = "{\"memberTechStatus\":\"3\",\"memberTechId\":\""
                            + skills.get(position).getMemberTechId() + "\"}";
                    presenter.updateSkillStatus(statusJson1);
                } else {
                    String statusJson2 = "{\"memberTechStatus\":\"1\",\"memberTechId\":\""
                            + skills.get(position).getMemberTechId() + "\"}";
                    presenter.updateSkillStatus(statusJson2);
                }
                break;
            case R.id.bt_modification:
                requestStoragePermission();
                if (hasPermission) {
                    Intent skill = new Intent(this, SkillAttestationActivity.class);
                    // The edit screen receives getTechId as "skillId", not the memberTechId used
                    // by the status updates, plus the value "amend" under "status".
                    skill.putExtra("skillId", skills.get(position).getTechId());
                    skill.putExtra("status", "amend");
                    startActivity(skill);
                    hasPermission = false;
                }
                break;
        }
    }

    @Override
    public void showSkills(List<MineSkillBean.ResultBean> skills) {
        this.skills = skills;
        // Stops the spinner started by onRefresh. The adapter is rebuilt rather than updated, so
        // it always carries the status that is current when the list arrives.
        swipeRl.setRefreshing(false);
        ThreadPoolManager.getInstance().cancelAll();
        MineSkillAdapter adapter = new MineSkillAdapter(MineSkillActivity.this, skills, status);
        adapter.setItemClickListener(MineSkillActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // The reload runs on a ThreadPoolManager thread after a two-second sleep and uses the
        // status current when the sleep ends. An interrupt only prints the trace and still
        // reloads.
        swipeRl.setRefreshing(true);
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                presenter.loadSkills(status);
            }
        });
    }

    @Override
    public void onSkillStatusChanged() {
        // After a delete, close or reopen, the current tab is reloaded so the item shows its new
        // status.
        refreshSkills();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The three request codes form a chain: 1000 (storage) leads to the camera check, 1001
        // (camera) to the audio check, and 1002 (audio) sets hasPermission. A denial or an empty
        // result ends the chain with hasPermission left false. Only the first array entry is
        // checked, since each request asks for a single permission.
        switch (requestCode) {
            case 1002:
                if (permissions.length != 0 && grantResults.length != 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                    hasPermission = true;
                }
                break;
            case 1001:
                if (permissions.length != 0 && grantResults.length != 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                    requestAudioPermission();
                }
                break;
            case 1000:
                if (permissions.length != 0 && grantResults.length != 0 &&
                        permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                }
                break;
        }
    }

    public void requestStoragePermission() {
        // Below API 23 permissions are granted at install, so the camera and audio checks are
        // skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000);
            } else {
                requestCameraPermission();
            }
        } else {
            hasPermission = true;
        }
    }

    public void requestCameraPermission() {
        // Reached only on API 23 or later, either directly from requestStoragePermission or after
        // storage is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    1001);
        } else {
            requestAudioPermission();
        }
    }

    public void requestAudioPermission() {
        // Last link of the chain. On API 23 and later, a granted audio permission is the only way
        // hasPermission becomes true.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    1002);
        } else {
            hasPermission = true;
        }
    }


}

/*
 * Shows the user's home-page skills in a grid and every skill category in a RecyclerView, and lets
 * the user pick exactly nine skills and save them as the home page. Loading is chained: initView
 * asks the presenter for hot skills, showHotSkills builds the grid and then asks for all skills,
 * and showAllSkills builds the list. selectedHotSkills and allSkillAdapter stay null until those
 * callbacks arrive. The title's right button switches between browsing and customizing mode and
 * later saves the choice. In browsing mode a tapped skill opens HomeSearchActivity.
 */
package com.norbevik.norbevik.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.AllSkillAdapter;
import com.norbevik.norbevik.adapter.SkillTypeAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.search.SkillPresenter;
import com.norbevik.norbevik.search.impl.SkillPresenterImpl;
import com.norbevik.norbevik.ui.activity.home.search.SkillListView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.MyGridView;
import com.norbevik.norbevik.utlis.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AllSkillTypeActivity extends BaseActivity implements AllSkillAdapter.SkillItemClickListener, SkillTypeAdapter.OnDeleteListener, SkillListView {
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.gv_skill_type)
    MyGridView gvSkillType;
    @BindView(R.id.ll_formulate_skill)
    LinearLayout llFormulateSkill;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Index in allSkillList of the category that holds the skill removed from the grid. The scroll
     * listener reads it to finish aligning that category to the top.
     */
    private int targetPosition;
    private boolean scrollPending;//记录目标项是否已经到了可显示区域,滑动才能调用
    private LinearLayoutManager layoutManager;
    /**
     * Ids of the chosen skills. This same list object is handed to AllSkillAdapter, which uses it
     * to mark items. Additions check contains first, so ids are not duplicated.
     */
    private List<String> selectedSkillIds = new ArrayList<>();
    private SkillTypeAdapter hotSkillAdapter;
    /**
     * The presenter's list is kept by reference and shared with SkillTypeAdapter, so adding or
     * removing here changes the grid after notifyDataSetChanged.
     */
    private List<HotSkillBean.ResultBean> selectedHotSkills;
    /**
     * Becomes true on the first tap of the right title button. onHotSkillsSaved flips it back.
     */
    private boolean customizing;
    private AllSkillAdapter allSkillAdapter;
    private List<AllSkillBean.ResultBean> allSkillList;
    private SkillPresenter skillPresenter;

    /**
     * Tries to bring item n to the top of the list. Example: visible items are 3 to 7. For n = 5
     * the child at index 2 is scrolled up by its top offset. For n = 10, scrollToPosition only
     * makes the item visible at the bottom, so scrollPending asks onScrolled to finish the job.
     */
    private void scrollToPosition(int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            scrollPending = true;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_allskill_type;
    }

    @Override
    public void initView() {
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("全部品类");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        commonTitleView.setRightText("定制首页");
        commonTitleView.setRightTextColor(getResources().getColor(R.color.black));
        skillPresenter = new SkillPresenterImpl(this);
        // The layout manager is created here but is attached to the RecyclerView only in
        // showAllSkills.
        layoutManager = new LinearLayoutManager(this);
        loadData();
        initListeners();
    }

    private void loadData() {
        // Only hot skills are requested here. showHotSkills then requests all skills, so the grid
        // adapter exists before the list adapter.
        skillPresenter.loadHotSkills();
    }

    private void initListeners() {
        commonTitleView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customizing) {//点击完成定制之后 创建定制
                    // Item clicks cap the selection at nine, so exactly nine is the only count
                    // that can be saved.
                    if (selectedHotSkills.size() == 9) {//定制的技能数量不能小于9个
                        // Joins the ids with commas and no trailing comma. Example: ids 12, 34, 56
                        // give {"techIds":"12,34,56"}.
                        String str = "";
                        for (int i = 0; i < selectedHotSkills.size(); i++) {
                            if (i == selectedHotSkills.size() - 1) {
                                str += selectedHotSkills.get(i).getTechId();
                            } else {
                                str += selectedHotSkills.get(i).getTechId() + ",";
                            }
                        }
                        skillPresenter.saveHotSkills("{\"techIds\":\"" + str + "\"}");
                    } else {
                        ToastUtils.show("定制技能不能少于9个");
                    }
                } else {//点击定制首页之后显示完成定制
                    commonTitleView.setRightText("完成定制");
                    customizing = !customizing;
                    llFormulateSkill.setVisibility(View.VISIBLE);
                    // Seeds the selection with the current home skills so AllSkillAdapter marks
                    // them. Ids already present are skipped.
                    for (HotSkillBean.ResultBean resultBean : selectedHotSkills) {
                        if (!selectedSkillIds.contains(resultBean.getTechId())) {
                            selectedSkillIds.add(resultBean.getTechId());
                        }
                    }
                    allSkillAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag is cleared before scrollBy because that scroll fires onScrolled again.
                if (scrollPending) {
                    scrollPending = false;
                    //目标项在当前可见项中的下标
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    // The target may not be laid out yet. If its index falls outside the attached
                    // children, the alignment is skipped.
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        int top = mRecyclerView.getChildAt(n).getTop();
                        // Position 0 is scrolled by zero; any other target is moved up by its top
                        // offset.
                        if (targetPosition == 0) {
                            mRecyclerView.scrollBy(0, 0);
                        } else {
                            mRecyclerView.scrollBy(0, top);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called by the presenter after a successful save. finish() only schedules closing, so the
     * toast, title reset, event and flag flip below still run.
     */
    @Override
    public void onHotSkillsSaved() {
        //技能定制成功后 关闭,提示,改变状态
        finish();
        ToastUtils.show("技能定制成功");
        commonTitleView.setRightText("定制首页");
        EventBus.getDefault().post("1009");
        customizing = !customizing;
    }

    /**
     * position indexes selectedHotSkills. The category containing that skill is found and scrolled
     * to the top first, because the lookup needs the bean that is removed afterwards.
     */
    @Override
    public void onDelete(View v, int position) {
        for (int i = 0; i < allSkillList.size(); i++) {
            List<AllSkillBean.ResultBean.TechChildListBean> techChildList = allSkillList.get(i).getTechChildList();
            for (int j = 0; j < techChildList.size(); j++) {
                if (techChildList.get(j).getTechId().equals(selectedHotSkills.get(position).getTechId())) {
                    targetPosition = i;
                    mRecyclerView.stopScroll();
                    scrollToPosition(i);
                }
            }
        }
        // The id is removed by value before the bean is removed by index. Swapping these two lines
        // would read the wrong element.
        selectedSkillIds.remove(selectedHotSkills.get(position).getTechId());
        selectedHotSkills.remove(position);
        allSkillAdapter.setSelectedSkills(selectedSkillIds);
        allSkillAdapter.notifyDataSetChanged();
        hotSkillAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSkillItemClick(AdapterView<?> parent, View view, int parentPosition, long id, int childPosition) {
        // The visibility of the customize panel doubles as the mode flag for item clicks.
        if (llFormulateSkill.getVisibility() == View.VISIBLE) {
            if (!selectedSkillIds.contains(allSkillList.get(parentPosition).getTechChildList().get(childPosition).getTechId())) {
                // A tenth skill is refused with a toast.
                if (selectedSkillIds.size() < 9) {
                    AllSkillBean.ResultBean.TechChildListBean techChildListBean = allSkillList.get(parentPosition).getTechChildList().get(childPosition);
                    // A grid bean is built from the list item, copying its name, image and id.
                    HotSkillBean.ResultBean resultBean = new HotSkillBean.ResultBean();
                    resultBean.setTechName(techChildListBean.getTechName());
                    resultBean.setPng(techChildListBean.getPng());
                    resultBean.setTechId(techChildListBean.getTechId());
                    selectedHotSkills.add(resultBean);
                    selectedSkillIds.add(techChildListBean.getTechId());
                    allSkillAdapter.setSelectedSkills(selectedSkillIds);
                    allSkillAdapter.notifyDataSetChanged();
                    hotSkillAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("最多只能定制9个技能");
                }
            } else {
                if (llFormulateSkill.getVisibility() == View.VISIBLE) {
                    AllSkillBean.ResultBean.TechChildListBean techChildListBean = allSkillList.get(parentPosition).getTechChildList().get(childPosition);
                    for (int i = 0; i < selectedHotSkills.size(); i++) {
                        // A match needs both the id and the name. Only the first match is removed
                        // before returning.
                        if (techChildListBean.getTechId().equals(selectedHotSkills.get(i).getTechId()) && techChildListBean.getTechName().equals(selectedHotSkills.get(i).getTechName())) {
                            selectedHotSkills.remove(i);
                            selectedSkillIds.remove(techChildListBean.getTechId());
                            allSkillAdapter.setSelectedSkills(selectedSkillIds);
                            allSkillAdapter.notifyDataSetChanged();
                            hotSkillAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        } else if (llFormulateSkill.getVisibility() == View.GONE) {
            // In browsing mode the tapped skill's name and id are passed to the search screen.
            Intent intent = new Intent(this, HomeSearchActivity.class);
            intent.putExtra("skillName", allSkillList.get(parentPosition).getTechChildList().get(childPosition).getTechName());
            intent.putExtra("skillId", allSkillList.get(parentPosition).getTechChildList().get(childPosition).getTechId());
            startActivity(intent);
        }
    }

    @Override
    public void showHotSkills(List<HotSkillBean.ResultBean> hotSkills) {
        selectedHotSkills = hotSkills;
        hotSkillAdapter = new SkillTypeAdapter(this, selectedHotSkills);
        hotSkillAdapter.setListener(this);
        gvSkillType.setAdapter(hotSkillAdapter);
        skillPresenter.loadAllSkills();
    }

    @Override
    public void showAllSkills(List<AllSkillBean.ResultBean> allSkills) {
        allSkillList = allSkills;
        // selectedSkillIds is passed by reference, so later edits only need setSelectedSkills and
        // a notify to show.
        allSkillAdapter = new AllSkillAdapter(this, allSkillList, selectedSkillIds);
        mRecyclerView.setLayoutManager(layoutManager);
        allSkillAdapter.setOnSkillItemClickListener(this);
        mRecyclerView.setAdapter(allSkillAdapter);
    }
}

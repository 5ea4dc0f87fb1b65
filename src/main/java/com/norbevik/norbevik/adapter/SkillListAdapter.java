/*
 * Pages a list of skill beans through a ViewPager two at a time: page p shows item 2p on the left
 * and item 2p+1 on the right, each as an image and a skill name. instantiateItem inflates the
 * page, fills it, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity and destroyItem removes it. Clicks on either half
 * reach this adapter's onClick, which passes only the clicked view, not the page or item index, to
 * the left or right listener.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.UserCentreSkillListBean;
import com.norbevik.norbevik.ui.custom.CircleImageView;
import com.norbevik.norbevik.image.ApiClient;

import java.util.List;

public class SkillListAdapter extends PagerAdapter implements View.OnClickListener{

    private final Context context;
    /**
     * getCount and every item index are derived from this list's size, so it must not change while
     * shown without notifying the pager.
     */
    private final List<UserCentreSkillListBean.ResultBean> items;

    public SkillListAdapter(Context context,List<UserCentreSkillListBean.ResultBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * onClick calls both listeners without a null check, so each must be set before its half of a
     * page can be clicked.
     */
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    public void setLeftClickListener(OnLeftClickListener listener){
        this.leftListener = listener;
    }

    public void setRightClickListener(OnRightClickListener listener){
        this.rightListener = listener;
    }

    /**
     * 销毁当前页面
     * @param container 当前ViewPager
     * @param position 當前ViewPager的位置
     *
     * */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 获取页面的数量，每页两个条目
     * */
    @Override
    public int getCount() {
        // Rounds up so an odd last item still gets a page: 5 items give ceil(2.5) = 3 pages, 4
        // give 2, and an empty list gives 0.
        int currPage = (int) Math.ceil(items.size()/2.0f);
        return currPage;
    }

    /**
     * 初始化布局对象
     *
     * @param container 当前页面对应的ViewPager
     * @param position 页面的位置
     * @return 当前的页面对象
     * */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // This holder only groups the looked-up views while the page is built and is not stored on
        // the view.
        final SkillHolder holder = new SkillHolder();

        View view = LayoutInflater.from(context).inflate(R.layout.item_skill_list,container,false);

        holder.avatarView = (CircleImageView) view.findViewById(R.id.iv_icon);
        holder.skillIconView = (CircleImageView) view.findViewById(R.id.iv_skill_icon);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.skillNameView = (TextView) view.findViewById(R.id.tv_skill_name);

        holder.leftContent = (LinearLayout) view.findViewById(R.id.ll_skill_content1);
        holder.rightContent = (LinearLayout) view.findViewById(R.id.ll_skill_content2);
        holder.leftContent.setOnClickListener(this);
        holder.rightContent.setOnClickListener(this);

        // Both branches load the left item at index 2 × position, because page 0 maps to item 0 as
        // well; page 1 shows item 2.
        if(position == 0){
            ApiClient.loadImage("http://images.example/" + items.get(position).getPng(), holder.avatarView, R.mipmap.xianshangwangzherongyao, R.mipmap.xianshangwangzherongyao);
            holder.nameView.setText(items.get(position).getTechName());
        }else{
            ApiClient.loadImage("http://images.example/" + items.get(position*2).getPng(), holder.avatarView, R.mipmap.xianshangwangzherongyao, R.mipmap.xianshangwangzherongyao);
            holder.nameView.setText(items.get(position*2).getTechName());
        }


        // On the last page of an odd-sized list, for example page 2 of 5 items, index 5 is out of
        // range. The right half is then made INVISIBLE, which keeps its space so the left half
        // stays in place.
        if((position*2+1) < items.size()){
            ApiClient.loadImage("http://images.example/" + items.get(position*2+1).getPng(), holder.skillIconView, R.mipmap.xianshangwangzherongyao, R.mipmap.xianshangwangzherongyao);
            holder.skillNameView.setText(items.get(position*2+1).getTechName());
        }else{
            holder.rightContent.setVisibility(View.INVISIBLE);
        }
        // 添加到容器中
        container.addView(view);
        // The returned view is the object the pager later hands to isViewFromObject and
        // destroyItem.
        return view;
    }

    public static class SkillHolder {
        CircleImageView avatarView;
        CircleImageView skillIconView;
        TextView nameView;
        TextView skillNameView;
        LinearLayout leftContent;
        LinearLayout rightContent;
    }

    /**
     * 判断view是否是instantiateItem返回的对象
     *
     * @param view   view
     * @param object instantiateItem返回的值
     * @return 滑动的view与instantiateItem返回的view一致返回True，否则返回False
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View view) {

        // Every view other than the left content, which here can only be the right content, goes
        // to the right listener.
        if(view.getId() == R.id.ll_skill_content1){
            leftListener.onSkillListLeftClickListener(view);
        }else{
            rightListener.onSkillListRightClickListener(view);
        }

    }

    public interface OnLeftClickListener{
        void onSkillListLeftClickListener(View view);
    }

    public interface OnRightClickListener{
        void onSkillListRightClickListener(View view);
    }
}

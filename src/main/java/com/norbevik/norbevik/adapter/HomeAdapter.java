/*
 * Feeds the home screen's RecyclerView. Each entry in the caller's item list is bound according to
 * its class into one of five holder types, and each holder passes taps, grid item clicks or pager
 * events to the listener that was set on the adapter when the holder was created. For the
 * slideshow entry, the first bind builds the indicator dots and starts a Timer. Every three
 * seconds the Timer posts the next page index to a Handler, which moves the pager of the most
 * recently bound slideshow holder. Set the listeners before any holders are created, and call
 * cancelTimer to stop the rotation.
 */
package com.norbevik.norbevik.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.CitywideBean;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.bean.HomeSlideshowBean;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.MyGridView;
import com.norbevik.norbevik.ui.custom.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首 页 列 表 数 据 配 对 适 配 器
 */

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * The caller's list is held by reference, not copied. View type follows position, so indexes 0
     * to 3 must hold the slideshow, hot skill, citywide and guess beans in that order for the
     * casts in onBindViewHolder to succeed.
     */
    private final List<Object> items;
    private PageChangeListener pageListener;
    private ViewClickListener clickListener;
    private GuessItemClickListener guessListener;
    private SkillItemClickListener skillListener;
    /**
     * Created once, on the first slideshow bind, and sized to that bind's slide count. It stays
     * null until then, and that null is also what shows the timer has not been scheduled.
     */
    private ImageView[] indicators;
    /**
     * Has one background thread. Its task only updates currentPage and posts messages, and all
     * view work is left to handler.
     */
    private final Timer timer;
    /**
     * The message code that handler checks. A final int set from a literal is a constant, so it
     * can be used as a case label.
     */
    private final int refreshWhat=100;
    /**
     * Index of the slide most recently posted. It is read and written only on the Timer thread.
     */
    private int currentPage=0;

    /**
     * java.util.Timer starts its thread here, in the constructor, even if no slideshow is ever
     * bound.
     */
    public HomeAdapter(Activity activity,List<Object> datas){
        this.activity = activity;
        this.items = datas;
        inflater = LayoutInflater.from(activity);
        timer = new Timer();
    }


    /**
     *  定 义 轮 播 图 滑 动 监 听
     */
    public interface PageChangeListener{
        /**
         * Receives the pager's callbacks unchanged, passed on by FirstViewHolder.
         */
        void onPageScrolled2(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected2(int position);
        void onPageScrollStateChanged2(int state);
    }
    /**
     * Each holder copies its listener when it is created, so this setter and the others must run
     * before the RecyclerView creates holders. A later call does not reach existing holders, and a
     * holder created with no listener throws NullPointerException on its first event.
     */
    public void setPageListener(PageChangeListener listener){
        this.pageListener = listener;
    }


    /**
     *  定 义 每 页 子控 件 监 听
     */
    public interface ViewClickListener{
        /**
         * Receives the tapped view itself, for both the activity tiles and the three citywide
         * slots.
         */
        void onViewClick(View view);
    }
    public void setClickListener(ViewClickListener listener){
        this.clickListener=listener;
    }


    /**
     *  定 义 猜 你 喜 欢 每 个 条 目 监 听
     */
    public interface GuessItemClickListener{
        void onGuessItemClick(AdapterView<?> parent, View view, int position, long id);
    }
    public void setGuessListener(GuessItemClickListener listener){
        this.guessListener = listener;
    }


    /**
     *  定 义 最 火 技 能 每 个 条目 监 听
     */
    public interface SkillItemClickListener{
        void onSkillItemClick(AdapterView<?> parent, View view, int position, long id);
    }
    public void setSkillListener(SkillItemClickListener listener){
        this.skillListener = listener;
    }


    /**
     * Stops the slideshow timer when the list's screen goes away.
     */
    public void cancelTimer(){
        // Timer.cancel is permanent. If it runs before the first slideshow bind, that bind's
        // schedule call throws IllegalStateException.
        timer.cancel();
    }

    /**
     *  对 外 提 供 轮 播 图 的 指 示 器
     */
    public ImageView[] getIndicators(){
        // Returns null until the first slideshow bind has built the dots. After that the array has
        // one dot per slide from that bind.
        return indicators==null?null:indicators;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0 to 3 each get their own type, matching the first four holders in
        // onCreateViewHolder. Every later position reports type 0, the slideshow holder. For
        // example, position 2 gives type 2, and position 5 gives type 0.
        return position==0||position==1||position==2||position==3?position:0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //配 对 item
        final Object obj = items.get(position);
        // The branch is chosen by the item's class, but the holder was chosen by position. Each
        // cast therefore depends on the list order described on items.
        if(obj instanceof HomeSlideshowBean){

            final List<HomeSlideshowBean.ResultBean> listslide = ((HomeSlideshowBean) obj).getResult();
            final FirstViewHolder fView = (FirstViewHolder) holder;
            // Kept for handler, which moves the pager of whichever slideshow holder was bound
            // last.
            firstHolder=fView;
            //动 态 添 加 轮 播 图 指 示器
            if(indicators==null){
                // The dots are built and the timer scheduled only when indicators is null, which
                // is the first bind. A later bind with a different slide count keeps the old dots.
                // Each dot is 10 by 10 pixels with a 5-pixel margin on each side, and only the
                // first is drawn as selected.
                indicators = new ImageView[listslide.size()];
                for(int i=0;i<indicators.length;i++){
                    ImageView imageView = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
                    params.setMargins(5,0,5,0);
                    imageView.setLayoutParams(params);
                    if(i==0){
                        imageView.setBackgroundResource(R.drawable.indicator_select);
                    }else {
                        imageView.setBackgroundResource(R.drawable.indicator_not_select);
                    }
                    indicators[i] = imageView;
                    firstHolder.llHottestIndicator.addView(indicators[i]);
                }
                //设 置 定 时 器 无 限 循环 切 换 轮 播 图
                timer.schedule(new TimerTask() {
                    // The task runs first after 3000 ms and then every 3000 ms on the Timer
                    // thread, not the UI thread.
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what=refreshWhat;
                        // Wraps from the last slide back to the first. With 3 slides, currentPage
                        // goes 0, 1, 2, then -1 plus one gives 0 again. With a single slide, it
                        // stays at 0 on every run.
                        if(currentPage==listslide.size()-1){
                            currentPage=-1;
                        }
                        currentPage++;
                        msg.arg1=currentPage;
                        // Views must not be changed from the Timer thread, so the index is handed
                        // to handler, which applies it.
                        handler.sendMessage(msg);
                    }
                },3000,3000);

            }


            // 轮 播 图
            final List<ImageView> imList = new ArrayList<>();
            // Every bind makes a fresh ImageView for each slide and has ApiClient load its
            // picture. These views become the pages of the pager adapter.
            for(int i=0;i<listslide.size();i++){
                ImageView imageView = new ImageView(activity);
                imageView.setSaveEnabled(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ApiClient.loadImage("http://images.example/"+listslide.get(i).getADVERT_IMG_PATH(),imageView,0,0);
                imList.add(imageView);
            }

            // A new pager adapter replaces the previous one on each bind. The holder is added as
            // page listener so the pager's events reach pageListener.
            HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(activity,imList);
            firstHolder.viewpager.addOnPageChangeListener(firstHolder);
            firstHolder.viewpager.setAdapter(adapter);

        }else if(obj instanceof HotSkillBean){
            // The grid gets a new SkillTypeAdapter on each bind. Item clicks go to the holder,
            // which passes them to skillListener.
            final SecondtViewHolder sView = (SecondtViewHolder) holder;
            //最 火 技 能
            final List<HotSkillBean.ResultBean> lstSkill = ((HotSkillBean) obj).getResult();
            final SkillTypeAdapter skillAdapter = new SkillTypeAdapter(activity,lstSkill);
            sView.gvSkillType.setAdapter(skillAdapter);
            sView.gvSkillType.setOnItemClickListener(sView);

        }else if(obj instanceof CitywideBean){
            //同 城 服 务
            final List<CitywideBean.ResultBean> lstCity = ((CitywideBean) obj).getResult();
            final FourthlyViewHolder fView = (FourthlyViewHolder) holder;

            // A null or empty list hides the whole citywide row. Otherwise the row is shown again,
            // which matters when a hidden holder is reused.
            if(lstCity==null||lstCity.size()==0){
                fView.setCityVisibility(View.GONE);
            }else{
                fView.setCityVisibility(View.VISIBLE);
            }

            if(lstCity!=null&&lstCity.size()>0){
                //第 一 条 内容
                RoundImageView rdHeadIcon = (RoundImageView) fView.llIdenticalCity1.findViewById(R.id.iv_head_portrait);
                // Each slot contains children with the same ids, so every lookup is limited to its
                // own slot view.
                TextView tvNickName = (TextView) fView.llIdenticalCity1.findViewById(R.id.tv_nickname);
                TextView tvAge = (TextView) fView.llIdenticalCity1.findViewById(R.id.tv_age);
                TextView tvTypeName = (TextView) fView.llIdenticalCity1.findViewById(R.id.tv_service_type);
                TextView tvMoney = (TextView) fView.llIdenticalCity1.findViewById(R.id.tv_money);
                ImageView ivSex = (ImageView) fView.llIdenticalCity1.findViewById(R.id.iv_gender);

                ApiClient.loadImage("http://images.example/"+lstCity.get(0).getHead_url(),
                        rdHeadIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
                // Uses the nickname when it is present and falls back to the member name.
                if(lstCity.get(0).getNick_name()!=null){
                    tvNickName.setText(lstCity.get(0).getNick_name());
                }else{
                    tvNickName.setText(lstCity.get(0).getMember_name());
                }
                // The age view is shown only when the bean has an age. Hiding it otherwise keeps
                // an earlier value from staying visible.
                if(lstCity.get(0).getAge()!=null){
                    tvAge.setText(lstCity.get(0).getAge());
                    tvAge.setVisibility(View.VISIBLE);
                }else{
                    tvAge.setVisibility(View.GONE);
                }
                tvTypeName.setText(lstCity.get(0).getTech_name());

                // Only the leading part of the price is colored red, and the last three characters
                // keep the default color. For example, a 6-character price string is red over
                // characters 0 to 2. The price must be non-null and at least three characters long
                // for the span range to be valid.
                SpannableStringBuilder spMoney = new SpannableStringBuilder(lstCity.get(0).getTech_price());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                spMoney.setSpan(colorSpan,0,lstCity.get(0).getTech_price().length()-3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMoney.setText(spMoney);

                // A sex value of "1" shows the man icon and "2" shows the female icon. Any other
                // value, including null, hides the icon. Calling equals on the literal means a
                // null value does not throw.
                if("1".equals(lstCity.get(0).getSex())){
                    ivSex.setImageResource(R.mipmap.man);
                    ivSex.setVisibility(View.VISIBLE);
                }else if("2".equals(lstCity.get(0).getSex())){
                    ivSex.setImageResource(R.mipmap.female);
                    ivSex.setVisibility(View.VISIBLE);
                }else{
                    ivSex.setVisibility(View.GONE);
                }
                // Taps on this slot reach clickListener through the holder.
                fView.llIdenticalCity1.setOnClickListener(fView);

            }
            // The second slot is filled only when the list has at least two entries. With fewer,
            // nothing here updates it.
            if(lstCity!=null&&lstCity.size()>1){
                //第 二 条 内容
                RoundImageView rdHeadIcon = (RoundImageView) fView.llIdenticalCity2.findViewById(R.id.iv_head_portrait);
                TextView tvNickName = (TextView) fView.llIdenticalCity2.findViewById(R.id.tv_nickname);
                TextView tvAge = (TextView) fView.llIdenticalCity2.findViewById(R.id.tv_age);
                TextView tvTypeName = (TextView) fView.llIdenticalCity2.findViewById(R.id.tv_service_type);
                TextView tvMoney = (TextView) fView.llIdenticalCity2.findViewById(R.id.tv_money);
                ImageView ivSex = (ImageView) fView.llIdenticalCity2.findViewById(R.id.iv_gender);

                ApiClient.loadImage("http://images.example/"+lstCity.get(1).getHead_url(),
                        rdHeadIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
                if(lstCity.get(1).getNick_name()!=null){
                    tvNickName.setText(lstCity.get(1).getNick_name());
                }else{
                    tvNickName.setText(lstCity.get(1).getMember_name());
                }
                if(lstCity.get(1).getAge()!=null){
                    tvAge.setText(lstCity.get(1).getAge());
                    tvAge.setVisibility(View.VISIBLE);
                }else{
                    tvAge.setVisibility(View.GONE);
                }
                tvTypeName.setText(lstCity.get(1).getTech_name());

                SpannableStringBuilder spMoney = new SpannableStringBuilder(lstCity.get(1).getTech_price());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                spMoney.setSpan(colorSpan,0,lstCity.get(1).getTech_price().length()-3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMoney.setText(spMoney);

                if("1".equals(lstCity.get(1).getSex())){
                    ivSex.setImageResource(R.mipmap.man);
                    ivSex.setVisibility(View.VISIBLE);
                }else if("2".equals(lstCity.get(1).getSex())){
                    ivSex.setImageResource(R.mipmap.female);
                    ivSex.setVisibility(View.VISIBLE);
                }else{
                    ivSex.setVisibility(View.GONE);
                }
                fView.llIdenticalCity2.setOnClickListener(fView);
            }

            // The third slot follows the same steps for index 2. Entries after index 2 are never
            // shown.
            if(lstCity!=null&&lstCity.size()>2){
                //第 三 条 内容
                RoundImageView rdHeadIcon = (RoundImageView) fView.llIdenticalCity3.findViewById(R.id.iv_head_portrait);
                TextView tvNickName = (TextView) fView.llIdenticalCity3.findViewById(R.id.tv_nickname);
                TextView tvAge = (TextView) fView.llIdenticalCity3.findViewById(R.id.tv_age);
                TextView tvTypeName = (TextView) fView.llIdenticalCity3.findViewById(R.id.tv_service_type);
                TextView tvMoney = (TextView) fView.llIdenticalCity3.findViewById(R.id.tv_money);
                ImageView ivSex = (ImageView) fView.llIdenticalCity3.findViewById(R.id.iv_gender);

                ApiClient.loadImage("http://images.example/"+lstCity.get(2).getHead_url(),
                        rdHeadIcon, R.mipmap.head_portrait, R.mipmap.head_portrait);
                if(lstCity.get(2).getNick_name()!=null){
                    tvNickName.setText(lstCity.get(2).getNick_name());
                }else{
                    tvNickName.setText(lstCity.get(2).getMember_name());
                }
                if(lstCity.get(2).getAge()!=null){
                    tvAge.setText(lstCity.get(2).getAge());
                    tvAge.setVisibility(View.VISIBLE);
                }else{
                    tvAge.setVisibility(View.GONE);
                }
                tvTypeName.setText(lstCity.get(2).getTech_name());

                SpannableStringBuilder spMoney = new SpannableStringBuilder(lstCity.get(2).getTech_price());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                spMoney.setSpan(colorSpan,0,lstCity.get(2).getTech_price().length()-3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMoney.setText(spMoney);

                if("1".equals(lstCity.get(2).getSex())){
                    ivSex.setImageResource(R.mipmap.man);
                    ivSex.setVisibility(View.VISIBLE);
                }else if("2".equals(lstCity.get(2).getSex())){
                    ivSex.setImageResource(R.mipmap.female);
                    ivSex.setVisibility(View.VISIBLE);
                }else{
                    ivSex.setVisibility(View.GONE);
                }
                fView.llIdenticalCity3.setOnClickListener(fView);
            }


        }else if(obj instanceof GuessYouLikeBean){
            //猜 你 喜 欢
            final GuessYouLikeBean bean = (GuessYouLikeBean) obj;
            // The grid gets a new GuessAdapter on each bind, and its item clicks go through the
            // holder to guessListener.
            final FifthViewHolder fiView = (FifthViewHolder) holder;
            final List<GuessYouLikeBean.ResultBean> lstLike = bean.getResult();
            final GuessAdapter guessAdapter = new GuessAdapter(activity,lstLike);
            fiView.gvMaylove.setOnItemClickListener(fiView);
            fiView.gvMaylove.setAdapter(guessAdapter);

        }else{
            //精 彩 活 动
            final ThirdlyViewHolder thView = (ThirdlyViewHolder) holder;
            // Reached for an item of any other class. This holder's row was hidden when it was
            // created, and its three tiles report taps to clickListener.
            thView.rlAwaken.setOnClickListener(thView);
            thView.rlHalloffame.setOnClickListener(thView);
            thView.rlRedpacket.setOnClickListener(thView);
        }

    }

    /**
     * The slideshow holder bound most recently. It is assigned before the timer is scheduled and
     * is never reset, so handler finds it set whenever a message arrives.
     */
    private FirstViewHolder firstHolder;
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){

                case refreshWhat:
                    // Index 0 is reached only by the wrap after the last slide, so the pager jumps
                    // there without animation instead of scrolling back across every page. Other
                    // indexes use the animated setCurrentItem.
                    if(msg.arg1!=0) {
                        firstHolder.viewpager.setCurrentItem(msg.arg1);
                    }else{
                        firstHolder.viewpager.setCurrentItem(msg.arg1,false);
                    }
                    break;
            }

        }
    };

    /**
     * View types 0 to 3 create the slideshow, hot skill, citywide and guess holders, and any other
     * type creates the activities holder. The citywide and activities holders share clickListener.
     * Each holder takes whatever listener is set at this moment.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创 建 viewholder
        return viewType==0?new FirstViewHolder(inflater.inflate(R.layout.item_home_firsr,parent,false),pageListener):
                viewType==1?new SecondtViewHolder(inflater.inflate(R.layout.item_home_secondt,parent,false),skillListener):
                viewType==2?new FourthlyViewHolder(inflater.inflate(R.layout.item_home_fourthly,parent,false),clickListener):
                viewType==3?new FifthViewHolder(inflater.inflate(R.layout.item_home_fifth,parent,false),guessListener):
                new ThirdlyViewHolder(inflater.inflate(R.layout.item_home_thirdly,parent,false),clickListener);
    }

    /**
     *  轮 播 图 viewholder
     */
    public static class FirstViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {

        @BindView(R.id.viewpager)
        ViewPager viewpager;
        @BindView(R.id.ll_hottest_indicator)
        LinearLayout llHottestIndicator;
        private final PageChangeListener listener;

        public FirstViewHolder(View itemView,PageChangeListener listener) {
            super(itemView);
            this.listener=listener;
            // ButterKnife.bind fills the @BindView fields from itemView by using the matching
            // _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Each pager callback is passed straight to listener with the same arguments.
            listener.onPageScrollStateChanged2(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled2(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected2(position);
        }
    }

    /**
     *  最 火 技 能 viewholder
     */
    public static class SecondtViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        @BindView(R.id.gv_skill_type)
        MyGridView gvSkillType;
        private final SkillItemClickListener listener;

        public SecondtViewHolder(View itemView,SkillItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener=listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the grid's click, unchanged, to the skill listener.
            listener.onSkillItemClick(parent, view, position, id);
        }
    }

    /**
     *  精 彩 活 动 viewholder
     */
    public static class ThirdlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rl_awaken)
        RelativeLayout rlAwaken;
        @BindView(R.id.rl_halloffame)
        RelativeLayout rlHalloffame;
        @BindView(R.id.rl_redpacket)
        RelativeLayout rlRedpacket;
        private final ViewClickListener listener;

        public ThirdlyViewHolder(View itemView,ViewClickListener listener) {
            super(itemView);
            this.listener=listener;
            // Hidden from the start, so this row takes no layout space even though its tiles are
            // bound and clickable in code.
            itemView.setVisibility(View.GONE);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            listener.onViewClick(v);
        }
    }

    /**
     *  同 城 服 务 viewholder
     */
    public static class FourthlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.ll_identical_city1)
        View llIdenticalCity1;
        @BindView(R.id.ll_identical_city2)
        View llIdenticalCity2;
        @BindView(R.id.ll_identical_city3)
        View llIdenticalCity3;
        private final ViewClickListener listener;
        /**
         * Holds the same view as the base class's itemView. setCityVisibility hides or shows the
         * whole row through it.
         */
        private final View itemView;

        public FourthlyViewHolder(View itemView, ViewClickListener listener) {
            super(itemView);
            this.listener=listener;
            this.itemView=itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Expects a View visibility constant such as View.GONE or View.VISIBLE.
         */
        public void setCityVisibility(int visible){
            itemView.setVisibility(visible);
        }

        @Override
        public void onClick(View v) {
            // Passes on the slot that was tapped. The slots are told apart by the view it gives,
            // not by position.
            listener.onViewClick(v);
        }
    }

    /**
     * 猜 你 喜 欢 viewholder
     */
    public static class FifthViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        @BindView(R.id.gv_maylove)
        MyGridView gvMaylove;
        private final GuessItemClickListener listener;

        public FifthViewHolder(View itemView,GuessItemClickListener listener) {
            super(itemView);
            this.listener=listener;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the grid's click, unchanged, to the guess listener.
            listener.onGuessItemClick(parent, view, position, id);
        }
    }


}

/*
 * RecyclerView adapter for user reviews of a skill. Each row shows the reviewer's avatar and
 * nickname, the review text, the date part of the creation time, a five-star rating and, when
 * present, the last gift attached to the order. The framework's create and bind callbacks delegate
 * to inflateHolder and bindHolder, which can also be called directly. All rows share one view type
 * and one layout, and MyViewHolder looks up every child view once, when it is constructed.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.SkillCommentListBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.CircleImageView;

import java.util.List;

public class UserEvaluateAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference and must not be null, since getItemCount calls size on it.
     */
    private final List<SkillCommentListBean.ResultBeanX.ResultBean.RatingListBean> ratingList;

    public UserEvaluateAdapter(Context context, List<SkillCommentListBean.ResultBeanX.ResultBean.RatingListBean> ratingList) {
        this.context = context;
        this.ratingList = ratingList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along, but inflateHolder does not use it, so every row gets the same
        // layout.
        return inflateHolder(parent, viewType);
    }

    /**
     * 添加视图
     */
    public MyViewHolder inflateHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false, so RecyclerView can add the view itself while the parent still
        // supplies the layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_uesr_evaluate, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(inflate);

        return holder;
    }

    @Override
    public int getItemCount() {
        return ratingList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderViewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindHolder((MyViewHolder) holderViewHolder, i);
    }

    /**
     * 绑定数据
     */
    public void bindHolder(MyViewHolder myViewHolder, int i) {

        // The avatar path is appended to the fixed host, with the default head drawable passed for
        // both resource arguments.
        ApiClient.loadImage("http://images.example/" + ratingList.get(i).getHeadUrl(), myViewHolder.avatar, R.mipmap.head_portrait, R.mipmap.head_portrait);
        myViewHolder.nickname.setText(ratingList.get(i).getNickName());
        myViewHolder.evaluate.setText(ratingList.get(i).getRatingContent());
        // Keeps only the text before the first space, so a time of the form "DAY TIME" shows just
        // "DAY"; a null creation time throws here.
        myViewHolder.time.setText(ratingList.get(i).getCreateTime().split(" ")[0]);

        // The rating is a double compared for exact equality with the whole numbers 0 to 5. Each
        // branch makes the first n stars yellow and the rest grey; for example, 3 gives three
        // yellow stars and two grey.
        double starRating = ratingList.get(i).getStarRating();
        if (starRating == 0) {
            myViewHolder.star1.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star2.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star3.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star4.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (starRating == 1) {
            myViewHolder.star1.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star2.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star3.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star4.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (starRating == 2) {
            myViewHolder.star1.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star2.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star3.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star4.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (starRating == 3) {
            myViewHolder.star1.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star2.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star3.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star4.setImageResource(R.mipmap.xingxing_hui);
            myViewHolder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (starRating == 4) {
            myViewHolder.star1.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star2.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star3.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star4.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star5.setImageResource(R.mipmap.xingxing_hui);
        } else if (starRating == 5) {
            myViewHolder.star1.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star2.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star3.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star4.setImageResource(R.mipmap.xingxing_huang);
            myViewHolder.star5.setImageResource(R.mipmap.xingxing_huang);
        }

        // Gift images and gift counts arrive as parallel comma-separated strings.
        String orderGift = ratingList.get(i).getOrderGift();
        String orderGiftNum = ratingList.get(i).getOrderGiftNum();
        // If either string is null or empty, only the gift label is hidden; the gift image and
        // count views are left as they are.
        if (TextUtils.isEmpty(orderGift) || TextUtils.isEmpty(orderGiftNum)) {
            myViewHolder.giftLabel.setVisibility(View.GONE);
        } else {
            myViewHolder.giftLabel.setVisibility(View.VISIBLE);
            // Only the last gift is shown; for gifts "a.png,b.png" and counts "2,5", the URL ends
            // with "b.png" and the count reads "x5".
            String[] strings = orderGift.split(",");
            ApiClient.loadImage("http://images.example/" + strings[strings.length - 1], myViewHolder.giftImage, 0, 0);
            // The index comes from the length of the gift list, so the counts string must have at
            // least as many entries.
            myViewHolder.giftCount.setText("x" + orderGiftNum.split(",")[strings.length - 1]);
        }
    }


    /**
     * view holder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nickname, evaluate, time;
        private LinearLayout gradedLayout;
        private ImageView star1, star2, star3, star4, star5, giftImage;
        private TextView giftLabel, giftCount;

        /**
         * Resolves all child views once per holder, so bindHolder only sets content on cached
         * references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            avatar = (CircleImageView) itemView.findViewById(R.id.iv_icon);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            evaluate = (TextView) itemView.findViewById(R.id.tv_evaluate);
            gradedLayout = (LinearLayout) itemView.findViewById(R.id.ll_graded);
            star1 = (ImageView) itemView.findViewById(R.id.iv_1star);
            star2 = (ImageView) itemView.findViewById(R.id.iv_2star);
            star3 = (ImageView) itemView.findViewById(R.id.iv_3star);
            star4 = (ImageView) itemView.findViewById(R.id.iv_4star);
            star5 = (ImageView) itemView.findViewById(R.id.iv_5star);
            giftImage = (ImageView) itemView.findViewById(R.id.iv_gift);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            giftLabel = (TextView) itemView.findViewById(R.id.tv_gift);
            giftCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
        }
    }
}

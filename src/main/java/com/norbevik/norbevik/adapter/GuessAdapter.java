/*
 * Adapter for recommended-user rows. Each row shows an avatar loaded from the image host, plus the
 * user's nickname, service name, price and price unit, all taken from the matching result bean.
 * Views are found once per inflated row and cached in a holder on the view's tag, so binding only
 * sets content. The list is read on every call and must not be null.
 */
package com.norbevik.norbevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevik.norbevik.R;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.image.ApiClient;
import com.norbevik.norbevik.ui.custom.RoundImageView;

import java.util.List;

/**
 * 显示猜你喜欢
 */

public class GuessAdapter extends BaseAdapter {

    private final Context context;
    private final List<GuessYouLikeBean.ResultBean> items;

    public GuessAdapter(Context context, List<GuessYouLikeBean.ResultBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // size is called directly on the list, so a null list fails here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the result bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GuessHolder guessHolder;
        if (convertView == null) {
            guessHolder = new GuessHolder();
            // Inflated with a null parent, so the item root's layout attributes are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_guess_you_like, null);
            guessHolder.avatar = (RoundImageView) convertView.findViewById(R.id.iv_icon);
            guessHolder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
            guessHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            guessHolder.age = (TextView) convertView.findViewById(R.id.tv_age);
            guessHolder.serviceType = (TextView) convertView.findViewById(R.id.tv_service_type);
            guessHolder.price = (TextView) convertView.findViewById(R.id.tv_money);
            guessHolder.priceUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            convertView.setTag(guessHolder);
        } else {
            guessHolder = (GuessHolder) convertView.getTag();
        }

        // The bean's head path is appended to the fixed image host URL, and the default head
        // drawable is passed for both resource arguments.
        ApiClient.loadImage("http://images.example/" + items.get(position).getHeadUrl(), guessHolder.avatar, R.mipmap.head_portrait, R.mipmap.head_portrait);
        guessHolder.nickname.setText(items.get(position).getNickName());
        guessHolder.serviceType.setText(items.get(position).getTechName());
        guessHolder.price.setText(items.get(position).getTechPrice());
        guessHolder.priceUnit.setText(items.get(position).getAttrPriceUnit());
        return convertView;
    }

    /**
     * Caches the views of one inflated row so that rebinding skips the lookups.
     */
    public static class GuessHolder {
        private RoundImageView avatar;
        private ImageView genderIcon;
        private TextView nickname, age, serviceType, price, priceUnit;
    }
}

/*
 * Recycler view holder that looks up the menu pager in its item view once, when the holder is
 * created.
 */
package cn.bravidor.handinfo.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

public class MenuViewHolder extends RecyclerView.ViewHolder {
    public MenuViewPager pager;
    public MenuViewHolder(View itemView) {
        super(itemView);
        pager = (MenuViewPager)itemView.findViewById(R.id.menuviewpager);
    }
}
